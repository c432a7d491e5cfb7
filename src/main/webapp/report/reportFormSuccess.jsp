<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>部门考核报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${paCfg.year}"/>年<c:out value="${paCfg.monthSeason}"/>月部门考核报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>被考核部门：<c:out value="${dept.name}"/>（<c:out value="${paCfg.name}"/>）</p>
<table border="1">
<tr><th>类别</th><th>考核指标</th><th>分值</th><th>考核标准</th><th>考核部门</th><th>自评分</th><th>得分</th><th>原始得分</th></tr>
<c:forEach var="r" items="${list}">
<tr>
<td><c:out value="${r.sortname}"/></td>
<td><c:out value="${r.indname}"/></td>
<td><c:out value="${r.scale}"/></td>
<td><c:out value="${r.description}"/></td>
<td><c:out value="${r.deptments}"/></td>
<td><c:out value="${r.self_score}"/></td>
<td><c:out value="${r.score}"/></td>
<td><c:out value="${r.or_score}"/></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/reportFormToExcelAction.do">导出Excel</a>
| <a href="${ctx}/pacfgDeptPostAction.do?input=reportForm">重新选择</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
