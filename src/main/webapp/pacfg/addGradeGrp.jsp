<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>新建等级组</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>新建等级组</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/gradeGrpAction.do" method="post">
<input type="hidden" name="opType" value="2">
名称：<input type="text" name="name" value="<c:out value="${GRADEGRP.name}"/>"><br>
说明：<input type="text" name="desc" value="<c:out value="${GRADEGRP.desc}"/>"><br>
等级：<select name="grade.id"><c:forEach var="g" items="${GRADE_LIST}"><option value="${g.id}" <c:if test="${g.id == GRADEGRP.grade.id}">selected="selected"</c:if>><c:out value="${g.name}"/></option></c:forEach></select><br>
<c:set var="tree" value="${SCOPE_TREE}"/><c:set var="cbName" value="deptAndPostID"/>
<%@ include file="/pacfg/scopeTree.jspf" %>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/gradeGrpAction.do?opType=8">等级组列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
