<%@ include file="_head.jspf" %>
<%-- model: items (dictionary Resource of cwap-resource-dict.xml: type = category, key, label) --%>
<html><head><title>extdicts</title></head><body><a href="main.do">main</a>
<table border="1"><tr><th>category</th><th>key</th><th>label</th></tr>
<% for (Iterator<?> it = items(request.getAttribute("items")); it.hasNext();) { Resource r = (Resource) it.next(); %>
<tr><td><%= h(r.getType()) %></td><td><%= h(r.getKey()) %></td><td><%= h(r.getLabel()) %></td></tr>
<% } %>
</table>
<p>YESNO <cwap:dict id="yesno" name="yesno" type="text" category="YESNO" value="Y"/></p>
</body></html>
