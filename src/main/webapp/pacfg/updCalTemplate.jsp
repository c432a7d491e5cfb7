<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改计算模板</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改计算模板</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/calTemplateAction.do" method="post">
<input type="hidden" name="opType" value="5">
<input type="hidden" name="id" value="${CALTEMPLATE.id}">
名称：<input type="text" name="name" value="<c:out value="${CALTEMPLATE.name}"/>"><br>
说明：<input type="text" name="desc" value="<c:out value="${CALTEMPLATE.desc}"/>"><br>
公式：<input type="text" name="expression" value="<c:out value="${CALTEMPLATE.expression}"/>"><br>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/calTemplateAction.do?opType=8">计算模板列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
