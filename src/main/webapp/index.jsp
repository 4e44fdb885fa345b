<%@ include file="/WEB-INF/jsp/header.jspf" %>
<h1>Administration</h1>
<ul>
<li><html:link page="/admin/RuntimeAdmin.do">Runtime administration</html:link></li>
<li><html:link page="/admin/SystemAdmin.do">System administration</html:link></li>
<li><html:link page="/admin/UserAdmin.do">User administration</html:link></li>
</ul>
</body></html>
