<%@ include file="_head.jspf" %>
<%-- model: items (Iterator of IComponent: pluginId, pluginLabel, pluginPath) --%>
<html><head><title>components</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>id</th><th>label</th><th>path</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { IComponent c = (IComponent) it.next(); %>
<tr><td><%= h(c.getPluginId()) %></td><td><%= h(c.getPluginLabel()) %></td><td><%= h(c.getPluginPath()) %></td></tr>
<% } %>
</table>
</body></html>
