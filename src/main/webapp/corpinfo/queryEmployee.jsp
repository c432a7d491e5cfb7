<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>员工查询</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>员工查询</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="manage" value="${false}"/>
<%@ include file="/corpinfo/empQueryForm.jspf" %>
<%@ include file="/corpinfo/empList.jspf" %>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
