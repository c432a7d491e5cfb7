<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>我的考核结果</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>我的考核结果</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- 每行：指标名称, 指标比例, 得分, 加权得分, 分类（主观/客观/总） --%>
<table border="1">
<tr><th>指标</th><th>比例</th><th>得分</th><th>加权得分</th><th>分类</th></tr>
<c:forEach var="r" items="${PARESULTLIST}">
<tr><td><c:out value="${param.queryMs != 'true' && param.isDept == 'false' ? r[0].name : r[0]}"/></td><td>${r[1]}</td><td>${r[2]}</td><td>${r[3]}</td><td><c:out value="${r[4]}"/></td></tr>
</c:forEach>
</table>
<p><a href="${ctx}/queryPaResultAction.do?method=init2">我的考核结果</a> | <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
