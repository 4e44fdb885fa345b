<%@ include file="header.jspf" %>
<%@ page import="org.apache.struts.util.ResponseUtils" %>
<h1>Trap parsers</h1>
<logic:present name="successMsg"><p class="message"><bean:write name="successMsg"/></p></logic:present>
<table><tr><th>Name</th><th>Type</th><th>Enterprise</th><th>GT</th><th>ST</th><th>Trap OID</th><th>Severity</th><th>User properties</th></tr>
<logic:iterate id="parser" name="parsersList">
<bean:define id="values" name="parser" property="userPropsValue" type="java.lang.String[]"/>
<tr><td><bean:write name="parser" property="name"/>
<logic:equal name="setTrapParsers" value="true">
(<html:link page="/admin/SaveTrapParser.do?method=userProperties&actionToPerform=modify" name="parser">modify</html:link>)
</logic:equal></td>
<td><logic:equal name="parser" property="type" value="1">SNMP v2</logic:equal><logic:notEqual name="parser" property="type" value="1">SNMP v1</logic:notEqual></td>
<td><bean:write name="parser" property="enterprise"/></td>
<td><bean:write name="parser" property="GT"/></td>
<td><bean:write name="parser" property="ST"/></td>
<td><bean:write name="parser" property="trapOid"/></td>
<td><bean:write name="parser" property="severity"/></td>
<td><logic:iterate id="propName" name="parser" property="userPropsName" indexId="i">
<bean:write name="propName"/> = <%= ResponseUtils.filter(values[i.intValue()]) %><br></logic:iterate></td></tr>
</logic:iterate>
</table>
<logic:equal name="setTrapParsers" value="true">
<p><html:link page="/admin/SaveTrapParser.do?method=userProperties&actionToPerform=add">Add a trap parser</html:link></p>
</logic:equal>
</body></html>
