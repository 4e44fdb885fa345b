package com.adventnet.nms.webclient.sysadmin;

import com.adventnet.management.log.LogMgr;
import com.adventnet.nms.util.GenericUtility;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  System Administration link under Administration tab will trigger this Action for
 *  displaying System Admin Home page
 */
public class SystemAdminAction extends Action
{
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response)
    {
        // Get the userName attribute from the session
        String userName = (String) request.getSession().getAttribute("userName");
        // Puts the log directory relative path to the request
        String[] relativeLogPath = LogMgr.getRelativeLogDirectories();
        // The page reads these attributes to decide which links to offer; each is checked
        // separately against the session user.
        request.setAttribute("logsDir", relativeLogPath);

        // Puts a boolean attribute (allowed to ShutDown) to the request
        boolean shutDown = GenericUtility.isAuthorized(userName, "Shutdown Web NMS Server");
        // The permission names must match those checked by the actions behind each link, or a link
        // could be shown that then refuses the user.
        request.setAttribute("allowedToShutdown", new Boolean(shutDown));

        // Puts a boolean attribute (allowed to View Users) to the request
        boolean viewUsers = GenericUtility.isAuthorized(userName, "Get List of Users");
        request.setAttribute("toViewUsers", new Boolean(viewUsers));

        boolean backUp = GenericUtility.isAuthorized(userName, "Start Backup");
        request.setAttribute("backUp", new Boolean(backUp));

        boolean resume = GenericUtility.isAuthorized(userName, "Resume NMS");
        request.setAttribute("resumeNms", new Boolean(resume));
        return mapping.findForward("sysAdmin");
    }

}
