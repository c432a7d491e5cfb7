/*
 * Copies a submitted indicator-template form into a new IndicatorTemplate and asks the service,
 * obtained for the session user, to update it. A failed property copy forwards to errorDlg with
 * error.param before the service is touched. A service failure uses its error code as the message
 * key when it has one, otherwise a generic error naming the template. Success shows a message with
 * the template name and forwards to successDlg.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.IndTemplateForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UpdateIndTemplateAction extends Action {
	private static final Log log = LogFactory
			.getLog(UpdateIndTemplateAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		IndTemplateForm indTemplateForm = (IndTemplateForm) form;
		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		IndicatorTemplate indicatorTemplate = new IndicatorTemplate();
		JPASService jpass = null;
		try {
			// Any exception from the copy, such as a value that cannot be converted to the target
			// property type, is reported as a parameter error.
			BeanUtils.copyProperties(indicatorTemplate, indTemplateForm);
		} catch (Exception ex) {
			log.error("update indicatorTemplate with error param.", ex);
			msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.param"));
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		try {
			jpass = JPASService.getInstance(emp);
			jpass.updateIndTemplate(indicatorTemplate);
		} catch (JPASException ex) {
			log.error("update indTemplate fail.", ex);
			// The error code replaces the generic key, so the template name is shown only when the
			// service gave no code.
			if(ex.getErrorCode()!=null)
				msgs.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage(ex.getErrorCode()));
			else
				msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
					"error.UpdateIndTemplate.error", indicatorTemplate
							.getName()));
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
				"success.UpdateIndTemplate.success", indicatorTemplate
						.getName()));
		saveMessages(request, msgs);
		return mapping.findForward("successDlg");
	}
}
