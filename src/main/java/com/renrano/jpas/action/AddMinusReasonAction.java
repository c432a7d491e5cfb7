/*
 * Three handlers for minus reasons, each chosen by the Struts mapping through
 * MappingDispatchAction: add saves a reason, delete removes one by id, and query lists them. add
 * and delete store employee, indicator and paCfg as request attributes and forward to
 * queryMinusReason. query reads those attributes as defaults whenever the matching request
 * parameter is absent. Service failures are rethrown wrapped in RuntimeException, so no handler
 * adds a message.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.AddMinusReasonForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.MinusReason;
import com.renrano.jpas.service.JPASService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.MappingDispatchAction;

/**
 * 扣分原因.
 * 
 */
public class AddMinusReasonAction extends MappingDispatchAction {

    /**
     * method add.
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        AddMinusReasonForm reasonForm = (AddMinusReasonForm) form;
        // The assesser is always the logged-in user from the session, never a form value.
        Employee emp = (Employee) request.getSession().getAttribute("COM.RENRANO.JAPS.USER");
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            MinusReason mr = new MinusReason();
            /** set assesser */
            mr.setAssesser(emp.getId());
            mr.setEmployee(reasonForm.getEmployee());
            mr.setIndicator(reasonForm.getIndicator());
            mr.setPaCfg(reasonForm.getPaCfgId());
            /** set minus reason */
            mr.setMinusReason(reasonForm.getMinusReason());
            /** set minus date */
            mr.setMinusDate(reasonForm.getMinusDate());
            /** set minus score */
            mr.setScore(reasonForm.getScore());
            jpass.saveMinusReason(mr);
            /** save to request */
            request.setAttribute("paCfg", reasonForm.getPaCfgId());
            request.setAttribute("employee", reasonForm.getEmployee());
            request.setAttribute("indicator", reasonForm.getIndicator());
            request.setAttribute("assesser", emp.getId());
        } catch (JPASException e) {
            throw new RuntimeException(e);
        }
        return mapping.findForward("queryMinusReason");
    }

    /**
     * method query.
     */
    public ActionForward query(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {

        AddMinusReasonForm reasonForm = (AddMinusReasonForm) form;
        Employee emp = (Employee) request.getSession().getAttribute("COM.RENRANO.JAPS.USER");
        Map params = new HashMap();
        // Each filter starts from the request attribute set by add or delete and is replaced by a
        // same-named request parameter when one is sent. paCfg and indicator parameters must be
        // numeric, or new Long throws NumberFormatException.
        String employee = (String) request.getAttribute("employee");
        if (request.getParameter("employee") != null)
            employee = request.getParameter("employee");
        params.put("employee", employee);

        Long paCfg = (Long) request.getAttribute("paCfg");
        if (request.getParameter("paCfg") != null)
            paCfg = new Long(request.getParameter("paCfg"));
        params.put("paCfg", paCfg);

        Long indicator = (Long) request.getAttribute("indicator");
        if (request.getParameter("indicator") != null)
            indicator = new Long(request.getParameter("indicator"));
        params.put("indicator", indicator);
        // The assesser filter comes from the session user's id, not from the request.
        String assesser = emp.getId();
        params.put("assesser", assesser);
        List reasonList = null;
        try {
            JPASService jpass = JPASService.getInstance(emp);
            reasonList = jpass.queryMinusReason(params);
            request.setAttribute("minusReasonList", reasonList);
        } catch (JPASException e) {
            throw new RuntimeException(e);
        }
        /** set request parameter */
        request.setAttribute("employee", employee);
        request.setAttribute("indicator", indicator);
        request.setAttribute("paCfg", paCfg);
        return mapping.findForward("success");
    }

    public ActionForward delete(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        AddMinusReasonForm reasonForm = (AddMinusReasonForm) form;
        Employee emp = (Employee) request.getSession().getAttribute("COM.RENRANO.JAPS.USER");
        String delid = request.getParameter("delId");
        // The employee comes from parameter emp, not employee, and is stored back under attribute
        // employee.
        String employee = request.getParameter("emp");
        String paCfg = request.getParameter("paCfg");
        // A missing or non-numeric indicator throws NumberFormatException before anything is
        // deleted. A missing delId leaves id null, and that null is passed to the service as is.
        Long indicator = new Long(request.getParameter("indicator"));
        Long id = null;
        if (delid != null)
            id = new Long(delid);
        try {
            JPASService jpass = JPASService.getInstance(emp);
            jpass.deleteMinusReason(id);
        } catch (JPASException e) {
            throw new RuntimeException(e);
        }
        request.setAttribute("indicator", indicator);
        request.setAttribute("employee", employee);
        // paCfg is parsed only here, after deleteMinusReason has returned, so a missing or
        // non-numeric value throws NumberFormatException at this point.
        request.setAttribute("paCfg", new Long(paCfg));
        return mapping.findForward("queryMinusReason");
    }
}
