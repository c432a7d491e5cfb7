<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>通知</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>通知</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- RSaveAction.view 放入的是通知（INFORM） --%>
<table border="1">
<tr><td>标题</td><td><c:out value="${INFORM.title}"/></td></tr>
<tr><td>发布时间</td><td><c:out value="${INFORM.postDate}"/></td></tr>
<tr><td>内容</td><td><c:out value="${INFORM.content}"/></td></tr>
</table>
<p><a href="${ctx}/jpasstree/rSortTree.jsp">报表文件</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
