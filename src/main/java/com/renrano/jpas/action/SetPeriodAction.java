/*
 * Saves the start and end dates of each department's assessment stage. buildPeriodFromFrom turns
 * the form's parallel arrays into Period objects bound to the session configuration.
 * JPASService.setPaPeriods then stores the whole list in one call, and the outcome is reported
 * through a global message on the success or error page.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.PaPeriodForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Period;
import com.renrano.jpas.service.JPASService;

import java.util.ArrayList;
import java.util.Date;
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
 * Title: JAPS Description: 操作 设置 各部门考核阶段的 起止时间。
 */
public class SetPeriodAction
    extends Action
{
    private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    public SetPeriodAction()
    {
    }

    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        PaPeriodForm paperiodform = (PaPeriodForm)actionform;
        ActionMessages actionmessages = new ActionMessages();
        HttpSession httpsession = httpservletrequest.getSession();
        Employee employee = (Employee)httpsession.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg pacfg = (PaCfg)httpsession.getAttribute("COM.RENRANO.JPAS.PACFG");
        // The list is built before the try, so only failures of getInstance or setPaPeriods are
        // turned into error messages.
        List list = buildPeriodFromFrom(pacfg, paperiodform);
        JPASService jpasservice = null;
        try
        {
            jpasservice = JPASService.getInstance(employee);
            jpasservice.setPaPeriods(pacfg, list);
        }
        catch(JPASException jpasexception)
        {
            log.error("set Period fail.", jpasexception);
            // A service error code, when present, becomes the message key; otherwise
            // paPeriod.set.error is used.
            if(jpasexception.getErrorCode() != null)
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(jpasexception.getErrorCode()));
            else
                actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("paPeriod.set.error"));
            saveMessages(httpservletrequest, actionmessages);
            return actionmapping.findForward("error");
        }
        // Reached only when setPaPeriods did not throw, because the catch block returns.
        actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("paPeriod.set.success"));
        saveMessages(httpservletrequest, actionmessages);
        return actionmapping.findForward("success");
    }

    /**
     * Builds one Period per entry of the dept array, taking the start date, end date and id at the
     * same index, so those arrays must be at least as long as dept; an empty dept array yields an
     * empty list.
     */
    private List buildPeriodFromFrom(PaCfg pacfg, PaPeriodForm paperiodform)
    {
        List list = new ArrayList();
        Period period = null;
        String dept[] = paperiodform.getDept();
        Date sDate[] = paperiodform.getStartDate();
        Date eDate[] = paperiodform.getEndDate();
        for(int i = 0; i < dept.length; i++)
        {
            period = new Period();
            // The department is referenced by a new Dept built from the submitted string alone.
            period.setDept(new Dept(dept[i]));
            period.setStartDate(sDate[i]);
            period.setEndDate(eDate[i]);
            period.setId(paperiodform.getId()[i]);
            period.setPaCfg(pacfg);
            list.add(period);
        }

        return list;

    }
}
