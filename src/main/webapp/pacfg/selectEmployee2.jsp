<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>选择考核人</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>选择考核人</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/ptpCfgAction.do" method="post">
<input type="hidden" name="opType" value="2">
<input type="hidden" name="checked.id" value="<c:out value="${param['checked.id']}"/>">
<input type="hidden" name="checked.dept.id" value="<c:out value="${param['checked.dept.id']}"/>">
<input type="hidden" name="checked.post.id" value="<c:out value="${param['checked.post.id']}"/>">
<input type="hidden" name="assGrp" value="<c:out value="${form.assGrp}"/>">
<input type="hidden" name="check.dept.id" value="<c:out value="${form.dept}"/>">
<input type="hidden" name="check.post.id" value="<c:out value="${form.post}"/>">
被考核人：<c:out value="${param['checked.id']}"/><br>
考核人：<select name="check.id"><c:forEach var="e" items="${EMPLOYEE_LIST}"><option value="${e.id}"><c:out value="${e.name}"/></option></c:forEach></select>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/ptpCfgAction.do?opType=1">点对点考核</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
