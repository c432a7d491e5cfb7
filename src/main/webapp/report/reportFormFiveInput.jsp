<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>操作保障考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>操作保障考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="f" value="${getPostByDeptAndPaCfgForm}"/>
<form action="${ctx}/getPostByDeptAndPaCfgAction_getPostByDeptAndPaCfg.do" method="post">
考核 <jpas:pacfg name="paCfgId" selectRowValue="${f.paCfgId}"/>
<c:if test="${not empty f.postList}">
岗位 <select name="postId">
<c:forEach var="p" items="${f.postList}">
<option value="<c:out value="${p.id}"/>" <c:if test="${p.id == f.postId}">selected="selected"</c:if>><c:out value="${p.name}"/></option>
</c:forEach>
</select>
</c:if>
<input type="submit" value="查询<c:choose><c:when test="${empty f.postList}">岗位</c:when><c:otherwise>考核表</c:otherwise></c:choose>">
</form>
<c:if test="${not empty f.postId && not empty f.mpaperId}">
<form action="${ctx}/reportFormFiveGenAction_reportFormFiveGen.do" method="post">
<input type="hidden" name="paCfgId" value="<c:out value="${f.paCfgId}"/>">
<input type="hidden" name="postId" value="<c:out value="${f.postId}"/>">
<input type="hidden" name="paperType" value="metrical">
<input type="hidden" name="paperId" value="<c:out value="${f.mpaperId}"/>">
<input type="submit" value="量化考核报表">
</form>
</c:if>
<c:if test="${not empty f.postId && not empty f.spaperId}">
<form action="${ctx}/reportFormFiveGenAction_reportFormFiveGen.do" method="post">
<input type="hidden" name="paCfgId" value="<c:out value="${f.paCfgId}"/>">
<input type="hidden" name="postId" value="<c:out value="${f.postId}"/>">
<input type="hidden" name="paperType" value="subjective">
<input type="hidden" name="paperId" value="<c:out value="${f.spaperId}"/>">
<input type="submit" value="主观考核报表">
</form>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
