<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>等级</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>等级</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>名称：<c:out value="${GRADE.name}"/>；类型：<c:out value="${GRADE.type == 1 ? '按比例' : '按分数'}"/>；说明：<c:out value="${GRADE.desc}"/></p>
<table border="1">
<tr><th>级别</th><th>等级名称</th><th>比例(%)</th><th>最低分</th></tr>
<c:forEach var="s" items="${GRADE.sortedGradeStd}">
<tr><td><c:out value="${s.level}"/></td><td><c:out value="${s.name}"/></td><td><c:out value="${s.percent}"/></td><td><c:out value="${s.minScore}"/></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/gradeAction.do?opType=4&amp;id=${GRADE.id}">修改</a> | <a href="${ctx}/gradeAction.do?opType=8">等级列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
