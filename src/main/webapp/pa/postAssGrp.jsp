<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>查找考核人</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>查找考核人</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/queryPostAssGrpAction.do" method="post">
考核人姓名：<input type="text" name="employeeName" value="<c:out value='${param.employeeName}'/>">
<input type="submit" value="查找考核人">
</form>
<%-- 每行为 {Assessor, Employee}；Assessor.submit 为 2 时已提交 --%>
<table border="1">
<tr><th>编号</th><th>姓名</th><th>部门</th><th>职务</th><th>提交</th><th></th></tr>
<c:forEach var="r" items="${ASSESS_LIST}">
<tr>
  <td><c:out value="${r[1].id}"/></td>
  <td><c:out value="${r[1].name}"/></td>
  <td><c:out value="${r[1].dept.name}"/></td>
  <td><c:out value="${r[1].post.name}"/></td>
  <td>${r[0].submit == 2 ? '已提交' : '未提交'}</td>
  <td><c:if test="${r[0].submit == 2}"><a href="${ctx}/cancelSubmitScoreAction.do?assessorId=${r[0].id}">撤消提交</a></c:if></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/queryPaProgressAction.do?method=init">考核进度</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
