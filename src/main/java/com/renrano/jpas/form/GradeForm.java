/*
 * Struts form for a grade scheme: id, name, description, type and opType, plus four arrays,
 * stdName, level, minScore and percent. Each array is bound from a repeated request parameter.
 * validate checks nothing, and reset clears every field and restores opType to 7.
 */
package com.renrano.jpas.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class GradeForm extends ActionForm {
    public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

    private Long id;

    private String desc;

    private String name;

    /**
     * opType starts at 7 and reset sets it back to 7, so a request that omits opType still reads
     * 7.
     */
    private Integer opType = new Integer(7);

    private Long type;

    /**
     * These four arrays are filled independently, one per repeated parameter. Nothing here checks
     * that they have the same length.
     */
    private String[] stdName;

    private Long[] level;

    private Float[] minScore;

    private Long[] percent;

    public void setType(Long type) {
        this.type = type;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Long[] level) {
        this.level = level;
    }

    public void setMinScore(Float[] minScore) {
        this.minScore = minScore;
    }

    public void setPercent(Long[] percent) {
        this.percent = percent;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStdName(String[] stdName) {
        this.stdName = stdName;
    }

    public String getName() {
        return name;
    }

    public Integer getOpType() {
        return opType;
    }

    public Long getType() {
        return type;
    }

    public Long[] getLevel() {
        return level;
    }

    public Float[] getMinScore() {
        return minScore;
    }

    public Long[] getPercent() {
        return percent;
    }

    public Long getId() {
        return id;
    }

    public String[] getStdName() {
        return stdName;
    }

    /**
     * Returning null tells Struts there are no errors, so empty names or negative scores pass
     * through unchanged.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        return null;
    }

    /**
     * The arrays go back to null, not to empty arrays. A request that omits one of those
     * parameters leaves its getter returning null.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

        id = null;
        desc = null;
        name = null;
        opType = new Integer(7);
        type = null;
        stdName = null;
        level = null;
        minScore = null;
        percent = null;

    }

} // end class
