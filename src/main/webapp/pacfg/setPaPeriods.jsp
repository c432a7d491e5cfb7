<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<fmt:setLocale value="zh_CN"/>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>设置考核阶段时间</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>设置考核阶段时间</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核：<c:out value="${PACFG.name}"/>（日期格式 yyyy-MM-dd）</p>
<form action="${ctx}/setPeriodAction.do" method="post">
<table border="1">
<tr><th>部门</th><th>开始日期</th><th>结束日期</th></tr>
<c:forEach var="p" items="${PERIOD_LIST}">
<tr><td><c:out value="${p.dept.name}"/><input type="hidden" name="dept" value="${p.dept.id}"><input type="hidden" name="id" value="${p.id}"></td>
<td><input type="text" name="startDate" value="<fmt:formatDate value="${p.startDate}" pattern="yyyy-MM-dd"/>"></td>
<td><input type="text" name="endDate" value="<fmt:formatDate value="${p.endDate}" pattern="yyyy-MM-dd"/>"></td></tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/queryPeriodAction.do">考核阶段时间</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
