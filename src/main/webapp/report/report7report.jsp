<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>季度考核报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${year}"/>年度季度考核报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:if test="${not empty year}">
<p>机构：<c:out value="${deptName}"/></p>
<h4>定量考核</h4>
<table border="1">
<tr><th>季度</th><th>职员编号</th><th>姓名</th><th>岗位</th><th>最终得分</th><th>得分</th></tr>
<c:forEach var="r" items="${dinlianResault}">
<tr>
<td><c:out value="${r.month}"/></td>
<td><c:out value="${r.employee}"/></td>
<td><c:out value="${r.name}"/></td>
<td><c:out value="${r.post}"/></td>
<td><c:out value="${r.modModScore}"/></td>
<td><c:out value="${r.score}"/></td>
</tr>
</c:forEach>
</table>
<h4>定性考核</h4>
<table border="1">
<tr><th>职员编号</th><th>最终得分</th><th>得分</th><th>加减分</th><th>加减分原因</th></tr>
<c:forEach var="r" items="${dinxingResault}">
<tr>
<td><c:out value="${r.employee}"/></td>
<td><c:out value="${r.modModScore}"/></td>
<td><c:out value="${r.score}"/></td>
<td><c:out value="${r.modAdd}"/></td>
<td><c:out value="${r.modReason}"/></td>
</tr>
</c:forEach>
</table>
<h4>权重</h4>
<table border="1">
<tr><th>机构</th><th>岗位</th><th>计算公式</th></tr>
<c:forEach var="r" items="${pacfgQZ}">
<tr><td><c:out value="${r.dept}"/></td><td><c:out value="${r.post}"/></td><td><c:out value="${r.expression}"/></td></tr>
</c:forEach>
</table>
<p><a href="<c:url value="/reportAction.do"><c:param name="method" value="genReport7"/><c:param name="year" value="${year}"/><c:param name="dept" value="${dept}"/><c:param name="paCfgId" value="${pacfg}"/><c:param name="forward" value="excel"/></c:url>">导出Excel</a></p>
</c:if>
<p><a href="${ctx}/pacfgDeptPostAction.do?input=report7">重新选择</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
