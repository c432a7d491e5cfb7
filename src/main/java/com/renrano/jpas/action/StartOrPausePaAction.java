/*
 * Starts or pauses the session's assessment configuration. A request without a method parameter is
 * rejected at once. Otherwise the pauseFlag parameter is parsed as a Long and passed to
 * JPASService.StartOrPausePaCfg with the configuration id. After that call succeeds, the flag is
 * copied into the session PaCfg so later requests see the new value. The class logger is set up in
 * a static initializer through a cached Class reference.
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
import org.apache.struts.util.MessageResources;

/**
 * Title: JAPS Description: 启动/停止 考核活动操作Action.
 */
public class StartOrPausePaAction
    extends Action
{
    /**
     * Assigned exactly once, by the static block at the end of the class.
     */
    private static final Log log;
    static Class loggerClass; /* cached class for the logger */

    public StartOrPausePaAction()
    {
    }

    public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
    {
        MessageResources messageresources = getResources(httpservletrequest);
        ActionMessages actionmessages = new ActionMessages();
        // Only the presence of method is checked; its value does not choose the operation.
        String method = httpservletrequest.getParameter("method");
        if(method == null)
        {
            log.warn(" method \u6CA1\u6709\u88AB\u6B63\u786E\u7684\u63A5\u53D7 , \u8FD9\u662F\u4E00\u4E2A\u9519\u8BEF\u7684\u8BF7\u6C42 .");
            // The errors.required message receives the resource text for operation.method as its
            // argument.
            actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("errors.required", messageresources.getMessage("operation.method")));
            saveMessages(httpservletrequest, actionmessages);
            return actionmapping.findForward("error");
        }
        if(log.isDebugEnabled())
            log.debug("\u5F00\u59CB\u5904\u7406 \u5F00\u542F/\u505C\u6B62 \u8003\u6838...");
        // Success messages go into this separate object, while actionmessages carries only the
        // error messages.
        ActionMessages messages = new ActionMessages();
        JPASService jpasservice = null;
        HttpSession httpsession = httpservletrequest.getSession();
        Employee employee = (Employee)httpsession.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg pacfg = (PaCfg)httpsession.getAttribute("COM.RENRANO.JPAS.PACFG");
        // pauseFlag must be a decimal number, because it is parsed with new Long for both the
        // service call and the session copy.
        String pauseFlag = httpservletrequest.getParameter("pauseFlag");
        try
        {
            jpasservice = JPASService.getInstance(employee);
            jpasservice.StartOrPausePaCfg(pacfg.getId(), new Long(pauseFlag));
            messages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("paCfgForm.startOrdown.success", pauseFlag));
            saveMessages(httpservletrequest, messages);
            // The session PaCfg changes only after the service call succeeds, so a failed update
            // leaves the session flag as it was.
            pacfg.setPauseFlag(new Long(pauseFlag));
        }
        catch(JPASException jpasexception)
        {
            log.error((new StringBuffer("\u4FEE\u6539 \u542F\u52A8/\u505C\u6B62 \u8003\u6838\u6807\u5FD7\u51FA\u9519 ")).append(jpasexception.toString()).toString());
            // pauseFlag is passed as the argument of the error message, as it is for the success
            // message.
            actionmessages.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("paCfgForm.startOrDown.error", pauseFlag));
            saveMessages(httpservletrequest, actionmessages);
            return actionmapping.findForward("error");
        }
        return actionmapping.findForward("success");
    }

    /**
     * Resolves this class by name when loggerClass is empty, caches it, and creates the logger
     * from it; a ClassNotFoundException is rethrown as NoClassDefFoundError, so class
     * initialization fails instead of leaving log unset.
     */
    static 
    {
        Class c = loggerClass;
        if(c == null)
        {
            try
            {
                c = Class.forName("com.renrano.jpas.action.StartOrPausePaAction");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            loggerClass = c;
        }
        log = LogFactory.getLog(c);
    }
}
