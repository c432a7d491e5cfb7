<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>增加报表分类</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>增加报表分类</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/rSaveAction.do" method="post">
<input type="hidden" name="method" value="saveSort">
<input type="hidden" name="uppid" value="<c:out value='${param.uppid}'/>">
分类名称 <input type="text" name="sortname">
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/jpasstree/rSortTree.jsp">报表文件</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
