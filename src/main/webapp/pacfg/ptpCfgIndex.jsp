<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>点对点考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>点对点考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/selectEmployeeAction.do" method="get">
<input type="hidden" name="fromPa" value="true"><input type="hidden" name="fresh" value="post">
新增：被考核人部门 <select name="dept"><c:forEach var="d" items="${CHECKED_DEPT_LIST}"><option value="${d.id}"><c:out value="${d.name}"/></option></c:forEach></select>
<input type="submit" value="下一步">
</form>
<form action="${ctx}/ptpCfgAction.do" method="get">
<input type="hidden" name="opType" value="8">
查看：部门 <select name="checked.dept.id"><c:forEach var="d" items="${CHECKED_DEPT_LIST}"><option value="${d.id}"><c:out value="${d.name}"/></option></c:forEach></select>
<input type="submit" value="查看">
</form>
<c:if test="${not empty CHECK_EMPLOYEE_LIST}">
<p>被考核人 <c:out value="${param['checked.id']}"/> 的考核组：<c:forEach var="g" items="${ASSGRP_LIST}"><c:out value="${g.name}"/> </c:forEach>；
考核人所在部门职务的员工：<c:forEach var="e" items="${CHECK_EMPLOYEE_LIST}"><c:out value="${e.name}"/>(<c:out value="${e.id}"/>) </c:forEach></p>
<p><a href="${ctx}/ptpCfgAction.do?opType=8&amp;checked.dept.id=${param['checked.dept.id']}">查看该部门的点对点考核</a></p>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
