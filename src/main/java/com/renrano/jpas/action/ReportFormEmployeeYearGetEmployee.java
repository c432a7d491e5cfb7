/*
 * Fills the selection lists for the employee-year report. It loads the posts of the given dept
 * under the given configuration and, when a postId is also supplied, the employees of that dept
 * and post. It always returns to the input page. The chosen ids are echoed as request attributes
 * so the page keeps its selections.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ReportFormEmployeeYearGetEmployee extends Action
{
  public ActionForward execute(ActionMapping actionMapping, ActionForm actonForm, HttpServletRequest request, HttpServletResponse response)
  {
    ActionMessages messages = new ActionMessages();

    String deptId = request.getParameter("deptId");
    String paCfgId = request.getParameter("paCfgId");
    String postId = request.getParameter("postId");

    HttpSession session = request.getSession();
    Employee emp = (Employee)session.getAttribute("COM.RENRANO.JAPS.USER");
    List postList = null;
    JPASService jpass = null;

    // These attributes are set before the try, so the page keeps them even when loading fails.
    request.setAttribute("deptId", deptId);
    request.setAttribute("paCfgId", paCfgId);
    request.setAttribute("deptId", deptId);
    List employeeList = null;
    try {
      jpass = JPASService.getInstance(emp);
      // paCfgId must parse as a Long. A missing or non-numeric value raises an exception that the
      // broad catch below turns into the failure message.
      postList = jpass.findPostOf(new Long(paCfgId), deptId);
      request.setAttribute("postList", postList);
      // Employees are loaded only once a post is chosen; with no postId the page receives only
      // postList.
      if ((postId != null) && (!"".equals(postId)))
      {
        request.setAttribute("postId", postId);
        employeeList = jpass.findEmployee(deptId, postId);
        request.setAttribute("employeeList", employeeList);
      }
    } catch (Exception ex) {
      ActionMessage mess = new ActionMessage("report.error.faile");
      messages.add("org.apache.struts.action.GLOBAL_MESSAGE", mess);
      saveMessages(request, messages);

      return actionMapping.getInputForward();
    }
    return actionMapping.getInputForward();
  }
}
