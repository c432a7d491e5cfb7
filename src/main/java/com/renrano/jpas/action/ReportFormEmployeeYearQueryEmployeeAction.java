/*
 * Loads the employees of a dept and post for the employee-year report page and echoes both ids
 * back as request attributes. It returns to the input page whether the lookup succeeds or fails;
 * on failure it saves only a generic message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ReportFormEmployeeYearQueryEmployeeAction extends Action
{
  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
  {
    String postId = request.getParameter("postId");
    String deptId = request.getParameter("deptId");

    HttpSession session = request.getSession();
    Employee emp = (Employee)session.getAttribute("COM.RENRANO.JAPS.USER");

    JPASService jpass = null;
    try {
      jpass = JPASService.getInstance(emp);
      // The list is set before the ids, so when findEmployee throws, none of the three attributes
      // is set.
      request.setAttribute("employeeList", jpass.findEmployee(deptId, postId));
      request.setAttribute("deptId", deptId);
      request.setAttribute("postId", postId);
    }
    catch (JPASException e)
    {
      // Messages are created only on this path, so a successful lookup saves no message.
      ActionMessages messages = new ActionMessages();
      messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("report.error.faile"));
      saveMessages(request, messages);
    }

    return actionMapping.getInputForward();
  }
}
