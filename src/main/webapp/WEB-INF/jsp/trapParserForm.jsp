<%@ include file="header.jspf" %>
<% boolean modify = "modify".equals(request.getAttribute("actionToPerform")); %>
<h1><%= modify ? "Modify" : "Add" %> a trap parser</h1>
<%@ include file="messages.jspf" %>
<bean:define id="rows" name="trapParserForm" property="rowCount" type="java.lang.String"/>
<bean:define id="names" name="trapParserForm" property="userPropsName" type="java.lang.String[]"/>
<bean:define id="values" name="trapParserForm" property="userPropsValue" type="java.lang.String[]"/>
<html:form action="/admin/SaveTrapParser">
<input type="hidden" name="actionToPerform" value="<%= modify ? "modify" : "add" %>">
<html:hidden property="rowCount"/>
<table>
<tr><td>Name</td><td><html:text property="name" readonly="<%= modify %>"/></td></tr>
<tr><td>Type</td><td><html:select property="type">
<html:option value='<%= (String)request.getAttribute("snmpV1") %>'>SNMP v1</html:option>
<html:option value='<%= (String)request.getAttribute("snmpV2") %>'>SNMP v2</html:option>
</html:select></td></tr>
<tr><td>Enterprise (v1)</td><td><html:text property="enterprise"/></td></tr>
<tr><td>Generic type (v1)</td><td><html:text property="GT"/></td></tr>
<tr><td>Specific type (v1)</td><td><html:text property="ST"/></td></tr>
<tr><td>Trap OID (v2)</td><td><html:text property="trapOid"/></td></tr>
<tr><td>Severity</td><td><html:select property="severity"><html:options name="severityList"/></html:select></td></tr>
</table>
<h2>User properties</h2>
<table><tr><th>Name</th><th>Value</th></tr>
<% for(int row = 0; row < Integer.parseInt(rows); row++) { %>
<tr><td><input name="userPropsName" value="<%= row < names.length ? ResponseUtils.filter(names[row]) : "" %>"></td>
<td><input name="userPropsValue" value="<%= row < values.length ? ResponseUtils.filter(values[row]) : "" %>"></td></tr>
<% } %>
</table>
<p><button type="submit" name="method" value="<%= modify ? "modifyTrapParser" : "addTrapParser" %>">Save</button>
<button type="submit" name="method" value="more">One row more</button>
<button type="submit" name="method" value="fewer">One row fewer</button></p>
</html:form>
</body></html>
