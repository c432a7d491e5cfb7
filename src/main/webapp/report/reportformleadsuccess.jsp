<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>领导考核报表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${pacfg.name}"/> 领导考核报表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>部门</th><th>岗位</th><th>姓名</th><th>得分</th><th>加减分</th><th>最终得分</th><th>加减分原因</th></tr>
<c:forEach var="r" items="${list}">
<tr>
<td><c:out value="${r.dept}"/></td>
<td><c:out value="${r.post}"/></td>
<td><c:out value="${r.employee}"/></td>
<td><c:out value="${r.score}"/></td>
<td><c:out value="${r.modadd}"/></td>
<td><c:out value="${r.modscore}"/></td>
<td><c:out value="${r.modReason}"/></td>
</tr>
</c:forEach>
</table>
<p><a href="<c:url value="/reportFormLeadToExcelAction.do"><c:param name="paCfgId" value="${paCfgId}"/></c:url>">导出Excel</a>
| <a href="${ctx}/pacfgDeptPostAction.do?input=reportFormLead">重新选择</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
