/*
 * Serves an organization report request. A numeric "method" parameter picks one of four JFreeChart
 * charts, which JPASService builds for the user held in the session. The chart is then saved as a
 * session-scoped PNG and wrapped in an HTML page written by hand in GBK. Control moves through
 * three stages: parameter parsing, chart building in the switch, and page writing. A failure in
 * any stage ends in the "error" forward, and on success null is returned because the response is
 * already written.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.servlet.ServletUtilities;

/**
 * 处理机构报表
 */
public class DeptRptAction extends Action {

  private static final Log log = LogFactory.getLog(DeptRptAction.class);

  public DeptRptAction() {}

  /**
   * 根据传过来的method参数，确定显示哪一种报表
   */
  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actionForm,
                               HttpServletRequest servletRequest,
                               HttpServletResponse servletResponse) {
    ActionMessages errors = new ActionMessages();
    HttpSession hs = servletRequest.getSession();
    // The logged-in Employee is read from the session under this key and handed as is to
    // JPASService.getInstance; it is null if nothing was stored there.
    Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
    String method = servletRequest.getParameter("method");
    //如果method为空，则报错
    if (method == null || method.trim().length() == 0) {
      return actionMapping.findForward("error");
    }

    int iMethod = 0;
    JPASService jpass = null;
    JFreeChart jfreeChart = null;
    try {
      // Integer.parseInt does not trim, so " 2" fails even though the blank check above trimmed.
      // Any exception here or from getInstance leads to the error forward. Example: "2" selects
      // case 2, while "x" goes to error.
      iMethod = Integer.parseInt(method);
      jpass = JPASService.getInstance(emp);
    }
    catch (Exception ex) {
      return actionMapping.findForward("error");
    }

    String title = "";
    try {
      switch (iMethod) {
        case 1: { //生成机构指标得分分析图表
          String deptID = servletRequest.getParameter("dept");
          String cfgID = servletRequest.getParameter("paCfg");
          String[] indicatorIds = servletRequest.getParameterValues(
              "IndicatorId");

          // A missing or non-numeric paCfg throws NumberFormatException, which the JPASException
          // handler below does not catch.
          Long paCfg = new Long(cfgID);
          if (indicatorIds == null) {
            return actionMapping.findForward("error");
          }
          Long[] indIDs = strArr2LongArr(indicatorIds);
          // For an organization, JPASConstant.POSTID_OF_DEPT fills the post position of the
          // configuration lookup in place of a post ID.
          AssCfg assCfg = jpass.findAssCfg(new Long(cfgID), deptID,
                                           JPASConstant.POSTID_OF_DEPT);
          Collection collResult = new ArrayList();
          // Without a subjective paper only the metrical indicators are charted; otherwise the
          // full indicator score chart is built from the same inputs.
          if (assCfg.getSubjectivePaper() == null) {
            jfreeChart = jpass.createMetricalDeptIndsBarRpt(paCfg, deptID,
                indIDs);
          }
          else {
            jfreeChart = jpass.createDeptIndsBarRpt(paCfg, deptID, indIDs);
          }

          title = "机构指标得分分析";
        }
          break;
        case 2: { //生成机构间对比分析图表
          String cfgID = servletRequest.getParameter("paCfg");
          String[] deptIDs = servletRequest.getParameterValues("dept");
          Long paCfg = new Long(cfgID);
          jfreeChart = jpass.createMutiDeptBarRpt(paCfg, deptIDs);

          title = "机构间对比分析";
        }
          break;
        case 3: { //生成机构历次考核对比分析图表
          String deptID = servletRequest.getParameter("dept");
          String[] paCfgs = servletRequest.getParameterValues("paCfgId");
          if (paCfgs == null) {
            return actionMapping.findForward("error");
          }
          Long[] paCfgIDs = strArr2LongArr(paCfgs);
          jfreeChart = jpass.createDeptMutiPaLineRpt(deptID, paCfgIDs);

          title = "机构历次考核对比分析";
        }
          break;
        case 4: { //生成机构间历次考核对比分析图表
          // This case reads organizations from "deptId", not from "dept" as cases 1 to 3 do.
          String[] deptIDs = servletRequest.getParameterValues("deptId");
          String[] paCfgs = servletRequest.getParameterValues("paCfgId");
          if (paCfgs == null) {
            return actionMapping.findForward("error");
          }
          Long[] paCfgIDs = strArr2LongArr(paCfgs);
          jfreeChart = jpass.createMutiDeptPaLineRpt(deptIDs, paCfgIDs);

          title = "机构间历次考核对比分析";
        }
          break;
        // Numbers outside 1 to 4 go to error without building a chart.
        default:
          return actionMapping.findForward("error");
      }
    }
    catch (JPASException ex){
      log.error("gen report fail. ", ex);
      return actionMapping.findForward("error");
    }

    // The entity collection records the chart regions during rendering, and writeImageMap turns
    // them into an HTML map below.
    ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
    String filename = null;
    PrintWriter pw = null;
    try {
      // The content type and GBK charset must be set before getWriter, or the writer keeps the
      // default encoding.
      servletResponse.setContentType("text/html; charset=GBK");
      pw = servletResponse.getWriter();
      // ServletUtilities writes a 700 by 500 PNG to the temporary directory and ties it to the
      // session for deletion when the session ends. The returned file name is the key the
      // DisplayChart servlet uses.
      filename = ServletUtilities.saveChartAsPNG(jfreeChart, 700, 500, info,
                                                 servletRequest.getSession());
      // The map is written ahead of the html tag and named after the file, so the img usemap
      // "#"+filename binds to it.
      ChartUtilities.writeImageMap(pw, filename, info);
      String context = servletRequest.getContextPath();
      pw.write("\r\n");
      pw.write("<html>\r\n");
      pw.write("<head>\r\n");
      pw.write("<title>\r\n");
      pw.write(title + "\r\n");
      pw.write("</title>\r\n");
      pw.write("<link href=\"" + context +
               "/jpascss/style.css\" rel=\"stylesheet\" type=\"text/css\"/>\r\n");
      pw.write("</head>\r\n");
      pw.write("  <body>");
      pw.write("<br />\r\n");
      pw.write("<table width=\"98%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">\r\n");
      pw.write("  <tr>\r\n");
      pw.write("    <td width=\"20\" height=\"25\"><img src=\"");
      pw.write(context +
               "/jpasimages/title_top_left.gif\" width=\"20\" height=\"25\" alt=\"\"></td>\r\n");
      pw.write("    <td class=\"title\">\r\n");
      pw.write("       " + title + "\r\n");
      pw.write("    </td>\r\n");
      pw.write("    <td width=\"20\"><img src=\"" + context +
               "/jpasimages/title_top_right.gif\" width=\"20\" height=\"25\" alt=\"\"></td>\r\n");
      pw.write("  </tr>\r\n");
      pw.write("</table>\r\n");
      pw.write("<table width=\"98%\" height=\"88%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"1\" class=\"table1\">\r\n");
      pw.write("  <tr class=\"table1_tr\">\r\n");
      pw.write("    <td class=\"table1_td1\" align=\"center\" valign=\"top\">\r\n");
      pw.write("            <img src=\"" + context +
               "/servlet/DisplayChart?filename=" + filename + "\" ");
      pw.write(" width=700 height=500 border=0 usemap=\"#" + filename + "\" ");
      pw.write(" alt=\"分析图\"/>\r\n");
      pw.write("            <br />\r\n");
      pw.write("    </td>\r\n");
      pw.write("  </tr>\r\n");
      pw.write("</table>\r\n");
      pw.write("<br />\r\n");
      pw.write("    </body>\r\n");
      pw.write("</html>\r\n");
      pw.flush();
    }
    catch (IOException ex){
      log.error("gen report PNG.", ex);
      return actionMapping.findForward("error");
    }

    // A null forward tells Struts the response is complete.
    return null;
  }

  /**
   * Converts each string with new Long, so {"3","17"} becomes {3L,17L}. A non-numeric element
   * throws NumberFormatException and a null array throws NullPointerException, which is why cases
   * 1, 3 and 4 check for null before calling.
   */
  private Long[] strArr2LongArr(String[] strArr){
    Long[] longArr = new Long[strArr.length];
    for (int i = 0; i < strArr.length; i++) {
      longArr[i] = new Long(strArr[i]);
    }
    return longArr;
  }
}
