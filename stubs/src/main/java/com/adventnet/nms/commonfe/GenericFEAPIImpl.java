/*
 * Stand-in for the management server's front-end API (the server is not rebuilt here): the users
 * signed in to the web client since it started.
 */
package com.adventnet.nms.commonfe;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class GenericFEAPIImpl
{
    private static GenericFEAPIImpl api = new GenericFEAPIImpl();
    private List actualUsers = new ArrayList();

    public static GenericFEAPIImpl getAPI()
    {
        return api;
    }

    /** Records a user signed in through the sign-in stand-in; each name is listed once */
    public synchronized void addActualUser(String userName)
    {
        if(!actualUsers.contains(userName))
            actualUsers.add(userName);
    }

    public synchronized List getActualUsers() throws RemoteException
    {
        return new ArrayList(actualUsers);
    }
}
