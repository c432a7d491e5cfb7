<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>删除职务</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>删除职务</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%@ include file="/corpinfo/postView.jspf" %>
<c:if test="${p != null}">
<form action="${ctx}/delPostAction.do" method="post">
<input type="hidden" name="id" value="<c:out value='${p.id}'/>">
<input type="hidden" name="name" value="<c:out value='${p.name}'/>">
<input type="submit" value="确认删除">
</form>
</c:if>
<p><a href="${ctx}/queryPostAction.do?method=manager">职务管理</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
