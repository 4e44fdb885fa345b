/*
 * Shows the trap parser list page. It stores whether the session user may set and may get trap
 * parsers as Boolean request attributes, adds the current parser list, and forwards to the parsers
 * view.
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
 * This class Action on TrapParserConfig page
 *
 */

public class TrapParserConfigAction extends Action
{
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response)
    {
        String userName = (String) request.getSession().getAttribute("userName");
        boolean isAuthorized = GenericUtility.isAuthorized(userName, "Set Trap Parsers");
        request.setAttribute("setTrapParsers", new Boolean(isAuthorized));
        isAuthorized = GenericUtility.isAuthorized(userName, "Get Trap Parsers");
        request.setAttribute("getTrapParsers", new Boolean(isAuthorized));
        // The list is loaded whatever the permission results are, and the view uses the two flags
        // to decide what to offer.
        request.setAttribute("parsersList",TrapParserUtil.getInstance().getTrapParserList());
        return mapping.findForward("parsers");
    }
}
