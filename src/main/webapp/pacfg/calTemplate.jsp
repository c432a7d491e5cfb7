<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>计算模板</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>计算模板</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>名称</th><td><c:out value="${CALTEMPLATE.name}"/></td></tr>
<tr><th>说明</th><td><c:out value="${CALTEMPLATE.desc}"/></td></tr>
<tr><th>公式</th><td><c:out value="${CALTEMPLATE.expression}"/></td></tr>
</table>
<p><a href="${ctx}/calTemplateAction.do?opType=4&amp;id=${CALTEMPLATE.id}">修改</a> | <a href="${ctx}/calTemplateAction.do?opType=8">计算模板列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
