package com.adventnet.nms.webclient.trapparser;

import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.webclient.fault.event.EventCvUtil;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class SaveTrapParserAction extends DispatchAction
{

    /**
     * This method constructs the configuration form
     * for adding the properties of trap parser.
     *
     * @param mapping Used to select this instance of the action mapping
     * @param form The optional ActionForm bean
     * @param request The request to process
     * @param response The response to create
     */
    public ActionForward userProperties(ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response)
    {
        String actionToPerform = request.getParameter("actionToPerform");
        DynaActionForm dynaForm = (DynaActionForm)form;
        String[] propsNamesArray = (String[])dynaForm.get("userPropsName");
        // One extra row is shown beyond the user properties already present, so 2 existing names
        // give a rowCount of 3.
        int rowCount = propsNamesArray.length + 1;
        String rowNo = String.valueOf(rowCount);
        dynaForm.set("rowCount",rowNo);
        request.setAttribute("severityList", EventCvUtil.getInstance().getSeverityValues());
        // 0 and 1 are the type codes that addTrapParser and modifyTrapParser treat as SNMP v1 and
        // v2.
        request.setAttribute("snmpV1", new Integer(0).toString());
        request.setAttribute("snmpV2", new Integer(1).toString());
        request.setAttribute("actionToPerform", actionToPerform);
        return mapping.findForward("trapParserForm");
    }


    /**
     * This method is similar to userProperties() method.
     * In this method the user is able to add 'n' number
     * of new rows.
     *
     * @param mapping Used to select this instance of the action mapping
     * @param form The optional ActionForm bean
     * @param request The request to process
     * @param response The response to create
     */
    public ActionForward more(ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
    {
        String actionToPerform = request.getParameter("actionToPerform");
        DynaActionForm dynaForm = (DynaActionForm)form;
        // rowCount comes back as a string from the form, and a non-numeric value throws
        // NumberFormatException here.
        int rowCount = Integer.parseInt((String)dynaForm.get("rowCount"));
        rowCount++;
        String rowNo = String.valueOf(rowCount);
        dynaForm.set("rowCount",rowNo);
        request.setAttribute("severityList", EventCvUtil.getInstance().getSeverityValues());
        request.setAttribute("snmpV1", new Integer(0).toString());
        request.setAttribute("snmpV2", new Integer(1).toString());
        request.setAttribute("actionToPerform", actionToPerform);
        return mapping.findForward("trapParserForm");
    }


    /**
     * This method is similar to userProperties() method.
     * In this method the user is able to delete 'n' number
     * of rows.
     *
     * @param mapping Used to select this instance of the action mapping
     * @param form The optional ActionForm bean
     * @param request The request to process
     * @param response The response to create
     */
    public ActionForward fewer(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
    {
        String actionToPerform = request.getParameter("actionToPerform");
        DynaActionForm dynaForm = (DynaActionForm)form;
        int rowCount = Integer.parseInt((String)dynaForm.get("rowCount"));
        // No lower bound is enforced, so repeated calls can drive rowCount to zero or below.
        rowCount--;
        String rowNo = String.valueOf(rowCount);
        dynaForm.set("rowCount",rowNo);
        request.setAttribute("severityList", EventCvUtil.getInstance().getSeverityValues());
        request.setAttribute("snmpV1", new Integer(0).toString());
        request.setAttribute("snmpV2", new Integer(1).toString());
        request.setAttribute("actionToPerform", actionToPerform);
        return mapping.findForward("trapParserForm");
    }


    /**
     * Method in which addTrapParser() of TrapParserUtil class is
     * called.
     *
     * @param mapping Used to select this instance of the action mapping
     * @param form The optional ActionForm bean
     * @param request The request to process
     * @param response The response to create
     *
     * @throws Exception if any occurs
     */
    public ActionForward addTrapParser(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) throws Exception
    {
        String userName = (String)request.getSession().getAttribute("userName");
        String actionToPerform = request.getParameter("actionToPerform");
        request.setAttribute("actionToPerform", actionToPerform);
        // The permission is checked before any form data is read, so a refused user changes
        // nothing.
        if(!GenericUtility.isAuthorized(userName,"Set Trap Parsers"))
        {
            ActionMessages actionMessages = new ActionMessages();
            actionMessages.add("message",new ActionMessage("You are not authorized to perform this operation."));
            request.setAttribute(Globals.MESSAGE_KEY,actionMessages);
            return mapping.findForward("messagePage");
        }
        DynaActionForm dynaForm = (DynaActionForm)form;
        Map formProperties = dynaForm.getMap();
        Properties props = new Properties();
        // The form map is copied, so removing keys below leaves the form itself intact for
        // redisplay on failure.
        props.putAll(formProperties);
        String trapParserName = props.getProperty("name");
        String type = props.getProperty("type");
        // Fails with NumberFormatException on a non-numeric type
        new Integer(type);
        props.remove("rowCount");
        // The name and value arrays are removed so that only the parser's own fields remain in
        // props.
        String[] propsName = (String[])props.remove("userPropsName");
        String[] propsValue = (String[])props.remove("userPropsValue");
        Properties userProps = new Properties();
        // The names array drives the loop, so a values array shorter than it throws
        // ArrayIndexOutOfBoundsException.
        int propsCount = propsName.length;
        for(int i=0;i<propsCount;i++)
        {
            // Rows left with a blank name are skipped, so empty rows added by more() do not become
            // properties.
            if(propsName[i] != null && !propsName[i].equals(""))
                userProps.setProperty(propsName[i],propsValue[i]);
        }
        // 0 is an SNMP v1 trap, 1 an SNMP v2 trap
        if(Integer.parseInt(type) == 0)
            props.remove("trapOid");
        else if(Integer.parseInt(type) == 1)
        {
            // A v2 trap drops these v1 fields, as a v1 trap drops trapOid, so only fields for the
            // chosen type are sent.
            props.remove("enterprise");
            props.remove("GT");
            props.remove("ST");
        }
        // The result holds either a "Success" or a "Failure" key; if it has neither, the code goes
        // on to the list page with no message.
        Hashtable sucFail = TrapParserUtil.getInstance().addTrapParser(trapParserName,props,userProps);
        if(sucFail.containsKey("Success"))
        {
            request.setAttribute("successMsg",sucFail.get("Success"));
        }
        else if(sucFail.containsKey("Failure"))
        {
            // On failure the form page needs the same attributes userProperties sets, or its
            // severity list and type choices would be empty.
            request.setAttribute("severityList", EventCvUtil.getInstance().getSeverityValues());
            request.setAttribute("snmpV1", new Integer(0).toString());
            request.setAttribute("snmpV2", new Integer(1).toString());
            String failMsg = (String)sucFail.get("Failure");
            ActionErrors errors = new ActionErrors();
            errors.add(ActionErrors.GLOBAL_ERROR,new ActionError(failMsg));
            saveErrors(request,errors);
            return mapping.findForward("trapParserForm");
        }
        request.setAttribute("parsersList",TrapParserUtil.getInstance().getTrapParserList());
        // Rights are checked again so the parser list page shows the same links as
        // TrapParserConfigAction would.
        request.setAttribute("setTrapParsers", new Boolean(GenericUtility.isAuthorized(userName,"Set Trap Parsers")));
        request.setAttribute("getTrapParsers", new Boolean(GenericUtility.isAuthorized(userName,"Get Trap Parsers")));
        request.setAttribute("actionToPerform", actionToPerform);
        return mapping.findForward("parsers");
    }


    /**
     * Method which calls modifyTrapParser() method of TrapParserUtil
     * class.
     *
     * @param mapping Used to select this instance of the action mapping
     * @param form The optional ActionForm bean
     * @param request The request to process
     * @param response The response to create
     *
     * @throws Exception if any occurs
     */
    public ActionForward modifyTrapParser(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) throws Exception
    {
        String userName = (String)request.getSession().getAttribute("userName");
        String actionToPerform = request.getParameter("actionToPerform");
        request.setAttribute("actionToPerform", actionToPerform);
        if(!GenericUtility.isAuthorized(userName,"Set Trap Parsers"))
        {
            ActionMessages actionMessages = new ActionMessages();
            actionMessages.add("message",new ActionMessage("You are not authorized to perform this operation."));
            request.setAttribute(Globals.MESSAGE_KEY,actionMessages);
            return mapping.findForward("messagePage");
        }
        DynaActionForm dynaForm = (DynaActionForm)form;
        Map formProperties = dynaForm.getMap();
        Properties props = new Properties();
        props.putAll(formProperties);
        String trapParserName = props.getProperty("name");
        String type = props.getProperty("type");
        // Fails with NumberFormatException on a non-numeric type
        new Integer(type);
        props.remove("rowCount");
        String[] propsName = (String[])props.remove("userPropsName");
        String[] propsValue = (String[])props.remove("userPropsValue");
        int propsCount = propsName.length;
        Properties userProps = new Properties();
        for(int i=0;i<propsCount;i++)
        {
            if(propsName[i] != null && !propsName[i].equals(""))
                userProps.setProperty(propsName[i],propsValue[i]);
        }
        // 0 is an SNMP v1 trap, 1 an SNMP v2 trap
        if(Integer.parseInt(type) == 0)
            props.remove("trapOid");
        else if(Integer.parseInt(type) == 1)
        {
            props.remove("enterprise");
            props.remove("GT");
            props.remove("ST");
        }
        // Same flow as addTrapParser, but calls modifyTrapParser, which takes the parser name and
        // props in the same form.
        Hashtable sucFail = TrapParserUtil.getInstance().modifyTrapParser(trapParserName,props,userProps);
        if(sucFail.containsKey("Success"))
        {
            request.setAttribute("successMsg",sucFail.get("Success"));
        }
        else if(sucFail.containsKey("Failure"))
        {
            request.setAttribute("severityList", EventCvUtil.getInstance().getSeverityValues());
            request.setAttribute("snmpV1", new Integer(0).toString());
            request.setAttribute("snmpV2", new Integer(1).toString());
            String failMsg = (String)sucFail.get("Failure");
            ActionErrors errors = new ActionErrors();
            errors.add(ActionErrors.GLOBAL_ERROR,new ActionError(failMsg));
            saveErrors(request,errors);
            return mapping.findForward("trapParserForm");
        }
        request.setAttribute("parsersList",TrapParserUtil.getInstance().getTrapParserList());
        request.setAttribute("setTrapParsers", new Boolean(GenericUtility.isAuthorized(userName,"Set Trap Parsers")));
        request.setAttribute("getTrapParsers", new Boolean(GenericUtility.isAuthorized(userName,"Get Trap Parsers")));
        // Unlike addTrapParser, actionToPerform is set only once, at the top.
        return mapping.findForward("parsers");
    }
}
