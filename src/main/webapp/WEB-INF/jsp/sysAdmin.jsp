<%@ include file="header.jspf" %>
<h1>System administration</h1>
<h2>Log directories</h2>
<ul><logic:iterate id="dir" name="logsDir"><li><bean:write name="dir"/></li></logic:iterate></ul>
<ul>
<logic:equal name="allowedToShutdown" value="true"><li><html:link page="/admin/ShutDownServer.do">Shut down the server</html:link></li></logic:equal>
<logic:equal name="toViewUsers" value="true"><li><html:link page="/admin/ViewUsers.do">Users and groups</html:link></li></logic:equal>
</ul>
<p>Start backup: <logic:equal name="backUp" value="true">allowed</logic:equal><logic:notEqual name="backUp" value="true">not allowed</logic:notEqual><br>
Resume the server: <logic:equal name="resumeNms" value="true">allowed</logic:equal><logic:notEqual name="resumeNms" value="true">not allowed</logic:notEqual></p>
</body></html>
