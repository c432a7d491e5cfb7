/*
 * Reads paper fields and parallel arrays of indicator fields straight from request parameters,
 * builds a Paper with one Indicator per entry in names, and asks the service to update it. The
 * arrays sort.id, dispNo, scale and desc are read at the same index as names, so each must be at
 * least as long as names. Conversion errors inside the indicator loop forward to errorDlg with
 * error.param. A service failure adds two messages, the specific or param one and then a general
 * update error.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UpdatePaperAction extends Action {
	private static final Log log = LogFactory.getLog(UpdatePaperAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages msg = new ActionMessages();
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs.getAttribute("COM.RENRANO.JAPS.USER");
		String name = request.getParameter("name");
		String id=request.getParameter("id");
		String names[] = request.getParameterValues("names");
		String dispNo[] = request.getParameterValues("dispNo");
		String sorts[] = request.getParameterValues("sort.id");
		String scale[] = request.getParameterValues("scale");
		String desc[] = request.getParameterValues("desc");
		String paCfgId=request.getParameter("paCfg");
		String remark=request.getParameter("remark");
		Indicator indicator;
		IndSort indSort;
		String[] indicatorIds=request.getParameterValues("indicatorIds");
		Paper paper = new Paper();
		paper.setName(name);
		paper.setRemark(remark);
		PaCfg paCfg=new PaCfg();
		// The paCfg and id parameters are converted before the try block, so a missing or
		// non-numeric value throws out of execute instead of reaching the error.param path; only
		// the configuration's id is kept on the paper.
		paCfg.setId(new Long(paCfgId));
		paper.setPaCfg(paCfg.getId());
		paper.setId(new Long(id));
		paper.setType(request.getParameter("type"));
		
		try {
			// A missing names parameter throws here and is caught as error.param.
			for (int i = 0; i < names.length; i++) {
			    indicator = new Indicator();
			    indSort =new IndSort();
			    // With two names, indicatorIds entries 1 and 2 are read, so that array needs at
			    // least three values; a blank entry leaves the indicator's id unset.
			    indSort.setId(new Long(sorts[i]));
			    // indicatorIds is offset by one relative to the other indicator fields
			    if(indicatorIds[i+1]!=null&&!indicatorIds[i+1].trim().equals(""))
			    	indicator.setId(new Long(indicatorIds[i+1]));
				indicator.setSort(indSort);
				indicator.setName(names[i]);
				indicator.setDispNo(new Long(dispNo[i]));
				// dispNo must parse as a whole number and scale as a float, so a dispNo of "1.5"
				// throws and ends in error.param.
				indicator.setViewScale(new Float(scale[i]));
				indicator.setDesc(desc[i]);
				// Each indicator refers back to the paper it is added to.
				indicator.setPaper(paper);
				paper.addToIndicatorSet(indicator);
			}
		} catch (Exception ex) {
			log.error("update Paper with error param.", ex);
			msg.add(ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.param"));
			saveMessages(request, msg);
			return mapping.findForward("errorDlg");
		}

		JPASService jpass = null;
		try {
			jpass = JPASService.getInstance(emp);
			jpass.updatePaper(paper);
		} catch (JPASException ex) {
			log.error("update Paper fail.", ex);
			if(ex.getErrorCode()!=null)
				msg.add(ActionErrors.GLOBAL_MESSAGE,
						new ActionMessage(ex.getErrorCode()));
			else
				msg.add(ActionErrors.GLOBAL_MESSAGE,
						new ActionMessage("error.param"));
			// This general message is added in both cases, after the more specific one.
			msg.add(ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("error.updatePaper.error"));
			saveMessages(request, msg);
			return mapping.findForward("errorDlg");
		}
		msg.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
				"success.updatePaper.success"));
		saveMessages(request, msg);
		return mapping.findForward("successDlg");
	}

}
