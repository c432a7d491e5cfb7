/*
 * Loads one post, chosen by the id request parameter, into the request under POST_FORM and always
 * forwards to the post update page. On a service failure it saves a message but still forwards
 * there, so the page must handle a missing POST_FORM.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PostForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;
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

public class InitUpdatePostAction extends Action {

	private static final Log log = LogFactory.getLog(InitUpdatePostAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
	   HttpServletRequest request, HttpServletResponse response) {

		PostForm postForm = (PostForm)form;
		if (log.isDebugEnabled()) log.debug("Query Modyfy  Post ...");
		ActionMessages msgs = new ActionMessages();
		String id=request.getParameter("id");
		HttpSession hs = request.getSession();
		Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			// The id goes to the service unchecked as a string and is null when the parameter is
			// absent.
			Post post = jpass.findPost(id);
			request.setAttribute("POST_FORM", post);
		} catch (JPASException ex) {
			if (log.isWarnEnabled()) log.warn("find Post fail." ,ex);
			// The exception's error code is used as the message key when present; otherwise the
			// generic parameter error is shown.
			if(ex.getErrorCode() != null)
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
			else
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			saveMessages(request, msgs);
		}
		
		return mapping.findForward("updatePost");
	}
}
