<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核意见列表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>考核意见</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/queryAdviceAction.do" method="post">
<input type="hidden" name="method" value="list">
考核：<jpas:pacfg name="paCfg" selectRowValue="${empty param.paCfg ? sessionScope['COM.RENRANO.JPAS.PACFG'].id : param.paCfg}"/>
部门：<jpas:dept name="dept" hasEmptyRow="" emptyRowName="（全部）" selectRowValue="${param.dept}"/>
职务：<jpas:post name="post" hasEmptyRow="" emptyRowName="（全部）" selectRowValue="${param.post}"/>
<input type="submit" value="查询">
</form>
<c:if test="${not empty ADVISELIST}">
<table border="1">
<tr><th>员工</th><th>意见</th><th>日期</th><th></th></tr>
<c:forEach var="a" items="${ADVISELIST}">
<tr>
  <td><c:out value="${a.employee}"/></td>
  <td><c:out value="${a.content}"/></td>
  <td><fmt:formatDate value="${a.date}" pattern="yyyy-MM-dd"/></td>
  <td><a href="${ctx}/queryAdviceAction.do?method=view&amp;id=${a.employee}&amp;paCfg=${a.paCfg}">该员工的全部意见</a></td>
</tr>
</c:forEach>
</table>
</c:if>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
