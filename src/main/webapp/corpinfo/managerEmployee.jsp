<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>员工管理</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>员工管理</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/initEmpAction.do">增加员工</a> | <a href="${ctx}/corpinfo/importEmployee.jsp">从 Excel 导入员工</a></p>
<c:set var="manage" value="${true}"/>
<%@ include file="/corpinfo/empQueryForm.jspf" %>
<%@ include file="/corpinfo/empList.jspf" %>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
