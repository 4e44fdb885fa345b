/*
 * Stand-in for the management server's user and rights store (the server is not rebuilt here):
 * users, passwords, groups and the operations each group holds, read from
 * standin-users.properties and kept in memory, where removeUser changes them.
 */
package com.adventnet.nms.authentication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

public class UserConfigAPIImpl implements UserConfigAPI
{
    private static UserConfigAPIImpl instance = null;
    // user name to password
    private Map passwords = new HashMap();
    // user name to the Vector of its group names
    private Map userGroups = new TreeMap();
    // group name to the Vector of the operations it holds
    private Map groupOperations = new TreeMap();

    private UserConfigAPIImpl()
    {
        Properties data = new Properties();
        try
        {
            InputStream in = getClass().getResourceAsStream("/standin-users.properties");
            data.load(in);
            in.close();
        }
        catch(IOException e)
        {
            throw new IllegalStateException("standin-users.properties cannot be read", e);
        }
        for(Enumeration names = data.propertyNames(); names.hasMoreElements();)
        {
            String key = (String)names.nextElement();
            String value = data.getProperty(key);
            if(key.startsWith("user."))
            {
                String[] passwordAndGroups = value.split(";", 2);
                passwords.put(key.substring(5), passwordAndGroups[0]);
                userGroups.put(key.substring(5), split(passwordAndGroups[1]));
            }
            else if(key.startsWith("group."))
            {
                groupOperations.put(key.substring(6), split(value));
            }
        }
    }

    private static Vector split(String list)
    {
        Vector parts = new Vector();
        String[] items = list.split(",");
        for(int i = 0; i < items.length; i++)
        {
            if(items[i].trim().length() > 0)
                parts.addElement(items[i].trim());
        }
        return parts;
    }

    public static synchronized UserConfigAPIImpl getInstance()
    {
        if(instance == null)
            instance = new UserConfigAPIImpl();
        return instance;
    }

    /** True when the user is known and the password is its own */
    public synchronized boolean checkPassword(String userName, String password)
    {
        return password != null && password.equals(passwords.get(userName));
    }

    /** True when a group of the user holds the operation */
    public synchronized boolean isPermitted(String userName, String operation)
    {
        Vector groups = userName == null ? null : (Vector)userGroups.get(userName);
        for(int i = 0; groups != null && i < groups.size(); i++)
        {
            Vector operations = (Vector)groupOperations.get(groups.elementAt(i));
            if(operations != null && operations.contains(operation))
                return true;
        }
        return false;
    }

    public synchronized Vector getAllGroups()
    {
        return new Vector(groupOperations.keySet());
    }

    public synchronized Vector getUsers(String groupName)
    {
        Vector users = new Vector();
        for(Iterator it = userGroups.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            if(((Vector)entry.getValue()).contains(groupName))
                users.addElement(entry.getKey());
        }
        return users;
    }

    public synchronized Vector getAllGroupNames(String userName)
    {
        Vector groups = (Vector)userGroups.get(userName);
        return groups == null ? new Vector() : new Vector(groups);
    }

    public synchronized boolean removeUser(String userName)
    {
        passwords.remove(userName);
        return userGroups.remove(userName) != null;
    }
}
