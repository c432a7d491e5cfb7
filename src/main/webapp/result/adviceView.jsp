<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核意见</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核意见：员工 <c:out value="${param.id}"/></h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>意见</th><th>日期</th></tr>
<c:forEach var="a" items="${ADVICE}">
<tr><td><c:out value="${a.content}"/></td><td><fmt:formatDate value="${a.date}" pattern="yyyy-MM-dd"/></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/queryAdviceAction.do?method=init&amp;paCfg=${paCfg}">考核意见</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
