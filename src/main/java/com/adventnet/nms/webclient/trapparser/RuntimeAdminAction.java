/*
 * Prepares the runtime administration page. It checks the session user against three permissions
 * and stores each result as a Boolean request attribute that the runtime view reads.
 */
package com.adventnet.nms.webclient.trapparser;

import com.adventnet.nms.util.GenericUtility;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is associated to Runtime Admin page
 * This runs when the admin clicks <b>Runtime Administration</b> link in home page
 */

public class RuntimeAdminAction extends Action
{
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response)
    {
        String userName = (String) request.getSession().getAttribute("userName");
        boolean isAuthorized = GenericUtility.isAuthorized(userName, "Get Trap Parsers");
        // One variable is reused for each check, so each result is stored before the next check
        // overwrites it.
        request.setAttribute("getTrapParsers", new Boolean(isAuthorized));
        isAuthorized = GenericUtility.isAuthorized(userName, "Runtime Administration");
        request.setAttribute("runtimeAdmin", new Boolean (isAuthorized));
        isAuthorized = GenericUtility.isAuthorized(userName, "Configure Log Levels");
        request.setAttribute("logConfiguration", new Boolean (isAuthorized));
        // No permission blocks the forward, and the view decides what to show from the three
        // flags.
        return mapping.findForward("runtime");
    }
}
