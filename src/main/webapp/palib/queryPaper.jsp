<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核表模板</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核表模板</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/palib/importPaper.jsp">从 Excel 导入考核表</a>
<c:if test="${not empty sessionScope['COM.RENRANO.JPAS.PACFG']}">| <a href="${ctx}/queryPaperAction.do?opratorType=paCfg">当前考核的考核表</a></c:if></p>
<form action="${ctx}/queryPaperAction.do" method="post">
考核表名称 <input type="text" name="name" value="<c:out value='${param.name}'/>">
<input type="submit" value="查询">
</form>
<c:set var="fromTemplate" value="addPaperFromTemplate"/>
<%@ include file="/palib/paperList.jspf" %>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
