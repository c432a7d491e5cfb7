/*
 * Manages the scope of an appraisal configuration, meaning the set of department and post pairs it
 * covers, and acts on the configuration stored in the session. The form's opType picks the
 * operation: 1 shows a selectable scope tree with the current scope ticked, 2 saves the pairs
 * ticked on the form, and 7 and 8 show the current scope only. The error forward is chosen from
 * opType before any work, so a failure goes to a full page or to a dialog to match the request. A
 * JPASException is logged and reported through its error code or a generic message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaScopeForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.Scope;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.PrivilegeRule;
import com.renrano.jpas.service.ScopeTreeNode;

import java.util.ArrayList;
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

public class PaScopeAction extends Action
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
        PaScopeForm form = (PaScopeForm) actionForm;
        ActionMessages messages = new ActionMessages();
        // Stays null for opTypes outside 1 to 8.
        String errorForward = null;
        // Values 1, 2, 7 and 8 report errors on the full-page "error" forward, and 3 to 6 use
        // "errorDlg".
        switch (form.getOpType())
        {
        case 1:
        case 2:
        case 7:
        case 8:
        {
            errorForward = "error";
            break;
        }
        case 3:
        case 4:
        case 5:
        case 6:
            errorForward = "errorDlg";
            break;
        }
        HttpSession session = servletRequest.getSession();
        Employee emp = (Employee) session.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg = (PaCfg) session.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        ScopeTreeNode scopeTree = null;
        try
        {
            jpass = JPASService.getInstance(emp);
            switch (form.getOpType())
            {
            case 1:
            {
                // A user with corporate creation rights picks from every scope, and one with only
                // department rights picks from the scopes of their own department.
                if (PrivilegeRule.hasPrivilege(emp, "CreatePa", "Corp"))
                {
                    scopeTree = DataTransUtil.buildScopeTreeFromScopes("Root", jpass.wholeScopes());
                }
                else if (PrivilegeRule.hasPrivilege(emp, "CreatePa", "Dept"))
                {
                    scopeTree = DataTransUtil.buildScopeTreeFromScopes("Root", jpass
                            .scopesOfDept(emp.getDept().getId()));
                }
                // Ticks the tree nodes already in this configuration's scope, so the page opens
                // showing the saved selection.
                DataTransUtil.checkedScopeTreeWithScopes(scopeTree, jpass.findScopeOfPa(paCfg
                        .getId()));
                servletRequest.setAttribute("SCOPE_TREE", scopeTree);
                servletRequest.setAttribute("PACFG", paCfg);
                return actionMapping.findForward("setPaScopes");
            }
            case 2:
            {
                List paScopes = buildScopeFromForm(paCfg, form);
                // An empty selection is refused with a message rather than saved, so this path
                // never sets a configuration to an empty scope.
                if (paScopes != null && paScopes.size() > 0)
                {
                    jpass.setScope(paCfg, paScopes);
                    messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "scope.set.success"));
                    this.saveMessages(servletRequest, messages);
                    return actionMapping.findForward("success");
                }
                else
                {
                    messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                            "paScope.set.empty"));
                    this.saveMessages(servletRequest, messages);
                    return actionMapping.findForward("error");
                }
            }
            case 7:
            case 8:
            {
                // The tree is built only from the configuration's own scopes, for viewing rather
                // than editing.
                scopeTree = DataTransUtil.buildScopeTreeFromScopes("Root", jpass.findScopeOfPa(paCfg
                        .getId()));
                servletRequest.setAttribute("SCOPE_TREE", scopeTree);
                servletRequest.setAttribute("PACFG", paCfg);
                ActionForward forward = actionMapping.findForward("paScopes");
                return forward;
            }
            }
        }
        catch (JPASException e)
        {
            log.error("manager calTemplate fail.", e);
            if (e.getErrorCode() != null)
            {
                messages
                        .add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(e.getErrorCode()));
            }
            else
            {
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("paScope.op.error"));
            }
        }
        // OpTypes with no case in the switch also end here, with an empty message list.
        this.saveMessages(servletRequest, messages);
        return actionMapping.findForward(errorForward);
    }

    /**
     * Turns the ticked checkbox values into Scope objects tied to the given configuration; the
     * result may be empty but is never null.
     */
    protected List buildScopeFromForm(PaCfg paCfg, PaScopeForm form)
    {
        String[] deptPost = form.getDeptAndPostID();
        List scopes = new ArrayList();
        Scope scope = null;
        String[] ids = null;
        for (int i = 0; i < deptPost.length; i++)
        {
            // The form array is preallocated, so unticked positions stay null and are skipped.
            if (deptPost[i] == null) continue; // 表单预分配的数组中未选中的项
            scope = new Scope();
            // each entry is "<deptId>_<postId>"
            ids = deptPost[i].split("_");
            // For example "D01_P03" gives dept "D01" and post "P03"; any text after a second
            // underscore is dropped.
            scope.setDept(new Dept(ids[0]));
            scope.setPost(new Post(ids[1]));
            scope.setPaCfg(paCfg.getId());
            scopes.add(scope);
        }
        return scopes;
    }
}
