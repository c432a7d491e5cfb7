<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>增加员工</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>增加员工</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:remove var="e"/>
<form action="${ctx}/addEmployeeAction.do" method="post" enctype="multipart/form-data">
<table>
<tr><td>员工编号</td><td><input type="text" name="id"></td></tr>
<%@ include file="/corpinfo/empFields.jspf" %>
</table>
<input type="submit" value="保存">
</form>
<p>新员工的密码为初始密码。</p>
<h4>已有员工</h4>
<c:set var="manage" value="${false}"/>
<%@ include file="/corpinfo/empList.jspf" %>
<p><a href="${ctx}/queryEmpAction.do?method=manager">员工管理</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
