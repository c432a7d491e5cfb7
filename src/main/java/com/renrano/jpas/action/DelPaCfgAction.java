/*
 * Deletes a system configuration record, by the id in the submitted PaCfgForm, for the session
 * user, and keeps the session in step with that deletion. The configuration cached in the session
 * is read before the service call. Afterwards it is dropped only if its id matches the deleted
 * one, so later requests do not pick up a removed configuration. Service errors go to "errorDlg"
 * and success goes to "paCfgDeleteSuccess".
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
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/** 提供人工删除系统配置信息的处理
 */
public class DelPaCfgAction extends Action {
	/**
	 * Logs to a named business log category rather than one derived from the class.
	 */
	private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PaCfgForm paCfgForm = (PaCfgForm)form;
		ActionMessages msgs =new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		PaCfg paCfg = (PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			// The session check below runs only after deletePaCfg returns normally, so a failed
			// delete leaves the cached configuration in place.
			jpass.deletePaCfg(paCfgForm.getId());
			// 删除的是当前会话中的配置时, 从会话中移除
			if(paCfg != null && paCfg.getId().equals(paCfgForm.getId())) {
				hs.removeAttribute("COM.RENRANO.JPAS.PACFG");
			}
		} catch(JPASException ex) {
			log.error("delete PaCfg fail.",ex);
			// The service's error code is used directly as the message key when present. Otherwise
			// "paCfg.del.error" is shown.
			if(ex.getErrorCode()!=null){
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			}else{
				msgs.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("paCfg.del.error"));
			}
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		msgs.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("paCfg.del.success"));
		saveMessages(request, msgs);
		return mapping.findForward("paCfgDeleteSuccess");		
	}
}
