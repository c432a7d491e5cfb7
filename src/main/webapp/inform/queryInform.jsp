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
<c:set var="lv" value="${sessionScope['COM.RENRANO.JAPS.USER'].level}"/>
<c:set var="admin" value="${lv == 2 || lv == 3}"/>
<form action="${ctx}/informAction.do" method="post">
<input type="hidden" name="method" value="search">
标题 <input type="text" name="title" value="<c:out value='${param.title}'/>"> <input type="submit" value="查询">
</form>
<table border="1">
<tr><th>标题</th><th>发布时间</th><th>操作</th></tr>
<c:forEach var="i" items="${LIST}">
<tr>
  <td><c:out value="${i.title}"/></td>
  <td><c:out value="${i.postDate}"/></td>
  <td><a href="${ctx}/informAction.do?method=view&amp;id=${i.id}&amp;forward=viewInform">查看</a>
  <c:if test="${admin}">
  | <a href="${ctx}/informAction.do?method=view&amp;id=${i.id}&amp;forward=editInform">修改</a>
  | <a href="${ctx}/informAction.do?method=delete&amp;id=${i.id}">删除</a>
  </c:if></td>
</tr>
</c:forEach>
</table>
<c:if test="${admin}">
<h4>发布通知</h4>
<form action="${ctx}/informAction.do" method="post">
<input type="hidden" name="method" value="save">
<table>
<tr><td>标题</td><td><input type="text" name="title"></td></tr>
<tr><td>内容</td><td><textarea name="content" rows="5" cols="50"></textarea></td></tr>
</table>
<input type="submit" value="发布">
</form>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
