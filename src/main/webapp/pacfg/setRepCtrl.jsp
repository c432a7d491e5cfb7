<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>设置报表控制比例</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>设置报表控制比例</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核：<c:out value="${PACFG.name}"/></p>
<form action="${ctx}/repCtrlAction.do" method="post">
<input type="hidden" name="opType" value="2">
<table border="1">
<tr><th>部门</th><th>人数</th><th>比例(%)</th></tr>
<c:forEach var="r" items="${REPCTRL_LIST}">
<tr><td><c:out value="${r.dept.name}"/><input type="hidden" name="id" value="${r.id}"></td><td><c:out value="${r.prsnCount}"/></td>
<td><input type="text" name="repPer" value="${r.repPer}"></td></tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/repCtrlAction.do?opType=8">报表控制比例</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
