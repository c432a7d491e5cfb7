<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>成绩</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>成绩</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>编号</th><th>姓名</th><th>部门</th><th>考核表得分</th><th>录入分数</th><th>得分</th><th>等级</th><th>调整后得分</th><th>调整后等级</th></tr>
<c:forEach var="s" items="${scoreList}">
<tr>
  <td><c:out value="${s.employee.id}"/></td>
  <td><c:out value="${s.employee.name}"/></td>
  <td><c:out value="${s.dept.name}"/></td>
  <td>${s.paperScore}</td>
  <td>${s.handinScore}</td>
  <td>${s.score}</td>
  <td><c:out value="${s.grade}"/></td>
  <td>${s.modScore}</td>
  <td><c:out value="${s.modGrade}"/></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/queryScoreAction.do?method=init">成绩查询</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
