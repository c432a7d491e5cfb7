<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>指标模板查询</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>指标模板查询</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<c:set var="queryMethod" value=""/>
<%@ include file="/palib/indTmplQueryForm.jspf" %>
<table border="1">
<tr><th>指标名称</th><th>分类</th><th>分值</th><th>说明</th><th>操作</th></tr>
<c:forEach var="t" items="${IndiTmpl_LIST}">
<tr>
  <td><c:out value="${t.name}"/></td>
  <td><c:out value="${t.sort.name}"/></td>
  <td><c:out value="${t.viewScale}"/></td>
  <td><c:out value="${t.desc}"/></td>
  <td><a href="${ctx}/viewIndTemplateAction.do?id=${t.id}&amp;forward=viewIndTemplate">查看</a></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
