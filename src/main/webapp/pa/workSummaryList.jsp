<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>述职报告列表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>述职报告列表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>标题</th><th>员工</th><th>日期</th><th>意见</th><th>文件</th></tr>
<c:forEach var="w" items="${workSummaryList}">
<tr>
  <td><c:out value="${w.title}"/></td>
  <td><c:out value="${w.employee}"/></td>
  <td><fmt:formatDate value="${w.date}" pattern="yyyy-MM-dd"/></td>
  <td><c:out value="${w.advice}"/></td>
  <td><c:if test="${not empty w.filePath}"><a href="${ctx}/queryWorkReportAction.do?method=view&amp;id=${w.id}">下载</a></c:if></td>
</tr>
</c:forEach>
</table>
<c:if test="${not empty findBeiDepEmps}">
<h4>代员工上传述职</h4>
<form action="${ctx}/uploadAction.do?method=managerUpload" method="post" enctype="multipart/form-data">
<input type="hidden" name="hasPutFile" value="1">
<table>
<tr><td>员工</td><td><select name="employee">
<c:forEach var="e" items="${findBeiDepEmps}"><option value="<c:out value='${e.id}'/>"><c:out value="${e.name}"/></option></c:forEach>
</select></td></tr>
<tr><td>标题</td><td><input type="text" name="name"></td></tr>
<tr><td>意见</td><td><input type="text" name="advice"></td></tr>
<tr><td>文件</td><td><input type="file" name="file"></td></tr>
<tr><td colspan="2"><input type="submit" value="上传"></td></tr>
</table>
</form>
</c:if>
<p><a href="${ctx}/queryWorkReportAction.do?method=init">述职报告</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
