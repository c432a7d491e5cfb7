<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>调整分数</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>调整分数</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- SCOPETREE：根下为部门，部门下为职务 --%>
<ul>
<c:forEach var="d" items="${SCOPETREE.children}">
<li><c:out value="${d.key.name}"/>
  <ul>
  <c:forEach var="p" items="${d.children}">
  <c:set var="dp" value="dept=${d.key.id}&amp;post=${p.key.id}"/>
  <li><c:out value="${p.key.name}"/>：<a href="${ctx}/queryScoreForAdjustAction.do?${dp}">调整分数</a></li>
  </c:forEach>
  </ul>
</li>
</c:forEach>
</ul>
<form action="${ctx}/queryScoreForAdjustAction.do" method="post">
员工编号：<input type="text" name="employee">
<input type="submit" value="查询">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
