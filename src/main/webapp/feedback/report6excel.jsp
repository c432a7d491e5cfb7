<%@ page pageEncoding="UTF-8" import="java.util.*,com.renrano.jpas.model.*" %><%@ include file="/report/xls.jspf" %><%
// 分组成绩报表：ReportAction.genReport6 放入 request 的 report6Resault, fjfz, postName, dept, paCfg
PaCfg paCfg = (PaCfg) request.getAttribute("paCfg");
List list = (List) request.getAttribute("report6Resault");
List rows = new ArrayList();
rows.add(new Object[] {paCfg.getName() + " 分组成绩报表"});
rows.add(new Object[] {"机构", request.getAttribute("dept"), "岗位", request.getAttribute("postName")});
List groups = new ArrayList((List) request.getAttribute("fjfz"));
groups.add(0, "考评组");
rows.add(groups.toArray());
rows.add(new Object[] {"职员编号", "姓名", "考评组", "权重", "组得分", "原始总分"});
for (int i = 0; i < list.size(); i++) {
    Report6 r = (Report6) list.get(i);
    rows.add(new Object[] {r.getEmployee(), r.getName(), r.getGroupNmae(), r.getScale(), r.getGroupScore(), r.getOrgPaperScore()});
}
out.clear();
writeXls(response, "report6.xls", rows);
out = pageContext.pushBody();
%>
