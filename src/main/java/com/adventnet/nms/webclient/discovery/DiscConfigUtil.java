package com.adventnet.nms.webclient.discovery;

import com.adventnet.nms.util.XMLNode;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Reads and writes the discovery parameters in the seed file, whose path is the setting
 * nms.seed.file (default conf/seed.file).
 */
public class DiscConfigUtil
{
    private static DiscConfigUtil discConfigUtil = null;
    private String seedFilePath;

    private DiscConfigUtil()
    {
        // Read once, when the instance is first made, so setting nms.seed.file later has no effect
        // on it.
        seedFilePath = System.getProperty("nms.seed.file", "conf/seed.file");
    }

    public static synchronized DiscConfigUtil getInstance()
    {
        if(discConfigUtil == null)
            discConfigUtil = new DiscConfigUtil();
        return discConfigUtil;
    }

    /** Returns the root of the seed file */
    public XMLNode getSeedFile()
    {
        return WebClientUtil.readXMLFile(seedFilePath);
    }

    /** Returns the first element named nodeName in the tree under node, or null */
    public XMLNode giveXMLNodeForDiscovery(XMLNode node, String nodeName)
    {
        // Searches depth first, the node itself before its children, so the first match in
        // document order wins.
        if(node.getNodeName().equals(nodeName))
            return node;
        for(int i = 0; i < node.getChildNodes().size(); i++)
        {
            XMLNode found = giveXMLNodeForDiscovery((XMLNode)node.getChildNodes().elementAt(i), nodeName);
            if(found != null)
                return found;
        }
        return null;
    }

    /**
     * Returns the seed file's tree with the seed parameters set on DISCOVERY and the native ping
     * parameters on NATIVE_PING; the attributes not given keep their values.
     */
    public XMLNode formXMLNode(Hashtable seedParams, Hashtable nativePingParams)
    {
        // Read fresh on each call; nothing is written until writeToTheSeedFile.
        XMLNode root = getSeedFile();
        // The seed file must hold a DISCOVERY and a NATIVE_PING element whenever the matching
        // table is not empty.
        setAttributes(giveXMLNodeForDiscovery(root, "DISCOVERY"), seedParams);
        setAttributes(giveXMLNodeForDiscovery(root, "NATIVE_PING"), nativePingParams);
        return root;
    }

    private void setAttributes(XMLNode node, Hashtable params)
    {
        for(Iterator names = params.keySet().iterator(); names.hasNext();)
        {
            String name = (String)names.next();
            // Each value is set as the object in the table; its toString is what writeXMLFile
            // stores.
            node.setAttribute(name, params.get(name));
        }
    }

    /**
     * Synchronized so two saves through this instance do not write the file at once; reads are not
     * held back.
     */
    public synchronized void writeToTheSeedFile(XMLNode node)
    {
        WebClientUtil.writeXMLFile(node, seedFilePath);
    }
}
