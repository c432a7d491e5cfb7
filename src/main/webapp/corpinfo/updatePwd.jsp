<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改密码</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改密码</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/updateEmployeeAction.do?method=updatePwd" method="post">
<table>
<tr><td>原密码</td><td><input type="password" name="passwd"></td></tr>
<tr><td>新密码</td><td><input type="password" name="newpassword"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
