/*
 * Shows one paper: it reads the "id" parameter and the session user, loads the sort list and the
 * paper through JPASService, and stores them as the request attributes SORT_LIST and PAPER_FORM
 * before forwarding to the page named by the "forward" parameter. A missing or non-numeric id, or
 * any JPASException from the service, instead saves messages and forwards to "errorDlg".
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.service.JPASService;

import java.util.List;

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
 * 内容摘要 查询考核表
 */
public class ViewPaperAction extends Action {
    /**
     * Used only to log JPASException failures from the service calls.
     */
    private static final Log log = LogFactory.getLog(ViewPaperAction.class);
    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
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
            HttpServletResponse response) {
        // Null when the request has no "id" parameter, but this is only checked after the service
        // has been obtained.
        String indexId = (String)request.getParameter("id");
        ActionMessages msgs = new ActionMessages();
        HttpSession session = request.getSession();
        // The user comes from the session attribute "COM.RENRANO.JAPS.USER" and is handed to
        // getInstance as is, even when absent.
        Employee cUser = (Employee)session.getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try {
            // Runs before the id check, so a failure here reaches errorDlg through the
            // JPASException branch even when no id was sent.
            jpass = JPASService.getInstance(cUser);
            if(indexId == null){
                msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.param"));
                saveMessages(request, msgs);
                return (mapping.findForward("errorDlg"));
            }
            // The sort list is set before the paper is looked up, so SORT_LIST is already on the
            // request if findPaper then fails.
            List sortList = jpass.findAllSort();
            request.setAttribute("SORT_LIST",sortList);
            // A non-numeric id makes new Long throw NumberFormatException, which is not a
            // JPASException and is reported as a parameter error below.
            Paper paper = jpass.findPaper(new Long(indexId));
            request.setAttribute("PAPER_FORM",paper);
        } catch (JPASException ex) {
        	log.error("查询考核表出错.",ex);
            // With no error code, msgs stays empty and only the errorDlg forward signals the
            // failure.
            if(ex.getErrorCode()!=null){
            	//错误信息处理
                msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            }
            saveMessages(request, msgs);
            return (mapping.findForward("errorDlg"));
        } catch (NumberFormatException ex) {
            msgs.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.param"));
            saveMessages(request, msgs);
            return (mapping.findForward("errorDlg"));
        }
        // The same action can serve several pages, because the success target comes from the
        // request rather than from a fixed forward name.
        String forward = (String)request.getParameter("forward");
        return (mapping.findForward(forward));
    }
}
