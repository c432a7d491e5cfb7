/*
 * Loads the post named by the id request parameter, using the service bound to the session's user,
 * and exposes it as POST_FORM for the post-deletion page. On a JPASException it logs a warning and
 * saves a global message. That message is keyed by the exception's error code, or error.param when
 * there is none. Control then goes to error instead of delPost.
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

/**
 * The <strong>InitDelPostAction </strong> class.
 *
 */

public class InitDelPostAction extends Action
{

    private static final  Log log = LogFactory.getLog(InitDelPostAction.class);

    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest servletRequest,
                                 HttpServletResponse servletResponse)
    {
        // The mapping must supply a PostForm here; any other form type makes this cast throw
        // ClassCastException before any lookup happens.
        PostForm postForm = (PostForm) actionForm;
        if(log.isDebugEnabled())
            log.debug("Query Del  Post ...");
        ActionMessages msgs = new ActionMessages();
        // Passed to findPost without a null or format check; the service decides what an absent id
        // means.
        String id = servletRequest.getParameter("id");
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try
        {
            jpass = JPASService.getInstance(emp);
            // The model Post object itself, not a form bean, is what the page reads under
            // POST_FORM.
            Post post = jpass.findPost(id);
            servletRequest.setAttribute("POST_FORM", post);

       }catch(JPASException ex)
       {
           if (log.isWarnEnabled())
           {
               log.warn("find Post fail.", ex);
           }
           if(ex.getErrorCode()!=null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
           else
               msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("error.param"));

           // Stores the messages on the request so the error page can render them.
           saveMessages(servletRequest,msgs);
           return actionMapping.findForward("error");
        }
        return actionMapping.findForward("delPost");
    }
}
