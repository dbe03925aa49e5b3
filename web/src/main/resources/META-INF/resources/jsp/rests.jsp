<%@ include file="_head.jspf" %>
<%-- model: items (REST Resource: value = path, desc = method, label = note, key = author, operation, plugin, parent) --%>
<html><head><title>rests</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>path</th><th>method</th><th>note</th><th>author</th><th>operation</th><th>plugin</th><th>class</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { Resource r = (Resource) it.next(); %>
<tr><td>/rest<%= h(r.getValue()) %></td><td><%= h(r.getDesc()) %></td><td><%= h(r.getLabel()) %></td><td><%= h(r.getKey()) %></td>
<td><%= h(r.getOperation()) %></td><td><%= h(r.getPlugin()) %></td><td><%= h(r.getParent()) %></td></tr>
<% } %>
</table>
</body></html>
