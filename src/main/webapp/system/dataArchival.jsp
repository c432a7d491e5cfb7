<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>数据归档</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>数据归档</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="pa" value="${sessionScope['COM.RENRANO.JPAS.PACFG']}"/>
<c:choose>
<c:when test="${pa == null}"><p>请先在主页选择当前考核。</p></c:when>
<c:otherwise>
<p>当前考核：<c:out value="${pa.name}"/>。已终结的考核归档后，删除评分过程中的临时数据，考核结果保留。</p>
<form action="${ctx}/dataArchivalAction.do" method="post">
<input type="submit" value="归档当前考核">
</form>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
