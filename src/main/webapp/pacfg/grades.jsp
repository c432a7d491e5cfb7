<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>等级</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>等级</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/pacfg/addGrade.jsp">新建等级</a></p>
<table border="1">
<tr><th>名称</th><th>类型</th><th>说明</th><th>操作</th></tr>
<c:forEach var="g" items="${GRADE_LIST}">
<tr><td><a href="${ctx}/gradeAction.do?opType=6&amp;id=${g.id}"><c:out value="${g.name}"/></a></td>
<td><c:out value="${g.type == 1 ? '按比例' : '按分数'}"/></td><td><c:out value="${g.desc}"/></td>
<td><a href="${ctx}/gradeAction.do?opType=4&amp;id=${g.id}">修改</a>
<form action="${ctx}/gradeAction.do" method="post" style="display:inline"><input type="hidden" name="opType" value="3"><input type="hidden" name="id" value="${g.id}"><input type="submit" value="删除"></form></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
