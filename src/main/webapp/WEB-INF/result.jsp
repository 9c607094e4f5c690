<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>星占い</title></head>
<body>
<p>${sessionScope.name}さんの本日の運勢</p>
<p>${message}</p>
<p><a href="horoscope.jsp">戻る</a></p>
</body>
</html>
