<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>录入量化指标得分</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>录入量化指标得分：<c:out value="${PAPER.name}"/></h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- 每个员工一个输入框 metricalScores[i]：按下列指标的顺序（考核表 sortedIndicators），以逗号分隔各得分 --%>
<form action="${ctx}/handinMScoreAction.do" method="post">
<input type="hidden" name="paper" value="${PAPER.id}">
<input type="hidden" name="dept" value="<c:out value='${param.dept}'/>">
<input type="hidden" name="post" value="<c:out value='${param.post}'/>">
<p>指标（依次）：<c:forEach var="ind" items="${PAPER.sortedIndicators}" varStatus="st"><c:if test="${!st.first}">，</c:if><c:out value="${ind.name}"/></c:forEach></p>
<table border="1">
<tr><th>员工</th><th>得分（以逗号分隔）</th></tr>
<c:forEach var="ps" items="${SCORE_LIST}" varStatus="row">
<c:set var="v" value=""/>
<c:forEach var="ind" items="${PAPER.sortedIndicators}" varStatus="st">
  <c:set var="cell" value=""/>
  <c:forEach var="is" items="${ps.indicatorScores}"><c:if test="${is.id == ind.id}"><c:set var="cell" value="${is.score}"/></c:if></c:forEach>
  <c:set var="v" value="${v}${st.first ? '' : ','}${cell}"/>
</c:forEach>
<tr>
  <td><input type="hidden" name="employee" value="<c:out value='${ps.employee.id}'/>"><c:out value="${ps.employee.name}"/></td>
  <td><input type="text" name="metricalScores[${row.index}]" value="${v}"></td>
</tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/dpMenuAction.do?menuName=handinMenu">录入分数</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
