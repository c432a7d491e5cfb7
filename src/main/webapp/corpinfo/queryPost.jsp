<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>职务查询</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>职务查询</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="ops" value="view"/>
<%@ include file="/corpinfo/postQueryForm.jspf" %>
<%@ include file="/corpinfo/postList.jspf" %>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
