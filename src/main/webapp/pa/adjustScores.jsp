<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>调整分数</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>调整分数</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/batchAdjustScoreAction.do" method="post">
<table border="1">
<tr><th></th><th>编号</th><th>姓名</th><th>得分</th><th>等级</th><th>调整后得分</th><th>调整后等级</th><th>调整原因</th><th></th></tr>
<c:forEach var="s" items="${SCORE_LIST}">
<tr>
  <td><input type="checkbox" name="ids" value="${s.id}"></td>
  <td><c:out value="${s.employee.id}"/></td>
  <td><c:out value="${s.employee.name}"/></td>
  <td>${s.score}</td>
  <td><c:out value="${s.grade}"/></td>
  <td>${s.modScore}</td>
  <td><c:out value="${s.modGrade}"/></td>
  <td><c:out value="${s.modReason}"/></td>
  <td><a href="${ctx}/queryScoreForAdjustAction.do?employee=${s.employee.id}">查看</a>
  | <a href="${ctx}/initAdjustIndScoreAction.do?employee=${s.employee.id}">指标得分</a></td>
</tr>
</c:forEach>
</table>
调整比例：<input type="text" name="adjustScale">
调整原因：<input type="text" name="modReason">
<input type="submit" value="调整所选">
</form>
<p><a href="${ctx}/dpMenuAction.do?menuName=adjustScoreMenu">调整分数</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
