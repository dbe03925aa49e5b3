<%@ include file="_head.jspf" %>
<%-- login1.do: the additional login entry; model: none --%>
<html><head><title><cwap:prop key="cwap.app.title"/></title></head><body>
<form method="post" action="logon.do">
User <input name="username" value="<%= h(request.getParameter("username")) %>"/> Password <input type="password" name="password"/>
<input type="submit" value="Login"/>
</form>
</body></html>
