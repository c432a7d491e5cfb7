<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>指标分类信息</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>指标分类信息</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="s" value="${SORT}"/>
<%@ include file="/palib/sortView.jspf" %>
<p><a href="${ctx}/indSortAction.do?flag=8">指标分类</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
