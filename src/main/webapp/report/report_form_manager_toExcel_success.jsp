<%@ page pageEncoding="UTF-8" import="java.util.*,com.renrano.jpas.model.*" %><%@ include file="/report/xls.jspf" %><%
// 领导班子测评：动作放入 request 的 pacfg 与 list（AssessLead）
PaCfg pacfg = (PaCfg) request.getAttribute("pacfg");
List list = (List) request.getAttribute("list");
List rows = new ArrayList();
rows.add(new Object[] {pacfg.getName() + " 领导班子测评"});
rows.add(new Object[] {"部门", "岗位", "姓名", "得分", "加减分", "最终得分", "加减分原因"});
for (int i = 0; i < list.size(); i++) {
    AssessLead a = (AssessLead) list.get(i);
    rows.add(new Object[] {a.getDept(), a.getPost(), a.getEmployee(), String.valueOf(a.getScore()),
            String.valueOf(a.getModadd()), String.valueOf(a.getModscore()), a.getModReason()});
}
out.clear();
writeXls(response, "reportFormManager.xls", rows);
out = pageContext.pushBody();
%>
