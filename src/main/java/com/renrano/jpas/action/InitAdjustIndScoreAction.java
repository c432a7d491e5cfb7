/*
 * Prepares the page for adjusting one employee's indicator scores under the assessment
 * configuration held in the session. The service bound to the session's user returns that
 * employee's paper score. Indicator entries without a score are pruned, adjustScale is applied,
 * and the result goes on the request as PAPERSCORE. It then checks the web application's resources
 * folder for the employee's photo and work-report document, and passes a context-relative URL for
 * each one found on disk. A JPASException becomes a global message and a forward to an error page
 * chosen by whether the employee parameter was sent.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.dto.IndicatorScore;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.io.File;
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

public class InitAdjustIndScoreAction
    extends Action
{
    /**
     * Logs under a fixed named category rather than under this class's name.
     */
    private static final Log log =
        LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

    public InitAdjustIndScoreAction()
    {
    }

    public ActionForward execute(ActionMapping actionMapping,
        ActionForm actionForm, HttpServletRequest servletRequest,
        HttpServletResponse servletResponse)
    {
        //有employee参数时出错转到对话框错误页
        String employee = servletRequest.getParameter("employee");
        ActionMessages msgs = new ActionMessages();
        String errorForward = null;
        if(employee!=null)
            errorForward = "errorDlg";
        else
            errorForward = "error";
        HttpSession hs = servletRequest.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
        PaCfg paCfg =
            (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        try
        {
                jpass = JPASService.getInstance(emp);
                // employee may be null here; the same null value chose the plain error page above,
                // and it is passed to the service unchanged.
                PaperScore ps =
                    jpass.getPaperScoreOfEmployee(paCfg, employee);
                List indScores = ps.getIndicatorScores();
                // Walks from the end so that, if removal shrinks this same list, the entries not
                // yet visited keep their indices.
                for (int i = indScores.size() - 1; i >= 0; i--)
                {
                    IndicatorScore indScore =  (IndicatorScore)indScores.get(i);
                    if(indScore.getScore()==null)
                        ps.removeIndicatorScore(indScore.getId());
                }
                // Runs only after the pruning, so it sees just the indicator scores that carry a
                // score.
                ps.adjustScale();
                servletRequest.
                    setAttribute("PAPERSCORE", ps);

                String path = hs.getServletContext().getRealPath(
                               "/resources/photo/");
               String path2 = servletRequest.getContextPath();

               // Drops one trailing separator so the next concatenation adds exactly one, e.g.
               // "/srv/app/resources/photo/" becomes "/srv/app/resources/photo/E01.jpg" for
               // employee id "E01 " (the id is trimmed).
               if(path.endsWith(File.separator))
                   path =  path.substring(0,path.length()-1);
               if(path2.endsWith(File.separator))
                   path2 =  path2.substring(0,path2.length()-1);

               path = path+File.separator
                      +ps.getEmployee().getId().trim()+".jpg";
               // Browser URL for the same file, e.g. context path "/jpas" gives
               // "/jpas/resources/photo/E01.jpg".
               path2 = path2+"/resources/photo/"
                      +ps.getEmployee().getId().trim()+".jpg";

               // The disk check decides whether the page gets a photo URL; PHOTO_PATH is set only
               // when the file exists.
               Boolean hasPhoto = new Boolean(new File(path).exists());
               servletRequest.setAttribute("HASPHOTO", hasPhoto);
               if(hasPhoto)
                   servletRequest.setAttribute("PHOTO_PATH", path2);
               // 总结文档路径
               path = hs.getServletContext().getRealPath(
                               "/resources/");
               path2 = servletRequest.getContextPath();

               // Work reports are filed per assessment configuration, e.g. configuration id "2"
               // and employee "E01" give URL "/jpas/resources/2/E01.doc".
               path = path+ File.separator + paCfg.getId() + File.separator
                     +ps.getEmployee().getId().trim()+".doc";
               path2 = path2+"/resources/" + paCfg.getId()
                     +"/"
                      +ps.getEmployee().getId().trim()+".doc";

               Boolean hasWorkReport = new Boolean(new File(path).exists());
               servletRequest.setAttribute("HASWORKREPORT", hasWorkReport);
               if(hasWorkReport)
                   servletRequest.setAttribute("WORKREPORT_PATH", path2);

        } catch (JPASException ex)
        {
            log.error("init adjust indScore fail.",ex);
            // The message uses the exception's own error code as its key when there is one;
            // otherwise errors.detail shows the exception text.
            if(ex.getErrorCode()!=null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage(ex.getErrorCode()));
            else
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("errors.detail",
                                          ex.getMessage()));
            saveMessages(servletRequest,msgs);
            // Either errorDlg or error, as chosen from the employee parameter at the start.
            return actionMapping.findForward(errorForward);
        }
        return actionMapping.findForward("adjustIndScore");
    }
}
