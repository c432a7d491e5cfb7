<%@ page pageEncoding="UTF-8" import="java.util.*,com.renrano.jpas.model.*" %><%@ include file="/report/xls.jspf" %><%
// 操作保障考核：ReportFormFiveToExcelAction 放入 request 的 post, dept, paCfg, map, pindList, orderList
Post post = (Post) request.getAttribute("post");
Dept dept = (Dept) request.getAttribute("dept");
PaCfg paCfg = (PaCfg) request.getAttribute("paCfg");
Map map = (Map) request.getAttribute("map");
List pindList = (List) request.getAttribute("pindList");
List orderList = (List) request.getAttribute("orderList");
if (pindList == null) pindList = new ArrayList();
List rows = new ArrayList();
rows.add(new Object[] {(paCfg == null ? "" : paCfg.getName()) + " 操作保障考核"});
rows.add(new Object[] {"部门", dept == null ? "" : dept.getName(), "岗位", post == null ? "" : post.getName()});
Object[] head = new Object[pindList.size() + 2];
head[0] = "编号";
head[1] = "姓名";
for (int i = 0; i < pindList.size(); i++) {
    Indicator ind = (Indicator) pindList.get(i);
    head[i + 2] = ind.getName() + "（" + ind.getViewScale() + "）";
}
rows.add(head);
for (Iterator it = map.values().iterator(); it.hasNext();) {
    ReportFormFive r = (ReportFormFive) it.next();
    Object[] row = new Object[pindList.size() + 2];
    row[0] = r.getId();
    row[1] = r.getName();
    for (int i = 0; i < pindList.size(); i++) {
        row[i + 2] = r.getIndicatorValueMap().get(((Indicator) pindList.get(i)).getId().toString());
    }
    rows.add(row);
}
rows.add(new Object[] {"考核等次"});
rows.add(new Object[] {"名次", "编号", "得分"});
for (int i = 0; orderList != null && i < orderList.size(); i++) {
    MetricalIndScore m = (MetricalIndScore) orderList.get(i);
    rows.add(new Object[] {String.valueOf(i + 1), m.getEmployee().getId(), m.getScore()});
}
out.clear();
writeXls(response, "reportFormFive.xls", rows);
out = pageContext.pushBody();
%>
