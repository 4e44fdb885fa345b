/*
 * Stand-in for the management server's GenericUtility (the server is not rebuilt here): rights
 * checked against the stand-in's users and groups.
 */
package com.adventnet.nms.util;

import com.adventnet.nms.authentication.UserConfigAPIImpl;

public class GenericUtility
{
    /** True when a group of the user holds the operation; false for an unknown or null user */
    public static boolean isAuthorized(String userName, String operation)
    {
        return UserConfigAPIImpl.getInstance().isPermitted(userName, operation);
    }

    /** As isAuthorized(userName, operation); the stand-in has nothing the flag would change */
    public static boolean isAuthorized(String userName, String operation, boolean flag)
    {
        return isAuthorized(userName, operation);
    }
}
