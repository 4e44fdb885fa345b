/*
 * Stand-in for the management server's log manager (the server is not rebuilt here): the relative
 * log directories, from the setting nms.log.dirs (comma-separated, default "logs").
 */
package com.adventnet.management.log;

public class LogMgr
{
    public static String[] getRelativeLogDirectories()
    {
        return System.getProperty("nms.log.dirs", "logs").split(",");
    }
}
