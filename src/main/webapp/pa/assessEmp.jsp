<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="ps" value="${PAPERSCORE}"/>
<c:set var="paId" value="${sessionScope['COM.RENRANO.JPAS.PACFG'].id}"/>
<html>
<head>
<title>考核打分</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核打分：<c:out value="${ps.employee.name}"/>（<c:out value="${ps.employee.id}"/>）</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:if test="${HASPHOTO}"><p><img src="${PHOTO_PATH}" alt="照片"></p></c:if>
<c:if test="${HASWORKREPORT}"><p><a href="${WORKREPORT_PATH}">述职报告</a></p></c:if>
<form action="${ctx}/savePaperScoreAction.do" method="post">
<input type="hidden" name="assGrp" value="${ps.assGrp}">
<input type="hidden" name="employee" value="<c:out value='${ps.employee.id}'/>">
<table border="1">
<tr><th>指标</th><th>满分</th><th>得分</th><th>扣分</th><th></th></tr>
<c:forEach var="ind" items="${ps.indicatorScores}">
<tr>
  <td><c:out value="${ind.name}"/></td>
  <td>${ind.realScale}</td>
  <td><input type="hidden" name="id" value="${ind.id}"><input type="text" name="score" value="${ind.score}"></td>
  <td>${score[ind.id]}</td>
  <td><a href="${ctx}/addMinusReasonAction_query.do?employee=${ps.employee.id}&amp;paCfg=${paId}&amp;indicator=${ind.id}">扣分原因</a></td>
</tr>
</c:forEach>
</table>
总分：<input type="text" name="totalScore" value="${ps.score}"><br>
意见：<textarea name="advice" rows="3" cols="40"><c:out value="${ps.advice}"/></textarea><br>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/dpMenuAction.do?menuName=assMenu">在线考核</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
