package com.renrano.jpas.model;

import com.renrano.util.MathUtil;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 考评的对象为公司领导人员
 *
 */
public class AssessLead implements Serializable{



	private static final long serialVersionUID = 2529759610069670736L;

	private Long id;

    private String employee;

    private String dept;

    private String post;


    private Long deptid;

    /**
     * PA_CFG and PA_CFGname keep their uppercase names, and the accessors are getPA_CFG and
     * getPA_CFGname.
     */
    private Long PA_CFG;

    /**
     * 评分
     */
    private float Score;

    /**
     * 调整分数
     */
    private float modscore;

    /**
     * 调整加分
     */
    private float modadd;

    /**
     * 调整原因
     */
    private String modReason;

    /**
     * 评分转换后的字符串
     */
     private String scoreConvert;

    /**
     * 调整分数转换为字符串
     */
      private String modScoreConvert ;

    /**
     * 调整加分转换为字符串
     */
      private String modAddConvert ;


    private String PA_CFGname;

	public String getScoreConvert() {
		// Going through String.valueOf gives BigDecimal the float's short decimal text, so 0.1f
		// becomes 0.1 rather than its long binary expansion.
		String score = String.valueOf(this.getScore());
		// This is recomputed from score on every read, so a value set through setScoreConvert is
		// overwritten here.
		scoreConvert = MathUtil.exactMathPiont(2, new BigDecimal(score));
		return scoreConvert;
	}



	/**
	 * The value set here holds only until the next getScoreConvert call.
	 */
	public void setScoreConvert(String scoreConvert) {
		this.scoreConvert = scoreConvert;
	}



	/**
	 * @return Returns the dept.
	 */
	public String getDept() {
		return dept;
	}
	/**
	 * @param dept The dept to set.
	 */
	public void setDept(String dept) {
		this.dept = dept;
	}
	/**
	 * @return Returns the deptid.
	 */
	public Long getDeptid() {
		return deptid;
	}
	/**
	 * @param deptid The deptid to set.
	 */
	public void setDeptid(Long deptid) {
		this.deptid = deptid;
	}
	/**
	 * @return Returns the employee.
	 */
	public String getEmployee() {
		return employee;
	}
	/**
	 * @param employee The employee to set.
	 */
	public void setEmployee(String employee) {
		this.employee = employee;
	}
	/**
	 * @return Returns the id.
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return Returns the modReason.
	 */
	public String getModReason() {
		return modReason;
	}
	/**
	 * @param modReason The modReason to set.
	 */
	public void setModReason(String modReason) {
		this.modReason = modReason;
	}
	/**
	 * @return Returns the pA_CFG.
	 */
	public Long getPA_CFG() {
		return PA_CFG;
	}
	/**
	 * @param pa_cfg The pA_CFG to set.
	 */
	public void setPA_CFG(Long pa_cfg) {
		PA_CFG = pa_cfg;
	}
	/**
	 * @return Returns the gname.
	 */
	public String getPA_CFGname() {
		return PA_CFGname;
	}
	/**
	 * @param gname The gname to set.
	 */
	public void setPA_CFGname(String gname) {
		PA_CFGname = gname;
	}
	/**
	 * @return Returns the post.
	 */
	public String getPost() {
		return post;
	}
	/**
	 * @param post The post to set.
	 */
	public void setPost(String post) {
		this.post = post;
	}
	/**
	 * @return Returns the score.
	 */
	public float getScore() {
		// Score is a primitive float, so an unset score reads 0.0 and converts from "0.0".
		return Score;
	}
	/**
	 * @param score The score to set.
	 */
	public void setScore(float score) {
		Score = score;
	}

	/**
	 * @return Returns the modadd.
	 */
	public float getModadd() {
		return modadd;
	}
	/**
	 * @param modadd The modadd to set.
	 */
	public void setModadd(float modadd) {
		this.modadd = modadd;
	}
	/**
	 * @return Returns the modscore.
	 */
	public float getModscore() {
		return modscore;
	}
	/**
	 * @param modscore The modscore to set.
	 */
	public void setModscore(float modscore) {
		this.modscore = modscore;
	}

	/**
	 * @return Returns the modAddConvert.
	 */
	public String getModAddConvert() {
		// This uses the same String-then-BigDecimal path as the score, so a modadd of 0.1f reaches
		// MathUtil as 0.1.
		String modeAdd = String.valueOf(this.getModadd());
		modAddConvert = MathUtil.exactMathPiont(2, new BigDecimal(modeAdd));
		return modAddConvert;
	}
	/**
	 * @param modAddConvert The modAddConvert to set.
	 */
	public void setModAddConvert(String modAddConvert) {
		this.modAddConvert = modAddConvert;
	}
	/**
	 * @return Returns the modScoreConvert.
	 */
	public String getModScoreConvert() {
		// This is derived from modscore on each call, like the other two converted values.
		String modScore = String.valueOf(this.getModscore());
		modScoreConvert = MathUtil.exactMathPiont(2, new BigDecimal(modScore));
		return modScoreConvert;
	}
	/**
	 * @param modScoreConvert The modScoreConvert to set.
	 */
	public void setModScoreConvert(String modScoreConvert) {
		this.modScoreConvert = modScoreConvert;
	}
}
