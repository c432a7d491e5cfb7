/*
 * Builds one of four employee assessment charts chosen by the numeric "method" parameter, using
 * JPASService for the session user. It then renders the chart to a session-scoped PNG and writes
 * an HTML page with its image map straight to the response. Any parsing failure, unknown method or
 * JPASException ends in the "error" forward, and success returns null. Here strArr2LongArr turns a
 * missing parameter array into an empty one, so absent ID lists are passed on rather than
 * rejected.
 */
package com.renrano.jpas.action;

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
 * 依据传过来的参数生成不同类型的职员考核统计表
 * <p>
 * Title: 1.找出传过来的参数method的值，根据该值确定生成什么样的报表
 *        2.将生成好的报表（PNG）写入页面
 */
public class EmpRptAction extends Action {

  private static final Log log = LogFactory.getLog(EmpRptAction.class);

  public EmpRptAction() {}

  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actionForm,
                               HttpServletRequest servletRequest,
                               HttpServletResponse servletResponse) {
    ActionMessages errors = new ActionMessages();
    HttpSession hs = servletRequest.getSession();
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
      // A non-numeric or space-padded method, or any exception from getInstance, ends in error;
      // "4" selects case 4.
      iMethod = Integer.parseInt(method);
      jpass = JPASService.getInstance(emp);
    }
    catch (Exception ex) {
      return actionMapping.findForward("error");
    }

    String title = "";
    try {
      switch (iMethod) {
        case 1: { //生成职员一次考核的指标得分分析图
          String empID = servletRequest.getParameter("employee");
          String cfgID = servletRequest.getParameter("paCfg");
          //选择的同一次考核类型下所有指标的ID
          String[] indicatorIds = servletRequest.getParameterValues(
              "IndicatorId");
          Long paCfg = new Long(cfgID);
          // If no IndicatorId was sent, indIDs is an empty array and the chart is still requested.
          Long[] indIDs = strArr2LongArr(indicatorIds);
          // The configuration is selected by the employee's own department and post IDs as trimmed
          // strings. An employee without a department or post throws NullPointerException, which
          // the JPASException handler does not catch.
          Employee person = jpass.findEmployee(empID);
          AssCfg assCfg = jpass.findAssCfg(new Long(cfgID),
                                           person.getDept().getId().toString().
                                           trim(),
                                           person.getPost().getId().toString().
                                           trim());
          Collection collResult = new ArrayList();
          //若该系列无主观考核，生成定量指标得分图
          if (assCfg.getSubjectivePaper() == null) {
            jfreeChart = jpass.createEmpMetricalIndsBarRpt(paCfg, empID, indIDs);

          }
          //有主观考核时，生成指标得分图
          else {
            jfreeChart = jpass.createEmpIndsBarRpt(paCfg, empID, indIDs);
          }
          title = "职员指标得分分析";
        }
          break;
        case 2: { //生成多名职员一次考核总得分对比分析图
          String cfgID = servletRequest.getParameter("paCfg");
          // The employee array is null when none was selected and is passed on unchanged.
          String[] empIDs = servletRequest.getParameterValues("employee");
          Long paCfg = new Long(cfgID);
          jfreeChart = jpass.createMutiEmpBarRpt(paCfg, empIDs);

          title = "职员间对比分析";
        }
          break;
        case 3: { //生成一名职员历次考核总得分对比分析图
          String empID = servletRequest.getParameter("employee");
          String[] paCfgs = servletRequest.getParameterValues("paCfgId");
          //选择的同一种考核类型各次考核的ID
          Long[] paCfgIDs = strArr2LongArr(paCfgs);
          // With no paCfgId values, an empty ID array reaches the service.
          jfreeChart = jpass.createEmpMutiPaLineRpt(empID, paCfgIDs);

          title = "职员历次考核对比分析";
        }
          break;
        case 4: { //生成多名职员历次考核总得分对比分析图
          String[] empIDs = servletRequest.getParameterValues("employee");
          String[] paCfgs = servletRequest.getParameterValues("paCfgId");
          Long[] paCfgIDs = strArr2LongArr(paCfgs);
          jfreeChart = jpass.createMutiEmpPaLineRpt(empIDs, paCfgIDs);

          title = "职员间历次考核对比分析";
        }
          break;
        default:
          // Numbers outside 1 to 4 produce no chart.
          return actionMapping.findForward("error");
      }
    }
    catch (JPASException ex){
      log.error("gen report fail. ", ex);
      return actionMapping.findForward("error");
    }


    //生成图片
    ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
    String filename = null;
    PrintWriter pw = null;
    try {
      // The charset must be set before getWriter for GBK output to take effect.
      servletResponse.setContentType("text/html; charset=GBK");
      pw = servletResponse.getWriter();
      // The PNG is stored in the temporary directory under a generated name tied to the session,
      // and the DisplayChart servlet serves it by that name.
      filename = ServletUtilities.saveChartAsPNG(jfreeChart, 700, 500, info,
                                                     servletRequest.getSession());
      // The map name equals the file name, matching the usemap reference written for the img tag.
      ChartUtilities.writeImageMap(pw, filename, info);
      //取得上下文路径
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
      pw.write("  <body>\r\n");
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
    catch (IOException ex) {
      log.error("gen report PNG.", ex);
      return actionMapping.findForward("error");
    }

    // Null means Struts does no further forwarding, since the page is already written.
    return null;
  }

  /**
   * 字符串数组转Long数组
   * @param strArr
   * @return
   */
  private Long[] strArr2LongArr(String[] strArr){
    // Null input gives a zero-length array instead of an exception; {"5","8"} gives {5L,8L}, and a
    // non-numeric element throws NumberFormatException.
    if (strArr == null) {
      return new Long[0];
    }
    Long[] longArr = new Long[strArr.length];
    for (int i = 0; i < strArr.length; i++) {
      longArr[i] = new Long(strArr[i]);
    }
    return longArr;
  }
}
