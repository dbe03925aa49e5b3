<% response.sendRedirect("cwap-s-web/login.do"); %>
