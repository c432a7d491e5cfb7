/*
 * Renders a JSP tag as an HTML select whose options are the PaCfg records of the requested status,
 * fetched through a JPASService obtained for the employee stored in the session. doStartTag builds
 * all the markup in one buffer and writes it to the page in one call. The buffer gets the select
 * opener from the onchange and name attributes, an optional leading empty option, one option per
 * record and the closing tag. Attribute setters run before doStartTag, and release clears them so
 * the instance can be reused.
 */
package com.renrano.jpas.tag;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class PacfgTag extends TagSupport {

    String hasEmptyRow;
    String emptyRowName;

    String selectRowValue;
    String name;
    
    Long status;
    String onchange = "";

    public int doStartTag() throws JspException {

        HttpSession hs = pageContext.getSession();
        // If the session holds no employee under this key, null is what gets passed to
        // JPASService.getInstance.
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;

        StringBuffer sb = new StringBuffer();

        sb.append("<select ");
        
        // The handler is written only when onchange has non-blank text, so an absent or
        // whitespace-only value adds no attribute.
        if(onchange != null && onchange.trim().length()>0){
        	sb.append("onchange=\"").append(escape(onchange)).append("\" ");
        }
       // The id is the name plus "_id", so name="cfg" yields name="cfg" id="cfg_id".
       sb.append(new StringBuffer(" style=' WIDTH: 134px'  name=\"").append(escape(name))
               .append("\" id=\"").append(escape(name)).append("_id\">\n").toString());

        // Any non-null hasEmptyRow, even "", adds a first option whose value is that text and
        // whose label is emptyRowName.
        if (hasEmptyRow != null) {
            sb.append(new StringBuffer("    <option value=\"").append(escape(hasEmptyRow))
                .append("\"").toString());
            sb.append(new StringBuffer(">").append(escape(emptyRowName)).append("</option>\n").toString());
        }

        try {
            jpass = JPASService.getInstance(emp);


            List postlList=jpass.findPaCfgOfStatus(status);
	    		Iterator i=postlList.iterator();

	            for (;i.hasNext();){
	            	PaCfg paCfg=(PaCfg)i.next();
                    //跳过ID为1的配置项
                    if(paCfg.getId().intValue()==1){
                        continue;
                    }
                    
	                sb.append(new StringBuffer("    <option value=\"").append(paCfg.getId())
	                          .append("\" ").toString());

	                // Compared as strings, so selectRowValue "5" marks the record with id 5, and a
	                // null selectRowValue selects nothing.
	                if(paCfg.getId().toString().equals(selectRowValue)){
	                    sb.append(" selected='selected' ");
	                }

	                sb.append(new StringBuffer(">").append(escape(paCfg.getName()))
	                          .append("</option>\n").toString());
	            }
        } catch (JPASException ex) {
            // A service failure is only logged: options added so far stay, and the select is still
            // closed and written.
            ex.printStackTrace();
        }

        sb.append("</select>\n");
        try {
            pageContext.getOut().write(sb.toString());
        } catch (IOException io) {
            throw new JspException(io);
        }

        return SKIP_BODY;
    }

    /**
     * Besides HTML entities, turns ' into &#39;. Null stays null, and StringBuffer then appends
     * the text "null".
     */
    private static String escape(String s) {
        return s == null ? null : StringEscapeUtils.escapeHtml(s).replace("'", "&#39;");
    }

    public String getEmptyRowName() {
        return emptyRowName;
    }

    public String getHasEmptyRow() {
        return hasEmptyRow;
    }

    public String getName() {
        return name;
    }

    public String getSelectRowValue() {
        return selectRowValue;
    }

    public Long getStatus() {
		return status;
	}
    
    public String getOnchange() {
		return onchange;
	}

	public void setSelectRowValue(String selectRowValue) {
        this.selectRowValue = selectRowValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasEmptyRow(String hasEmptyRow) {
        this.hasEmptyRow = hasEmptyRow;
    }

    public void setEmptyRowName(String emptyRowName) {
        this.emptyRowName = emptyRowName;
    }

    public void setStatus(Long status) {
		this.status = status;
	}

    public void setOnchange(String onchange) {
		this.onchange = onchange;
	}
    
	/**
	 * Resets every attribute except onchange to null, so a reused tag instance does not carry them
	 * into its next use.
	 */
	public void release() {
        hasEmptyRow = null;
        emptyRowName = null;
        selectRowValue = null;
        name = null;
        status = null;
    }
}
