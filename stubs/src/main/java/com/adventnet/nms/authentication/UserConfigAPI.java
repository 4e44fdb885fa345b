/*
 * Stand-in for the management server's remote user configuration API (the server is not rebuilt
 * here): the calls this web client makes.
 */
package com.adventnet.nms.authentication;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface UserConfigAPI extends Remote
{
    Vector getAllGroups() throws RemoteException;

    Vector getUsers(String groupName) throws RemoteException;

    Vector getAllGroupNames(String userName) throws RemoteException;

    boolean removeUser(String userName) throws RemoteException;
}
