<%@ include file="header.jspf" %>
<%@ page import="java.util.Arrays,org.apache.struts.action.DynaActionForm,org.apache.struts.util.ResponseUtils" %>
<%!
    // the scheduler choice the user sent, or the one the form's values stand for
    String choice(HttpServletRequest request, String name, boolean first, String firstValue, String otherValue)
    {
        String sent = request.getParameter(name);
        return sent != null ? sent : first ? firstValue : otherValue;
    }

    String checked(String choice, String value)
    {
        return choice.equals(value) ? " checked" : "";
    }
%>
<%
    DynaActionForm form = (DynaActionForm)request.getAttribute("discoveryForm");
    String monthDays = (String)form.get("daysOfMonth");
    String schedular = choice(request, "schedular", "-1".equals(form.get("reDiscInt")), "userSchedular", "regularInt");
    String dateOrDay = choice(request, "dateorday", "*".equals(form.get("allDaysinMonth")) || !(monthDays.equals("") || monthDays.equals("-1")), "dateBased", "dayBased");
    String dateBased = choice(request, "dateBased", "*".equals(form.get("allDaysinMonth")), "allDays", "selectedDates");
    String days = choice(request, "days", "*".equals(form.get("allDaysOfWeek")), "allDays", "selDays");
    String hours = choice(request, "hours", "*".equals(form.get("hour")), "allHours", "selectedHour");
    String[] chosenDays = (String[])form.get("daysOfWeek");
    if(chosenDays == null)
        chosenDays = new String[0];
%>
<h1>Discovery parameters</h1>
<logic:present name="successMsg"><p class="message"><bean:write name="successMsg"/></p></logic:present>
<html:form action="/admin/SaveDiscoveryParams">
<table>
<tr><th colspan="2">Discovery</th></tr>
<tr><td>Auto discovery</td><td><html:checkbox property="autoDiscovery" value="true"/></td></tr>
<tr><td>Discover the local network</td><td><html:checkbox property="discoverLocalNet" value="true"/></td></tr>
<tr><td>Rediscover nodes already discovered</td><td><html:checkbox property="reDiscovery" value="true"/></td></tr>
<tr><td>Log discovery</td><td><html:checkbox property="enableLog" value="true"/></td></tr>
<tr><td>Discovery interval</td><td><html:text property="discInterval"/></td></tr>
<tr><th colspan="2">SNMP v1/v2</th></tr>
<tr><td>SNMP discovery</td><td><html:checkbox property="snmpDiscovery" value="true"/></td></tr>
<tr><td>Retries</td><td><html:text property="snmpRetries"/></td></tr>
<tr><td>Timeout</td><td><html:text property="snmpTimeout"/></td></tr>
<tr><td>Read community</td><td><html:text property="readCommunity"/></td></tr>
<tr><td>Write community</td><td><html:text property="writeCommunity"/></td></tr>
<tr><td>Ports</td><td><html:text property="snmpPort"/></td></tr>
<tr><th colspan="2">SNMP v3</th></tr>
<tr><td>SNMP v3 discovery</td><td><html:checkbox property="snmpv3Discovery" value="true"/></td></tr>
<tr><td>User names</td><td><html:text property="v3UserName"/></td></tr>
<tr><td>Context name</td><td><html:text property="v3ContextName"/></td></tr>
<tr><th colspan="2">ICMP</th></tr>
<tr><td>ICMP discovery</td><td><html:checkbox property="icmpDiscovery" value="true"/></td></tr>
<tr><td>Ping timeout</td><td><html:text property="pingTimeout"/></td></tr>
<tr><td>Ping retries</td><td><html:text property="pingRetries"/></td></tr>
<tr><th colspan="2">Native ping</th></tr>
<tr><td>Timeout</td><td><html:text property="nativePingTimeout"/></td></tr>
<tr><td>Retries</td><td><html:text property="nativePingRetries"/></td></tr>
<tr><th colspan="2">Rediscovery scheduler</th></tr>
<tr><td><label><input type="radio" name="schedular" value="regularInt"<%= checked(schedular, "regularInt") %>> Regular interval</label></td>
<td><html:text property="reDiscInt"/></td></tr>
<tr><td><label><input type="radio" name="schedular" value="userSchedular"<%= checked(schedular, "userSchedular") %>> User schedule</label></td><td>
<label><input type="radio" name="dateorday" value="dateBased"<%= checked(dateOrDay, "dateBased") %>> By dates:</label>
<label><input type="radio" name="dateBased" value="allDays"<%= checked(dateBased, "allDays") %>> every day</label>
<label><input type="radio" name="dateBased" value="selectedDates"<%= checked(dateBased, "selectedDates") %>> days of the month</label>
<html:text property="daysOfMonth"/><br>
<label><input type="radio" name="dateorday" value="dayBased"<%= checked(dateOrDay, "dayBased") %>> By days:</label>
<label><input type="radio" name="days" value="allDays"<%= checked(days, "allDays") %>> every day</label>
<label><input type="radio" name="days" value="selDays"<%= checked(days, "selDays") %>> these days:</label>
<logic:present name="listOfDays"><logic:iterate id="day" name="listOfDays" type="java.lang.String">
<label><input type="checkbox" name="selDays" value="<%= day %>"<%= Arrays.asList(chosenDays).contains(day) ? " checked" : "" %>> <%= day %></label>
</logic:iterate>
<button type="submit" name="method" value="schedular">Apply the days</button></logic:present>
(to be saved: <% for(int i = 0; i < chosenDays.length; i++) { %><input type="hidden" name="daysOfWeek" value="<%= ResponseUtils.filter(chosenDays[i]) %>"> <%= ResponseUtils.filter(chosenDays[i]) %><% } %>)<br>
<label><input type="radio" name="hours" value="allHours"<%= checked(hours, "allHours") %>> Every hour</label>
<label><input type="radio" name="hours" value="selectedHour"<%= checked(hours, "selectedHour") %>> At hour</label>
<html:text property="selectedHour"/></td></tr>
</table>
<p><button type="submit" name="method" value="saveConf">Save</button></p>
</html:form>
</body></html>
