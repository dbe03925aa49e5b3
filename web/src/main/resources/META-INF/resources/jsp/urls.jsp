<%@ include file="_head.jspf" %>
<%-- model: items (URL Resource: key, label, value, plugin, roles), paging (PagingParam) --%>
<html><head><title>urls</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>key</th><th>label</th><th>url</th><th>plugin</th><th>roles</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { Resource r = (Resource) it.next(); %>
<tr><td><%= h(r.getKey()) %></td><td><%= h(r.getLabel()) %></td><td><%= h(r.getValue()) %></td><td><%= h(r.getPlugin()) %></td>
<td><%= r.getRoles() == null ? "" : h(Arrays.toString(r.getRoles())) %></td></tr>
<% } %>
</table>
<cwap:paging param="${paging}"/>
</body></html>
