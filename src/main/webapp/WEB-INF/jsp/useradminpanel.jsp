<%@ include file="header.jspf" %>
<h1>User administration</h1>
<p>You may:</p>
<ul><logic:iterate id="entry" name="privileges"><li><bean:write name="entry" property="key"/></li></logic:iterate></ul>
<logic:equal name="privileges" property="Remove Users" value="true">
<p><html:link page="/admin/InvokeRemoveUserForm.do">Remove a user</html:link></p>
</logic:equal>
</body></html>
