<%@ include file="header.jspf" %>
<h1>Remove a user</h1>
<form method="post" action="<%= request.getContextPath() %>/admin/RemoveUser.do">
User name <input name="userName"> <input type="submit" value="Remove">
</form>
</body></html>
