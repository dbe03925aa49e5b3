<%@ include file="_head.jspf" %>
<%-- model: items (job Resource of cwap-resource-job.xml: key, label, value, operation, desc), paging (PagingParam) --%>
<html><head><title>extjobs</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>key</th><th>label</th><th>value</th><th>operation</th><th>desc</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { Resource r = (Resource) it.next(); %>
<tr><td><%= h(r.getKey()) %></td><td><%= h(r.getLabel()) %></td><td><%= h(r.getValue()) %></td><td><%= h(r.getOperation()) %></td><td><%= h(r.getDesc()) %></td></tr>
<% } %>
</table>
<cwap:paging param="${paging}"/>
</body></html>
