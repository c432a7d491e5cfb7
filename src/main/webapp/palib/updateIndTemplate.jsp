<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改指标</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改指标</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="t" value="${INDITMPL_FORM}"/>
<form action="${ctx}/updateIndTemplateAction.do" method="post">
<input type="hidden" name="id" value="${t.id}">
<table>
<%@ include file="/palib/indTmplFields.jspf" %>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/queryIndTemplateAction.do?method=manager">指标模板</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
