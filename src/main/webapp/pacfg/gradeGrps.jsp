<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>等级组</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>等级组</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核：<c:out value="${PACFG.name}"/> | <a href="${ctx}/gradeGrpAction.do?opType=1">新建等级组</a></p>
<table border="1">
<tr><th>名称</th><th>等级</th><th>说明</th><th>操作</th></tr>
<c:forEach var="g" items="${GRADEGRP_LIST}">
<tr><td><a href="${ctx}/gradeGrpAction.do?opType=6&amp;id=${g.id}"><c:out value="${g.name}"/></a></td>
<td><c:out value="${g.grade.name}"/></td><td><c:out value="${g.desc}"/></td>
<td><a href="${ctx}/gradeGrpAction.do?opType=4&amp;id=${g.id}">修改</a>
<form action="${ctx}/gradeGrpAction.do" method="post" style="display:inline"><input type="hidden" name="opType" value="3"><input type="hidden" name="id" value="${g.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
