<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>导入量化考核分数</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>导入量化考核分数</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%@ include file="/corpinfo/importErrors.jspf" %>
<c:choose>
<c:when test="${empty sessionScope['COM.RENRANO.JPAS.PACFG']}"><p>请先在主页选择当前考核。</p></c:when>
<c:otherwise>
<p>当前考核：<c:out value="${sessionScope['COM.RENRANO.JPAS.PACFG'].name}"/></p>
<p>Excel 文件第一张表：第一行 B 列起为定量考核表的指标编号；以后每行 A 列为员工编号，其后为各指标得分。</p>
<form action="${ctx}/dataExportImportAction.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="dataTable" value="JPAS_SCOR">
部门 <jpas:dept name="dept" selectRowValue="${param.dept}"/>
职务 <jpas:post name="post" selectRowValue="${param.post}"/><br>
<input type="file" name="dataFile"> <input type="submit" value="导入">
</form>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
