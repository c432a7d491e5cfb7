<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>录入分数</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>录入分数</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- SCOPETREE：根下为部门，部门下为职务 --%>
<ul>
<c:forEach var="d" items="${SCOPETREE.children}">
<li><c:out value="${d.key.name}"/>
  <ul>
  <c:forEach var="p" items="${d.children}">
  <c:set var="dp" value="dept=${d.key.id}&amp;post=${p.key.id}"/>
  <li><c:out value="${p.key.name}"/>：<a href="${ctx}/initHandinScoreAction.do?${dp}">录入分数</a> | <a href="${ctx}/initHandinMScoreAction.do?${dp}">录入量化指标得分</a></li>
  </c:forEach>
  </ul>
</li>
</c:forEach>
</ul>

<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
