/*
 * Builds display tables of user and group membership for the user admin page from a user
 * configuration API, and fetches the logged-in user list from a front-end API. getInstance lazily
 * creates one shared instance, whose constructor fills the static API references that every method
 * then uses. Each table maps a name to a comma-and-space joined string of related names. On a
 * RemoteException the stack trace is printed and whatever was built so far is returned.
 */
package com.adventnet.nms.webclient.sysadmin;

import com.adventnet.nms.authentication.UserConfigAPI;
import com.adventnet.nms.commonfe.GenericFEAPIImpl;
import com.adventnet.nms.util.NmsUtil;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * @see UserAdminAction
 */
public class UserAdminUtil
{
    // The Util used by UserAdminAction class
    private static UserAdminUtil userAdminUtil = null;
    // The UserConfigAPI
    private static UserConfigAPI userConfigAPI = null;
    private static GenericFEAPIImpl genericAPI = null;

    /**
     * Private Constructor
     */
    private UserAdminUtil()
    {
        userConfigAPI =  (UserConfigAPI) NmsUtil.getAPI("UserConfigAPI");
        genericAPI = GenericFEAPIImpl.getAPI();
    }

    /**
     * Returns a Singleton instance of UserAdminUtil
     */
    public static UserAdminUtil getInstance()
    {
        // The check is unsynchronized, and the constructor only reassigns the static API fields.
        if (userAdminUtil == null)
        {
            userAdminUtil = new UserAdminUtil();
        }
        return userAdminUtil;
    }

    /**
     * Returns the groups vs user list
     * @return Group Based Lists
     */
    public Hashtable getGroupBasedList()
    {
        Hashtable groupList = new Hashtable();
        try
        {   //Getting all the available groups
            Vector availGroups = userConfigAPI.getAllGroups();
            int groupCount = availGroups.size();
            Vector users=null;
            StringBuffer buf = null;
            String userNames = null;
            for (int index = 0;index<groupCount;index++)
            {
                String group = (String)availGroups.elementAt(index);
                users = userConfigAPI.getUsers(group);
                int userCount = users.size();
                buf = new StringBuffer();
                for(int userIndex=0;userIndex<userCount;userIndex++)
                {
                    buf.append(users.elementAt(userIndex));
                    // The separator goes only between items, so users a, b and c give "a, b, c",
                    // and a group with no users maps to an empty string.
                    if(userIndex!=userCount-1)
                    {
                        buf.append(",");
                        buf.append(" ");
                    }
                }
                userNames = buf.toString();
                groupList.put(group,userNames);
            }
        }
        catch (RemoteException e)
        {
           e.printStackTrace();
        }
        // When a remote call fails partway, the groups already processed stay in the table, so a
        // partial map is returned rather than an empty one.
        return groupList;
    }
    /**
     * Returns all the users vs groups list
     * @return The UserBasedList
     */
    public Hashtable getUserBasedList()
    {
        Hashtable userList = new Hashtable();
        try
        {
            Vector availGroups = userConfigAPI.getAllGroups();
            Vector userNames = new Vector();
            int groupCount = availGroups.size();
            int userCount = 0;
            //Getting all the user Names
            for (int index = 0;index<groupCount;index++)
            {
                String group = (String)availGroups.elementAt(index);
                Vector users = userConfigAPI.getUsers(group);
                userCount = users.size();
                for(int userIndex=0;userIndex<userCount;userIndex++)
                {
                    // A user who belongs to several groups is collected only once, in the order of
                    // first appearance.
                    if(!(userNames.contains(users.elementAt(userIndex))))
                    {
                        userNames.addElement(users.elementAt(userIndex));
                    }
                }
            }
            //Getting all the groups corresponding to every user
            int userNameCount = userNames.size();
            Vector userGroups=null;
            for(int index=0;index<userNameCount;index++)
            {
              String user =(String)userNames.elementAt(index);
              // Memberships are fetched from the API for each user rather than inverted from the
              // group pass, which costs one remote call per distinct user.
              userGroups = userConfigAPI.getAllGroupNames(user);
              int userGroupCount = userGroups.size();
              StringBuffer buf = new StringBuffer();
              for(int userGroupIndex=0;userGroupIndex<userGroupCount;userGroupIndex++)
              {
                  buf.append(userGroups.elementAt(userGroupIndex));
                  if(userGroupIndex!=userGroupCount-1)
                  {
                      buf.append(",");
                      buf.append(" ");
                  } 
              }
               String groups = buf.toString();
              // If two users somehow shared a name, the later entry would replace the earlier one,
              // since the Hashtable keys on the user name.
              userList.put(user,groups);
            }

        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return userList;
    }
    
    /**
     * Returns all the users those who have logged on to the web client
     * @return the list of actual users, or null if it could not be fetched
     */
     public List getActualUsers()
     {
         // This stays null when the remote call fails, so the request attribute and any caller
         // must cope with a null list.
         List actualUsers = null;
         try
         {
             actualUsers = genericAPI.getActualUsers();
         }
         catch (RemoteException e)
         {
             e.printStackTrace();
         }
         return actualUsers;
     }
}
