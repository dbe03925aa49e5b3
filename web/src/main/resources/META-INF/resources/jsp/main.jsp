<%@ include file="_head.jspf" %>
<%-- model: none; the session's cwap.account --%>
<% com.dalrotec.cwap.s.spi.bean.SessionAccount sa = (com.dalrotec.cwap.s.spi.bean.SessionAccount) session.getAttribute("cwap.account"); %>
<html><head><title><cwap:prop key="cwap.app.title"/></title></head><body>
<cwap:menubar/>
<p>Account: <span id="account"><%= sa == null ? "" : h(sa.getAccount()) %></span>
<% if (sa == null) { %><a href="login.do">Login</a><% } else { %><a href="logout.do">Logout</a><% } %>
| <cwap:datetime format="yyyy-MM-dd HH:mm:ss"/></p>
<form action="menuitem.do">Page <cwap:cb id="url" name="url" type="text" provider="ResUrlComboxProvider"/> <input type="submit" value="Go"/></form>
<cwap:rd key="cwap.app.main.links">
<p><a href="props.do">props</a> <a href="components.do">components</a> <a href="rests.do">rests</a> <a href="urls.do">urls</a>
<a href="extjobs.do">extjobs</a> <a href="extdicts.do">extdicts</a> <a href="sys.do">sys</a> <a href="session.do">session</a></p>
</cwap:rd>
</body></html>
