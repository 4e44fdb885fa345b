package com.adventnet.nms.webclient.useradmin;

import com.adventnet.nms.util.GenericUtility;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Builds a table of the session user's user-admin privileges for the admin panel page, or shows a
 * no-privilege message when none apply.
 */
public class UserAdminAction extends Action
{
    public ActionForward execute( ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response )
            throws Exception
    {
        //Obtain the current user
        String currentUser = ( String )request.getSession().getAttribute( "userName" );
        // Keys are privilege names and each value is the string "true"; an absent key means the
        // privilege is missing.
        Hashtable status = new Hashtable();

        //Check whether user is privileged to add user
        if( GenericUtility.isAuthorized ( currentUser, "Add Users", false ) )
        {
            status.put( "Add Users", "true" );
        }

        //Check whether user is privileged to remove user
        if( GenericUtility.isAuthorized ( currentUser, "Remove Users", false ) )
        {
            status.put( "Remove Users", "true" );
        }

        //If privileged to assign and remove user's group, change password and list users
        if( GenericUtility.isAuthorized ( currentUser, "Assign User To Group", false ) && GenericUtility.isAuthorized ( currentUser, "Remove User From Group", false ) && GenericUtility.isAuthorized ( currentUser, "Change Password", false ) && GenericUtility.isAuthorized ( currentUser, "Get List of Users", false ) )
        {
            // Profile editing needs all four group, password and listing privileges; any single
            // one missing leaves the key out.
            status.put( "Modify Users Profile", "true" );
        }

        //Set the status
        if( status.isEmpty() )
        {
            //Create ActionMessages object
            ActionMessages messages = new ActionMessages();
            // Reached only when the user has none of the three privileges, so the panel would have
            // nothing to offer.
            messages.add("message", new ActionMessage("webclient.admin.useradmin.noprivilege"));
            request.setAttribute(Globals.MESSAGE_KEY, messages);
            return mapping.findForward("messagePage");
        }
        // The panel page reads this table to decide which actions to show.
        request.setAttribute( "privileges" , status );

        //Print the status in a JSP page
        return mapping.findForward("useradminpanel");
    }
}
