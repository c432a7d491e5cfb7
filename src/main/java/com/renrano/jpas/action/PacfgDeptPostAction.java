/*
 * Refreshes the department and post selection lists on a form for a chosen appraisal
 * configuration, then forwards to the page named by the form's input field. Departments load once
 * a configuration is chosen, and posts need both the configuration and a department. A service
 * failure is logged at info, and the page shows whatever lists were set.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PacfgDeptPostForm;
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

public class PacfgDeptPostAction extends Action
{
    private static Log log = LogFactory.getLog(PacfgDeptPostAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm actionform,
            HttpServletRequest request, HttpServletResponse response)
    {
        PacfgDeptPostForm form = (PacfgDeptPostForm) actionform;
        HttpSession hs = request.getSession();
        Employee user = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        String input = form.getInput();
        try
        {
            JPASService jpass = JPASService.getInstance(user);
            request.getRequestURI();
            // Empty and null both mean nothing is selected.
            if (form.getPaCfg() != null && !"".equals(form.getPaCfg()))
            {
                List deptList = jpass.findDeptOf(new Long(form.getPaCfg()));
                form.setDeptList(deptList);
            }
            if (form.getDept() != null && !"".equals(form.getDept())
                    && form.getPaCfg() != null && !"".equals(form.getPaCfg()))
            {
                // The configuration id is parsed to Long here as well as above, and a
                // NumberFormatException from a non-numeric id is not among the caught exceptions.
                List postList = jpass.findPostOf(new Long(form.getPaCfg()), form.getDept());
                form.setPostList(postList);
            }
        }
        catch (JPASException ex)
        {
            log.info(ex.toString());
        }
        // The forward name comes from the request rather than the mapping, so one action can
        // return to several pages.
        return mapping.findForward(input);
    }
}
