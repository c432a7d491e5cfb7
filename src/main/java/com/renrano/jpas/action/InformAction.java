/*
 * Handles notices (Inform), with one public method per operation: save, search, view, delete and
 * edit. Each method takes the current user from the session, gets a service for that user and
 * makes one or two service calls. save and delete answer with a message and a dialog forward.
 * search and view put their result on the request for the next page, and view takes its forward
 * name from a request parameter. edit loads the stored notice, overwrites its title and content,
 * and writes it back.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.InformForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Inform;
import com.renrano.jpas.service.JPASService;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class InformAction extends BaseAction {
    private static final Log log = LogFactory.getLog(InformAction.class);

    /**
     * 保存通知信息公告.
     */
    public ActionForward save(ActionMapping  map,
                                 ActionForm           form,
                                 HttpServletRequest   request,
                                 HttpServletResponse  response) {
    
        ActionMessages msgs = new ActionMessages();

        //从session中获得当前用户
        HttpSession hs = request.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");

        Inform inform = new Inform();
        // Title and content come straight from request parameters rather than the form and are
        // trimmed. The post date is the server's current time at the moment of saving.
        inform.setTitle(request.getParameter("title").trim());
        inform.setContent(request.getParameter("content").trim());
        inform.setPostDate(new Date());
        JPASService jpass = null;
        try {
            jpass = JPASService.getInstance(emp);
            jpass.addInform(inform);
        } catch (JPASException ex) {
            log.error("add inform fail.",ex);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.addInformAction.error"));
            saveMessages(request,msgs);
            return map.findForward("errorDlg");
        }
        // The success message is added only after addInform has returned without an exception.
        msgs.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("sucess.addInformAction.success"));
        saveMessages(request, msgs);
        return map.findForward("successDlg");
    }
    
    public ActionForward search(ActionMapping  map,
                                 ActionForm           form,
                                 HttpServletRequest   request,
                                 HttpServletResponse  response) {
    
        ActionMessages msgs = new ActionMessages();

         //从session中获得当前用户
         HttpSession hs = request.getSession();
         Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");

         // The title is passed to findInformWithLike untrimmed, and may be null if the parameter
         // is absent.
         String title = request.getParameter("title");
         
         JPASService jpass = null;
         try {
             jpass = JPASService.getInstance(emp);
             List list = jpass.findInformWithLike(title);
             // The matching notices are exposed as LIST for the "queryInform" page.
             request.setAttribute("LIST", list);
        } catch (JPASException ex) {
            log.error("search inform fail.", ex);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.addInformAction.error"));
            saveMessages(request,msgs);
            // search and view fall back to "error", while save and delete use the "errorDlg"
            // dialog forward.
            return map.findForward("error");
        }

        return map.findForward("queryInform");
    }
    
    public ActionForward view(ActionMapping  map,
                                ActionForm         form,
                                HttpServletRequest request,
                                HttpServletResponse response){
            ActionMessages msgs = new ActionMessages();
    
            //从session中获得当前用户
             HttpSession hs = request.getSession();
             Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
             
             // The id is parsed with new Long. Non-numeric text throws NumberFormatException,
             // which is not a JPASException and is not caught here.
             String id = request.getParameter("id");
            
            JPASService jpass = null;
             try {
                 jpass = JPASService.getInstance(emp);
                 Inform inform = jpass.findInform(new Long(id));
                 request.setAttribute("INFORM", inform);
                 
            } catch (JPASException ex) {
                log.error("view inform fail." , ex);
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.addInformAction.error"));
                saveMessages(request,msgs);
                return map.findForward("error");
            }
            // The caller names the next page with the "forward" parameter, so this one view can
            // feed several pages; the name must exist in the mapping.
            String forward = request.getParameter("forward");
            return map.findForward(forward);
    }
    
    public ActionForward delete(ActionMapping  map,
                                                ActionForm         form,
                                                HttpServletRequest request,
                                                HttpServletResponse response){
            ActionMessages msgs = new ActionMessages();

            //从session中获得当前用户
             HttpSession hs = request.getSession();
             Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
             
             String id = request.getParameter("id");
            
            JPASService jpass = null;
             try {
                 jpass = JPASService.getInstance(emp);
                 // The success message below is added only if delInform returned normally.
                 jpass.delInform(new Long(id));
            } catch (JPASException ex) {
                log.error("delete inform fail.", ex);
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.delInformAction.error"));
                saveMessages(request,msgs);
                return map.findForward("errorDlg");
            }
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("success.delInformAction.success"));
            saveMessages(request,msgs);
            return map.findForward("successDlg");
    }
    
    public ActionForward edit(ActionMapping  map,
                            ActionForm         form,
                            HttpServletRequest request,
                            HttpServletResponse response){
            // Unlike the other methods, edit reads its input from InformForm instead of request
            // parameters.
            InformForm inf = (InformForm) form;
            //从session中获得当前用户
            HttpSession hs = request.getSession();
            Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
            JPASService jpass = null;
            try {
                jpass = JPASService.getInstance(emp);
                // The stored record is loaded first, so fields other than title and content, such
                // as the post date, keep their saved values when updateInform runs.
                Inform inform = jpass.findInform(new Long(inf.getId()));
                inform.setContent(inf.getContent().trim());
                inform.setTitle(inf.getTitle().trim());
                jpass.updateInform(inform);
            }catch (JPASException e) {
               // Failures are logged at info level and no message is saved before forwarding to
               // "error".
               log.info(e.toString());
               return map.findForward("error");
            }
            
           return map.findForward("successDlg");
    }
    
}
