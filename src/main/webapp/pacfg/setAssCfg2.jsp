<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>设置考核组</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
<script type="text/javascript">
// AssGrpTag 画的第 index 个考核组（tr id="assGrp"）
function assGrpRow(index) {
  return document.querySelectorAll("tr[id=assGrp]")[index];
}
// 删除图标：清空该组的比重（保存时比重为空的组被删除），并隐藏该组
function delAssGrp(index) {
  assGrpRow(index).querySelector("input[name=scale]").value = "";
  assGrpRow(index).style.display = "none";
}
// 双击一组：显示或隐藏其评估者表
function switchScopeStatus(index) {
  var table = assGrpRow(index).querySelector("#prsnScope");
  table.style.display = table.style.display == "none" ? "" : "none";
}
</script>
<%@ include file="changeColor.jspf" %>
</head>
<body>
<h3>设置考核组</h3>
<%@ include file="/jpascommon/messages.jspf" %>
<p>考核对象：<c:out value="${ASSCFG.dept.name}"/> / <c:out value="${ASSCFG.post.name}"/>；
主观考核表：<c:out value="${SUBJECTIVE_PAPER.name}"/>；量化考核表：<c:out value="${METRICAL_PAPER.name}"/>；计算模板：<c:out value="${CALTEMPLATE.name}"/></p>
<form action="${ctx}/assCfgAction.do" method="post">
<input type="hidden" name="opType" value="5">
<input type="hidden" name="id" value="${ASSCFG.id}">
<table>
<c:forEach var="grp" items="${ASSCFG.sortedAssGrps}" varStatus="st">
<c:set var="grpIndex" value="${st.index}"/>
<jpas:assGrp assGrp="grp" paper="SUBJECTIVE_PAPER" scopeTree="SCOPE_TREE" index="grpIndex" editable="true"/>
</c:forEach>
<c:set var="grpIndex" value="${fn:length(ASSCFG.assGrpSet)}"/>
<jpas:assGrp paper="SUBJECTIVE_PAPER" scopeTree="SCOPE_TREE" index="grpIndex" editable="true"/>
</table>
<input type="button" value="增加考核组" onclick="assGrpRow(${grpIndex}).style.display = ''">
<input type="submit" value="保存">
</form>
<p><a href="${ctx}/dpMenuAction.do?menuName=assCfgMenu">考核关系</a></p>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
