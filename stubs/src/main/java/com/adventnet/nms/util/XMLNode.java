/*
 * Stand-in for the management server's XMLNode (the server is not rebuilt here): an XML element
 * with its name, attributes in document order and child nodes.
 */
package com.adventnet.nms.util;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class XMLNode
{
    private String nodeName;
    private LinkedHashMap attributes = new LinkedHashMap();
    private Vector childNodes = new Vector();

    public XMLNode(String nodeName)
    {
        this.nodeName = nodeName;
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public Object getAttribute(String name)
    {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value)
    {
        attributes.put(name, value);
    }

    public Set getAttributeNames()
    {
        return attributes.keySet();
    }

    public Vector getChildNodes()
    {
        return childNodes;
    }

    public void addChildNode(XMLNode child)
    {
        childNodes.addElement(child);
    }
}
