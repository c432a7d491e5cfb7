/*
 * Deletes an employee described by the submitted EmployeeForm on behalf of the session user.
 * BeanUtils copies the form's properties onto a new Employee, which is then passed to the service.
 * A copy failure goes to "error" with "error.param". A service failure goes to "errorDlg" with a
 * message naming the employee, and success goes to "successDlg".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.EmployeeForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**删除员工信息类
 */
public class DelEmployeeAction extends Action {
	private static final Log log = LogFactory.getLog(DelEmployeeAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
		
		EmployeeForm employeeForm = (EmployeeForm) form;
		ActionMessages msgs = new ActionMessages();

		HttpSession hs = request.getSession();
	    Employee emp = (Employee) hs
	            .getAttribute("COM.RENRANO.JAPS.USER");
	    Employee employee = new Employee();
	    JPASService jpass;
		try {
			// BeanUtils copies each property whose name matches from the form onto the employee.
			// Any exception thrown during this copy is treated as bad request input.
			BeanUtils.copyProperties(employee, employeeForm);
			jpass = null;
		} catch (Exception ex) {
			if(log.isWarnEnabled()){
				log.warn("删除人员操作中,从页面复制信息时出错.",ex);
			}
        	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
        	// Failures are stored with saveErrors while success uses saveMessages, so the target
        	// pages must read errors and messages from their separate request attributes.
        	saveErrors(request, msgs);
            return mapping.findForward("error");
		}
		
		try {
			jpass=JPASService.getInstance(emp);
			jpass.deleteEmployee(employee);
		} catch(JPASException ex){
			if(log.isErrorEnabled()){
				log.error("删除人员出错.", ex);
			}
			// The name shown in the message is the one copied from the form.
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.delEmployee.error",employee.getName()));
			saveErrors(request, msgs);
			return mapping.findForward("errorDlg");
		}
			
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("success.delEmployee.success",employee.getName()));
		saveMessages(request, msgs);
		return mapping.findForward("successDlg");
	}
}
