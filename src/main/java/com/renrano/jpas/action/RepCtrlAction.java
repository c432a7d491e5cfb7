/*
 * Handles report-control operations chosen by the form's op type. Types 1, 7 and 8 load the report
 * controls of the session's PaCfg for display, and type 2 stores the repPer values posted in the
 * form. Any JPASException from the service is logged and turned into a global message. The error
 * forward is picked before any work: "error" for types 1, 2, 7 and 8, and "errorDlg" for types 3
 * to 6. The session must already hold the logged-in employee and the PaCfg under the keys read
 * below.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.RepCtrlForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.RepCtrl;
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

public class RepCtrlAction extends Action
{
  private static final Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");

  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    RepCtrlForm form = (RepCtrlForm)actionForm;
    ActionMessages msgs = new ActionMessages();
    // Types 3 to 6 have no branch in the second switch, so they fall out of the try and end at the
    // bottom on "errorDlg" with an empty message set. Any type outside 1 to 8 leaves this null.
    String errorForward = null;
    switch (form.getOpType()) {
    case 1:
    case 2:
    case 7:
    case 8:
      errorForward = "error";
      break;
    case 3:
    case 4:
    case 5:
    case 6:
      errorForward = "errorDlg";
      break;
    }

    HttpSession hs = servletRequest.getSession();
    Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");
    // This value is read once and reused by every branch. Types 1, 7 and 8 dereference
    // paCfg.getId(), and type 2 passes the whole object to setRepCtrls, so the attribute has to be
    // set beforehand.
    PaCfg paCfg = (PaCfg)hs.getAttribute("COM.RENRANO.JPAS.PACFG");

    JPASService jpass = null;
    try {
      jpass = JPASService.getInstance(emp);

      switch (form.getOpType()) {
      case 1:
        List repCrtList = jpass.findRepCtrlOfPa(paCfg.getId());
        servletRequest.setAttribute("REPCTRL_LIST", repCrtList);
        servletRequest.setAttribute("PACFG", paCfg);
        return actionMapping.findForward("setRepCtrl");
      case 2:
        // The form's parallel id and repPer arrays are paired into RepCtrl objects before the
        // service stores them against paCfg.
        jpass.setRepCtrls(paCfg, buildRepCtrlFromForm(form));
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
          "repCtrl.set.success"));
        saveMessages(servletRequest, msgs);
        return actionMapping.findForward("setRepCtrlSuccess");
      case 7:
      // Loads the same data as type 1 but renders it through the "repCtrl" forward instead of
      // "setRepCtrl".
      case 8:
        servletRequest.setAttribute("REPCTRL_LIST", jpass.findRepCtrlOfPa(paCfg.getId()));
        servletRequest.setAttribute("PACFG", paCfg);

        ActionForward forward = actionMapping.findForward("repCtrl");
        return forward;
      }
    }
    catch (JPASException ex)
    {
      log.error("manager RepCtrl fail.", ex);

      // A service-supplied error code becomes the message key, so the page shows the specific
      // cause; otherwise a generic key is used.
      if (ex.getErrorCode() != null)
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
          ex.getErrorCode()));
      else {
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
          "repCtrl.op.error"));
      }
    }

    saveMessages(servletRequest, msgs);
    return actionMapping.findForward(errorForward);
  }

  /**
   * Pairs id[i] with repPer[i], so repPer must be at least as long as id, and a null id array
   * gives an empty list. For example, ids {5, 6} with repPer {10, 20} yield RepCtrl(5,10) and
   * RepCtrl(6,20).
   */
  protected List buildRepCtrlFromForm(RepCtrlForm form) {
    Long[] id = form.getId();
    Long[] repPer = form.getRepPer();
    List repCtrls = new ArrayList();
    RepCtrl repCtrl = null;

    if (id == null) {
      return repCtrls;
    }

    for (int i = 0; i < id.length; i++) {
      repCtrl = new RepCtrl();
      repCtrl.setId(id[i]);
      repCtrl.setRepPer(repPer[i]);
      repCtrls.add(repCtrl);
    }

    return repCtrls;
  }
}
