/*
 * Prepares the page for adding a post. It loads the post list through the service for the session
 * user, stores it as the request attribute POST_LIST, and forwards to "addPost". On a
 * JPASException it logs a warning and stores a global message: the exception's error code if it
 * has one, otherwise "error.param". It then forwards to "error".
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 岗位信息添加.
 * <p>
 * 转向岗位添加页面并读取当前岗位信息.
 */
public class InitAddPostAction extends Action {
    private static final Log log = LogFactory.getLog(InitAddPostAction.class);

    public ActionForward execute(ActionMapping map,
                                 ActionForm           form,
                                 HttpServletRequest   request,
                                 HttpServletResponse  response) {

        PostForm postForm = (PostForm) form;
        if (log.isDebugEnabled()) {
            log.debug("Add   Dept ...");
        }
        ActionMessages msgs = new ActionMessages();

        //从session中获得当前用户
        HttpSession hs = request.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);

            // The list is exposed as POST_LIST for the "addPost" page.
            List postList = jpass.findAllPost();
            request.setAttribute("POST_LIST", postList);
        }catch (JPASException ex) {
            if (log.isWarnEnabled()) 
                log.warn("find Post fail.", ex);
            // The exception's error code becomes the message key when present. Otherwise the
            // generic "error.param" key is shown.
            if (ex.getErrorCode() != null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            else
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            saveMessages(request,msgs);
            return map.findForward("error");
        }
        // Reached only when findAllPost succeeded and POST_LIST is set.
        return map.findForward("addPost");
    }
}
