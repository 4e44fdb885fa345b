/*
 * Lists, adds and replaces trap parsers kept in an XML file. Every call reads the whole file
 * through WebClientUtil, works on the in-memory tree, and for a change writes the whole tree back.
 * The file path is read once, when getInstance first builds the single instance. Setting the
 * property after that has no effect. The public methods are synchronized on that one instance, so
 * its read-change-write steps never interleave with each other. Parsers are matched by their
 * "name" attribute.
 */
package com.adventnet.nms.webclient.trapparser;

import com.adventnet.nms.util.XMLNode;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Keeps the trap parsers in the file named by the setting nms.trapparser.file (default
 * conf/trap.parsers): a PARSER element per parser, its fields as attributes and a USER_PROPERTY
 * child (NAME, VALUE) per user property.
 */
public class TrapParserUtil
{
    private static TrapParserUtil trapParserUtil = null;
    private String parsersFilePath;

    private TrapParserUtil()
    {
        // Read only here, so tests must set the property before the first getInstance call.
        parsersFilePath = System.getProperty("nms.trapparser.file", "conf/trap.parsers");
    }

    public static synchronized TrapParserUtil getInstance()
    {
        if(trapParserUtil == null)
            trapParserUtil = new TrapParserUtil();
        return trapParserUtil;
    }

    /**
     * Returns a Hashtable per parser: its fields by their form names, and its user properties as
     * the arrays userPropsName and userPropsValue.
     */
    public synchronized Vector getTrapParserList()
    {
        // Each direct child of the root counts as a parser.
        Vector parsers = new Vector();
        Vector nodes = WebClientUtil.readXMLFile(parsersFilePath).getChildNodes();
        for(int i = 0; i < nodes.size(); i++)
        {
            XMLNode node = (XMLNode)nodes.elementAt(i);
            Hashtable parser = new Hashtable();
            for(Iterator names = node.getAttributeNames().iterator(); names.hasNext();)
            {
                String name = (String)names.next();
                // Every attribute is copied under its own name, so the form field names must match
                // the attribute names.
                parser.put(name, node.getAttribute(name));
            }
            // All children of a parser are read as user properties, in file order. A child without
            // NAME or VALUE leaves null in that slot. Both arrays are always put, with zero length
            // when there are no children.
            int propsCount = node.getChildNodes().size();
            String[] propsName = new String[propsCount];
            String[] propsValue = new String[propsCount];
            for(int j = 0; j < propsCount; j++)
            {
                XMLNode userProp = (XMLNode)node.getChildNodes().elementAt(j);
                propsName[j] = (String)userProp.getAttribute("NAME");
                propsValue[j] = (String)userProp.getAttribute("VALUE");
            }
            parser.put("userPropsName", propsName);
            parser.put("userPropsValue", propsValue);
            parsers.addElement(parser);
        }
        return parsers;
    }

    /** Adds the parser; fails on an empty name or one already there */
    public synchronized Hashtable addTrapParser(String name, Properties props, Properties userProps)
    {
        Hashtable result = new Hashtable();
        XMLNode root = WebClientUtil.readXMLFile(parsersFilePath);
        // A blank or whitespace-only name is rejected before the duplicate check. The file has
        // already been read by then, but it is not written.
        if(name == null || name.trim().equals(""))
        {
            result.put("Failure", "Enter a name for the trap parser.");
        }
        else if(indexOf(root, name) >= 0)
        {
            result.put("Failure", "A trap parser named " + name + " already exists.");
        }
        else
        {
            // The stored name comes from the "name" entry of props, not from the name argument.
            // Only that entry lets later lookups find the parser. The new parser goes last.
            root.addChildNode(parserNode(props, userProps));
            WebClientUtil.writeXMLFile(root, parsersFilePath);
            result.put("Success", "Trap parser " + name + " added.");
        }
        return result;
    }

    /** Replaces the parser of that name; fails when there is none */
    public synchronized Hashtable modifyTrapParser(String name, Properties props, Properties userProps)
    {
        Hashtable result = new Hashtable();
        XMLNode root = WebClientUtil.readXMLFile(parsersFilePath);
        int index = indexOf(root, name);
        if(index < 0)
        {
            result.put("Failure", "There is no trap parser named " + name + ".");
        }
        else
        {
            // The old node is replaced whole at its own position. Fields missing from props are
            // dropped rather than kept.
            root.getChildNodes().setElementAt(parserNode(props, userProps), index);
            WebClientUtil.writeXMLFile(root, parsersFilePath);
            result.put("Success", "Trap parser " + name + " modified.");
        }
        return result;
    }

    /**
     * Finds the first child whose "name" attribute equals name exactly, case included, or returns
     * -1.
     */
    private int indexOf(XMLNode root, String name)
    {
        for(int i = 0; i < root.getChildNodes().size(); i++)
        {
            if(((XMLNode)root.getChildNodes().elementAt(i)).getAttribute("name").equals(name))
                return i;
        }
        return -1;
    }

    private XMLNode parserNode(Properties props, Properties userProps)
    {
        XMLNode node = new XMLNode("PARSER");
        // TreeMap sorts the keys, so fields and user properties are added in key order. For
        // example, userProps {site=lab, area=x} gives the area child before site.
        for(Iterator fields = new TreeMap(props).entrySet().iterator(); fields.hasNext();)
        {
            Map.Entry field = (Map.Entry)fields.next();
            node.setAttribute((String)field.getKey(), field.getValue());
        }
        for(Iterator names = new TreeMap(userProps).keySet().iterator(); names.hasNext();)
        {
            String name = (String)names.next();
            XMLNode userProp = new XMLNode("USER_PROPERTY");
            userProp.setAttribute("NAME", name);
            userProp.setAttribute("VALUE", userProps.getProperty(name));
            node.addChildNode(userProp);
        }
        return node;
    }
}
