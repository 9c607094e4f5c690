<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>星占い</title></head>
<body>
<form method="post" action="HoroscopeServlet">
	名前: <input type="text" name="name"><br>
	星座: <select name="constellation">
		<option value="">選択してください</option>
		<% for (int i = 1; i <= 12; i++) { %><option><%= i %></option><% } %>
	</select><br>
	<input type="submit" value="占う">
</form>
</body>
</html>
