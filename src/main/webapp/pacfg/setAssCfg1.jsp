<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>设置考核关系</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>设置考核关系</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核对象：<c:out value="${ASSCFG.dept.name}"/> / <c:out value="${ASSCFG.post.name}"/></p>
<form action="${ctx}/assCfgAction.do" method="post">
<input type="hidden" name="opType" value="2">
<input type="hidden" name="id" value="${ASSCFG.id}">
<input type="hidden" name="dept.id" value="${ASSCFG.dept.id}">
<input type="hidden" name="post.id" value="${ASSCFG.post.id}">
主观考核表：<select name="subjectivePaper"><option value="">（无）</option>
<c:forEach var="p" items="${SUBJECTIVE_LIST}"><option value="${p.id}" <c:if test="${p.id == ASSCFG.subjectivePaper}">selected="selected"</c:if>><c:out value="${p.name}"/></option></c:forEach>
</select><br>
量化考核表：<select name="metricalPaper"><option value="">（无）</option>
<c:forEach var="p" items="${METRICAL_LIST}"><option value="${p.id}" <c:if test="${p.id == ASSCFG.metricalPaper}">selected="selected"</c:if>><c:out value="${p.name}"/></option></c:forEach>
</select><br>
计算模板：<select name="calTemplate"><option value="">（无）</option>
<c:forEach var="t" items="${CALTEMPLATE_LIST}"><option value="${t.id}" <c:if test="${t.id == ASSCFG.calTemplate}">selected="selected"</c:if>><c:out value="${t.name}"/></option></c:forEach>
</select><br>
<input type="submit" value="下一步">
</form>
<p><a href="${ctx}/dpMenuAction.do?menuName=assCfgMenu">考核关系</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
