<%@ include file="_head.jspf" %>
<%-- model: items (Resource: type, key, value, desc), paging (PagingParam) --%>
<html><head><title>props</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>type</th><th>key</th><th>value</th><th>desc</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { Resource r = (Resource) it.next(); %>
<tr><td><%= h(r.getType()) %></td><td><%= h(r.getKey()) %></td><td><%= h(r.getValue()) %></td><td><%= h(r.getDesc()) %></td></tr>
<% } %>
</table>
<cwap:paging param="${paging}"/>
</body></html>
