/*
 * Fills the discovery settings form from the seed file, so the page shows the stored
 * configuration. After a Runtime Administration check, it reads the DISCOVERY node's attributes
 * into the DynaValidatorForm. It turns "true"/"false" strings into Booleans and sorts each
 * schedule field by its "*" and "-1" markers. It then copies the NATIVE_PING node's ICMP values
 * and puts a fixed SUN to SAT list on the request for the weekday check boxes. The attribute names
 * are the keys SaveDiscoveryParamsAction writes, so a save and then this load return the same
 * values.
 */
package com.adventnet.nms.webclient.discovery;

import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLNode;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.validator.DynaValidatorForm;

public class ConfigureDiscParamsAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		String userName = (String)session.getAttribute("userName");
		// Unauthorized users get a localized warning stored under the Struts message key and go to
		// "messagePage" before the seed file is read, so the form is never filled for them.
		if(!GenericUtility.isAuthorized(userName,"Runtime Administration")){
			ActionMessages actionMessages = new ActionMessages();
			ActionMessage actionMessage = new ActionMessage(NmsUtil.GetString("webclient.admin.authorizationcheck.warning"));
			actionMessages.add("message",actionMessage);
			request.setAttribute(org.apache.struts.Globals.MESSAGE_KEY,actionMessages);
			return mapping.findForward("messagePage");
		}
		DiscConfigUtil discConfigUtil = DiscConfigUtil.getInstance();
		XMLNode seedFile = discConfigUtil.getSeedFile();
		DynaValidatorForm dynaForm = (DynaValidatorForm)form;
		
		XMLNode discoveryNode = discConfigUtil.giveXMLNodeForDiscovery(seedFile, "DISCOVERY");
		
		/**
		 * This is to check whether the Auto Discovery check box is
		 * checked/not. If it is checked, set the Checked/Unchecked by default
		 * to it and the parameters below too set their proper
		 * alive/dead state.
		 */
		String discover = (String) discoveryNode.getAttribute("DISCOVER");
		String discoverLocalNet = (String) discoveryNode.getAttribute("DISCOVER_LOCALNET");
		// this is to get the redisc attribute "true"/"false"
		String rediscover = (String) discoveryNode.getAttribute("REDISCOVER_ALREADY_DISCOVERED");
		// this is to get the logenabled attribuite "true"/"false"
		String enableLog = (String) discoveryNode.getAttribute("ENABLE_LOG");
		// new Boolean(String) gives true only for "true" in any letter case; null or any other
		// text, such as "yes", gives false and shows an unchecked box.
		dynaForm.set("autoDiscovery",new Boolean(discover));
		dynaForm.set("discoverLocalNet",new Boolean(discoverLocalNet));
		dynaForm.set("reDiscovery",new Boolean(rediscover));
		dynaForm.set("enableLog",new Boolean(enableLog));
		dynaForm.set("discInterval",discoveryNode.getAttribute("DISCOVERY_INTERVAL"));
		String snmpDiscoveryEnabled=(String) discoveryNode.getAttribute("ENABLE_SNMP_DISCOVERY");
		String snmpv3DiscoveryEnabled=(String) discoveryNode.getAttribute("ENABLE_SNMPV3_DISCOVERY");
		dynaForm.set("snmpDiscovery",new Boolean(snmpDiscoveryEnabled));
		dynaForm.set("snmpRetries",discoveryNode.getAttribute("SNMP_RETRIES"));
		dynaForm.set("snmpTimeout",discoveryNode.getAttribute("SNMP_TIMEOUT"));
		dynaForm.set("readCommunity",discoveryNode.getAttribute("READ_COMMUNITY"));
		dynaForm.set("writeCommunity",discoveryNode.getAttribute("WRITE_COMMUNITY"));
		dynaForm.set("snmpPort",discoveryNode.getAttribute("SNMP_PORTS"));
		dynaForm.set("snmpv3Discovery",new Boolean(snmpv3DiscoveryEnabled));
		dynaForm.set("v3UserName",discoveryNode.getAttribute("SNMPV3_USERNAMES"));
		dynaForm.set("v3ContextName",discoveryNode.getAttribute("SNMPV3_CONTEXTNAME"));
		dynaForm.set("icmpDiscovery",new Boolean((String)discoveryNode.getAttribute("ENABLE_ICMP_DISCOVERY")));
		dynaForm.set("pingTimeout",discoveryNode.getAttribute("PING_TIMEOUT"));
		dynaForm.set("pingRetries",discoveryNode.getAttribute("PING_RETRIES"));
		
		dynaForm.set("reDiscInt",discoveryNode.getAttribute("REDISCOVER_INTERVAL"));
		String dayInMonth = (String) discoveryNode.getAttribute("DAY_OF_THE_MONTH");
		// In the schedule fields, "*" means every value and "-1" means not used. For example, "*"
		// sets allDaysinMonth and leaves daysOfMonth alone, "-1" sets daysOfMonth to "-1", and
		// "1,15" goes to daysOfMonth as it is.
		if (dayInMonth.equalsIgnoreCase("*") || dayInMonth.equalsIgnoreCase("-1")) {
			if (dayInMonth.equalsIgnoreCase("*")) {
				dynaForm.set("allDaysinMonth",dayInMonth);
			}
			else{
				dynaForm.set("daysOfMonth","-1");
			}
		} 
		else {
				// this is for one or more selected days
			dynaForm.set("daysOfMonth",dayInMonth);
			}

		String dayInWeek = (String) discoveryNode.getAttribute("DAY_OF_THE_WEEK");
		if (dayInWeek.equalsIgnoreCase("*") || dayInWeek.equalsIgnoreCase("-1")) {
			// Only "*" selects the all-days radio button; "-1" falls to the else branch.
			if (dayInWeek.equalsIgnoreCase("*")) {
				/*
				 * this is to set the "all days(week)" radio button to be
				 * selected
				 */
				dynaForm.set("allDaysOfWeek",dayInWeek);
			}
			else{
				// An empty array leaves every weekday check box unchecked.
				dynaForm.set("daysOfWeek",new String[0]);
			}

		}
		else {
				// to set the value in the table
			String[] days = WebClientUtil.copyIntoArray(dayInWeek,",");
			// The comma-joined weekday list, as saveConf builds it, is split on "," into the
			// string array the check boxes bind to.
			dynaForm.set("daysOfWeek",days);
		}

		String hour = (String) discoveryNode.getAttribute("HOUR");
		// The hour uses the same three cases: "*" goes to hour, and "-1" or a specific hour goes
		// to selectedHour.
		if (hour.equalsIgnoreCase("*") || hour.equalsIgnoreCase("-1")) {
			if (hour.equalsIgnoreCase("*")) {
				dynaForm.set("hour",hour);
			}
			else{
				dynaForm.set("selectedHour","-1");
			}
		}
		else{
			dynaForm.set("selectedHour",hour);
		}
		// Native ping settings live in their own NATIVE_PING node of the same seed file, not in
		// DISCOVERY.
		XMLNode nativeNode = discConfigUtil.giveXMLNodeForDiscovery(seedFile, "NATIVE_PING");
		dynaForm.set("nativePingTimeout",nativeNode.getAttribute("ICMP_TIMEOUT"));
		dynaForm.set("nativePingRetries",nativeNode.getAttribute("ICMP_RETRIES"));
		// This list sets the order in which the weekday check boxes are drawn;
		// SaveDiscoveryParamsAction.schedular builds the same list.
		ArrayList listOfDays = new ArrayList();
		listOfDays.add("SUN");
		listOfDays.add("MON");
		listOfDays.add("TUE");
		listOfDays.add("WED");
		listOfDays.add("THU");
		listOfDays.add("FRI");
		listOfDays.add("SAT");
		// the days list is used to render the check boxes
		request.setAttribute("listOfDays",listOfDays);
		return mapping.findForward("discParams");
	}
}
