<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>结束考核</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>结束考核</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>以下部门尚有人员未提交考核，确定结束考核吗？</p>
<table border="1">
<tr><th>部门</th><th>人数</th><th>已提交</th><th>未提交</th></tr>
<c:forEach var="p" items="${PAPROGRESS}">
<tr><td><c:out value="${p.deptName}"/></td><td><c:out value="${p.sumEmp}"/></td><td><c:out value="${p.haveSubmit}"/></td><td><c:out value="${p.notSubmit}"/></td></tr>
</c:forEach>
</table>
<form action="${ctx}/endAssessAction.do" method="post"><input type="hidden" name="confirmEndAssess" value="true"><input type="submit" value="确定结束"></form>
<p><a href="${ctx}/pacfg/paStatus.jsp">考核状态</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
