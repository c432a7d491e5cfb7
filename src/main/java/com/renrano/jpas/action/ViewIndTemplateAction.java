/*
 * Loads one indicator template for display. It checks the "id" parameter, loads all indicator
 * sorts and the template with that numeric id through JPASService, stores them as SORT_LIST and
 * INDITMPL_FORM, and forwards by the "forward" parameter. A blank or non-numeric id forwards to
 * "errorDlg" with "error.param", and a service failure also forwards to "errorDlg".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndicatorTemplate;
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
 * "查看指标模板信息"的控制器类。
 * <p>
 */
public class ViewIndTemplateAction extends Action {
	
	    /** log. */
	    private static final Log log = LogFactory.getLog(ViewIndTemplateAction.class);
	
	   

	/** 构造函数。 */
	public ViewIndTemplateAction() {
		super();
	}

	/**
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		ActionMessages msgs = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String id = request.getParameter("id");
		// Null, empty and whitespace-only ids are refused before any service call.
		if (id == null || id.trim().length() == 0) {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.param"));
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);

			// 查找指标分类
			List sortList = jpass.findAllSort();
			request.setAttribute("SORT_LIST", sortList);

			// new Long(id) throws NumberFormatException for text such as "12a", or "12" padded
			// with spaces, since the id is not trimmed. The second catch turns that into
			// "error.param".
			IndicatorTemplate indicatorTemplate = jpass
					.findIndTemplate(new Long(id));
			request.setAttribute("INDITMPL_FORM",
					indicatorTemplate);
			
		} catch (JPASException ex) {
			log.error("find indTemplate fail.",ex);
			// When the exception carries no error code, the forward to "errorDlg" has no message.
			if (ex.getErrorCode() != null) {
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
						.getErrorCode()));
			}
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		} catch (NumberFormatException ex) {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "error.param"));
			saveMessages(request, msgs);
			return mapping.findForward("errorDlg");
		}
		// The caller names the target view, so the mapping must define a forward for each value
		// sent here.
		String forward = request.getParameter("forward");
		return mapping.findForward(forward);

	}

	

}
