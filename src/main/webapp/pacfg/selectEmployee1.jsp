<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>选择被考核人</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>选择被考核人</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:choose>
<c:when test="${form.fresh == 'post'}">
<form action="${ctx}/selectEmployeeAction.do" method="get">
<input type="hidden" name="fromPa" value="true"><input type="hidden" name="fresh" value="employee">
<input type="hidden" name="dept" value="<c:out value="${form.dept}"/>">
职务：<select name="post"><c:forEach var="p" items="${POST_LIST}"><option value="${p.id}"><c:out value="${p.name}"/></option></c:forEach></select>
<input type="submit" value="下一步">
</form>
</c:when>
<c:otherwise>
<form action="${ctx}/selectEmployeeAction.do" method="get">
<input type="hidden" name="fromPa" value="false">
<input type="hidden" name="checked.dept.id" value="<c:out value="${form.dept}"/>">
<input type="hidden" name="checked.post.id" value="<c:out value="${form.post}"/>">
被考核人：<select name="checked.id"><c:forEach var="e" items="${EMPLOYEE_LIST}"><option value="${e.id}"><c:out value="${e.name}"/></option></c:forEach></select><br>
考核组：<select name="assGrp"><c:forEach var="g" items="${ASSGRP_LIST}"><option value="${g.id}"><c:out value="${g.name}"/></option></c:forEach></select><br>
考核人部门：<jpas:dept name="dept"/> 职务：<jpas:post name="post"/>
<input type="submit" value="下一步">
</form>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/ptpCfgAction.do?opType=1">点对点考核</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
