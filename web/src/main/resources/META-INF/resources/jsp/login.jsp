<%@ include file="_head.jspf" %>
<%-- model: error (ErrorInfo of a failed logon), pattern (cwap.login.pattern) --%>
<html><head><title><cwap:prop key="cwap.app.title"/></title></head><body>
<h1><cwap:prop key="cwap.app.title"/></h1>
<p class="error"><cwap:error value="${error}"/></p>
<form method="post" action="logon.do">
User <input name="username"/> Password <input type="password" name="password"/>
<% if ((Integer.parseInt(String.valueOf(request.getAttribute("pattern"))) & 1) != 0) { %>Captcha <input name="reqCaptcha"/><% } %>
<input type="submit" value="Login"/>
</form>
<p><cwap:datetime format="yyyy-MM-dd"/></p>
</body></html>
