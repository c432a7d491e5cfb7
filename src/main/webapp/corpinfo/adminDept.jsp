<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>部门管理</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>部门管理</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/initDeptAction.do">增加部门</a></p>
<form action="${ctx}/queryDeptAction.do?method=manager" method="post">
部门编号 <input type="text" name="id"> 部门名称 <input type="text" name="name">
<input type="submit" value="查询">
</form>
<c:set var="manage" value="${true}"/>
<%@ include file="/corpinfo/deptList.jspf" %>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
