<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>职务管理</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>职务管理</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/initAddPostAction.do">增加职务</a></p>
<c:set var="ops" value="manage"/>
<%@ include file="/corpinfo/postQueryForm.jspf" %>
<%@ include file="/corpinfo/postList.jspf" %>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
