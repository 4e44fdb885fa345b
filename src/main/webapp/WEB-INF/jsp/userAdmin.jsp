<%@ include file="header.jspf" %>
<h1>Users and groups</h1>
<table><tr><th>Group</th><th>Users</th></tr>
<logic:iterate id="entry" name="groupUsers"><tr><td><bean:write name="entry" property="key"/></td><td><bean:write name="entry" property="value"/></td></tr></logic:iterate>
</table>
<table><tr><th>User</th><th>Groups</th></tr>
<logic:iterate id="entry" name="userGroup"><tr><td><bean:write name="entry" property="key"/></td><td><bean:write name="entry" property="value"/></td></tr></logic:iterate>
</table>
<h2>Signed-in users</h2>
<ul><logic:present name="activeUsers"><logic:iterate id="user" name="activeUsers"><li><bean:write name="user"/></li></logic:iterate></logic:present></ul>
</body></html>
