/*
 * Builds the department and post scope tree for one of several menus, chosen by the menuName form
 * field. Each known name fetches scopes for the session's assessment year through JPASService.
 * Most cases wrap them in a tree with DataTransUtil under a root labelled Root. The tree goes into
 * the SCOPETREE request attribute, and the request is forwarded to the mapping named after the
 * menu itself, so every menu name needs a matching forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.DPTreeNode;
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
import org.apache.struts.action.DynaActionForm;

/**
 * 按部门职务授权的菜单
 */
public class DPMenuAction extends Action {
    /** 取得BussLog */
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    /**
     * 按部门职务授权的菜单
     */
    public ActionForward execute(ActionMapping actionMapping,
        ActionForm actionForm, HttpServletRequest servletRequest,
        HttpServletResponse servletResponse) {
            
        ActionMessages msgs = new ActionMessages();
        DynaActionForm form = (DynaActionForm)actionForm;
        String menuName = (String)form.get("menuName");
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg=(PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        
        JPASService jpass = null;
        DPTreeNode scopeTree = null;
        
        try {
            jpass = JPASService.getInstance(emp);

            // The checks are separate ifs, but the names are distinct, so at most one matches. An
            // unknown name leaves scopeTree null and still forwards by that name.
            if(menuName.equals("assCfgMenu")){
                scopeTree =DataTransUtil.buildScopeTreeFromScopes("Root",jpass.findScopeOfPa(paCfg.getId()));
                servletRequest.setAttribute("SCOPETREE", scopeTree);
            }
            if(menuName.equals("assMenu")){
                // assMenu is the only case that gets a ready-made tree from the service, built
                // from the employee as well as the year.
                scopeTree = jpass.getAssessableDeptPost(paCfg,emp);
            }
            if(menuName.equals("handinMenu")){
                scopeTree =DataTransUtil.buildScopeTreeFromScopes("Root",jpass.findScopeUsingMetrialPaperOfPa(paCfg.getId()));
            }
            if(menuName.equals("adjustScoreMenu")){
                scopeTree =DataTransUtil.buildScopeTreeFromScopes("Root",jpass.getAdjustScope(paCfg));
            }
            // Sets the attribute for every case, overwriting the copy already stored for
            // assCfgMenu with the same tree.
            servletRequest.setAttribute("SCOPETREE", scopeTree);
            return actionMapping.findForward(menuName);
        }catch(JPASException ex){
            log.error(new StringBuffer("query data for ").append(menuName).append(" fail.").toString(),ex);
            if (ex.getErrorCode() != null) {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
            } else {
                msgs.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("DPMenu.error"));
            }
        }
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("error");
    }
}
