<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>增加部门</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>增加部门</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/addDeptAction.do" method="post">
<table>
<tr><td>部门编号</td><td><input type="text" name="id" value="<c:out value='${param.id}'/>"></td></tr>
<%@ include file="/corpinfo/deptFields.jspf" %>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/initQueryDeptAction.do?opt=admin">部门管理</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
