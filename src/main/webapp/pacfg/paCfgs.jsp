<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核管理</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核管理</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/pacfg/addPaCfg.jsp">新建考核</a></p>
<table border="1">
<tr><th>编号</th><th>名称</th><th>年度</th><th>类型</th><th>月/季</th><th>状态</th><th>操作</th></tr>
<c:forEach var="pa" items="${PACFG_LIST}">
<tr><td><c:out value="${pa.id}"/></td>
<td><a href="${ctx}/queryPaCfgAction.do?id=${pa.id}"><c:out value="${pa.name}"/></a></td>
<td><c:out value="${pa.year}"/></td><td><c:out value="${pa.type}"/></td><td><c:out value="${pa.monthSeason}"/></td><td><c:out value="${pa.status}"/></td>
<td><a href="${ctx}/initUpdPaCfgAction.do?id=${pa.id}">修改</a>
<form action="${ctx}/delPaCfgAction.do" method="post" style="display:inline"><input type="hidden" name="id" value="${pa.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
