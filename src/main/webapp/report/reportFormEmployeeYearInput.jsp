<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>年度考核登记表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>年度考核登记表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/reportFormEmployeeYearGetEmployee.do" method="post">
考核 <jpas:pacfg name="paCfgId" selectRowValue="${paCfgId}"/>
机构 <jpas:dept name="deptId" selectRowValue="${deptId}"/>
<c:if test="${not empty postList}">
岗位 <select name="postId">
<c:forEach var="p" items="${postList}">
<option value="<c:out value="${p.id}"/>" <c:if test="${p.id == postId}">selected="selected"</c:if>><c:out value="${p.name}"/></option>
</c:forEach>
</select>
</c:if>
<input type="submit" value="查询<c:choose><c:when test="${empty postList}">岗位</c:when><c:otherwise>职员</c:otherwise></c:choose>">
</form>
<c:if test="${not empty employeeList}">
<form action="${ctx}/reportFormEmployeeYearAction.do" method="post">
<input type="hidden" name="paCfgId" value="<c:out value="${paCfgId}"/>">
<input type="hidden" name="deptId" value="<c:out value="${deptId}"/>">
<input type="hidden" name="postId" value="<c:out value="${postId}"/>">
职员 <select name="employeeId">
<c:forEach var="e" items="${employeeList}">
<option value="<c:out value="${e.id}"/>"><c:out value="${e.name}"/>（<c:out value="${e.id}"/>）</option>
</c:forEach>
</select>
<input type="submit" value="生成登记表">
</form>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
