<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:choose>
<c:when test="${PARESULTLIST != null}">
<%-- 导出：以 Excel 打开的表格 --%>
<% response.setContentType("application/vnd.ms-excel;charset=UTF-8");
   response.setHeader("Content-Disposition", "attachment; filename=paResult.xls"); %>
<html>
<head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8"></head>
<body>
<%@ include file="/result/paResultTable.jspf" %>
</body>
</html>
</c:when>
<c:otherwise>
<html>
<head>
<title>我的考核结果</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>我的考核结果</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/queryPaResultAction.do" method="post">
<input type="hidden" name="method" value="query">
<input type="hidden" name="queryMs" value="true">
考核：<jpas:pacfg name="paCfg" selectRowValue="${sessionScope['COM.RENRANO.JPAS.PACFG'].id}"/>
<input type="submit" value="查询">
</form>
<p><a href="${ctx}/queryScoreAction.do?method=init">我的成绩</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
</c:otherwise>
</c:choose>
