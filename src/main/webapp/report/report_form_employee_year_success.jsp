<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>年度考核登记表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${paCfg.year}"/>年度考核情况登记表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>
部门：<c:out value="${employ.dept.name}"/>
岗位：<c:out value="${employ.post.name}"/>
编号：<c:out value="${employ.id}"/>
姓名：<c:out value="${employ.name}"/>
</p>
<table border="1">
<tr><td>年度平均分</td><td><c:out value="${employee.averageScore}"/></td></tr>
<tr><td>品德分</td><td><c:out value="${employee.charactorScore}"/></td></tr>
<tr><td>考核得分</td><td><c:out value="${employee.score}"/></td></tr>
<tr><td>加减分</td><td><c:out value="${employee.modeAdd}"/></td></tr>
<tr><td>加减分原因</td><td><c:out value="${employee.modeReason}"/></td></tr>
<tr><td>最终得分</td><td><c:out value="${employee.modeScore}"/></td></tr>
</table>
<p><a href="${ctx}/reportFormEmployeeYearToExcelAction.do">导出Excel</a>
| <a href="${ctx}/pacfgDeptPostAction.do?input=reportFormEmployeeYear">重新选择</a>
| <a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
