<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>删除考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>删除考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/queryPaCfgAction.do">考核列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
