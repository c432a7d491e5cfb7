<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>分组成绩报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>分组成绩报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="f" value="${pacfgDeptPostForm}"/>
<form action="${ctx}/pacfgDeptPostAction.do" method="post">
<input type="hidden" name="input" value="report6">
考核 <jpas:pacfg name="paCfg" selectRowValue="${f.paCfg}"/>
<c:if test="${not empty f.deptList}">
机构 <select name="dept">
<c:forEach var="d" items="${f.deptList}">
<option value="<c:out value="${d.id}"/>" <c:if test="${d.id == f.dept}">selected="selected"</c:if>><c:out value="${d.name}"/></option>
</c:forEach>
</select>
</c:if>
<input type="submit" value="查询<c:choose><c:when test="${empty f.deptList}">机构</c:when><c:otherwise>岗位</c:otherwise></c:choose>">
</form>
<c:if test="${not empty f.postList}">
<form action="${ctx}/reportAction.do" method="post">
<input type="hidden" name="method" value="genReport6">
<input type="hidden" name="paCfg" value="<c:out value="${f.paCfg}"/>">
<input type="hidden" name="dept" value="<c:out value="${f.dept}"/>">
岗位 <select name="post">
<c:forEach var="p" items="${f.postList}">
<option value="<c:out value="${p.id}"/>"><c:out value="${p.name}"/></option>
</c:forEach>
</select>
<input type="submit" value="生成报表">
<input type="submit" name="forward" value="导出Excel">
</form>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
