<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>我的述职报告</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>我的述职报告</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>述职文件：<c:out value="${filePath}"/></p>
<p><a href="${ctx}/queryWorkReportAction.do?method=viewSelf&amp;id=<c:out value='${sessionScope["COM.RENRANO.JAPS.USER"].id}'/>">上传述职与自评</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
