<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>部门考核报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>部门考核报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/reportFormAction.do" method="post">
考核 <jpas:pacfg name="paCfgId" selectRowValue="${param.paCfgId}"/>
机构 <jpas:dept name="deptId" selectRowValue="${param.deptId}"/>
<input type="submit" value="生成报表">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
