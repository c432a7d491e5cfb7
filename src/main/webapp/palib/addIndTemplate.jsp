<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>增加指标</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>增加指标</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/addIndTemplateAction.do" method="post">
<table>
<%@ include file="/palib/indTmplFields.jspf" %>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/queryIndTemplateAction.do?method=manager">指标模板</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
