/*
 * Shows performance-assessment configurations. If the form carries an id, it loads that
 * configuration and forwards to "paCfg". Otherwise it lists all configurations and forwards to
 * "paCfgs". Service failures are logged to the business log, saved as a global error keyed by the
 * exception's code or "PaCfg.query.error", and forwarded to "error".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaCfgForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QueryPaCfgAction extends Action {
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest servletRequest,HttpServletResponse servletResponse){
		PaCfgForm paCfgForm = (PaCfgForm)actionForm;
		ActionErrors errors	= new ActionErrors();	
		HttpSession hs = servletRequest.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		
		JPASService jpass=null;
		try{
			jpass = JPASService.getInstance(emp);
			// Only a null id selects the list view; any non-null id, even an empty one, goes to
			// the single lookup.
			if(paCfgForm.getId()!=null){
				PaCfg paCfg = jpass.findPaCfg(paCfgForm.getId());
				servletRequest.setAttribute("PACFG",paCfg);
				return actionMapping.findForward("paCfg");				
			}
			
			servletRequest.setAttribute("PACFG_LIST",jpass.finAllPaCfg());
			
			return actionMapping.findForward("paCfgs");
		}catch(JPASException e){
			log.error("find PaCfg fail.",e);
			// The exception's own message key takes priority, so the page shows the specific cause
			// when the service supplies one.
			if(e.getErrorCode()!=null)
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError(e.getErrorCode()));
			else
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("PaCfg.query.error"));
			saveErrors(servletRequest,errors);
			return actionMapping.findForward("error");
		}
	}
}
