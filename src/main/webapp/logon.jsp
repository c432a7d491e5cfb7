<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head>
<title>员工绩效考核系统 - 登录</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/jpascss/style.css">
</head>
<body>
<h2>员工绩效考核系统</h2>
<%@ include file="/jpascommon/messages.jspf" %>
<html:form action="/logonAction">
<table>
  <tr><td>用户编号</td><td><html:text property="id"/></td></tr>
  <tr><td>密码</td><td><html:password property="passwd" redisplay="false"/></td></tr>
  <tr><td>身份</td><td>
    <html:select property="level">
      <html:option value="1">普通用户</html:option>
      <html:option value="3">管理员</html:option>
    </html:select>
  </td></tr>
  <tr><td colspan="2"><html:submit value="登录"/></td></tr>
</table>
</html:form>
</body>
</html>
