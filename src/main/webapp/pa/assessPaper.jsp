<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核表与扣分</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核表：<c:out value="${PaperScore.name}"/>（员工 <c:out value="${param.employee}"/>）</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>指标</th><th>满分</th><th>扣分</th><th></th></tr>
<c:forEach var="ind" items="${PaperScore.indicatorScores}">
<tr>
  <td><c:out value="${ind.name}"/></td>
  <td>${ind.realScale}</td>
  <td>${score[ind.id]}</td>
  <td><a href="${ctx}/addMinusReasonAction_query.do?employee=${param.employee}&amp;paCfg=${param.paCfg}&amp;indicator=${ind.id}">扣分原因</a></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/queryAssessableEmpAction.do?employee=${param.employee}">打分</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
