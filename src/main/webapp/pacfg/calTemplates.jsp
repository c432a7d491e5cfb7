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
<p><a href="${ctx}/pacfg/addCalTemplate.jsp">新建计算模板</a></p>
<table border="1">
<tr><th>名称</th><th>公式</th><th>说明</th><th>操作</th></tr>
<c:forEach var="t" items="${CALTEMPLATE_LIST}">
<tr><td><a href="${ctx}/calTemplateAction.do?opType=6&amp;id=${t.id}"><c:out value="${t.name}"/></a></td>
<td><c:out value="${t.expression}"/></td><td><c:out value="${t.desc}"/></td>
<td><a href="${ctx}/calTemplateAction.do?opType=4&amp;id=${t.id}">修改</a>
<form action="${ctx}/calTemplateAction.do" method="post" style="display:inline"><input type="hidden" name="opType" value="3"><input type="hidden" name="id" value="${t.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
