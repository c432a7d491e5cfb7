/*
 * Shows one employee's report for a configuration. Four request parameters are trimmed into a map
 * for getReportFormEmployeeYear. A non-null result is stored in the session together with the
 * Employee and the PaCfg before forwarding to the success page. A null result or a service failure
 * sends the user back to the input page with a message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ReportFormEmployeeYearAction extends Action
{
  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse respnose)
  {
    ActionMessages messages = new ActionMessages();

    // All four parameters must be present, since trim() is called directly on each value. paCfgId
    // must also parse as a Long further down.
    String paCfgId = request.getParameter("paCfgId").trim();
    String postId = request.getParameter("postId").trim();
    String deptId = request.getParameter("deptId").trim();
    String employeeId = request.getParameter("employeeId").trim();

    Map param = new HashMap();
    param.put("paCfgId", paCfgId);
    param.put("postId", postId);
    param.put("deptId", deptId);
    param.put("employeeId", employeeId);

    request.setAttribute("deptId", deptId);

    HttpSession session = request.getSession();
    Employee emp = (Employee)session.getAttribute("COM.RENRANO.JAPS.USER");
    JPASService jpass = null;
    // The service's result is stored unchanged under "employee", while the Employee entity goes
    // under "employ", so the two keys hold different objects.
    Object obj = null;
    try {
      jpass = JPASService.getInstance(emp);

      obj = jpass.getReportFormEmployeeYear(param);

      // A null result means there is no data for the chosen filters, and this action then puts
      // nothing in the session.
      if (obj == null) {
        ActionMessage mess = new ActionMessage("report.employeeYear.noResult");
        messages.add("org.apache.struts.action.GLOBAL_MESSAGE", mess);
        saveMessages(request, messages);

        return actionMapping.getInputForward();
      }
      session.setAttribute("employee", obj);
      Employee employ = jpass.findEmployee(employeeId);
      session.setAttribute("employ", employ);

      PaCfg paCfg = jpass.findPacfg(new Long(paCfgId));
      session.setAttribute("paCfg", paCfg);
    }
    catch (JPASException ex)
    {
      ActionMessage mess = new ActionMessage("report.error.faile");
      messages.add("org.apache.struts.action.GLOBAL_MESSAGE", mess);
      saveMessages(request, messages);

      return actionMapping.getInputForward();
    }

    return actionMapping.findForward("report_form_employee_year_success");
  }
}
