<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>从指标模板增加指标</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>从指标模板增加指标</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="fromTemplate" value="addPaCfgPaperFromTemplate"/>
<%@ include file="/palib/fromTemplate.jspf" %>
<p><a href="${ctx}/queryPaperAction.do?opratorType=paCfg">当前考核的考核表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
