/*
 * Saves manually entered quantitative indicator scores for a group of employees in one department
 * and post. execute takes the current user and assessment period from the session and gets a
 * service for that user. It loads the paper named in the form, and metricalScoresFromForm turns
 * the form's employee-by-indicator score grid into one MetricalIndScore per cell. The list is then
 * saved with the form's dept and post. On success or failure a global message is put on the
 * request and the "success" or "error" forward is chosen.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.MetricalScoresForm;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.MetricalIndScore;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;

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

/**
 * 保存人工录入的量化考核的指标得分.
 */
public class HandinMScoreAction extends Action {
    private static final Log log = LogFactory.getLog(HandinMScoreAction.class);

    /**
     * 保存人工录入的量化考核的指标得分.
     */
    public ActionForward execute(ActionMapping map,
                                 ActionForm           form,
                                 HttpServletRequest   request,
                                 HttpServletResponse  response) {

        ActionMessages msgs = new ActionMessages();
        
        MetricalScoresForm msForm = (MetricalScoresForm) form;
        HttpSession hs = request.getSession();
        //从session中获得当前用户
        Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER"); 
        //从session中获得当前考核周期
        PaCfg paCfg = (PaCfg) hs.getAttribute("COM.RENRANO.JPAS.PACFG");
        JPASService jpass = null;
        try {
            // The service is bound to the session user. Any JPASException from here on, including
            // from findPaper, goes to the catch branch and no partial success message is shown.
            jpass = JPASService.getInstance(emp);

            // 根据页面中的参数获得指标集
            Paper paper = jpass.findPaper(msForm.getPaper());     
            // 将页面中得分转换为Score对象
            List mScores = metricalScoresFromForm(paCfg, paper, msForm);  
            // 将Score对象序列化到数据库
            jpass.saveMetricalScores(paCfg, msForm.getDept(), msForm.getPost(), mScores);       
            
            // The message is stored only after saveMetricalScores returns, so it never appears
            // together with the error message.
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("handinScore.success"));
            saveMessages(request, msgs);
            return map.findForward("success");
            
        } catch (JPASException ex) {
            if (log.isErrorEnabled())
                log.error("手工录入考核分数失败.", ex);
            // An error code carried by the exception is used directly as the message key. The
            // generic "handinScore.error" key is used only when the exception carries no code.
            if (ex.getErrorCode() != null)
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
            else
                msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("handinScore.error"));
            saveMessages(request, msgs);
            return map.findForward("error");
        }
    }
    
    /**
     * Row i of getMetricalScores belongs to employee i, and column j to the j-th indicator in the
     * paper's sorted order, so the page must lay out its columns in that same order. Example: 2
     * employees and 3 indicators give 6 objects, ordered employee 0 with indicators 0, 1, 2, then
     * employee 1 with indicators 0, 1, 2.
     */
    private List metricalScoresFromForm(PaCfg paCfg, Paper paper, MetricalScoresForm form) {
        String[] employee = form.getEmployee();
        // With no employees an empty list is returned before the paper's indicators or the grid
        // are read, and the service is then asked to save nothing.
        if (employee == null || employee.length == 0)
            return new ArrayList(0);
        List indicators = paper.getSortedIndicators();    // 获得指标集下的所有指标
        // The indicator ids are collected once so that every employee row reuses them.
        Long[] indicatorIds = new Long[indicators.size()];
        for (int i = 0; i < indicators.size(); i ++)
            indicatorIds[i] = ((Indicator) indicators.get(i)).getId();    
        
        Float[][] metricalScores = form.getMetricalScores();
        // The capacity equals the exact number of cells, employees times indicators.
        List mScores = new ArrayList(employee.length * indicatorIds.length);
        
        // One Dept and one Post instance are shared by every score built in this call.
        Dept dept = new Dept(form.getDept());
        Post post = new Post(form.getPost());
        
        // 生成MetricalIndScores 对象集合
        for (int empIndex = 0; empIndex < employee.length; empIndex ++) {
            for (int indIndex = 0; indIndex < indicatorIds.length; indIndex ++) {
                MetricalIndScore mscore = new MetricalIndScore();
                mscore.setPaCfg(paCfg.getId());
                mscore.setDept(dept);
                mscore.setPost(post);
                mscore.setEmployee(new Employee(employee[empIndex]));
                mscore.setIndicator(indicatorIds[indIndex]);
                // The grid holds Float objects, so an empty cell is passed on as null.
                mscore.setScore(metricalScores[empIndex][indIndex]);
                mScores.add(mscore);
            }
        }
        return mScores;
    }

}
