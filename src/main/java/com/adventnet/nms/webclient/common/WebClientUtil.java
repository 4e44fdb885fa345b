/*
 * Converts between XML files on disk and trees of XMLNode, and splits delimited text. readXMLFile
 * parses the file with a fresh default DOM builder, then toXMLNode copies the root element
 * recursively, keeping only attributes and element children. writeXMLFile goes the other way:
 * toElement rebuilds a DOM from the tree, and a Transformer writes it out indented, over what the
 * file held. Both wrap any failure in an IllegalStateException that names the path, so callers
 * handle no checked exceptions.
 */
package com.adventnet.nms.webclient.common;

import com.adventnet.nms.util.XMLNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers shared by the web client's actions, and the one reader and writer of its XML
 * configuration files (the seed file and the trap parsers file).
 */
public class WebClientUtil
{
    /**
     * Splits the text at the delimiter characters, so "MON,WED" gives {"MON", "WED"}.
     */
    public static String[] copyIntoArray(String text, String delimiter)
    {
        // StringTokenizer treats every character of delimiter as a separator and skips empty
        // tokens, so "MON,,WED" still gives two parts, and empty text gives a zero-length array.
        StringTokenizer tokens = new StringTokenizer(text, delimiter);
        String[] parts = new String[tokens.countTokens()];
        for(int i = 0; i < parts.length; i++)
        {
            // Each part is trimmed, so " MON , WED " yields "MON" and "WED".
            parts[i] = tokens.nextToken().trim();
        }
        return parts;
    }

    /**
     * Reads an XML file into a tree of XMLNode: elements with their attributes and child elements.
     */
    public static XMLNode readXMLFile(String path)
    {
        try
        {
            // A new factory and builder are made on every call, so nothing parsed earlier carries
            // over.
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
            return toXMLNode(document.getDocumentElement());
        }
        catch(Exception e)
        {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    private static XMLNode toXMLNode(Element element)
    {
        XMLNode node = new XMLNode(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for(int i = 0; i < attributes.getLength(); i++)
        {
            node.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        NodeList children = element.getChildNodes();
        for(int i = 0; i < children.getLength(); i++)
        {
            // Text, comments and other non-element nodes are skipped, so element text is lost and
            // a read-then-write cycle drops it.
            if(children.item(i).getNodeType() == Node.ELEMENT_NODE)
                node.addChildNode(toXMLNode((Element)children.item(i)));
        }
        return node;
    }

    /**
     * Writes the tree of XMLNode to the XML file, replacing what it held.
     */
    public static void writeXMLFile(XMLNode node, String path)
    {
        try(OutputStream out = new FileOutputStream(path))
        {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(toElement(document, node));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // INDENT adds line breaks between elements, so the rewritten file stays readable.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        }
        catch(Exception e)
        {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }

    private static Element toElement(Document document, XMLNode node)
    {
        Element element = document.createElement(node.getNodeName());
        for(Iterator names = node.getAttributeNames().iterator(); names.hasNext();)
        {
            String name = (String)names.next();
            // String.valueOf writes any attribute value through its toString, and a null value as
            // the text "null".
            element.setAttribute(name, String.valueOf(node.getAttribute(name)));
        }
        // Children are appended in Vector order, so their order in the file survives a rewrite.
        for(int i = 0; i < node.getChildNodes().size(); i++)
        {
            element.appendChild(toElement(document, (XMLNode)node.getChildNodes().elementAt(i)));
        }
        return element;
    }
}
