<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改通知</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改通知</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/informAction.do" method="post">
<input type="hidden" name="method" value="edit">
<input type="hidden" name="id" value="${INFORM.id}">
<table>
<tr><td>标题</td><td><input type="text" name="title" value="<c:out value='${INFORM.title}'/>"></td></tr>
<tr><td>内容</td><td><textarea name="content" rows="5" cols="50"><c:out value="${INFORM.content}"/></textarea></td></tr>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/informAction.do?method=search&amp;title=">通知</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
