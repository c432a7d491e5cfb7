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
<table border="1">
<tr><th>指标名称</th><th>分类</th><th>分值</th><th>说明</th><c:if test="${not empty param.paperId}"><th>操作</th></c:if></tr>
<c:forEach var="t" items="${IndiTmpl_LIST}">
<tr>
  <td><c:out value="${t.name}"/></td>
  <td><c:out value="${t.sort.name}"/></td>
  <td><c:out value="${t.viewScale}"/></td>
  <td><c:out value="${t.desc}"/></td>
  <c:if test="${not empty param.paperId}"><td>
  <form action="${ctx}/initPaperAction.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${param.paperId}'/>">
  <input type="hidden" name="method" value="<c:out value='${param.back}'/>">
  <input type="hidden" name="tmplName" value="<c:out value='${t.name}'/>">
  <input type="hidden" name="tmplSort" value="${t.sort.id}">
  <input type="hidden" name="tmplScale" value="${t.viewScale}">
  <input type="hidden" name="tmplDesc" value="<c:out value='${t.desc}'/>">
  <input type="submit" value="加入考核表">
  </form></td></c:if>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/queryIndTemplateAction.do?method=manager">指标模板</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
