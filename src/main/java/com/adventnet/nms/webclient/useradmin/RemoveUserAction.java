package com.adventnet.nms.webclient.useradmin;

import com.adventnet.nms.authentication.UserConfigAPI;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;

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
 * Struts action that removes the user named by the "userName" request parameter, and only when the
 * session user holds the "Remove Users" privilege.
 */
public class RemoveUserAction extends Action
{
    public ActionForward execute( ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response )
            throws Exception
    {
        //Create ActionMessages object
        ActionMessages messages = new ActionMessages();

        //Initialise the API
        UserConfigAPI api = ( UserConfigAPI )NmsUtil.getAPI( "UserConfigAPI" );

        //Obtain the current user and the user to be removed
        String removeUserName = request.getParameter( "userName" );
        String currentUser = ( String )request.getSession().getAttribute( "userName" );
        boolean status;

        //Check whether user is privileged to remove user
        if( !GenericUtility.isAuthorized ( currentUser, "Remove Users" ) )
        {
            // Message key is passed raw here, while the success and failure branches below pass
            // text already resolved through NmsUtil.GetString.
            messages.add( "removalmessage", new ActionMessage ( "webclient.admin.useradmin.noprivilege" ) );
            request.setAttribute ( Globals.MESSAGE_KEY, messages );
            return mapping.findForward ( "messagePage" );
        }

        // Check if the current user and the user to be removed are same
        if( removeUserName != null && removeUserName.equals( currentUser ) )
        {
            // A user cannot remove their own account; a null parameter skips this guard and
            // reaches removeUser unchanged.
            messages.add( "removalmessage", new ActionMessage ( "webclient.admin.removeuser.currentuser" ) );
            request.setAttribute ( Globals.MESSAGE_KEY, messages );
            return mapping.findForward ( "messagePage" );
        }

        //Remove the user
        status = api.removeUser ( removeUserName );

        //Check whether user is removed or not
        ActionMessage message = null;
        if( status )
        {
            message = new ActionMessage( NmsUtil.GetString( "webclient.admin.removeuser.succes" ) );
            // Only on success does the message page get a link back to the removal form.
            request.setAttribute( "actionURL", "/admin/InvokeRemoveUserForm.do");
            request.setAttribute( "msgForUrl", NmsUtil.GetString( "webclient.admin.messagepage.goback" ) );
        }
        else
        {
            message = new ActionMessage( NmsUtil.GetString( "webclient.admin.removeuser.failure" ) );
        }

        //Set the message
        messages.add("removalmessage", message);
        request.setAttribute(Globals.MESSAGE_KEY, messages);

        // Print the  status of the operation in a JSP page
        return mapping.findForward("messagePage");
    }
}
