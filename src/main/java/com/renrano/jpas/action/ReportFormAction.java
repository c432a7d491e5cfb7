/*
 * Produces a department assessment report. The form's dept and paCfg ids and the logged-in
 * employee's id go into a parameter map for JPASService.getReportForm. A non-empty result is
 * stored in the session with the Dept and PaCfg before the "reportFormSuccess" forward. An empty
 * result or a service failure returns to the input page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.ReportForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.List;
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

public class ReportFormAction extends Action
{
  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
  {
    ActionMessages messages = new ActionMessages();
    ReportForm form = (ReportForm)actionForm;
    String deptId = form.getDeptId();
    String paCfgId = form.getPaCfgId();
    request.setAttribute("deptId", deptId);

    // The service receives its filters through this map: paCfgId, employId and, once it has been
    // looked up, the Dept object.
    Map param = new HashMap();
    param.put("paCfgId", paCfgId);
    HttpSession hs = request.getSession();
    Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
    param.put("employId", emp.getId());
    JPASService jpss = null;
    try
    {
      jpss = JPASService.getInstance(emp);
      Dept dept = jpss.findDept(deptId);
      param.put("dept", dept);
      List list = jpss.getReportForm(param);

      // An empty list is reported as "no result", with the report kind passed as the message
      // argument, and nothing is put in the session.
      if (list.size() <= 0) {
        ActionMessage mess = new ActionMessage("report.result.null", new String[] { "部门考核" });
        messages.add("org.apache.struts.action.GLOBAL_MESSAGE", mess);
        saveMessages(request, messages);

        return actionMapping.getInputForward();
      }
      // paCfgId must parse as a Long here. This line is reached only after the list proved
      // non-empty.
      PaCfg pacfg = jpss.findPacfg(Long.valueOf(paCfgId));

      // list, dept and paCfg are kept in the session rather than the request, so they outlive this
      // request; only paCfgId goes in the request.
      hs.setAttribute("list", list);

      hs.setAttribute("dept", dept);
      request.setAttribute("paCfgId", paCfgId);
      hs.setAttribute("paCfg", pacfg);
    } catch (JPASException ex) {
      // The no-subject-paper message is added only when the map holds no non-empty "paper" entry.
      // Otherwise the method returns to the input page without a message.
      String paper = (String)param.get("paper");
      if ((paper == null) || ("".equals(paper))) {
        ActionMessage mess = new ActionMessage("report.dept.noSubjectPaper");
        messages.add("org.apache.struts.action.GLOBAL_MESSAGE", mess);
        saveMessages(request, messages);
      }

      return actionMapping.getInputForward();
    }
    return actionMapping.findForward("reportFormSuccess");
  }
}
