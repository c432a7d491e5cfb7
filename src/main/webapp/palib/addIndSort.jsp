<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>增加指标分类</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>增加指标分类</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/indSortAction.do" method="post">
<input type="hidden" name="flag" value="2">
<table>
<tr><td>上级分类</td><td><c:choose>
  <c:when test="${SORT_FORM != null}"><c:out value="${SORT_FORM.name}"/><input type="hidden" name="patid" value="${SORT_FORM.id}"></c:when>
  <c:otherwise>（顶级分类）</c:otherwise></c:choose></td></tr>
<tr><td>分类名称</td><td><input type="text" name="name"></td></tr>
<tr><td>顺序</td><td><input type="text" name="sort"></td></tr>
<tr><td>备注</td><td><textarea name="remark" rows="3" cols="40"></textarea></td></tr>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/indSortAction.do?flag=8">指标分类</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
