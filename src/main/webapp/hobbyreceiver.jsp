<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>趣味</title></head>
<body>
<p>${message}</p>
<p><a href="index.jsp">最初へ</a></p>
</body>
</html>
