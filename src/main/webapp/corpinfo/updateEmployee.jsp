<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改员工</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改员工</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="e" value="${AEMPL_FORM}"/>
<form action="${ctx}/updateEmployeeAction.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="oldPhoto" value="<c:out value='${e.photoPath}'/>">
<table>
<tr><td>员工编号</td><td><c:out value="${e.id}"/><input type="hidden" name="id" value="<c:out value='${e.id}'/>"></td></tr>
<%@ include file="/corpinfo/empFields.jspf" %>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/queryEmpAction.do?method=manager">员工管理</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
