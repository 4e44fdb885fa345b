<%@ include file="header.jspf" %>
<h1>Runtime administration</h1>
<ul>
<logic:equal name="getTrapParsers" value="true"><li><html:link page="/admin/TrapParserConfig.do">Trap parsers</html:link></li></logic:equal>
<logic:equal name="runtimeAdmin" value="true"><li><html:link page="/admin/ConfigureDiscParams.do">Discovery parameters</html:link></li></logic:equal>
</ul>
</body></html>
