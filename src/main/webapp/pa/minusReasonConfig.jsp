<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${minusReasonConfigForm}"/>
<html>
<head>
<title>扣分原因</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>扣分原因</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- 依次选考核、部门、职务，再选员工 --%>
<form action="${ctx}/minusReasonConfigAction_query.do" method="post">
考核：<jpas:pacfg name="paCfgId" hasEmptyRow="" emptyRowName="（请选择）" selectRowValue="${f.paCfgId}"/>
<c:if test="${not empty f.deptList}">
部门：<select name="deptId"><option value="">（请选择）</option>
<c:forEach var="d" items="${f.deptList}"><option value="<c:out value='${d.id}'/>" <c:if test="${d.id == f.deptId}">selected="selected"</c:if>><c:out value="${d.name}"/></option></c:forEach>
</select>
</c:if>
<c:if test="${not empty f.postList}">
职务：<select name="postId"><option value="">（请选择）</option>
<c:forEach var="p" items="${f.postList}"><option value="<c:out value='${p.id}'/>" <c:if test="${p.id == f.postId}">selected="selected"</c:if>><c:out value="${p.name}"/></option></c:forEach>
</select>
</c:if>
<input type="submit" value="下一步">
</form>
<c:if test="${not empty f.empList}">
<table border="1">
<tr><th>编号</th><th>姓名</th><th></th></tr>
<c:forEach var="e" items="${f.empList}">
<tr><td><c:out value="${e.id}"/></td><td><c:out value="${e.name}"/></td>
<td><a href="${ctx}/addMinusReasonAction_query.do?employee=${e.id}&amp;paCfg=${f.paCfgId}">扣分原因</a></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
