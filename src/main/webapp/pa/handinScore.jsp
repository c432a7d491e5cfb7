<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>录入分数</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>录入分数</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/handinScoreAction.do" method="post">
<table border="1">
<tr><th>编号</th><th>姓名</th><th>考核表得分</th><th>录入分数</th></tr>
<c:forEach var="s" items="${SCORE_LIST}">
<tr>
  <td><c:out value="${s.employee.id}"/></td>
  <td><c:out value="${s.employee.name}"/></td>
  <td>${s.paperScore}</td>
  <td><input type="hidden" name="id" value="${s.id}"><input type="text" name="handinScore" value="${s.handinScore}"></td>
</tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/dpMenuAction.do?menuName=handinMenu">录入分数</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
