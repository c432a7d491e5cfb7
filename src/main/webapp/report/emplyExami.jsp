<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>员工考核情况表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>员工考核情况表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/employeeViewAction.do" method="post">
考核 <jpas:pacfg name="paCfgId" selectRowValue="${paCfgId}"/>
机构 <jpas:dept name="deptId" selectRowValue="${depId}"/>
<input type="submit" value="查询">
</form>
<c:if test="${not empty erroInfo}"><p class="error"><c:out value="${erroInfo}"/></p></c:if>
<c:if test="${not empty list}">
<table border="1">
<tr><th>职员编号</th><th>姓名</th><th>机构</th><th>岗位</th><th>得分</th><th>等第</th><th></th></tr>
<c:forEach var="e" items="${list}">
<tr>
<td><c:out value="${e.empid}"/></td>
<td><c:out value="${e.empname}"/></td>
<td><c:out value="${e.empdep}"/></td>
<td><c:out value="${e.emppost}"/></td>
<td><c:out value="${e.empscor}"/></td>
<td><c:out value="${e.empgrade}"/></td>
<td><a href="<c:url value="/employExamineAction.do"><c:param name="empeeId" value="${e.empid}"/><c:param name="paCfgId" value="${paCfgId}"/></c:url>">考核情况表</a></td>
</tr>
</c:forEach>
</table>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
