/*
 * Deletes indicator templates, either one at a time from the submitted IndTemplateForm or in bulk
 * from the checked ids. execute hands off to bath when the "bath" request parameter is non-empty.
 * Otherwise it copies the form onto a new IndicatorTemplate and passes it to the service for the
 * session user. Each outcome is reported through request messages and the "errorDlg" or
 * "successDlg" forward.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.IndTemplateForm;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.service.JPASService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DelIndTemplateAction extends Action {
	private static final Log log = LogFactory
			.getLog(DelIndTemplateAction.class);

	/**
	 * Set by bath from the values of the "ind" request parameter.
	 */
	private String[] parameterValues2;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Any non-empty "bath" value, whatever its content, selects the bulk path.
		// StringUtils.isEmpty treats both null and "" as empty.
		String bath=request.getParameter("bath");
		if(!StringUtils.isEmpty(bath))
		{
			return bath(mapping,form,request,response);
		}

		IndTemplateForm indTemplateForm = (IndTemplateForm) form;
		ActionMessages msgs = new ActionMessages();

		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
				.getAttribute("COM.RENRANO.JAPS.USER");
		
		IndicatorTemplate indicatorTemplate=new IndicatorTemplate();
	    JPASService jpass;
	
	    try {
	       // Any exception while copying the form properties is reported as "error.param" and goes
	       // to "errorDlg".
	       BeanUtils.copyProperties(indicatorTemplate,indTemplateForm);
	       jpass = null;
	    } catch (Exception ex) {
	       log.error("delete IndicatorTemplate with error param.",ex);
	       msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.param"));
	       saveMessages(request, msgs);
	       return mapping.findForward("errorDlg");
	    }
	    try {
	      jpass = JPASService.getInstance(emp);
	      jpass.deleteIndTemplate(indicatorTemplate);
	    } catch (JPASException ex) {
	      log.error("delete indTemplate fail.",ex);
	      // A service-supplied error code becomes the message key. Without one, a generic key
	      // naming the template is used.
	      if(ex.getErrorCode()!=null)
	      {
	      	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
	      } else
	      {
	    	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.delIndTemplate.error",indicatorTemplate.getName()));
	      }
	      saveMessages(request, msgs);
	      return mapping.findForward("errorDlg");
	    }	
	    msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("success.delIndTemplate.success",indicatorTemplate.getName()));
	    saveMessages(request, msgs);
	    return mapping.findForward("successDlg");
	}
	//批量删除
	public ActionForward bath(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionMessages msgs = new ActionMessages();
		// Each checked box contributes one "indcheck" value, expected to be a numeric template id.
		// With no boxes checked the array is null, so nothing is deleted and the success forward
		// is still returned.
		String[] parameterValues1=request.getParameterValues("indcheck");
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
				.getAttribute("COM.RENRANO.JAPS.USER");
		JPASService jpass=null;
		try {
			jpass = JPASService.getInstance(emp);
		} catch (JPASException e1) {

			e1.printStackTrace();
		}
		if(parameterValues1!=null)
		{
			IndicatorTemplate indicatorTemplate;
			for (int i = 0; i < parameterValues1.length; i++) {
				indicatorTemplate = new IndicatorTemplate();
				// new Long parses the decimal string and throws NumberFormatException on
				// non-numeric text, which this method does not catch.
				indicatorTemplate.setId(new Long(parameterValues1[i]));
				// Deletions run in array order and stop at the first service failure. Ids earlier
				// in the array have already been passed to the service, and later ones are never
				// sent.
				try {
					jpass.deleteIndTemplate(indicatorTemplate);
				} catch (JPASException ex) {
					if(ex.getErrorCode()!=null)
				      {
				      	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(ex.getErrorCode()));
				      } else
				      {
				    	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.delIndTemplate.error",indicatorTemplate.getName()));
				      }
				      saveMessages(request, msgs);
				      return mapping.findForward("errorDlg");
				}
			}
		}
		
		parameterValues2=request.getParameterValues("ind");
			return mapping.findForward("successDlg");
	}
}
