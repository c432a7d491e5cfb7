<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>删除指标</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>删除指标</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%@ include file="/palib/indTmplView.jspf" %>
<c:if test="${t != null}">
<form action="${ctx}/delIndTemplateAction.do" method="post">
<input type="hidden" name="id" value="${t.id}">
<input type="hidden" name="name" value="<c:out value='${t.name}'/>">
<input type="submit" value="确认删除">
</form>
</c:if>
<p><a href="${ctx}/queryIndTemplateAction.do?method=manager">指标模板</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
