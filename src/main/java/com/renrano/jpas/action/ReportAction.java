/*
 * Builds two reports by reading filter values from the request, appending them into SQL text,
 * running that SQL through JPASService and placing the results in request attributes. The JSP is
 * chosen by a hand-made ActionForward. Each method defaults to an HTML report page and switches to
 * an Excel page when the "forward" parameter is non-empty. Missing filters return the report page
 * with a parameter-error message, service failures go to the mapped "error" forward, and success
 * saves a success message before forwarding.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ReportAction extends BaseAction
{
  private static final Log log = LogFactory.getLog(ReportAction.class);

  /**
   * Requires the paCfg, post and dept parameters. paCfg must also parse as a Long for findPacfg,
   * and only JPASException is handled below, so a parse failure propagates out of the method.
   */
  public ActionForward genReport6(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    // The path is set before validation so that the early-return branch still lands on the report
    // page, where the saved message is shown.
    ActionForward af = new ActionForward();
    af.setPath("/feedback/report6report.jsp");

    ActionMessages msgs = new ActionMessages();

    HttpSession hs = servletRequest.getSession();
    Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
    String pacfg = servletRequest.getParameter("paCfg");
    String post = servletRequest.getParameter("post");
    String dept = servletRequest.getParameter("dept");
    if ((StringUtils.isEmpty(pacfg)) || (StringUtils.isEmpty(post)) || (StringUtils.isEmpty(dept)))
    {
      msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.detail", "报表参数错误"));
      saveMessages(servletRequest, msgs);

      return af;
    }

    // request values are escaped before being placed inside the quoted SQL literals
    String sql = new StringBuffer(" select tp.employee, emp.name,emp.dept, emp.post,ag.name as groupname,ag.scale ,  sum(tp.score_Sum *0.1 *ind.scale / (10 * tp.prsn_Count)) as grpscore, scor.org_paper_score as orgscore      from JPAS_TPS tp, JPAS_ASSGRP ag, JPAS_EMPL emp, JPAS_PIND ind, jpas_scor scor      where tp.ass_Grp = ag.id and ind.id = tp.indicator and tp.employee = emp.id   and tp.pa_Cfg = '").append(StringEscapeUtils.escapeSql(pacfg)).append("'  and scor.dept='").append(StringEscapeUtils.escapeSql(dept)).append("' and scor.post='").append(StringEscapeUtils.escapeSql(post)).append("'  ").append("  and tp.employee=scor.employee and tp.pa_cfg=scor.pa_cfg ").append("     group by tp.employee, emp.name,emp.dept, emp.post, ag.name, ag.scale ,scor.org_paper_score      order by scor.org_paper_score desc ,tp.employee ,ag.name    ").toString();

    // Lists the names of the assessment groups configured for the same paCfg, dept and post,
    // sorted by name.
    String groupSql = new StringBuffer("select a.name from jpas_assgrp a, jpas_asscfg b where a.ass_cfg=b.id and b.pa_cfg='").append(StringEscapeUtils.escapeSql(pacfg)).append("'  and b.dept = '").append(StringEscapeUtils.escapeSql(dept)).append("' and b.post='").append(StringEscapeUtils.escapeSql(post)).append("'").append("order by a.name ").toString();

    JPASService jpass = null;
    try {
      jpass = JPASService.getInstance(emp);
      // The main query returns one row per employee and group. grpscore sums
      // score_Sum*0.1*ind.scale/(10*prsn_Count) over the indicators, so a row with score_Sum 80,
      // scale 50 and prsn_Count 4 adds 80*0.1*50/40 = 10. Rows are ordered by org_paper_score
      // descending, then by employee and group name.
      List report6Resault = jpass.report6Resault(sql);
      List fjfz = jpass.getFJFZ(groupSql);

      log.info("********");
      log.info(sql);
      log.info(groupSql);
      log.info("********");

      // The raw post parameter is used as the Post id, and only the found post's name is passed on
      // to the page.
      Post Post1 = jpass.findPost(post);
      PaCfg paCfg = jpass.findPacfg(new Long(pacfg));
      servletRequest.setAttribute("report6Resault", report6Resault);
      servletRequest.setAttribute("fjfz", fjfz);
      servletRequest.setAttribute("postName", Post1.getName());
      servletRequest.setAttribute("dept", dept);
      servletRequest.setAttribute("paCfg", paCfg);
    }
    catch (JPASException ex) {
      msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.detail", "生成报表出错"));
      saveMessages(servletRequest, msgs);

      return actionMapping.findForward("error");
    }
    // This is reached only when every service call succeeded, so the success message is saved
    // alongside the attributes set above.
    msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.detail", "生成报表成功"));
    saveMessages(servletRequest, msgs);

    // Any non-empty value selects the Excel view; both pages receive the same attributes.
    if (!StringUtils.isEmpty(servletRequest.getParameter("forward"))) {
      af.setPath("/feedback/report6excel.jsp");
    }
    return af;
  }

  /**
   * Requires year and dept. paCfgId is optional for the SQL text but is passed unchanged to
   * getPacfgQZ.
   */
  public ActionForward genReport7(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    ActionForward af = new ActionForward();
    af.setPath("/report/report7report.jsp");

    ActionMessages msgs = new ActionMessages();
    HttpSession hs = servletRequest.getSession();
    Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
    String year = servletRequest.getParameter("year");
    String dept = servletRequest.getParameter("dept");
    String pacfg = servletRequest.getParameter("paCfgId");
    if ((StringUtils.isEmpty(year)) || (StringUtils.isEmpty(dept)))
    {
      msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.detail", "报表参数错误"));
      saveMessages(servletRequest, msgs);
      return af;
    }

    // The first query takes, for every type-3 configuration of the year, the dept's scor rows with
    // a post other than '0000', joined to the employee name and post. It is ordered by employee
    // and then month_season, so each employee's periods are adjacent.
    String sql = new StringBuffer("SELECT a.month_season,b.employee,c.name ,d.name postname, d.id postid ,b.mod_score,b.score  FROM JPAS_pacfg a, jpas_scor b,jpas_empl c ,jpas_post d  where a.type=3 and a.year= '").append(StringEscapeUtils.escapeSql(year)).append("' ").append(" and a.id = b.pa_cfg and b.dept= '").append(StringEscapeUtils.escapeSql(dept)).append("' and b.post!='0000' and c.id=b.employee ").append(" and b.post=d.id  ").append(" order by b.employee,a.month_season ").toString();

    // the id is appended unquoted, so only a numeric value is let through
    String sql2 = new StringBuffer("select employee, mod_score mod_score, paper_score score ,mod_add,mod_reason   from jpas_scor a, jpas_pacfg b   where a.pa_cfg=b.id and  a.dept= '").append(StringEscapeUtils.escapeSql(dept)).append("' and a.post!='0000' and b.type=1 and b.year='").append(StringEscapeUtils.escapeSql(year)).append("' ").append(" and b.id=").append(StringUtils.isNotEmpty(pacfg) && StringUtils.isNumeric(pacfg) ? pacfg : null).append(" order by a.employee").toString();

    JPASService jpass = null;
    try
    {
      jpass = JPASService.getInstance(emp);
      List dinlianResault = jpass.report7Resault(sql);
      // The second query reads type-1 configuration scores for the same dept and year. When
      // paCfgId is empty or not numeric, the ternary yields null and StringBuffer appends the text
      // "null", so the clause reads b.id=null. No SQL row satisfies that comparison, so the list
      // comes back empty.
      List dinxingResault = jpass.report7Resault2(sql2);
      servletRequest.setAttribute("dinlianResault", dinlianResault);
      servletRequest.setAttribute("dinxingResault", dinxingResault);
      List pacfgQZ = jpass.getPacfgQZ(pacfg, dept);

      servletRequest.setAttribute("deptName", dept);
      servletRequest.setAttribute("pacfgQZ", pacfgQZ);
    }
    catch (JPASException ex)
    {
      msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.detail", "生成报表出错"));
      saveMessages(servletRequest, msgs);

      return actionMapping.findForward("error");
    }
    msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.detail", "生成报表成功"));
    saveMessages(servletRequest, msgs);

    // The filters are echoed back only on success, so the page can show or reuse them; the error
    // paths do not set them.
    servletRequest.setAttribute("year", year);
    servletRequest.setAttribute("pacfg", pacfg);
    servletRequest.setAttribute("dept", dept);

    if (!StringUtils.isEmpty(servletRequest.getParameter("forward"))) {
      af.setPath("/report/report7excel.jsp");
    }

    return af;
  }
}
