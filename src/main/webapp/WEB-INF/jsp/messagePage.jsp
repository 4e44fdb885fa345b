<%@ include file="header.jspf" %>
<h1>Message</h1>
<%@ include file="messages.jspf" %>
<logic:present name="actionURL">
<p><html:link page='<%= (String)request.getAttribute("actionURL") %>'><bean:write name="msgForUrl"/></html:link></p>
</logic:present>
</body></html>
