<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核结果</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核结果</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/queryPaResultAction.do" method="post">
<input type="hidden" name="method" value="query">
考核：<jpas:pacfg name="paCfg" selectRowValue="${empty param.paCfg ? sessionScope['COM.RENRANO.JPAS.PACFG'].id : param.paCfg}"/>
部门：<jpas:dept name="dept" hasEmptyRow="" emptyRowName="（全部）" selectRowValue="${param.dept}"/>
职务：<jpas:post name="post" hasEmptyRow="" emptyRowName="（全部）" selectRowValue="${param.post}"/>
<select name="isDept">
<option value="">按指标</option>
<option value="true" <c:if test="${param.isDept == 'true'}">selected="selected"</c:if>>按部门</option>
<option value="false" <c:if test="${param.isDept == 'false'}">selected="selected"</c:if>>按员工</option>
</select>
<input type="checkbox" name="query2Xls" value="true">导出 Excel
<input type="submit" value="查询">
</form>
<%@ include file="/result/paResultTable.jspf" %>
<p><a href="${ctx}/queryScoreAction.do?method=init">成绩查询</a>
| <a href="${ctx}/queryAdviceAction.do?method=init">考核意见</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
