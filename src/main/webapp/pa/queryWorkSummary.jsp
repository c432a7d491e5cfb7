<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>述职报告</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>述职报告</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/queryWorkReportAction.do" method="post">
<input type="hidden" name="method" value="list">
部门：<jpas:dept name="dept" hasEmptyRow="" emptyRowName="（全部）" selectRowValue="${param.dept}"/>
职务：<jpas:post name="post" hasEmptyRow="" emptyRowName="（全部）" selectRowValue="${param.post}"/>
<input type="submit" value="查询">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
