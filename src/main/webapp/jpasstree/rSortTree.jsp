<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>报表文件</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>报表文件</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<%-- 没有 Action 给出分类，本页自己查询全部报表分类（按上级分类排成树） --%>
<%
    com.renrano.jpas.model.Employee user = (com.renrano.jpas.model.Employee) session.getAttribute("COM.RENRANO.JAPS.USER");
    java.util.List tree = new java.util.ArrayList();
    try {
        addChildren(com.renrano.jpas.service.JPASService.getInstance(user).findRSort(null, null), null, 0, tree);
    } catch (com.renrano.jpas.JPASException ex) {
        throw new ServletException(ex);
    }
    pageContext.setAttribute("RSORT_TREE", tree);
%>
<%!
    /** 把 uppid 为 parent 的分类及其下级依次加入 tree，每项为 {分类, 层次} */
    private void addChildren(java.util.List sorts, Long parent, int depth, java.util.List tree) {
        for (java.util.Iterator it = sorts.iterator(); it.hasNext();) {
            com.renrano.jpas.model.JpasRsort s = (com.renrano.jpas.model.JpasRsort) it.next();
            boolean child = parent == null ? s.getUppid() == null : parent.equals(s.getUppid());
            if (child && depth < 20) {
                java.util.Map node = new java.util.HashMap();
                node.put("sort", s);
                node.put("indent", new String(new char[depth * 2]).replace('\0', '\u3000'));
                tree.add(node);
                addChildren(sorts, s.getSortid(), depth + 1, tree);
            }
        }
    }
%>
<form action="${ctx}/rSaveAction.do" method="post">
<input type="hidden" name="method" value="search">
报表名称 <input type="text" name="title"> <input type="submit" value="查询报表">
</form>
<p><a href="${ctx}/feedback/addRsort.jsp">增加顶级分类</a> | <a href="${ctx}/feedback/uploadReportForm.jsp">上传报表文件</a></p>
<table border="1">
<tr><th>分类</th><th>操作</th></tr>
<c:forEach var="node" items="${RSORT_TREE}">
<c:set var="s" value="${node.sort}"/>
<tr>
  <td>${node.indent}<c:out value="${s.sortname}"/></td>
  <td><a href="${ctx}/rSaveAction.do?method=searchRsave&amp;id=${s.sortid}">报表</a>
  | <a href="${ctx}/feedback/uploadReportForm.jsp?sortid=${s.sortid}">上传报表</a>
  | <a href="${ctx}/feedback/addRsort.jsp?uppid=${s.sortid}">增加下级分类</a>
  | <a href="${ctx}/rSaveAction.do?method=getRSort&amp;id=${s.sortid}">修改</a>
  | <a href="${ctx}/rSaveAction.do?method=deleteRSort&amp;id=${s.sortid}">删除</a></td>
</tr>
</c:forEach>
</table>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
