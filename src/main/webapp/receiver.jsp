<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>名前と年齢</title></head>
<body>
<p>${message}</p>
<form method="post" action="HobbyReceiverServlet">
	趣味: <input type="text" name="hobby"><br>
	<input type="submit" value="送信">
</form>
</body>
</html>
