<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>成绩查询</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>成绩查询</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/queryScoreAction.do" method="post">
<input type="hidden" name="method" value="query">
部门：<jpas:dept name="dept" hasEmptyRow="" emptyRowName="（全部）"/>
职务：<jpas:post name="post" hasEmptyRow="" emptyRowName="（全部）"/>
<input type="submit" value="查询">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
