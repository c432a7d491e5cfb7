<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>导入员工</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>导入员工</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%@ include file="/corpinfo/importErrors.jspf" %>
<p>Excel 文件第一张表，第一行为标题，以后每行依次为：员工编号、姓名、部门编号、职务编号、身份证号、性别、身份（1-5，空为普通用户）。新员工的密码为初始密码。</p>
<form action="${ctx}/dataExportImportAction.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="dataTable" value="JPAS_EMPL">
<input type="file" name="dataFile"> <input type="submit" value="导入">
</form>
<p>其他导入：<a href="${ctx}/palib/importInd.jsp">导入指标</a> | <a href="${ctx}/palib/importPaper.jsp">导入考核表</a>
| <a href="${ctx}/pa/importMetricalScore.jsp">导入量化考核分数</a></p>
<p><a href="${ctx}/queryEmpAction.do?method=manager">员工管理</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
