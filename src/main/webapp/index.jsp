<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="/WEB-INF/jpas.tld" prefix="jpas" %>
<c:set var="user" value="${sessionScope['COM.RENRANO.JAPS.USER']}"/>
<c:set var="pa" value="${sessionScope['COM.RENRANO.JPAS.PACFG']}"/>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%-- 级别：1 普通用户，2 部门管理员，3 公司管理员，4 部门领导，5 公司领导 --%>
<c:set var="admin" value="${user.level == 2 || user.level == 3}"/>
<c:set var="leader" value="${user.level == 4 || user.level == 5}"/>
<html>
<head>
<title>员工绩效考核系统</title>
<link rel="stylesheet" type="text/css" href="${ctx}/jpascss/style.css">
</head>
<body>
<h2>员工绩效考核系统</h2>
<%@ include file="/jpascommon/messages.jspf" %>
<c:if test="${popChangePWD}"><p class="message">您正在使用初始密码，请<a href="${ctx}/corpinfo/updatePwd.jsp">修改密码</a>。</p></c:if>
<p>
当前用户：<c:out value="${user.name}"/>（<c:out value="${user.id}"/>）
<c:if test="${admin}">[管理员]</c:if>
| <a href="${ctx}/corpinfo/updatePwd.jsp">修改密码</a>
| <a href="${ctx}/logon.jsp">重新登录</a>
</p>
<form action="${ctx}/changePaAction.do" method="post">
当前考核：<jpas:pacfg name="id" hasEmptyRow="" emptyRowName="（未选择）" selectRowValue="${pa.id}"/>
<input type="submit" value="切换考核">
</form>
<form action="${ctx}/changeRoleAction.do" method="post">
当前身份：<select name="level">
<option value="1">普通用户</option>
<option value="3" <c:if test="${admin}">selected="selected"</c:if>>管理员</option>
</select>
<input type="submit" value="切换身份">
</form>

<c:if test="${admin}">
<h3>机构与人员</h3>
<ul>
  <li><a href="${ctx}/initQueryDeptAction.do?opt=admin">部门管理</a></li>
  <li><a href="${ctx}/queryPostAction.do?method=manager">职务管理</a></li>
  <li><a href="${ctx}/queryEmpAction.do?method=manager">员工管理</a></li>
  <li><a href="${ctx}/corpinfo/importEmployee.jsp">数据导入</a></li>
</ul>
<h3>考核库</h3>
<ul>
  <li><a href="${ctx}/indSortAction.do?flag=8">指标分类</a></li>
  <li><a href="${ctx}/queryIndTemplateAction.do?method=manager">指标模板</a></li>
  <li><a href="${ctx}/queryPaperAction.do">考核表</a></li>
</ul>
<h3>考核配置</h3>
<ul>
  <li><a href="${ctx}/queryPaCfgAction.do">考核管理</a></li>
  <li><a href="${ctx}/paScopeAction.do?opType=8">考核范围</a></li>
  <li><a href="${ctx}/dpMenuAction.do?menuName=assCfgMenu">考核关系</a></li>
  <li><a href="${ctx}/calTemplateAction.do?opType=8">计算模板</a></li>
  <li><a href="${ctx}/gradeAction.do?opType=8">等级</a></li>
  <li><a href="${ctx}/gradeGrpAction.do?opType=8">等级组</a></li>
  <li><a href="${ctx}/ptpCfgAction.do?opType=8">点对点考核</a></li>
  <li><a href="${ctx}/repCtrlAction.do?opType=8">报表控制比例</a></li>
  <li><a href="${ctx}/queryPeriodAction.do">考核阶段时间</a></li>
  <li><a href="${ctx}/pacfg/paStatus.jsp">考核状态与计算</a></li>
</ul>
<h3>考核过程</h3>
<ul>
  <li><a href="${ctx}/queryPaProgressAction.do?method=init">考核进度</a></li>
  <li><a href="${ctx}/queryWorkReportAction.do?method=init">述职报告</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=minusReasonConfig">扣分原因</a></li>
  <li><a href="${ctx}/pa/selPaForExportFKD.jsp">导出打分表</a></li>
  <li><a href="${ctx}/dpMenuAction.do?menuName=handinMenu">录入分数</a></li>
  <li><a href="${ctx}/dpMenuAction.do?menuName=adjustScoreMenu">调整分数</a></li>
</ul>
<h3>系统</h3>
<ul>
  <li><a href="${ctx}/jpasstree/rSortTree.jsp">报表文件</a></li>
  <li><a href="${ctx}/informAction.do?method=search&amp;title=">通知管理</a></li>
  <li><a href="${ctx}/system/backup.jsp">数据库备份与恢复</a></li>
  <li><a href="${ctx}/system/dataArchival.jsp">数据归档</a></li>
</ul>
</c:if>

<c:if test="${admin || leader}">
<h3>查询与报表</h3>
<ul>
  <li><a href="${ctx}/queryPaResultAction.do?method=init">考核结果</a></li>
  <li><a href="${ctx}/queryAdviceAction.do?method=init">考核意见</a></li>
  <li><a href="${ctx}/result/chart.jsp">分析图</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=employeeView">员工考核情况表</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=reportForm">部门考核报表</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=reportFormEmployeeYear">年度考核登记表</a></li>
  <li><a href="${ctx}/report/reportFormFiveInput.jsp">操作保障考核</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=reportFormLead">领导考核报表</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=reportFormManager">领导班子测评</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=report6">分组成绩报表</a></li>
  <li><a href="${ctx}/pacfgDeptPostAction.do?input=report7">季度考核报表</a></li>
</ul>
</c:if>

<c:if test="${!admin}">
<h3>我的考核</h3>
<ul>
  <li><a href="${ctx}/queryWorkReportAction.do?method=viewSelf&amp;id=${user.id}">我的述职报告</a></li>
  <li><a href="${ctx}/dpMenuAction.do?menuName=assMenu">在线考核</a></li>
  <li><a href="${ctx}/queryPaResultAction.do?method=init2">我的考核结果</a></li>
  <li><a href="${ctx}/informAction.do?method=search&amp;title=">通知</a></li>
</ul>
</c:if>
</body>
</html>
