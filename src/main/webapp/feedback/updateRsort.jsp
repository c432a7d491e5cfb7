<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改报表分类</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改报表分类</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:choose>
<c:when test="${rsort == null}"><p>没有该报表分类。</p></c:when>
<c:otherwise>
<form action="${ctx}/rSaveAction.do" method="post">
<input type="hidden" name="method" value="saveSort">
<input type="hidden" name="sortid" value="${rsort.sortid}">
<input type="hidden" name="uppid" value="${rsort.uppid}">
分类名称 <input type="text" name="sortname" value="<c:out value='${rsort.sortname}'/>">
<input type="submit" value="保存">
</form>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/jpasstree/rSortTree.jsp">报表文件</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
