<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="ps" value="${PAPERSCORE}"/>
<html>
<head>
<title>述职与自评</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>述职与自评：<c:out value="${ps.employee.name}"/></h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/uploadAction.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="employee" value="<c:out value='${ps.employee.id}'/>">
<table>
<tr><td>标题</td><td><input type="text" name="name"></td></tr>
<tr><td>述职文件</td><td><input type="file" name="file">
  <select name="hasPutFile"><option value="1">上传文件</option><option value="0">不上传文件</option></select></td></tr>
<tr><td>说明</td><td><input type="text" name="advice"></td></tr>
</table>
<table border="1">
<tr><th>指标</th><th>满分</th><th>自评分</th></tr>
<c:forEach var="ind" items="${ps.indicatorScores}">
<tr>
  <td><c:out value="${ind.name}"/></td>
  <td>${ind.realScale}</td>
  <td><input type="hidden" name="id" value="${ind.id}"><input type="text" name="score" value="${ind.score}"></td>
</tr>
</c:forEach>
</table>
<input type="submit" value="提交">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
