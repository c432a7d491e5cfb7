/*
 * Struts form for an assessment configuration, with a dept, a post, template and paper ids, and
 * per-group arrays for scale, names, shown indicators and dept/post ids. A static converter lets
 * BeanUtils fill each indexed Long[] row from one comma-separated value. The constructor and reset
 * prebuild the nested objects and the 20-row arrays, so request population finds them in place.
 * validate performs no checks.
 */
package com.renrano.jpas.form;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Post;
import com.renrano.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AssCfgForm extends ActionForm {

    static {
        // showInds[i] 按下标绑定时 BeanUtils 没有 Long[] 的转换器：逗号分隔的值转换为 Long[]
        ConvertUtils.register(new Converter() {
            public Object convert(Class type, Object value) {
                // The value is made into text with String.valueOf and split on commas by
                // StringUtil.toLongArray. The registration sits in the static ConvertUtils
                // registry, so it covers every Long[] conversion BeanUtils makes in this class
                // loader, not only this form.
                return StringUtil.toLongArray(String.valueOf(value), ",");
            }
        }, Long[].class);
    }

    public Long getSrcPaCfg() {
		return srcPaCfg;
	}
	public void setSrcPaCfg(Long srcPaCfg) {
		this.srcPaCfg = srcPaCfg;
	}

    /**
     * opType starts at 7 and reset puts it back to 7, so a request that sends no opType still sees
     * 7.
     */
    private Integer opType = new Integer(7);
    private Long id;
    private Dept dept;
    private Post post;
    private Long calTemplate;
    /**主观题*/
    private Long subjectivePaper;
    /**客观题*/
	private Long metricalPaper;
    private Long [] scale;
    private String [] name;
    /**
     * Twenty empty rows exist up front because an indexed parameter such as showInds[3] is stored
     * into the existing outer array. Indexes 0 to 19 fit, and an index of 20 or more falls outside
     * it.
     */
    private Long [][] showInds = new Long[20][];
    private String [][] assGrpDeptAndPostIDs = new String[20][];
    private Long srcPaCfg; 

    /**
     * dept and post are created here so nested parameters under dept and post can be written
     * without a null parent object.
     */
    public AssCfgForm() {

        super();
        dept = new Dept();
        post = new Post();

    } // end constructor

    /**
     * Returning null tells Struts there are no errors, so no field is checked here.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        return null;
    }

    /**
     * Rebuilds dept, post and both 20-row arrays for the same reason as the constructor. srcPaCfg
     * is not touched and keeps any value it already had.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

        opType = new Integer(7);
        id = null;
        dept = new Dept();
        post = new Post();
        calTemplate = null;
        scale = null;
        name = null;
        subjectivePaper = null;
		metricalPaper = null;
        showInds = new Long[20][];
        assGrpDeptAndPostIDs = new String[20][];

    } // end reset

    public java.lang.String[][] getAssGrpDeptAndPostIDs() {
        return assGrpDeptAndPostIDs;
    }

    public Long getId() {
        return id;
    }

    public Long[][] getShowInds() {
        return showInds;
    }

    public Long[] getScale() {
        return scale;
    }

    public Integer getOpType() {
        return opType;
    }

    public Long getCalTemplate() {
        return calTemplate;
    }

    public Post getPost() {
        return post;
    }

    public Dept getDept() {
        return dept;
    }

    public java.lang.String[] getName() {
        return name;
    }
    
    public void setScale(Long[] scale) {
        this.scale = scale;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setShowInds(Long[][] showInds) {
        this.showInds = showInds;
    }

    public void setAssGrpDeptAndPostIDs(String[][] assGrpDeptAndPostIDs) {
        this.assGrpDeptAndPostIDs = assGrpDeptAndPostIDs;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public void setCalTemplate(Long calTemplate) {
        this.calTemplate = calTemplate;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setName(String[] name) {
        this.name = name;
    }

	public Long getSubjectivePaper() {
		return subjectivePaper;
	}

	public void setSubjectivePaper(Long subjectivePaper) {
		this.subjectivePaper = subjectivePaper;
	}

	public Long getMetricalPaper() {
		return metricalPaper;
	}

	public void setMetricalPaper(Long metricalPaper) {
		this.metricalPaper = metricalPaper;
	}

} // end class
