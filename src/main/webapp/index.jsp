<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>名前と年齢</title></head>
<body>
<form method="post" action="NameReceiverServlet">
	名前: <input type="text" name="name"><br>
	年齢: <input type="text" name="age"><br>
	<input type="submit" value="送信">
</form>
<p><a href="horoscope.jsp">星占い</a></p>
</body>
</html>
