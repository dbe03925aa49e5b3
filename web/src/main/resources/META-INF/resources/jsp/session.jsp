<%@ include file="_head.jspf" %>
<%-- model: items (Resource: key, value of the session attributes) --%>
<html><head><title>session</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>key</th><th>value</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { Resource r = (Resource) it.next(); %>
<tr><td><%= h(r.getKey()) %></td><td><%= h(r.getValue()) %></td></tr>
<% } %>
</table>
</body></html>
