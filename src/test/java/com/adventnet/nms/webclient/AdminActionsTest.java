/*
 * Runs the admin actions as different signed-in users, then checks the forward and the request
 * attributes. Rights come from the in-memory user store of UserConfigAPIImpl. There root passes
 * every check tested here, while guest and operator are refused some actions. That store is one
 * instance per JVM, so a user removed here stays removed for every later test in the run.
 */
package com.adventnet.nms.webclient;

import java.util.Hashtable;
import java.util.List;

public class AdminActionsTest extends WebClientTestCase
{
    public void testSystemAdminListsLogsAndRights()
    {
        perform("operator", "/admin/SystemAdmin");
        verifyForward("sysAdmin");
        // The log directories come from nms.log.dirs, which defaults to the single entry "logs".
        assertEquals("logs", ((String[])getRequest().getAttribute("logsDir"))[0]);
        assertEquals(Boolean.FALSE, getRequest().getAttribute("allowedToShutdown"));
        assertEquals(Boolean.TRUE, getRequest().getAttribute("toViewUsers"));
    }

    public void testShutDownOrRefusal()
    {
        perform("root", "/admin/ShutDownServer");
        verifyForward("shutDown");
        assertEquals("The server is shutting down.", getRequest().getAttribute("message"));
        // The refusal is checked only through its message, not through a forward.
        perform("guest", "/admin/ShutDownServer");
        assertEquals("You are not permitted to shut down the server.", getRequest().getAttribute("message"));
    }

    public void testViewUsersAndGroups()
    {
        // Marks root as signed in, the way LoginServlet does, so that root shows up in
        // activeUsers.
        com.adventnet.nms.commonfe.GenericFEAPIImpl.getAPI().addActualUser("root");
        perform("root", "/admin/ViewUsers");
        verifyForward("userAdmin");
        assertEquals("root", ((Hashtable)getRequest().getAttribute("groupUsers")).get("Admin"));
        assertEquals("Admin, Users", ((Hashtable)getRequest().getAttribute("userGroup")).get("root"));
        assertTrue(((List)getRequest().getAttribute("activeUsers")).contains("root"));
        perform("guest", "/admin/ViewUsers");
        verifyForward("messagePage");
    }

    public void testUserAdminPanelOrNoPrivilege()
    {
        perform("root", "/admin/UserAdmin");
        verifyForward("useradminpanel");
        Hashtable privileges = (Hashtable)getRequest().getAttribute("privileges");
        // Root's privileges are expected to have exactly three entries.
        assertEquals(3, privileges.size());
        perform("guest", "/admin/UserAdmin");
        verifyForward("messagePage");
        assertEquals("webclient.admin.useradmin.noprivilege", message());
    }

    public void testRemoveUser()
    {
        perform("root", "/admin/RemoveUser", "userName", "root");
        verifyForward("messagePage");
        // Removing the signed-in user is refused, even for root.
        assertEquals("webclient.admin.removeuser.currentuser", message());
        perform("guest", "/admin/RemoveUser", "userName", "operator");
        assertEquals("webclient.admin.useradmin.noprivilege", message());
        perform("root", "/admin/RemoveUser", "userName", "operator");
        assertEquals("The user has been removed.", message());
        assertEquals("/admin/InvokeRemoveUserForm.do", getRequest().getAttribute("actionURL"));
        // The second removal fails because the first one already took operator out of the shared
        // store.
        perform("root", "/admin/RemoveUser", "userName", "operator");
        assertEquals("The user could not be removed.", message());
        perform("root", "/admin/InvokeRemoveUserForm");
        verifyForwardPath("/WEB-INF/jsp/removeUserForm.jsp");
    }
}
