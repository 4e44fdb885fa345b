/*
 * Handles a web request to stop the server. It checks the session user against the shutdown
 * permission and, when allowed, starts the shutdown on a separate thread. It then stores a
 * localized result message in the request and forwards to the shutDown view.
 */
package com.adventnet.nms.webclient.sysadmin;

import com.adventnet.nms.fe.admin.ShutDownAPIFEImpl;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is responsible for shutting down the Web NMS Server
 */

public class ShutDownServerAction extends Action
{
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response)
    {
        String userName = (String) request.getSession().getAttribute("userName");
        boolean isAuthorized = GenericUtility.isAuthorized(userName, "Shutdown Web NMS Server");
        String message = "";
        if(isAuthorized)
        {
            try
            {

                // Shutdown runs on its own named thread so this request can still return and
                // render the message. Any failure inside the thread is only printed and never
                // reaches the page.
                Thread th = new Thread(new Runnable() {
                    public void run()
                    {
                        try
                        {
                            ShutDownAPIFEImpl.getInstance().shutDownNMS(true);
                        }
                        catch(Exception exc)
                        {
                            exc.printStackTrace();
                        }
                    }
                }, "Shutdown Thread");

                th.start();
                // The success message is set right after start, not after shutdown finishes, so
                // the page reports the request and not its outcome.
                message = NmsUtil.GetString("webclient.admin.systemadmin.shutdown.shutdownmessage");
            }
            catch(Exception e)
            {
                // If creating or starting the thread fails, message stays empty and the same view
                // is still shown.
                e.printStackTrace();
            }
        }
        else
        {
            // Denied users get the permission-denied text instead, and the forward is the same
            // either way.
            message = NmsUtil.GetString("webclient.admin.systemadmin.shutdown.permissiondenied");
        }

        request.setAttribute("message",message);
        return mapping.findForward("shutDown");
    }
}
