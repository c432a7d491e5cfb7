<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>新建等级</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>新建等级</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/pacfg/addGrade.jsp" method="get">等级个数：<input type="text" name="rows" value="${empty param.rows ? 3 : param.rows}"><input type="submit" value="确定"></form>
<form action="${ctx}/gradeAction.do" method="post">
<input type="hidden" name="opType" value="2">
名称：<input type="text" name="name"><br>
说明：<input type="text" name="desc"><br>
类型：<select name="type"><option value="1">按比例</option><option value="2">按分数</option></select><br>
<table border="1">
<tr><th>级别</th><th>等级名称</th><th>比例(%)</th><th>最低分</th></tr>
<c:forEach begin="1" end="${empty param.rows ? 3 : param.rows}">
<tr><td><input type="text" name="level"></td><td><input type="text" name="stdName"></td><td><input type="text" name="percent"></td><td><input type="text" name="minScore"></td></tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/gradeAction.do?opType=8">等级列表</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
