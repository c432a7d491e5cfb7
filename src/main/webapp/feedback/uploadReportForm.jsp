<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>上传报表文件</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>上传报表文件</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%
    com.renrano.jpas.model.Employee user = (com.renrano.jpas.model.Employee) session.getAttribute("COM.RENRANO.JAPS.USER");
    try {
        pageContext.setAttribute("RSORT_LIST", com.renrano.jpas.service.JPASService.getInstance(user).findRSort(null, null));
    } catch (com.renrano.jpas.JPASException ex) {
        throw new ServletException(ex);
    }
%>
<form action="${ctx}/rSaveAction.do?method=save" method="post" enctype="multipart/form-data">
<table>
<tr><td>报表名称</td><td><input type="text" name="repname"></td></tr>
<tr><td>分类</td><td><select name="sortid">
  <c:forEach var="s" items="${RSORT_LIST}">
  <option value="${s.sortid}" <c:if test="${param.sortid == s.sortid}">selected="selected"</c:if>><c:out value="${s.sortname}"/></option>
  </c:forEach>
</select></td></tr>
<tr><td>文件</td><td><input type="file" name="reppath"></td></tr>
</table>
<input type="submit" value="上传">
</form>
<p><a href="${ctx}/jpasstree/rSortTree.jsp">报表文件</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
