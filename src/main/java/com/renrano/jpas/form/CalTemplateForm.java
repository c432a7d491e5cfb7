/*
 * Struts form for a calculation template with a name, a description and a formula, checked in
 * validate with the JEP parser. A formula that fails to parse gives one global error carrying
 * JEP's error text. A formula that parses gives an error only if it uses a variable other than
 * PaperScore, HandinScore, DeptScore or MonthAvgScore. reset clears the text fields and id and
 * restores opType to 7.
 */
package com.renrano.jpas.form;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.nfunk.jep.JEP;
import org.nfunk.jep.SymbolTable;

public class CalTemplateForm extends ActionForm {
    public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

    private Integer opType = new Integer(7);
    private String desc;
    private String expression;
    private Long id;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public String getExpression() {
        return expression;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOpType() {
        return opType;
    }

    public CalTemplateForm() {
        super();
    } // end constructor

    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // No expression submitted means nothing to check, and null tells Struts there are no
        // errors.
        if (expression == null) {
            return null;
        }

        ActionErrors errors = new ActionErrors();
        JEP jep = new JEP();
        // Unknown names are accepted while parsing and are added to the symbol table. The loop
        // below can then list every one of them, instead of parsing stopping at the first.
        jep.setAllowUndeclared(true);

        jep.parseExpression(expression);
        if (!jep.hasError()) {
            // 不包含错误
            SymbolTable sym = jep.getSymbolTable();
            Enumeration en = sym.keys();
            String varName = null;
            StringBuffer invalidateVars = new StringBuffer();

            // 只允许使用已知的变量名
            while (en.hasMoreElements()) {
                varName = (String) en.nextElement();
                // For PaperScore*0.6+Bonus+X the loop collects Bonus and X. They are joined with a
                // comma in the order the symbol table enumerates them.
                if (!(varName.equals("PaperScore") || varName
                        .equals("HandinScore")
                        || varName.equals("DeptScore") || varName
                        .equals("MonthAvgScore"))) {
                    if (invalidateVars.length() != 0) {
                        invalidateVars.append(",");
                    }
                    invalidateVars.append(varName);
                }
            }
            if (invalidateVars.length() > 0) {
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
                        "calTemplate.expression.invalideVar", invalidateVars.toString()));
            }
            // An empty ActionErrors also counts as success to Struts, so a clean formula passes.
            return errors;
        }
        // 包含错误
        errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
                "calTemplate.expression.invalide", jep.getErrorInfo()));
        return errors;

    } // end validate

    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

        opType = new Integer(7);
        desc = null;
        expression = null;
        id = null;
        name = null;

    } // end reset

} // end class
