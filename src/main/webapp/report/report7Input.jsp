<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>季度考核报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>季度考核报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/reportAction.do" method="post">
<input type="hidden" name="method" value="genReport7">
年度 <input type="text" name="year" value="<c:out value="${year}"/>">
机构 <jpas:dept name="dept" selectRowValue="${dept}"/>
年度考核 <jpas:pacfg name="paCfgId" hasEmptyRow="none" emptyRowName="（无）" selectRowValue="${pacfg}"/>
<input type="submit" value="生成报表">
<input type="submit" name="forward" value="导出Excel">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
