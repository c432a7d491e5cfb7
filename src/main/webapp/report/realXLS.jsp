<%@ page pageEncoding="UTF-8" import="java.util.*,com.renrano.jpas.model.MiddleBeanAboutEmpExam" %><%@ include file="/report/xls.jspf" %><%
// 员工考核情况表：EmployExamToXLSAction 放入 request 的各项与考核项目（list）
List rows = new ArrayList();
String month = (String) request.getAttribute("month");
rows.add(new Object[] {"员工考核情况表", request.getAttribute("year") + "年" + (month == null || month.length() == 0 ? "" : month + "月")});
rows.add(new Object[] {"职员编号", request.getAttribute("empid"), "姓名", request.getAttribute("empname"),
        "机构", request.getAttribute("depname"), "岗位", request.getAttribute("post")});
rows.add(new Object[] {"考核类别", "考核项目", "考核标准", "标准分", "得分"});
List list = (List) request.getAttribute("list");
for (int i = 0; list != null && i < list.size(); i++) {
    MiddleBeanAboutEmpExam e = (MiddleBeanAboutEmpExam) list.get(i);
    rows.add(new Object[] {e.getExamType(), e.getExamItem(), e.getExamStandard(), e.getStandardGrade(), e.getExamGrade()});
}
rows.add(new Object[] {"加分合计", request.getAttribute("addGrade"), "扣分", request.getAttribute("grade"),
        "扣分原因", request.getAttribute("reason"), "总分", request.getAttribute("allGrade")});
out.clear();
writeXls(response, "employExamine.xls", rows);
out = pageContext.pushBody();
%>
