<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>数据库备份与恢复</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>数据库备份与恢复</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- 没有 Action 列出已有的备份，本页自己列出备份根目录下的各个备份目录 --%>
<%
    java.io.File root = new java.io.File(String.valueOf(application.getRealPath("/resources/backupdatabase/")));
    String[] names = root.list();
    java.util.List backups = new java.util.ArrayList();
    if (names != null) {
        java.util.Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            if (new java.io.File(root, names[i]).isDirectory()) backups.add(names[i]);
        }
    }
    pageContext.setAttribute("BACKUPS", backups);
%>
<form action="${ctx}/backupDatabaseAction.do" method="post">
<input type="hidden" name="method" value="bacuUpDatabase">
备份名称 <input type="text" name="backupDir"> <input type="submit" value="备份数据库">
</form>
<h4>已有的备份</h4>
<table border="1">
<tr><th>备份</th><th>操作</th></tr>
<c:forEach var="b" items="${BACKUPS}">
<tr>
  <td><c:out value="${b}"/></td>
  <td><form action="${ctx}/backupDatabaseAction.do" method="post" style="display:inline">
  <input type="hidden" name="method" value="recovery"><input type="hidden" name="backupDate" value="<c:out value='${b}'/>">
  <input type="submit" value="恢复"></form>
  <form action="${ctx}/backupDatabaseAction.do" method="post" style="display:inline">
  <input type="hidden" name="method" value="delete"><input type="hidden" name="backupDate" value="<c:out value='${b}'/>">
  <input type="submit" value="删除"></form></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
