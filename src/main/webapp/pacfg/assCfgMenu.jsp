<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核关系</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核关系</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>选择考核对象（部门 / 职务）：</p>
<ul>
<c:forEach var="deptNode" items="${SCOPETREE.children}">
<li><c:out value="${deptNode.key.name}"/>：
<c:forEach var="postNode" items="${deptNode.children}">
<a href="${ctx}/assCfgAction.do?opType=8&amp;dept.id=${deptNode.key.id}&amp;post.id=${postNode.key.id}"><c:out value="${postNode.key.name}"/></a>
(<a href="${ctx}/assCfgAction.do?opType=1&amp;dept.id=${deptNode.key.id}&amp;post.id=${postNode.key.id}">设置</a>)
</c:forEach></li>
</c:forEach>
</ul>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
