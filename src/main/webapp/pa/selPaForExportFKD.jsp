<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>导出打分表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>导出打分表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:choose>
<c:when test="${not empty PA_LIST}">
<form action="${ctx}/exportFKDAction.do" method="post">
<input type="hidden" name="opType" value="2">
<input type="hidden" name="employee" value="<c:out value='${param.employee}'/>">
考核：<select name="paCfg">
<c:forEach var="pa" items="${PA_LIST}"><option value="${pa.id}"><c:out value="${pa.name}"/></option></c:forEach>
</select>
<input type="submit" value="导出">
</form>
</c:when>
<c:otherwise>
<form action="${ctx}/exportFKDAction.do" method="post">
<input type="hidden" name="opType" value="1">
员工编号：<input type="text" name="employee">
<input type="submit" value="下一步">
</form>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
