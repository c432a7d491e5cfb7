<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>增加职务</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>增加职务</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:remove var="p"/>
<%@ include file="/corpinfo/postFields.jspf" %>
<h4>已有职务</h4>
<c:set var="ops" value="view"/>
<%@ include file="/corpinfo/postList.jspf" %>
<p><a href="${ctx}/queryPostAction.do?method=manager">职务管理</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
