<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>指标模板</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>指标模板</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p><a href="${ctx}/palib/addIndTemplate.jsp">增加指标</a> | <a href="${ctx}/palib/importInd.jsp">从 Excel 导入指标</a> | <a href="${ctx}/indSortAction.do?flag=8">指标分类</a></p>
<c:set var="queryMethod" value="manager"/>
<%@ include file="/palib/indTmplQueryForm.jspf" %>
<form action="${ctx}/delIndTemplateAction.do" method="post">
<input type="hidden" name="bath" value="1">
<table border="1">
<tr><th>选择</th><th>指标名称</th><th>分类</th><th>分值</th><th>说明</th><th>操作</th></tr>
<c:forEach var="t" items="${IndiTmpl_LIST}">
<tr>
  <td><input type="checkbox" name="indcheck" value="${t.id}"></td>
  <td><c:out value="${t.name}"/></td>
  <td><c:out value="${t.sort.name}"/></td>
  <td><c:out value="${t.viewScale}"/></td>
  <td><c:out value="${t.desc}"/></td>
  <td><a href="${ctx}/viewIndTemplateAction.do?id=${t.id}&amp;forward=viewIndTemplate">查看</a>
  | <a href="${ctx}/initIndTemplateAction.do?id=${t.id}&amp;method=update">修改</a>
  | <a href="${ctx}/initIndTemplateAction.do?id=${t.id}&amp;method=del">删除</a></td>
</tr>
</c:forEach>
</table>
<input type="submit" value="删除所选指标">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
