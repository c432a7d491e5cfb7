<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>操作保障考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${paCfg.name}"/> 操作保障考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>部门：<c:out value="${dept.name}"/> 岗位：<c:out value="${post.name}"/></p>
<table border="1">
<tr><th>编号</th><th>姓名</th>
<c:forEach var="ind" items="${pindList}"><th><c:out value="${ind.name}"/>（<c:out value="${ind.viewScale}"/>）</th></c:forEach>
</tr>
<c:forEach var="e" items="${map}">
<tr><td><c:out value="${e.value.id}"/></td><td><c:out value="${e.value.name}"/></td>
<c:forEach var="ind" items="${pindList}"><c:set var="k">${ind.id}</c:set><td><c:out value="${e.value.indicatorValueMap[k]}"/></td></c:forEach>
</tr>
</c:forEach>
</table>
<h4>考核等次</h4>
<table border="1">
<tr><th>名次</th><th>编号</th><th>得分</th></tr>
<c:forEach var="o" items="${orderList}" varStatus="s">
<tr><td>${s.count}</td><td><c:out value="${o.employee.id}"/></td><td><c:out value="${o.score}"/></td></tr>
</c:forEach>
</table>
<p><a href="<c:url value="/reportFormFiveToExcelAction.do"><c:param name="paCfgId" value="${paCfgId}"/><c:param name="postId" value="${postId}"/><c:param name="paperType" value="${paperType}"/></c:url>">导出Excel</a>
| <a href="${ctx}/report/reportFormFiveInput.jsp">重新选择</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
