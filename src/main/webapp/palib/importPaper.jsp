<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>导入考核表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>导入考核表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%@ include file="/corpinfo/importErrors.jspf" %>
<p>导入到：<c:choose><c:when test="${empty sessionScope['COM.RENRANO.JPAS.PACFG']}">考核表模板</c:when>
<c:otherwise>当前考核 <c:out value="${sessionScope['COM.RENRANO.JPAS.PACFG'].name}"/></c:otherwise></c:choose></p>
<p>Excel 文件的每张表为一张定性考核表（表名为考核表名称），第一行为标题，以后每行依次为：指标分类名称、指标名称、分值、说明。</p>
<form action="${ctx}/dataExportImportAction.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="dataTable" value="JPAS_pacfg">
<input type="file" name="dataFile"> <input type="submit" value="导入">
</form>
<p><a href="${ctx}/queryPaperAction.do">考核表模板</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
