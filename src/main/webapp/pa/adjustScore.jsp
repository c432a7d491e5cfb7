<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="s" value="${SCORE}"/>
<html>
<head>
<title>调整分数</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>调整分数：<c:out value="${s.employee.name}"/>（<c:out value="${s.employee.id}"/>）</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><td>考核表得分</td><td>${s.paperScore}</td></tr>
<tr><td>录入分数</td><td>${s.handinScore}</td></tr>
<tr><td>得分</td><td>${s.score}</td></tr>
<tr><td>等级</td><td><c:out value="${s.grade}"/></td></tr>
<tr><td>调整后得分</td><td>${s.modScore}</td></tr>
<tr><td>调整后等级</td><td><c:out value="${s.modGrade}"/></td></tr>
<tr><td>调整原因</td><td><c:out value="${s.modReason}"/></td></tr>
<c:if test="${not empty DEPTSCORE}"><tr><td>部门得分</td><td>${DEPTSCORE.score}</td></tr></c:if>
</table>
<form action="${ctx}/batchAdjustScoreAction.do" method="post">
<input type="hidden" name="ids" value="${s.id}">
调整比例：<input type="text" name="adjustScale">
调整原因：<input type="text" name="modReason">
<input type="submit" value="调整">
</form>
<p><a href="${ctx}/initAdjustIndScoreAction.do?employee=${s.employee.id}">指标得分</a>
| <a href="${ctx}/dpMenuAction.do?menuName=adjustScoreMenu">调整分数</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
