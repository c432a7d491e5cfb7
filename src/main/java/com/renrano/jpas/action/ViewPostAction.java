package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 *
 * 内容摘要: 显示职务内容
 */
public class ViewPostAction extends Action {
	private static final Log log = LogFactory.getLog(ViewPostAction.class);
    /**
     *@param mapping
     *@param form
     *@param request
     *@param response
     *@return forward
     */
    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
    	if(log.isDebugEnabled()){
    		log.debug("开始显示职务内容");
    	}
        ActionMessages msgs = new ActionMessages();
        String indexId = (String)request.getParameter("id");
        HttpSession session = request.getSession();
        // The user is read from the same session key used by the other actions and passed to
        // getInstance unchanged.
        Employee cUser = (Employee)session.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(cUser);
            // The id is passed as a string without any check, so a null id goes straight to
            // findPost.
            Post post = jpass.findPost(indexId);
            request.setAttribute("POST_FORM",post);
        } catch (JPASException ex) {
        	if(log.isWarnEnabled()){
        		log.warn("显示职务内容出错",ex);
        	}
            // The exception's error code becomes the message key; "error.param" is the fallback
            // when there is none.
            if(ex.getErrorCode()!=null){
                msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            }else{
                msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            }
            // The catch block saves errors and returns to the error page, so the success message
            // and the requested forward are only used when the lookup succeeds.
            saveErrors(request, msgs);
            return (mapping.findForward("error"));
        }
        msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("显示职务成功"));
        saveMessages(request, msgs);
        // The target page is named by the "forward" request parameter on success.
        String forward = (String)request.getParameter("forward");
        return (mapping.findForward(forward));
    }
}
