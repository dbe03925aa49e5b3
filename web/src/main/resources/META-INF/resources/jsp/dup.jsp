<%@ include file="_head.jspf" %>
<%-- view of a @DupSubmit(ADD) form page; model: action (where the form posts, a @DupSubmit(REMOVE) method) --%>
<html><head><title>form</title></head><body>
<cwap:dup/>
<form method="post" action="<%= h(request.getAttribute("action")) %>"><input name="value"/> <input type="submit" value="Submit"/></form>
</body></html>
