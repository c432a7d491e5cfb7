<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="ps" value="${PAPERSCORE}"/>
<html>
<head>
<title>指标得分</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>指标得分：<c:out value="${ps.employee.name}"/>（<c:out value="${ps.employee.id}"/>）</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:if test="${HASPHOTO}"><p><img src="${PHOTO_PATH}" alt="照片"></p></c:if>
<c:if test="${HASWORKREPORT}"><p><a href="${WORKREPORT_PATH}">述职报告</a></p></c:if>
<table border="1">
<tr><th>指标</th><th>满分</th><th>得分</th></tr>
<c:forEach var="ind" items="${ps.indicatorScores}">
<tr><td><c:out value="${ind.name}"/></td><td>${ind.realScale}</td><td>${ind.score}</td></tr>
</c:forEach>
<tr><td>合计</td><td></td><td>${ps.score}</td></tr>
</table>
<p><a href="${ctx}/queryScoreForAdjustAction.do?employee=${ps.employee.id}">调整分数</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
