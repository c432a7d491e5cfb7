<%@ page pageEncoding="UTF-8" import="java.util.*,com.renrano.jpas.model.*" %><%@ include file="/report/xls.jspf" %><%
// 季度考核报表：ReportAction.genReport7 放入 request 的 dinlianResault, dinxingResault, pacfgQZ, deptName, year
List rows = new ArrayList();
rows.add(new Object[] {request.getAttribute("year") + "年度季度考核报表", "机构", request.getAttribute("deptName")});
rows.add(new Object[] {"季度", "职员编号", "姓名", "岗位", "最终得分", "得分"});
List list = (List) request.getAttribute("dinlianResault");
for (int i = 0; i < list.size(); i++) {
    Report7 r = (Report7) list.get(i);
    rows.add(new Object[] {r.getMonth(), r.getEmployee(), r.getName(), r.getPost(),
            String.valueOf(r.getModModScore()), String.valueOf(r.getScore())});
}
rows.add(new Object[] {"职员编号", "最终得分", "得分", "加减分", "加减分原因"});
list = (List) request.getAttribute("dinxingResault");
for (int i = 0; i < list.size(); i++) {
    Report7 r = (Report7) list.get(i);
    rows.add(new Object[] {r.getEmployee(), String.valueOf(r.getModModScore()), String.valueOf(r.getScore()),
            String.valueOf(r.getModAdd()), r.getModReason()});
}
rows.add(new Object[] {"机构", "岗位", "计算公式"});
list = (List) request.getAttribute("pacfgQZ");
for (int i = 0; i < list.size(); i++) {
    Report7 r = (Report7) list.get(i);
    rows.add(new Object[] {r.getDept(), r.getPost(), r.getExpression()});
}
out.clear();
writeXls(response, "report7.xls", rows);
out = pageContext.pushBody();
%>
