/*
 * Renders a JSP tag that normally outputs an HTML select of all IndSort records, fetched through a
 * JPASService obtained for the session's employee. The select can have an optional empty option
 * and a preselected id. When hiddeViewValue is non-empty, doStartTag instead returns early after
 * writing a hidden input with that sort's id, followed by its escaped name as plain text. The
 * select opener is already in the buffer before that choice, so the hidden path discards the
 * buffer and the error path strips a duplicate opener. setHiddeViewValue evaluates its attribute
 * as an expression.
 */
package com.renrano.jpas.tag;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class SortTag extends TagSupport {

    String hasEmptyRow;
    String emptyRowName;

    String selectRowValue;
    /**
     * Defaults to "", so the select form is used unless the attribute yields non-empty text.
     */
    String hiddeViewValue = "";
    String name;

    static Class stringClass;

    private static String escape(String s) {
        return s == null ? null : StringEscapeUtils.escapeHtml(s).replace("'", "&#39;");
    }

    public int doStartTag() throws JspException {

        HttpSession hs = pageContext.getSession();
        Employee emp = (Employee)hs.getAttribute("COM.RENRANO.JAPS.USER");

        JPASService jpass = null;

        StringBuffer sb = new StringBuffer();
       

        // With a hidden value this adds an extra select opener before the unconditional one below,
        // so the buffer begins with two; the catch block relies on this when it strips the first.
        if (StringUtils.isNotEmpty(hiddeViewValue)) {

            sb.append(new StringBuffer(
                              "<select style=' WIDTH: 134px' name=\"").append(escape(name))
                      .append("\" id=\"").append(escape(name))
                      .append("id\">\n").toString());

        }

        // The id is the name with "id" appended directly, so name="sort" yields id="sortid".
        sb.append(new StringBuffer("<select style=' WIDTH: 134px' name=\"").append(escape(name))
                  .append("\" id=\"").append(escape(name)).append("id\">\n").toString());


            if (hasEmptyRow != null) {
                sb.append(new StringBuffer("    <option value=\"").append(escape(hasEmptyRow))
                          .append("\"").toString());
                sb.append(new StringBuffer(">").append(escape(emptyRowName)).append("</option>\n").toString());
            }


        try {
            jpass = JPASService.getInstance(emp);

            //隐藏域
            if (StringUtils.isNotEmpty(hiddeViewValue)) {

                // new Long throws NumberFormatException for non-numeric text; that is not a
                // JPASException, so the catch below does not handle it.
                IndSort findSort= jpass.findSort(new Long(hiddeViewValue));

                // The select markup built so far is dropped, and only the hidden input is written.
                sb=new StringBuffer();

                //hidden value
                if (findSort != null) {
                   // For name "sort", id 7 and name "A&B" this writes <input type='hidden'
                   // name='sort' value='7'/>A&amp;B; a missing sort writes nothing.
                   sb.append(new StringBuffer("<input type='hidden' name='").append(escape(name)).append("' value='").append(findSort.getId()).append("'/>")
                                      .append(escape(findSort.getName())).toString());

                }

                try{
                pageContext.getOut().write(sb.toString());
                }
                catch(IOException io)
                {
                	throw new JspException(io);
                }

                return SKIP_BODY;
                
            }


            List list = jpass.findAllSort();
            

            Iterator i = list.iterator();
            for (; i.hasNext(); ) {
                IndSort sort =(IndSort)i.next();


                if (sort.getId() != null && selectRowValue != null
                    && sort.getId().toString().equals(selectRowValue)) {
                    sb.append(new StringBuffer(
                                      "    <option selected='selected' value=\"")
                              .append(sort.getId())
                              .append("\"").toString());
                    sb.append(new StringBuffer(">").append(escape(sort.getName()))
                              .append("</option>\n").toString());
                } else {
                    sb.append(new StringBuffer("    <option value=\"")
                              .append(sort.getId())
                              .append("\"").toString());
                    sb.append(new StringBuffer(">").append(escape(sort.getName()))
                              .append("</option>\n").toString());
                }

            }
        } catch (JPASException ex) {
            // Searching from index 1 skips the opener at position 0. With a hidden value the
            // second opener is found and everything before it is removed, leaving one select and
            // the empty option. Without one, indexOf gives -1 and nothing is deleted.
            int second = sb.indexOf("<select", 1);
            if (StringUtils.isNotEmpty(hiddeViewValue) && second > 0) {
                sb.delete(0, second);
            }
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

    public String getHiddeViewValue() {
        return hiddeViewValue;
    }

    public void setHiddeViewValue(String hiddeViewValue) {

        Object obj = "";

        try {
            Class c = stringClass;

            if (c == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringClass = c;
            }

            // Evaluates the attribute as an expression to a String against the current
            // pageContext; a JspException keeps the raw text instead.
            obj = ExpressionEvaluatorManager.evaluate("value", hiddeViewValue, c,
                                                      pageContext);
            this.hiddeViewValue = String.valueOf(obj);

        } catch (JspException e) {
            this.hiddeViewValue = hiddeViewValue;
        }

    }
}
