<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核范围</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核范围</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核：<c:out value="${PACFG.name}"/></p>
<table border="1">
<tr><th>部门</th><th>职务</th></tr>
<c:forEach var="deptNode" items="${SCOPE_TREE.children}">
<tr><td><c:out value="${deptNode.key.name}"/></td><td>
<c:forEach var="postNode" items="${deptNode.children}"><c:out value="${postNode.key.name}"/> </c:forEach></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/paScopeAction.do?opType=1">设置考核范围</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
