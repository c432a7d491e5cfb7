<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="from" value="${requestScope['javax.servlet.forward.servlet_path']}"/>
<html>
<head>
<title>请确认</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>请确认</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- 计算分数和等级时列出缺少量化指标得分的部门-职务，确认后跳过这些员工继续计算 --%>
<c:if test="${from == '/calScoreAndGradeAction.do'}">
<p><a href="${ctx}/calScoreAndGradeAction.do?skipErrorEmp=true">跳过这些员工，继续计算</a></p>
</c:if>
<p><a href="${ctx}/pacfg/paStatus.jsp">考核状态</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
