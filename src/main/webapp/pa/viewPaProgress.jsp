<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核进度</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核进度</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>部门</th><th>人数</th><th>已提交</th><th>未提交</th><th>已自评</th><th>未自评</th></tr>
<c:forEach var="e" items="${paProgressList}">
<c:set var="p" value="${e.value}"/>
<c:url var="q" value="/queryPaProgressAction.do"><c:param name="deptId" value="${p.deptId}"/></c:url>
<tr>
  <td><c:out value="${p.deptName}"/></td>
  <td>${p.sumEmp}</td>
  <td><a href="${q}&amp;method=viewHaveSubmit">${p.haveSubmit}</a></td>
  <td><a href="${q}&amp;method=viewNotSubmit">${p.notSubmit}</a></td>
  <td><a href="${q}&amp;method=selfSubmit">${p.selfSubmit}</a></td>
  <td><a href="${q}&amp;method=noSelfSubmit">${p.noSelfSubmit}</a></td>
</tr>
</c:forEach>
</table>
<form action="${ctx}/queryPostAssGrpAction.do" method="post">
考核人姓名：<input type="text" name="employeeName">
<input type="submit" value="查找考核人">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
