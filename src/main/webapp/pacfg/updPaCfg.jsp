<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/updatePaCfgAction.do" method="post">
<input type="hidden" name="id" value="${paCfgForm.id}">
<input type="hidden" name="status" value="${PACFG.status}">
<input type="hidden" name="remainOs" value="${PACFG.remainOs}">
名称：<input type="text" name="name" value="<c:out value="${paCfgForm.name}"/>"><br>
说明：<input type="text" name="desc" value="<c:out value="${paCfgForm.desc}"/>"><br>
类型：<select name="type">
<option value="1" <c:if test="${paCfgForm.type == 1}">selected="selected"</c:if>>年度</option>
<option value="2" <c:if test="${paCfgForm.type == 2}">selected="selected"</c:if>>季度</option>
<option value="3" <c:if test="${paCfgForm.type == 3}">selected="selected"</c:if>>月度</option>
</select><br>
年度：<input type="text" name="year" value="<c:out value="${paCfgForm.year}"/>"><br>
月/季：<input type="text" name="monthSeason" value="<c:out value="${paCfgForm.monthSeason}"/>"><br>
最低分：<input type="text" name="minScore" value="<c:out value="${paCfgForm.minScore}"/>">
最高分：<input type="text" name="maxScore" value="<c:out value="${paCfgForm.maxScore}"/>"><br>
报表标志：<input type="text" name="repFlag" value="<c:out value="${empty paCfgForm.repFlag ? 2 : paCfgForm.repFlag}"/>">
修正：<input type="text" name="revise" value="<c:out value="${empty paCfgForm.revise ? 2 : paCfgForm.revise}"/>"><br>
流程：<c:forEach var="f" begin="1" end="6"><c:set var="on" value="false"/><c:forEach var="n" items="${paCfgForm.flowNos}"><c:if test="${n == f}"><c:set var="on" value="true"/></c:if></c:forEach>
<input type="checkbox" name="flowNos" value="${f}" <c:if test="${on}">checked="checked"</c:if>>${f}</c:forEach><br>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/queryPaCfgAction.do">考核列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
