/*
 * Stand-in for the management server's NmsUtil (the server is not rebuilt here): message lookup in
 * the web client's bundle and the server APIs this web client asks for.
 */
package com.adventnet.nms.util;

import com.adventnet.nms.authentication.UserConfigAPIImpl;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NmsUtil
{
    /** The web client's message bundle, also the message-resources of struts-config.xml */
    public static final String BUNDLE = "WebClientResources";

    /**
     * Returns the bundle's text for the key, or the key itself when the bundle lacks it, so that
     * text already looked up or plain English passes through unchanged.
     */
    public static String GetString(String key)
    {
        try
        {
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        }
        catch(MissingResourceException e)
        {
            return key;
        }
    }

    /** Returns the stand-in's object for the API name, or null for an API it does not serve */
    public static Object getAPI(String name)
    {
        return "UserConfigAPI".equals(name) ? UserConfigAPIImpl.getInstance() : null;
    }
}
