<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>考核关系</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
<%@ include file="changeColor.jspf" %>
</head>
<body>
<h3>考核关系</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:choose>
<c:when test="${empty ASSCFG}"><p>尚未设置考核关系。</p></c:when>
<c:otherwise>
<p>考核对象：<c:out value="${ASSCFG.dept.name}"/> / <c:out value="${ASSCFG.post.name}"/></p>
<table border="1">
<tr><th>主观考核表</th><td><c:out value="${SUBJECTIVE_PAPER.name}"/></td></tr>
<tr><th>量化考核表</th><td><c:out value="${METRICAL_PAPER.name}"/></td></tr>
<tr><th>计算模板</th><td><c:out value="${CALTEMPLATE.name}"/></td></tr>
<tr><th>等级组</th><td><c:out value="${GRADEGRP.name}"/></td></tr>
</table>
<c:if test="${not empty SUBJECTIVE_PAPER}">
<table border="1">
<tr><th>比重</th><th>可见指标</th><th>考核人</th></tr>
<c:forEach var="grp" items="${ASSCFG.sortedAssGrps}" varStatus="st">
<c:set var="grpIndex" value="${st.index}"/>
<jpas:assGrp assGrp="grp" paper="SUBJECTIVE_PAPER" scopeTree="SCOPE_TREE" index="grpIndex"/>
</c:forEach>
</table>
</c:if>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/assCfgAction.do?opType=1&amp;dept.id=${param['dept.id']}&amp;post.id=${param['post.id']}">设置</a> |
<a href="${ctx}/dpMenuAction.do?menuName=assCfgMenu">考核关系</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
