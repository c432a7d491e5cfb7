<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>领导考核报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>领导考核报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/reportFormLeadAction.do" method="post">
考核 <jpas:pacfg name="pacfgid" selectRowValue="${param.pacfgid}"/>
<input type="submit" value="生成报表">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
