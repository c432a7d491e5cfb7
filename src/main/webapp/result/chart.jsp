<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head>
<title>分析图</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h3>分析图</h3>
<%@ include file="/jpascommon/messages.jspf" %>

<h4>机构</h4>
<form action="${ctx}/deptRptAction.do" method="post">
<input type="hidden" name="method" value="1">
机构指标得分分析：考核 <jpas:pacfg name="paCfg"/> 机构 <jpas:dept name="dept"/>
指标编号 <input type="text" name="IndicatorId"> <input type="text" name="IndicatorId">
<input type="submit" value="生成">
</form>
<form action="${ctx}/deptRptAction.do" method="post">
<input type="hidden" name="method" value="2">
机构间对比分析：考核 <jpas:pacfg name="paCfg"/> 机构 <jpas:dept name="dept"/> <jpas:dept name="dept"/>
<input type="submit" value="生成">
</form>
<form action="${ctx}/deptRptAction.do" method="post">
<input type="hidden" name="method" value="3">
机构历次考核对比分析：机构 <jpas:dept name="dept"/> 考核 <jpas:pacfg name="paCfgId"/> <jpas:pacfg name="paCfgId"/>
<input type="submit" value="生成">
</form>
<form action="${ctx}/deptRptAction.do" method="post">
<input type="hidden" name="method" value="4">
机构间历次考核对比分析：机构 <jpas:dept name="deptId"/> <jpas:dept name="deptId"/>
考核 <jpas:pacfg name="paCfgId"/> <jpas:pacfg name="paCfgId"/>
<input type="submit" value="生成">
</form>

<h4>职员</h4>
<form action="${ctx}/empRptAction.do" method="post">
<input type="hidden" name="method" value="1">
职员指标得分分析：考核 <jpas:pacfg name="paCfg"/> 职员编号 <input type="text" name="employee">
指标编号 <input type="text" name="IndicatorId"> <input type="text" name="IndicatorId">
<input type="submit" value="生成">
</form>
<form action="${ctx}/empRptAction.do" method="post">
<input type="hidden" name="method" value="2">
职员间对比分析：考核 <jpas:pacfg name="paCfg"/>
职员编号 <input type="text" name="employee"> <input type="text" name="employee">
<input type="submit" value="生成">
</form>
<form action="${ctx}/empRptAction.do" method="post">
<input type="hidden" name="method" value="3">
职员历次考核对比分析：职员编号 <input type="text" name="employee">
考核 <jpas:pacfg name="paCfgId"/> <jpas:pacfg name="paCfgId"/>
<input type="submit" value="生成">
</form>
<form action="${ctx}/empRptAction.do" method="post">
<input type="hidden" name="method" value="4">
职员间历次考核对比分析：职员编号 <input type="text" name="employee"> <input type="text" name="employee">
考核 <jpas:pacfg name="paCfgId"/> <jpas:pacfg name="paCfgId"/>
<input type="submit" value="生成">
</form>
<p><a href="${ctx}/index.jsp">返回主页</a></p>
</body>
</html>
