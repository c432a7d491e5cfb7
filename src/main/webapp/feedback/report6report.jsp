<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>分组成绩报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${paCfg.name}"/> 分组成绩报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:if test="${not empty paCfg}">
<p>机构：<c:out value="${dept}"/> 岗位：<c:out value="${postName}"/>
考评组：<c:forEach var="g" items="${fjfz}" varStatus="s"><c:if test="${!s.first}">、</c:if><c:out value="${g}"/></c:forEach></p>
<table border="1">
<tr><th>职员编号</th><th>姓名</th><th>考评组</th><th>权重</th><th>组得分</th><th>原始总分</th></tr>
<c:forEach var="r" items="${report6Resault}">
<tr>
<td><c:out value="${r.employee}"/></td>
<td><c:out value="${r.name}"/></td>
<td><c:out value="${r.groupNmae}"/></td>
<td><c:out value="${r.scale}"/></td>
<td><c:out value="${r.groupScore}"/></td>
<td><c:out value="${r.orgPaperScore}"/></td>
</tr>
</c:forEach>
</table>
<p><a href="<c:url value="/reportAction.do"><c:param name="method" value="genReport6"/><c:param name="paCfg" value="${paCfg.id}"/><c:param name="dept" value="${dept}"/><c:param name="post" value="${param.post}"/><c:param name="forward" value="excel"/></c:url>">导出Excel</a></p>
</c:if>
<p><a href="${ctx}/pacfgDeptPostAction.do?input=report6">重新选择</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
