<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>员工考核情况表</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3><c:out value="${cfgName}"/> 员工考核情况表</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>
<c:out value="${year}"/>年<c:if test="${not empty month}"><c:out value="${month}"/>月</c:if>
职员编号：<c:out value="${empeeId}"/>
姓名：<c:out value="${empname}"/>
机构：<c:out value="${depname}"/>
岗位：<c:out value="${post}"/>
</p>
<table border="1">
<tr><th>考核类别</th><th>考核项目</th><th>考核标准</th><th>标准分</th><th>得分</th></tr>
<c:forEach var="i" items="${list}">
<tr>
<td><c:out value="${i.examType}"/></td>
<td><c:out value="${i.examItem}"/></td>
<td><c:out value="${i.examStandard}"/></td>
<td><c:out value="${i.standardGrade}"/></td>
<td><c:out value="${i.examGrade}"/></td>
</tr>
</c:forEach>
</table>
<p>
加分合计：<c:out value="${addGrade}"/>
扣分：<c:out value="${grade}"/>
扣分原因：<c:out value="${reason}"/>
总分：<c:out value="${allGrade}"/>
</p>
<form action="${ctx}/employExamToXLSAction.do" method="post">
<input type="hidden" name="year" value="<c:out value="${year}"/>">
<input type="hidden" name="month" value="<c:out value="${month}"/>">
<input type="hidden" name="empname" value="<c:out value="${empname}"/>">
<input type="hidden" name="empid" value="<c:out value="${empeeId}"/>">
<input type="hidden" name="depname" value="<c:out value="${depname}"/>">
<input type="hidden" name="post" value="<c:out value="${post}"/>">
<input type="hidden" name="addGrade" value="<c:out value="${addGrade}"/>">
<input type="hidden" name="reason" value="<c:out value="${reason}"/>">
<input type="hidden" name="grade" value="<c:out value="${grade}"/>">
<input type="hidden" name="allGrade" value="<c:out value="${allGrade}"/>">
<input type="submit" value="导出Excel">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
