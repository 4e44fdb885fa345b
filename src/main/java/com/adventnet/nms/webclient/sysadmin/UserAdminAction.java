package com.adventnet.nms.webclient.sysadmin;

import com.adventnet.nms.util.GenericUtility;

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
 * This action is responsible to generate the following from the server :- <br>
 * Getting the groups and user belonging to them. <br>
 * Getting users and groups they belong to. <br>
 *
 * This Action mainly populates the Hashtable with inputs of various API methods for displaying them on the jsp
 */
public class UserAdminAction extends Action
{
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request,HttpServletResponse response)
    {
        String userName = (String) request.getSession().getAttribute("userName");
        boolean isAuthorized = GenericUtility.isAuthorized(userName, "Get List of Users");
        if(isAuthorized)
        {
            // Each call goes to the server, so the three lists are built from separate reads and
            // may not agree if users change in between.
            request.setAttribute("groupUsers",UserAdminUtil.getInstance().getGroupBasedList());
            request.setAttribute("userGroup",UserAdminUtil.getInstance().getUserBasedList());
            request.setAttribute("activeUsers",UserAdminUtil.getInstance().getActualUsers());
            return mapping.findForward("userAdmin");
        }
        else
        {
            // The message is stored under the key Struts uses for saved messages, so the message
            // page can show it without saveMessages.
            ActionMessages actionMessages = new ActionMessages();
            actionMessages.add("message",new ActionMessage("You are not permitted to do this operation."));
            request.setAttribute(Globals.MESSAGE_KEY,actionMessages);
            return mapping.findForward("messagePage");
        }

    }
}
