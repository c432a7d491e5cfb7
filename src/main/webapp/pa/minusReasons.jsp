<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>扣分原因</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>扣分原因：员工 <c:out value="${employee}"/></h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>指标</th><th>扣分</th><th>原因</th><th>日期</th><th>考核人</th><th></th></tr>
<c:forEach var="r" items="${minusReasonList}">
<tr>
  <td>${r.indicator}</td>
  <td>${r.score}</td>
  <td><c:out value="${r.minusReason}"/></td>
  <td><fmt:formatDate value="${r.minusDate}" pattern="yyyy-MM-dd"/></td>
  <td><c:out value="${r.assesser}"/></td>
  <td><a href="${ctx}/addMinusReasonAction_delete.do?delId=${r.id}&amp;emp=${r.employee}&amp;paCfg=${r.paCfg}&amp;indicator=${r.indicator}">删除</a></td>
</tr>
</c:forEach>
</table>
<form action="${ctx}/addMinusReasonAction_add.do" method="post">
<input type="hidden" name="employee" value="<c:out value='${employee}'/>">
<input type="hidden" name="paCfgId" value="${paCfg}">
<table>
<tr><td>指标</td><td><c:choose><c:when test="${not empty indicator}"><input type="hidden" name="indicator" value="${indicator}">${indicator}</c:when>
<c:otherwise><input type="text" name="indicator"></c:otherwise></c:choose></td></tr>
<tr><td>扣分</td><td><input type="text" name="score"></td></tr>
<tr><td>原因</td><td><input type="text" name="minusReason"></td></tr>
<tr><td colspan="2"><input type="submit" value="添加"></td></tr>
</table>
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
