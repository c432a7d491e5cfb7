<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>修改指标分类</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>修改指标分类</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="s" value="${SORT_FORM}"/>
<form action="${ctx}/indSortAction.do" method="post">
<input type="hidden" name="flag" value="6">
<input type="hidden" name="id" value="${s.id}">
<table>
<tr><td>上级分类</td><td><select name="patid">
  <option value="">（顶级分类）</option>
  <c:forEach var="p" items="${SORT_LIST}"><c:if test="${p.id != s.id}">
  <option value="${p.id}" <c:if test="${p.id == s.patid}">selected="selected"</c:if>><c:out value="${p.name}"/></option>
  </c:if></c:forEach>
</select></td></tr>
<tr><td>分类名称</td><td><input type="text" name="name" value="<c:out value='${s.name}'/>"></td></tr>
<tr><td>顺序</td><td><input type="text" name="sort" value="<c:out value='${s.sort}'/>"></td></tr>
<tr><td>备注</td><td><textarea name="remark" rows="3" cols="40"><c:out value="${s.remark}"/></textarea></td></tr>
</table>
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/indSortAction.do?flag=8">指标分类</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
