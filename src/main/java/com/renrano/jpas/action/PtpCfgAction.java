/*
 * Manages PtpCfg settings that link a "checked" side and a "check" side, each a department and a
 * post, within the appraisal configuration held in the session. The opType picks the step: 1 opens
 * the index with blank selections, 2 adds a setting and reloads the index lists for the current
 * selections, 3 deletes one and closes a dialog, and 6 to 8 show a settings tree. Page lists
 * travel as request attributes whose names the index page reads. Errors are logged and shown
 * through "errorDlg" for opType 3 and through "error" for every other opType.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PtpCfgForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.PtpCfg;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PtpCfgAction extends Action
{
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * Method execute
     * 
     * @param actionMapping
     * @param actionForm
     * @param servletRequest
     * @param servletResponse
     * @return ActionForward
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    {
        PtpCfgForm form = (PtpCfgForm) actionForm;
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");

        JPASService jpass = null;
        ActionMessages messages = new ActionMessages();
        String errorForword = null;
        // Deletion runs from a dialog, so its errors go to the dialog view, and every other opType
        // reports on a full page.
        switch (form.getOpType())
        {
        case 3:
            errorForword = "errorDlg";
            break;
        default:
            errorForword = "error";
        }

        try
        {
            jpass = JPASService.getInstance(emp);
            List postList = null;
            switch (form.getOpType())
            {
            case 1:
                // One empty list serves every attribute that has no selection yet.
                List emptyList = new ArrayList();
                // The checked side offers only the departments in the configuration, while the
                // check side offers every department and post.
                servletRequest.setAttribute("CHECKED_DEPT_LIST", jpass.findDeptOf(paCfg.getId()));
                servletRequest.setAttribute("CHECKED_POST_LIST", emptyList);
                servletRequest.setAttribute("CHECKED_EMPLOYEE_LIST", emptyList);
                servletRequest.setAttribute("CHECK_DEPT_LIST", jpass.findDept());
                postList = jpass.findPost();
                this.removeDeptPost(postList);
                servletRequest.setAttribute("CHECK_POST_LIST", postList);
                servletRequest.setAttribute("CHECK_EMPLOYEE_LIST", emptyList);
                servletRequest.setAttribute("ASSGRP_LIST", emptyList);
                return actionMapping.findForward("ptpCfgIndex");
            case 2:
                PtpCfg ptpCfg = new PtpCfg();
                // Copies matching properties from the form by name, and the configuration id is
                // then set from the session, overriding any copied value.
                BeanUtils.copyProperties(ptpCfg, form);
                ptpCfg.setPaCfg(paCfg.getId());
                jpass.addPtpCfg(paCfg, ptpCfg);
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("ptpCfg.add.success"));
                this.saveMessages(servletRequest, messages);
                // After the add, the lists are reloaded for the departments and posts still
                // selected on both sides, so the page redisplays the same state with the new
                // setting.
                servletRequest.setAttribute("CHECKED_DEPT_LIST", jpass.findDeptOf(paCfg.getId()));
                servletRequest.setAttribute("CHECKED_POST_LIST", jpass.findPostOf(paCfg.getId(),
                        form.getChecked().getDept().getId()));
                servletRequest.setAttribute("CHECKED_EMPLOYEE_LIST", jpass.findEmployee(form
                        .getChecked().getDept().getId(), form.getChecked().getPost().getId()));
                servletRequest.setAttribute("CHECK_DEPT_LIST", jpass.findDept());
                postList = jpass.findPost();
                this.removeDeptPost(postList);
                servletRequest.setAttribute("CHECK_POST_LIST", postList);
                servletRequest.setAttribute("CHECK_EMPLOYEE_LIST", jpass.findEmployee(form
                        .getCheck().getDept().getId(), form.getCheck().getPost().getId()));
                // ASSGRP_LIST is filled only after an add, for the checked department and post; on
                // opType 1 it is empty.
                servletRequest.setAttribute("ASSGRP_LIST", jpass.findAssGrpOf(paCfg.getId(), form
                        .getChecked().getDept().getId(), form.getChecked().getPost().getId()));
                return actionMapping.findForward("ptpCfgIndex");
            case 3:
                // Deletes the setting that links the checked and check ids, and success closes the
                // dialog through "successDlg".
                jpass.deletePtpCfg(paCfg, form.getChecked().getId(), form.getCheck().getId());
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "ptpCfg.delete.success"));
                this.saveMessages(servletRequest, messages);
                return actionMapping.findForward("successDlg");
            case 6:
                // OpType 6 builds the tree for the whole checked object, while 7 and 8 build it
                // for its department alone.
                servletRequest.setAttribute("PTPCFG_TREE", jpass.findPtpCfgTreeOf(paCfg.getId(),
                        form.getChecked()));
                return actionMapping.findForward("ptpCfgs");
            case 7:
            case 8:
                // With no checked department chosen there is no tree to show, so the index is
                // shown with only the department list.
                if (form.getChecked().getDept().getId() == null)
                {
                    servletRequest.setAttribute("CHECKED_DEPT_LIST", jpass.findDeptOf(paCfg.getId()));
                    return actionMapping.findForward("ptpCfgIndex");
                }
                else
                {
                    servletRequest.setAttribute("PTPCFG_TREE", jpass.findPtpCfgTreeOf(paCfg.getId(),
                            form.getChecked().getDept()));
                }
                return actionMapping.findForward("ptpCfgs");
            default:
            {
                // An unknown opType leaves the switch and reports "error.param" through the error
                // forward.
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
                break;
            }
            }
        }
        catch (JPASException e)
        {
            log.error("manager ptpCfg fail.", e);
            if (e.getErrorCode() != null)
            {
                messages
                        .add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(e.getErrorCode()));
            }
            else
            {
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("ptpCfg.op.error"));
            }
        }
        catch (Exception e)
        {
            // BeanUtils.copyProperties throws checked reflection exceptions, and these end here
            // with the generic message.
            log.error("manager ptpCfg fail.", e);
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("ptpCfg.op.error"));
        }
        this.saveMessages(servletRequest, messages);
        return actionMapping.findForward(errorForword);
    }

    /**
     * Removes the post whose id is "0000" from a post list in place, and leaves a null or empty
     * list as it is.
     */
    private void removeDeptPost(List postList)
    {
        if (postList == null || postList.size() <= 0)
        {
            return;
        }
        Post post = null;
        // Scans from the end and stops at the first match, so at most one entry is removed, the
        // last one with that id.
        for (int j = postList.size() - 1; j >= 0; j--)
        {
            post = (Post) postList.get(j);
            if (post.getId().equals("0000"))
            {
                postList.remove(j);
                break;
            }
        }
    }
}
