/*
 * Ends the assessment cycle held in the session, but first checks for unsubmitted work. Unless the
 * request confirms, it collects every progress entry with unsubmitted items and sends the user to
 * a confirmation page that lists them. If the request confirms, or nothing is pending, it fires
 * the end-assessment event on the session's assessment config. A service failure that carries an
 * error code goes to a skip-error page, and any other failure goes to the generic error page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.PaProgress;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
 *结束考核
 * 
 */
public class EndAssessAction extends Action{

	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");
	
	public EndAssessAction() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages messages = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
		JPASService jpass = null;
		// Only a case-insensitive "true" skips the unsubmitted check; a missing parameter or any
		// other value runs it.
		String skip = request.getParameter("confirmEndAssess");
		try {
			
			jpass = JPASService.getInstance(emp);
			//没有确定的情况进行，获取是否有员工没有提交
			if(skip == null || ! skip.equalsIgnoreCase("true")){
				// Only the map's values are used, and each is cast to PaProgress; the keys play no
				// part here.
				Map progress = jpass.findPaProqress(paCfg.getId());
				Iterator it = progress.values().iterator();
				PaProgress paProgress = null;
				List noSubmitList = new ArrayList();
				while(it.hasNext()){
					paProgress = (PaProgress) it.next();
					// An entry with getNotSubmit() of 2 is listed, and one with 0 is left out.
					if(paProgress.getNotSubmit() > 0){
						noSubmitList.add(paProgress);
					}
				}
				// When every entry is fully submitted the list stays empty, so no confirmation
				// page appears and the cycle ends at once.
				if(!noSubmitList.isEmpty()){
					request.setAttribute("PAPROGRESS", noSubmitList);
					return mapping.findForward("confirmEndAssess");
				}
			}
			// Reached either after the user confirms or when the check found nothing pending.
			jpass.firePaCfgEvent(paCfg,PaCfg.OPERATION_ENDASSESS);
			messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("changePaStatus.success"));
			saveMessages(request, messages);
			return mapping.findForward("statusChangeSuccess");
		} catch (JPASException ex) {
			log.error("calculate Score and Grade fail.",ex);
			if(ex.getErrorCode() != null){
				// The exception message is passed as the message argument for the error-code key.
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode(),ex.getMessage()));
				saveMessages(request, messages);
				return mapping.findForward("confirmSkipError");
			}else{
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("changePaStatus.error"));
				saveMessages(request, messages);
				return mapping.findForward("error");
			}
		} 
	}
}
