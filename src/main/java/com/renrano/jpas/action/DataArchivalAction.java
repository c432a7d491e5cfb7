/*
 * Archives the data of the assessment year currently held in the session by passing its id to
 * JPASService.dataArchival. Success saves a success message and forwards to success. A
 * JPASException is logged by its text only, saves an error message and forwards to error.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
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

public class DataArchivalAction extends Action {
     /**
      * Unlike the sibling actions, this logger is named after the class rather than the business
      * log category.
      */
     private static final Log log = LogFactory.getLog(DataArchivalAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) {
        getResources(request);
        ActionMessages errors = new ActionMessages();        
        if (log.isDebugEnabled())
        {
            log.debug("开始处理将当前考核数据归档...");
        }

        JPASService jpass = null;
        HttpSession hs = request.getSession();
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg curPaCfg=(PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        
        try {
            jpass = JPASService.getInstance(emp);
            // Only JPASException is handled, so any other exception thrown here propagates out of
            // execute to the Struts framework.
            jpass.dataArchival(curPaCfg.getId());
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("dataArchival.opt.success"));
            saveMessages(request,errors);
            
        }catch(JPASException ex){
            log.error(new StringBuffer("数据归档出错  ").append(ex.toString()).toString());
            errors.add(org.apache.struts.action.ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("dataArchival.opt.error"));
            saveMessages(request,errors);
            return mapping.findForward("error");
        }
        return mapping.findForward("success");
    }
}
