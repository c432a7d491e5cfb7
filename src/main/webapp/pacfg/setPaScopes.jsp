<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>设置考核范围</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>设置考核范围</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核：<c:out value="${PACFG.name}"/></p>
<form action="${ctx}/paScopeAction.do" method="post">
<input type="hidden" name="opType" value="2">
<c:set var="tree" value="${SCOPE_TREE}"/><c:set var="cbName" value="deptAndPostID"/>
<%@ include file="/pacfg/scopeTree.jspf" %>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/paScopeAction.do?opType=8">考核范围</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
