<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>指标分类</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>指标分类</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<form action="${ctx}/indSortAction.do" method="post">
<input type="hidden" name="flag" value="8">
分类名称 <input type="text" name="name" value="<c:out value='${param.name}'/>">
<input type="submit" value="查询">
</form>
<p><a href="${ctx}/indSortAction.do?flag=1&amp;id=main-node">增加顶级分类</a></p>
<table border="1">
<tr><th>编号</th><th>分类名称</th><th>上级分类</th><th>顺序</th><th>备注</th><th>操作</th></tr>
<c:forEach var="s" items="${SORT_LIST}">
<tr>
  <td><c:out value="${s.id}"/></td>
  <td><c:out value="${s.name}"/></td>
  <td><c:out value="${s.patid}"/></td>
  <td><c:out value="${s.sort}"/></td>
  <td><c:out value="${s.remark}"/></td>
  <td><a href="${ctx}/indSortAction.do?flag=10&amp;id=${s.id}">查看</a>
  | <a href="${ctx}/indSortAction.do?flag=1&amp;id=${s.id}">增加下级</a>
  | <a href="${ctx}/indSortAction.do?flag=5&amp;id=${s.id}">修改</a>
  | <a href="${ctx}/indSortAction.do?flag=3&amp;id=${s.id}">删除</a></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
