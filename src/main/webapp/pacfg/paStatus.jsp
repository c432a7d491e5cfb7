<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="pa" value="${sessionScope['COM.RENRANO.JPAS.PACFG']}"/>
<html>
<head>
<title>考核状态</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核状态</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:choose>
<c:when test="${empty pa}"><p>请先在主页选择当前考核。</p></c:when>
<c:otherwise>
<%-- 0 新建，1 范围已定，2 考核表已定，3 述职中，4 考核中，5 暂停，6 考核完毕，7 已算考核表分，8 已算等级，9 终结 --%>
<p>考核：<c:out value="${pa.name}"/>；状态：<c:out value="${pa.status}"/>；暂停标志：<c:out value="${pa.pauseFlag}"/></p>
<h4>推进</h4>
<c:if test="${pa.canStartWorkReport}"><form action="${ctx}/changePaStatusAction.do" method="post"><input type="hidden" name="event" value="64"><input type="submit" value="开始述职"></form></c:if>
<c:if test="${pa.canStartAssess}"><form action="${ctx}/changePaStatusAction.do" method="post"><input type="hidden" name="event" value="128"><input type="submit" value="开始考核"></form></c:if>
<c:if test="${pa.canPauseAssess}"><form action="${ctx}/changePaStatusAction.do" method="post"><input type="hidden" name="event" value="256"><input type="submit" value="暂停考核"></form></c:if>
<c:if test="${pa.canEndAssess}"><form action="${ctx}/endAssessAction.do" method="post"><input type="submit" value="结束考核"></form></c:if>
<c:if test="${pa.status == 6}"><form action="${ctx}/assessedResumeAction.do" method="post"><input type="hidden" name="pacfgid" value="${pa.id}"><input type="submit" value="恢复考核"></form></c:if>
<c:if test="${pa.canEndPa}"><form action="${ctx}/changePaStatusAction.do" method="post"><input type="hidden" name="event" value="262144"><input type="submit" value="终结考核"></form></c:if>
<form action="${ctx}/startOrPausePaAction.do" method="post"><input type="hidden" name="method" value="startOrPause">
<select name="pauseFlag"><option value="1">暂停</option><option value="2">启动</option></select><input type="submit" value="设置暂停标志"></form>
<h4>计算</h4>
<c:if test="${pa.canCalPaperScore}"><form action="${ctx}/calPaperScoreAction.do" method="post"><input type="submit" value="计算考核表分数"></form></c:if>
<c:if test="${pa.canCalGrade}"><form action="${ctx}/calScoreAndGradeAction.do" method="post"><input type="submit" value="计算成绩和等级"></form></c:if>
<h4>回退</h4>
<c:if test="${pa.status == 3}"><form action="${ctx}/backWorkReport2NewAction.do" method="post"><input type="submit" value="回退到考核表已定"></form></c:if>
<c:if test="${pa.status == 4}"><form action="${ctx}/backAssessing2WorkReportAction.do" method="post"><input type="submit" value="回退到述职中"></form></c:if>
<c:if test="${pa.status == 6}"><form action="${ctx}/backScoreAction.do" method="post"><input type="submit" value="回退到考核中"></form></c:if>
<c:if test="${pa.status == 7}"><form action="${ctx}/backAssess2ScoreEndAction.do" method="post"><input type="submit" value="回退到考核完毕"></form></c:if>
<c:if test="${pa.status == 8}"><form action="${ctx}/backGrade2AccessAction.do" method="post"><input type="submit" value="回退到已算考核表分"></form></c:if>
<c:if test="${pa.status == 9}"><form action="${ctx}/backAccessEnd2GradeAction.do" method="post"><input type="submit" value="回退到已算等级"></form></c:if>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
