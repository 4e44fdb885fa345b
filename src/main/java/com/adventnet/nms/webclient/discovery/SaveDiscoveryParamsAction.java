/*
 * Saves the discovery settings form back to the seed file, using Struts DispatchAction to pick a
 * handler method from a request parameter. saveConf checks authorization and copies form values
 * into two Hashtables, one for DISCOVERY attributes and one for NATIVE_PING attributes. It encodes
 * the schedule with the "*" and "-1" markers that ConfigureDiscParamsAction reads, then hands both
 * tables to DiscConfigUtil to build a node and write it. schedular re-renders the form when the
 * weekday selection changes: it copies the chosen days into the form and forwards to "loadParams".
 * Neither handler keeps state between requests.
 */
package com.adventnet.nms.webclient.discovery;

import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLNode;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.validator.DynaValidatorForm;

public class SaveDiscoveryParamsAction extends DispatchAction {
	
	public ActionForward saveConf(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) {	
		String userName = (String)request.getSession().getAttribute("userName");
		if(!GenericUtility.isAuthorized(userName,"Runtime Administration")){
			ActionMessages actionMessages = new ActionMessages();
			actionMessages.add("message",new ActionMessage(NmsUtil.GetString("webclient.admin.authorizationcheck.warning")));
			request.setAttribute(org.apache.struts.Globals.MESSAGE_KEY,actionMessages);
			return mapping.findForward("messagePage");
		}
		// The form's backing map gives each field as its declared type: Booleans for check boxes,
		// Strings for text fields and a String array for weekdays.
		DynaValidatorForm dynaForm = (DynaValidatorForm)form;
		Map parameterMap = dynaForm.getMap();
		Hashtable seedParams = new Hashtable();
		Boolean autoDiscoveryCheckBox =	(Boolean)parameterMap.get("autoDiscovery");
		Boolean discoverLocalNetCheckBox =	(Boolean)parameterMap.get("discoverLocalNet");
		Boolean reDiscoveryCheckBox =	(Boolean)parameterMap.get("reDiscovery");
		Boolean enableLogCheckBox = 	(Boolean)parameterMap.get("enableLog");
		// Boolean.toString writes "true" or "false", the same strings ConfigureDiscParamsAction
		// parses back with new Boolean(String).
		seedParams.put("DISCOVER",autoDiscoveryCheckBox.toString());
		seedParams.put("DISCOVER_LOCALNET",discoverLocalNetCheckBox.toString());
		seedParams.put("REDISCOVER_ALREADY_DISCOVERED",reDiscoveryCheckBox.toString());
		seedParams.put("ENABLE_LOG",enableLogCheckBox.toString());

		String discInt = (String)parameterMap.get("discInterval");
		// A blank or null interval is left out of the table instead of being written as an empty
		// value.
		if(!(discInt == null || discInt.trim().equals(""))){
			seedParams.put("DISCOVERY_INTERVAL",discInt);
		}

		Boolean snmpDiscovery = (Boolean)parameterMap.get("snmpDiscovery");
		seedParams.put("ENABLE_SNMP_DISCOVERY",snmpDiscovery.toString());
		// SNMP details are added only when SNMP discovery is on; when it is off, those keys are
		// absent. Blank retries or timeout values are skipped, but communities and ports are put
		// as they are.
		if(snmpDiscovery){
			String snmpRetries = (String)parameterMap.get("snmpRetries");
			if(!(snmpRetries == null || snmpRetries.trim().equals("")))
				seedParams.put("SNMP_RETRIES",snmpRetries);
			String snmpTimeout = 	(String)parameterMap.get("snmpTimeout");
			if(!(snmpTimeout == null || snmpTimeout.trim().equals("")))
				seedParams.put("SNMP_TIMEOUT",snmpTimeout);
			// Hashtable rejects null values, so the form must supply the community and port fields
			// whenever SNMP discovery is on.
			seedParams.put("READ_COMMUNITY",parameterMap.get("readCommunity"));
			seedParams.put("WRITE_COMMUNITY",parameterMap.get("writeCommunity"));
			seedParams.put("SNMP_PORTS",parameterMap.get("snmpPort"));
		}

		Boolean snmpv3Discovery = (Boolean)parameterMap.get("snmpv3Discovery");
		seedParams.put("ENABLE_SNMPV3_DISCOVERY",snmpv3Discovery.toString());
		// The v3 user and context names go in only when SNMPv3 discovery is enabled.
		if(snmpv3Discovery){
			seedParams.put("SNMPV3_USERNAMES",parameterMap.get("v3UserName"));
			seedParams.put("SNMPV3_CONTEXTNAME",parameterMap.get("v3ContextName"));
		}

		// This second table holds attributes for the separate NATIVE_PING node.
		Hashtable nativePingParams = new Hashtable();
		Boolean icmpDiscovery = (Boolean)parameterMap.get("icmpDiscovery");
		seedParams.put("ENABLE_ICMP_DISCOVERY",icmpDiscovery.toString());
		// Ping retries and timeout follow the same rule as SNMP: written only when ICMP discovery
		// is on and the value is not blank.
		if(icmpDiscovery){
			String pingRetries = (String)parameterMap.get("pingRetries");
			if(!(pingRetries == null || pingRetries.trim().equals("")))
				seedParams.put("PING_RETRIES",pingRetries);
			String pingTimeout = 	(String)parameterMap.get("pingTimeout");
			if(!(pingTimeout == null || pingTimeout.trim().equals("")))
				seedParams.put("PING_TIMEOUT",pingTimeout);
		}

		// Native ping values are taken whether or not ICMP discovery is on, and only null is
		// checked, so an empty string is still stored.
		String nativeRetries =(String)parameterMap.get("nativePingRetries"); 
		if(nativeRetries != null)
			nativePingParams.put("ICMP_RETRIES",nativeRetries);
		String nativeTimeout = (String)parameterMap.get("nativePingTimeout");
		if(nativeTimeout != null)
			nativePingParams.put("ICMP_TIMEOUT",nativeTimeout);


		// The schedule mode comes from a raw request parameter, not the form. When it is absent,
		// none of REDISCOVER_INTERVAL, DAY_OF_THE_MONTH, DAY_OF_THE_WEEK or HOUR are put.
		String schedular = request.getParameter("schedular");

		if(schedular != null){
			// Interval mode keeps the rediscovery interval and marks all three calendar fields
			// "-1", so the loader treats them as unused.
			if(schedular.equalsIgnoreCase("regularInt")){
				seedParams.put("REDISCOVER_INTERVAL",parameterMap.get("reDiscInt"));
				seedParams.put("DAY_OF_THE_MONTH","-1");
				seedParams.put("DAY_OF_THE_WEEK","-1");
				seedParams.put("HOUR","-1");
			}

			// this is to handle the user scheduler
			else if(schedular.equalsIgnoreCase("userSchedular")){
				// there would be two radiobuttons for this
				//1)either the user might select the particular dates in month
				//2)some of the days in the week
				seedParams.put("REDISCOVER_INTERVAL","-1");
				// In user schedule mode the interval is "-1", and each branch writes "-1" for the
				// calendar field it does not use, so only month dates or weekdays are active.
				String dateOrDay = request.getParameter("dateorday"); // this is to get the particular radio button
				if(dateOrDay.equalsIgnoreCase("dateBased"))// the case where the user specifies the date
				{
					String dateBased = request.getParameter("dateBased"); 
					seedParams.put("DAY_OF_THE_WEEK","-1");
					// "allDays" stores "*", "selectedDates" stores the form's daysOfMonth, and any
					// other choice stores "-1".
					if(dateBased.equalsIgnoreCase("allDays")){
						seedParams.put("DAY_OF_THE_MONTH","*");
					}
					else if(dateBased.equalsIgnoreCase("selectedDates")){
						seedParams.put("DAY_OF_THE_MONTH",parameterMap.get("daysOfMonth"));
					}
					else{
						seedParams.put("DAY_OF_THE_MONTH","-1");
					}
				}
				else if(dateOrDay.equalsIgnoreCase("dayBased"))				    //the case where the user specifies the day
				{
					seedParams.put("DAY_OF_THE_MONTH","-1");
					String days = request.getParameter("days"); 
					if(days != null && days.equalsIgnoreCase("allDays")){
						seedParams.put("DAY_OF_THE_WEEK","*");
					}
					else if(days != null && days.equalsIgnoreCase("selDays")){
						//in this case we join the selected days into a comma-separated list
						String[] daysOfWeek = (String[])parameterMap.get("daysOfWeek");
						// The loop joins the selected days with commas and adds no leading comma.
						// For example, {"MON","WED","FRI"} becomes "MON,WED,FRI", and an empty
						// array leaves "".
						int size = daysOfWeek.length;
						String setDaysOfWeek = "";
						for (int i = 0; i < size; i++) {
							if (i == 0) {
								setDaysOfWeek = daysOfWeek[i];
							} 
							else {
								setDaysOfWeek = setDaysOfWeek + "," + daysOfWeek[i];
							}
						}
						seedParams.put("DAY_OF_THE_WEEK",setDaysOfWeek);
					}
					else{
						seedParams.put("DAY_OF_THE_WEEK","-1");
					}
				}

				// A missing hours choice stores "-1", "allHours" stores "*", and anything else
				// stores the form's selectedHour.
				String hours = request.getParameter("hours"); 
				if(hours == null)
					seedParams.put("HOUR", "-1");
				else if(hours.equalsIgnoreCase("allHours")){
					//this is for the case where values = *
					seedParams.put("HOUR", "*");
				}else{
					seedParams.put("HOUR", parameterMap.get("selectedHour"));
				}
			}
		}

		DiscConfigUtil discConfigUtil = DiscConfigUtil.getInstance();
		// Both tables are combined into one node and written to the seed file. The page then
		// returns to "discParams", the forward the loading action also uses, with a success
		// message.
		XMLNode discoveryNode = discConfigUtil.formXMLNode(seedParams,nativePingParams);
		discConfigUtil.writeToTheSeedFile(discoveryNode); // the xml is written to the seed file
		request.setAttribute("successMsg",NmsUtil.GetString("webclient.admin.discovery.successfullysaved"));

		return mapping.findForward("discParams");
	}


	public ActionForward schedular(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) {
		DynaActionForm dynaForm = (DynaActionForm)form;
		// getParameterValues returns null when no day box is ticked, so daysOfWeek can become null
		// here.
		String[] selDays = request.getParameterValues("selDays");
		dynaForm.set("daysOfWeek",selDays);
		String actionToPerform = request.getParameter("actionToPerform");
		// actionToPerform is passed through as is for the reloaded page to read.
		request.setAttribute("actionToPerform",actionToPerform);
		ArrayList listOfDays = new ArrayList();
		// this is to set in the table so that when first loaded we display these values of the days
		listOfDays.add("SUN");
		listOfDays.add("MON");
		listOfDays.add("TUE");
		listOfDays.add("WED");
		listOfDays.add("THU");
		listOfDays.add("FRI");
		listOfDays.add("SAT");
		request.setAttribute("listOfDays",listOfDays);
		return mapping.findForward("loadParams");
	}
}
