package com.renrano.jpas.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for one configuration record, with its flat fields, flowNos and srcPaCfg.
 */
public class PaCfgForm extends ActionForm {
	/**
	 * Gets its default in the constructor and again in reset. Keep the two values in step.
	 */
	private Integer opType;

	private Long id;

	private String name;

	private Long type;

	private String year;

	private Long monthSeason;

	private Date startDate;

	private Date endDate;

	/**
	 * minScore and maxScore are bound independently. Nothing here checks that min does not exceed
	 * max.
	 */
	private Float minScore;

	private Float maxScore;

	private Long repFlag;

	private Long remainOs;

	private Long revise;

	private Long status;

	private String desc;

	private Long[] flowNos = new Long[20];

	private Long srcPaCfg;

	public Long getSrcPaCfg() {
		return srcPaCfg;
	}

	public void setSrcPaCfg(Long srcPaCfg) {
		this.srcPaCfg = srcPaCfg;
	}

	/**
	 * Returning null means no errors, so posted values reach the action without checks in this
	 * form.
	 */
	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

		return null;
	}

	/**
	 * Called before binding. Nulls the fields so values from an earlier request do not carry over,
	 * and restores the opType default.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {
		this.opType = new Integer(8);
		this.flowNos = new Long[20];
		this.id = null;
		this.name = null;
		this.type = null;
		this.year = null;
		this.monthSeason = null;
		this.startDate = null;
		this.endDate = null;
		this.minScore = null;
		this.maxScore = null;
		this.repFlag = null;
		this.remainOs = null;
		this.revise = null;
		this.status = null;
		this.desc = null;
		this.flowNos = new Long[20];
	}

	/**
	 * Gives opType the same default reset uses, for an instance used before any reset.
	 */
	public PaCfgForm() {
		this.opType = new Integer(8);
	}

	public String getDesc() {
		return desc;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Long[] getFlowNos() {
		return flowNos;
	}

	public Long getId() {
		return id;
	}

	/**
	 * 返回 maxScore。
	 * 
	 * @return Float
	 */
	public Float getMaxScore() {
		return maxScore;
	}

	/**
	 * 返回 minScore。
	 * 
	 * @return Float
	 */
	public Float getMinScore() {
		return minScore;
	}

	/**
	 * 返回 name。
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * 返回 remainOs。
	 * 
	 * @return Long
	 */
	public Long getRemainOs() {
		return remainOs;
	}

	/**
	 * 返回 repFlag。
	 * 
	 * @return Long
	 */
	public Long getRepFlag() {
		return repFlag;
	}

	public Long getRevise() {
		return revise;
	}

	/**
	 * 返回 startDate。
	 * 
	 * @return Date
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * 返回 status。
	 * 
	 * @return Long
	 */
	public Long getStatus() {
		return status;
	}

	public Long getType() {
		return type;
	}

	public Long getMonthSeason() {
		return monthSeason;
	}

	public String getYear() {
		return year;
	}

	/**
	 * 返回 opType。
	 * 
	 * @return Integer
	 */
	public Integer getOpType() {
		return opType;
	}

	/**
	 * 设定 desc
	 * 
	 * @param desc
	 *            设定 desc。
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 设定 flowNos
	 * 
	 * @param flowNos
	 *            设定 flowNos。
	 */
	public void setFlowNos(Long[] flowNos) {
		this.flowNos = flowNos;
	}

	/**
	 * 设定 maxScore
	 * 
	 * @param maxScore
	 *            设定 maxScore。
	 */
	public void setMaxScore(Float maxScore) {
		this.maxScore = maxScore;
	}

	/**
	 * 设定 id
	 * 
	 * @param id
	 *            设定 id。
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 设定 minScore
	 * 
	 * @param minScore
	 *            设定 minScore。
	 */
	public void setMinScore(Float minScore) {
		this.minScore = minScore;
	}

	/**
	 * 设定 name
	 * 
	 * @param name
	 *            设定 name。
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设定 remainOs
	 * 
	 * @param remainOs
	 *            设定 remainOs。
	 */
	public void setRemainOs(Long remainOs) {
		this.remainOs = remainOs;
	}

	/**
	 * 设定 repFlag
	 * 
	 * @param repFlag
	 *            设定 repFlag。
	 */
	public void setRepFlag(Long repFlag) {
		this.repFlag = repFlag;
	}

	/**
	 * 设定 revise
	 * 
	 * @param revise
	 *            设定 revise。
	 */
	public void setRevise(Long revise) {
		this.revise = revise;
	}

	/**
	 * 设定 startDate
	 * 
	 * @param startDate
	 *            设定 startDate。
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * 设定 status
	 * 
	 * @param status
	 *            设定 status。
	 */
	public void setStatus(Long status) {
		this.status = status;
	}

	/**
	 * 设定 type
	 * 
	 * @param type
	 *            设定 type。
	 */
	public void setType(Long type) {
		this.type = type;
	}

	public void setMonthSeason(Long monthSeason) {
		this.monthSeason = monthSeason;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * 设定 endDate
	 * 
	 * @param endDate
	 *            设定 endDate。
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * 设定 opType
	 * 
	 * @param opType
	 *            设定 opType。
	 */
	public void setOpType(Integer opType) {
		this.opType = opType;
	}
	

}
