<%@ include file="header.jspf" %>
<h1>Shut down the server</h1>
<p><bean:write name="message"/></p>
</body></html>
