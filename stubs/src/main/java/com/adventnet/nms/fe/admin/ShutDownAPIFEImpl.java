/*
 * Stand-in for the management server's shutdown API (the server is not rebuilt here): it only
 * prints that the server was asked to shut down.
 */
package com.adventnet.nms.fe.admin;

public class ShutDownAPIFEImpl
{
    private static ShutDownAPIFEImpl instance = new ShutDownAPIFEImpl();

    public static ShutDownAPIFEImpl getInstance()
    {
        return instance;
    }

    public void shutDownNMS(boolean flag)
    {
        System.out.println("Stand-in: the management server was asked to shut down (" + flag + ")");
    }
}
