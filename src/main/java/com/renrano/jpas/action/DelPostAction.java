/*
 * Deletes a post described by the submitted PostForm on behalf of the session user. BeanUtils
 * copies the form properties onto a new Post, and the Post is passed to the service. A copy
 * failure goes to "error" with "error.param". A service failure goes to "errorDlg" with a message
 * naming the post, and success goes to "successDlg".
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

public class DelPostAction extends Action {
	private static final Log log = LogFactory.getLog(DelPostAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		PostForm postForm = (PostForm) form;
		// In Struts 1, ActionErrors extends ActionMessages, so this collection can be passed to
		// saveMessages. As a result, failures here are stored as messages rather than errors.
		ActionErrors errors = new ActionErrors();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
				.getAttribute("COM.RENRANO.JAPS.USER");
		
		Post post = new Post();
		JPASService jpass;
		try {
			BeanUtils.copyProperties(post, postForm);
			jpass = null;
		} catch (Exception ex) {
			if (log.isWarnEnabled())
				log.warn("Del Post with error param.", ex);
			errors
					.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
			saveMessages(request, errors);
			return mapping.findForward("error");
		}
		try {
			jpass = JPASService.getInstance(emp);
			jpass.deletePost(post);
		} catch (JPASException ex) {
			// The message names the post using the name copied from the form and includes none of
			// the exception's own details.
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.delPostAction.error",post.getName()));
			saveMessages(request, errors);
			return mapping.findForward("errorDlg");
		}
		
		// Success is reported through a new ActionMessages object, separate from the collection
		// used for failures.
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"success.delPostAction.success", post.getName()));
		saveMessages(request, msgs);
		return mapping.findForward("successDlg");

	}
}
