<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>新建等级组</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>新建等级组</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/gradeGrpAction.do?opType=1">继续新建</a> | <a href="${ctx}/gradeGrpAction.do?opType=8">等级组列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
