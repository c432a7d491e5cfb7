/*
 * Searches departments by partial id and name taken from the form and puts the result in the
 * request as "DEPT_LIST". It then picks the management page or the plain query page from the
 * "method" parameter. A JPASException sends the user to "error" with the exception's error code,
 * or "error.param" when it has none.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.DeptForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 查询部门
 */
public class QueryDeptAction extends Action {

	private static final Log log = LogFactory.getLog(QueryDeptAction.class);
		
	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest servletRequest,HttpServletResponse servletResponse){
		ActionMessages msg = new ActionMessages();
		DeptForm deptForm = (DeptForm)actionForm;
		if(log.isDebugEnabled())log.debug("开始查询部门信息...");
		
		String id = deptForm.getId();
		String name = deptForm.getName();
		
		// Missing form values become empty strings, so the service always receives non-null search
		// text.
		if(id==null) id="";
		if(name==null) name="";		
	
		HttpSession hs = servletRequest.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");		
		JPASService jpass = null;
		
		try{			
			jpass = JPASService.getInstance(emp);
			List deptList = jpass.findDeptWithLike(id,name);
			servletRequest.setAttribute("DEPT_LIST",deptList);			
		}catch(JPASException ex){
			if(log.isWarnEnabled())log.warn("查询部门出错.",ex);
			if(ex.getErrorCode()!=null)
				msg.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage(ex.getErrorCode()));
			else
				msg.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("error.param"));
			saveMessages(servletRequest,msg);
			return actionMapping.findForward("error");
		}	
			
		// The mode is read only after a successful search; only an exact "manager" selects the
		// management page, and any other value or none selects the query page.
		String flag = servletRequest.getParameter("method");
		if(flag!=null && flag.equals("manager"))
			return actionMapping.findForward("managerDept");
		else
			return actionMapping.findForward("queryDept");
	}
}
