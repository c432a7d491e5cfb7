<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>导入指标</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>导入指标</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%@ include file="/corpinfo/importErrors.jspf" %>
<p>Excel 文件第一张表，第一行为标题，以后每行依次为：指标分类名称、指标名称、分值、说明；分类不存在时新建。</p>
<form action="${ctx}/dataExportImportAction.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="dataTable" value="JPAS_IND">
<input type="file" name="dataFile"> <input type="submit" value="导入">
</form>
<p><a href="${ctx}/queryIndTemplateAction.do?method=manager">指标模板</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
