<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>可考核员工</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>可考核员工</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>编号</th><th>姓名</th><th>得分</th><th></th></tr>
<c:forEach var="ps" items="${PAPERSCORE_LIST}">
<tr>
  <td><c:out value="${ps.employee.id}"/></td>
  <td><c:out value="${ps.employee.name}"/></td>
  <td>${ps.score}</td>
  <td><a href="${ctx}/queryAssessableEmpAction.do?employee=${ps.employee.id}">打分</a>
  | <a href="${ctx}/queryIndicatroAction.do?employee=${ps.employee.id}&amp;paCfg=${sessionScope['COM.RENRANO.JPAS.PACFG'].id}&amp;dept=${param.dept}&amp;post=${param.post}">考核表与扣分</a></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/dpMenuAction.do?menuName=assMenu">在线考核</a>
| <a href="${ctx}/submitAssScoreAction.do">提交全部评分</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
