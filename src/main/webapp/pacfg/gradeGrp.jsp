<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>等级组</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>等级组</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>名称：<c:out value="${GRADEGRP.name}"/>；等级：<c:out value="${GRADEGRP.grade.name}"/>；说明：<c:out value="${GRADEGRP.desc}"/></p>
<table border="1">
<tr><th>部门</th><th>职务</th></tr>
<c:forEach var="deptNode" items="${SCOPE_TREE.children}">
<tr><td><c:out value="${deptNode.key.name}"/></td><td>
<c:forEach var="postNode" items="${deptNode.children}"><c:out value="${postNode.key.name}"/> </c:forEach></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/gradeGrpAction.do?opType=4&amp;id=${GRADEGRP.id}">修改</a> | <a href="${ctx}/gradeGrpAction.do?opType=8">等级组列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
