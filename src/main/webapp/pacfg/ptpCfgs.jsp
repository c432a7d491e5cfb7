<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>点对点考核关系</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>点对点考核关系</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>部门：<c:out value="${PTPCFG_TREE.key.name}"/></p>
<table border="1">
<tr><th>被考核人</th><th>考核人</th><th>操作</th></tr>
<c:forEach var="n" items="${PTPCFG_TREE.children}"><c:forEach var="m" items="${n.children}">
<tr><td><c:out value="${n.key.name}"/>(<c:out value="${n.key.id}"/>)</td><td><c:out value="${m.key.name}"/>(<c:out value="${m.key.id}"/>)</td>
<td><form action="${ctx}/ptpCfgAction.do" method="post"><input type="hidden" name="opType" value="3"><input type="hidden" name="checked.id" value="${n.key.id}"><input type="hidden" name="check.id" value="${m.key.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach></c:forEach>
</table>
<p><a href="${ctx}/ptpCfgAction.do?opType=1">点对点考核</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
