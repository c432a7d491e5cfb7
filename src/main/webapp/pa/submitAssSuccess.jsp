<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head>
<title>提交评分</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/jpascss/style.css">
</head>
<body>
<h3>提交评分</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="<%= request.getContextPath() %>/index.jsp">返回主页</a></p>
</body>
</html>
