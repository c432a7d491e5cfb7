<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<fmt:setLocale value="zh_CN"/>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>编号</th><td><c:out value="${PACFG.id}"/></td></tr>
<tr><th>名称</th><td><c:out value="${PACFG.name}"/></td></tr>
<tr><th>说明</th><td><c:out value="${PACFG.desc}"/></td></tr>
<tr><th>年度</th><td><c:out value="${PACFG.year}"/></td></tr>
<tr><th>类型</th><td><c:out value="${PACFG.type}"/></td></tr>
<tr><th>月/季</th><td><c:out value="${PACFG.monthSeason}"/></td></tr>
<tr><th>起止</th><td><fmt:formatDate value="${PACFG.startDate}" pattern="yyyy-MM-dd"/> ~ <fmt:formatDate value="${PACFG.endDate}" pattern="yyyy-MM-dd"/></td></tr>
<tr><th>状态</th><td><c:out value="${PACFG.status}"/></td></tr>
<tr><th>流程</th><td><c:forEach var="f" items="${PACFG.flowSet}"><c:out value="${f.flow}"/> </c:forEach></td></tr>
</table>
<p><a href="${ctx}/initUpdPaCfgAction.do?id=${PACFG.id}">修改</a> | <a href="${ctx}/queryPaCfgAction.do">考核列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
