/*
 * Fills the cascading selection lists of a form and redisplays the input page. The lists are all
 * appraisal configurations, then the departments of the chosen configuration, the posts of the
 * chosen department, and the employees of the chosen post. Each stage loads only when the form
 * already holds the selection above it. Each lookup failure is logged at info and skipped, so the
 * page still renders with whatever lists did load.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.MinusReasonConfigForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.service.JPASService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.MappingDispatchAction;

public class MinusReasonConfigAction extends MappingDispatchAction
{
    private Logger log = LogManager.getLogger(this.getClass());

    /**
     * Method query used to get the PaCfgList、DeptList、PostList、employee list
     * 
     * @param mapping
     * @param actionForm
     * @param request
     * @param response
     * @return ActionForward
     */
    public ActionForward query(ActionMapping mapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response)
    {

        MinusReasonConfigForm form = (MinusReasonConfigForm) actionForm;

        // The logged-on employee that LogonAction put in the session.
        Employee emp = (Employee) request.getSession().getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;

        String paCfgId = form.getPaCfgId();

        try
        {
            jpass = JPASService.getInstance(emp);
        }
        catch (JPASException e)
        {
            log.info(e.toString());
        }
        List paCfgList = null;
        try
        {
            // The configuration list is loaded on every request, whatever the selections.
            paCfgList = jpass.finAllPaCfg();
            form.setPaCfgList(paCfgList);
        }
        catch (JPASException e)
        {
            log.info(e.toString());
        }
        List deptList = null;
        // An empty string counts as no selection, the same as null.
        if (form.getPaCfgId() != null && !"".equals(form.getPaCfgId()))
        {
            try
            {
                deptList = jpass.findDeptOf(new Long(paCfgId));
                form.setDeptList(deptList);
            }
            catch (JPASException ex)
            {
                log.info(ex.toString());
            }

        }
        List postList = null;
        if (form.getDeptId() != null && !"".equals(form.getDeptId()))
        {
            try
            {
                // Posts are scoped by both the configuration and the department, so both ids are
                // needed for this lookup.
                postList = jpass.findPostInScope(new Long(form.getPaCfgId()), form.getDeptId());
                form.setPostList(postList);
            }
            catch (JPASException ex)
            {
                log.info(ex.toString());
            }

        }
        List empList = null;
        if (form.getPostId() != null && !"".equals(form.getPostId()))
        {

            try
            {
                // Employees are looked up by department and post; the configuration id plays no
                // part here.
                empList = jpass.findEmployee(form.getDeptId(), form.getPostId());
                form.setEmpList(empList);
            }
            catch (JPASException ex)
            {
                log.info(ex.toString());
            }

        }
        // Redisplays the form's input page whether or not a lookup failed.
        return mapping.getInputForward();
    }

}
