/*
 * Struts action that searches posts by the id, name and department taken from PostForm, and stores
 * the matches as POST_LIST. A service failure does not switch to an error page. The message is
 * saved and the normal forward is still returned, chosen by the method parameter.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PostForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class QueryPostAction extends Action {
	private static final Log log = LogFactory.getLog(QueryPostAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PostForm postForm = (PostForm) form;

		if (log.isDebugEnabled()) {
			log.debug("开始查询职务 ...");
		}

		ActionMessages errors = new ActionMessages();
		String id = postForm.getId(), name = postForm.getName(), dept = postForm
				.getDept();

		// Null id and name become empty strings before trimming. dept is not defaulted, so
		// StringUtils.trim passes a null dept through as null.
		if (id == null) {
			id = "";
		}
		if (name == null) {
			name = "";
		}

		HttpSession s = request.getSession();
		Employee em = (Employee) s.getAttribute("COM.RENRANO.JAPS.USER");

		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(em);
			// All three criteria are trimmed, so surrounding spaces in the form fields do not
			// change the search.
			List deptList = jpass.findPostWithLike(StringUtils.trim(id),
					StringUtils.trim(name), StringUtils.trim(dept));
			request.setAttribute("POST_LIST", deptList);
		} catch (JPASException ex) {
			if (log.isWarnEnabled()) {
				log.warn("查询职务失败.", ex);
			}
			if (ex.getErrorCode() != null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex
						.getErrorCode()));
			} else {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"error.param"));
			}
			// After the error is saved, execution falls through to the normal forward, so the page
			// gets the message with no POST_LIST set.
			saveMessages(request, errors);
		}
		String ss = request.getParameter("method");
		// method=manager selects the managerPost page; any other value, or none, gives queryPost.
		if (ss != null && ss.equals("manager")) {
			return mapping.findForward("managerPost");
		}
		return mapping.findForward("queryPost");
	}
}
