<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>报表文件</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>报表文件</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<table border="1">
<tr><th>报表名称</th><th>文件</th><th>操作</th></tr>
<c:forEach var="r" items="${LIST}">
<tr>
  <td><c:out value="${r.repname}"/></td>
  <td><a href="${ctx}/resources/upreport/<c:out value='${r.reppath}'/>"><c:out value="${r.reppath}"/></a></td>
  <td><a href="${ctx}/rSaveAction.do?method=deleteRsave&amp;id=${r.id}">删除</a></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/jpasstree/rSortTree.jsp">报表文件</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
