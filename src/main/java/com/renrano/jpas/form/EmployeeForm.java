package com.renrano.jpas.form;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Post;

import java.util.Date;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Form bean for an employee record with an optional photo upload. validate always returns null, so
 * any input passes.
 */
public class EmployeeForm extends ActionForm {

	private String id;

	private Long type;

	private Long status;

	private Date expDate;

	private String icid;

	private String name;

	private Date startDate;

	private String remark;

	private String passwd;

	private Long level;

	private Dept dept;

	private Post post;

	/**
	 * Raw Set with no element type, so callers cast what they take out.
	 */
	private Set postHisSet;

	// 照片文件在服务器上的路径
	private String photoPath;

	// 上传的员工照片，FormFile表示一个文件，可以为空
	private FormFile photoFile;

	// 性别
	private String sex;
	// 出生日期
	private Date birthday;

	// 政治面貌
	private String polity;
	
	// 目前工资
	private Double salary;
	
	/**
	 * Double, not double, so a missing salary stays null rather than zero.
	 */
	public Double getSalary() {
		return salary;
	}
	public void setSalary(Double salary) {
		this.salary = salary;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public String getPolity() {
		return polity;
	}
	public void setPolity(String polity) {
		this.polity = polity;
	}
	public Float getViewPactmonth() {
		return viewPactmonth;
	}
	public void setViewPactmonth(Float viewPactmonth) {
		this.viewPactmonth = viewPactmonth;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getEduLev() {
		return eduLev;
	}
	public void setEduLev(String eduLev) {
		this.eduLev = eduLev;
	}
	public Date getWorkdate() {
		return workdate;
	}
	public void setWorkdate(Date workdate) {
		this.workdate = workdate;
	}
	public Date getTodate() {
		return todate;
	}
	public void setTodate(Date todate) {
		this.todate = todate;
	}
	public String getBirplace() {
		return birplace;
	}
	public void setBirplace(String birplace) {
		this.birplace = birplace;
	}
	public String getOfficetel() {
		return officetel;
	}
	public void setOfficetel(String officetel) {
		this.officetel = officetel;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMarr() {
		return marr;
	}
	public void setMarr(String marr) {
		this.marr = marr;
	}
	public String getStature() {
		return stature;
	}
	public void setStature(String stature) {
		this.stature = stature;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getProzg() {
		return prozg;
	}
	public void setProzg(String prozg) {
		this.prozg = prozg;
	}
	public String getWorklev() {
		return worklev;
	}
	public void setWorklev(String worklev) {
		this.worklev = worklev;
	}
	public String getPactno() {
		return pactno;
	}
	public void setPactno(String pactno) {
		this.pactno = pactno;
	}
	public Date getPactDate() {
		return pactDate;
	}
	public void setPactDate(Date pactDate) {
		this.pactDate = pactDate;
	}
	public Date getPactdurDate() {
		return pactdurDate;
	}
	public void setPactdurDate(Date pactdurDate) {
		this.pactdurDate = pactdurDate;
	}
	public String getPacttype() {
		return pacttype;
	}
	public void setPacttype(String pacttype) {
		this.pacttype = pacttype;
	}
	public String getPactstat() {
		return pactstat;
	}
	public void setPactstat(String pactstat) {
		this.pactstat = pactstat;
	}
	public String getPactother() {
		return pactother;
	}
	public void setPactother(String pactother) {
		this.pactother = pactother;
	}
	public String getRewPun() {
		return rewPun;
	}
	public void setRewPun(String rewPun) {
		this.rewPun = rewPun;
	}
	public String getTrain() {
		return train;
	}
	public void setTrain(String train) {
		this.train = train;
	}
	public String getResume() {
		return resume;
	}
	public void setResume(String resume) {
		this.resume = resume;
	}
	// 民族
	private String nation;
	// 学历
	private String eduLev;
	// 工作时间
	private Date workdate;
	// 合同结束时间
	private Date todate;
	// 出生地
	private String birplace;
	// 电话
	private String officetel;
	// 手机号
	private String mobile;
	// 电子信件
	private String email;
	// 婚否
	private String marr;
	// 身高
	private String stature;
	// 有何专长
	private String spec;
    /**
     * Declared among the fields below the accessors. Like them, it is not cleared by reset.
     */
    private Float viewPactmonth;	//签订合同时限	
	private String prozg;
	// 本机工作年限
	private String worklev;
	// 合同编号
	private String pactno;
	// 合同签订时间
	private Date pactDate;
	// 合同开始时间
	private Date pactdurDate;
	// 合同类型
	private String pacttype;
	// 合同状态
	private String pactstat;
	// 合同其他事项
	private String pactother;
	// 两级以上奖惩
	private String rewPun;
	// 主要培训情况
	private String train;
	// 简历
	private String resume;

	/**
	 * Leaves dept and post null. They only become empty objects once reset runs or a setter is
	 * called.
	 */
	public EmployeeForm() {
	} // end constructor

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		return null;
	}

	/**
	 * Clears the identity, account and photo fields and gives dept and post fresh empty objects.
	 * The personal, contact and contract fields from sex through resume are not cleared, so they
	 * keep their last values on a reused instance.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest) {

		id = null;
		type = null;
		status = null;
		expDate = null;
		icid = null;
		name = null;
		startDate = null;
		remark = null;
		passwd = null;
		level = null;
		postHisSet = null;
		photoPath = null;
		photoFile = null;
		dept = new Dept();
		post = new Post();
	}

	/**
	 * @return the dept
	 */
	public Dept getDept() {
		// Null before the first reset unless setDept was called.
		return dept;
	}

	/**
	 * @return the expDate
	 */
	public Date getExpDate() {
		return expDate;
	}

	/**
	 * @return the icid
	 */
	public String getIcid() {
		return icid;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the level
	 */
	public Long getLevel() {
		return level;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the passwd
	 */
	public String getPasswd() {
		// Holds the password string exactly as bound; reset sets it back to null.
		return passwd;
	}

	/**
	 * @return the postHisSet
	 */
	public Set getPostHisSet() {
		return postHisSet;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @return the status
	 */
	public Long getStatus() {
		return status;
	}

	/**
	 * @return the type
	 */
	public Long getType() {
		return type;
	}

	/**
	 * @return the post
	 */
	public Post getPost() {
		// Null before the first reset unless setPost was called.
		return post;
	}

	/**
	 * @return the photoPath
	 */
	public String getPhotoPath() {
		return photoPath;
	}

	/**
	 * @return the photoFile
	 */
	public FormFile getPhotoFile() {
		// Null after reset, so check it before reading the upload.
		return photoFile;
	}

	/**
	 * @param type
	 * the type to set
	 */
	public void setType(Long type) {
		this.type = type;
	}

	/**
	 * @param status
	 * the status to set
	 */
	public void setStatus(Long status) {
		this.status = status;
	}

	/**
	 * @param startDate
	 * the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @param remark
	 * the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param postHisSet
	 * the postHisSet to set
	 */
	public void setPostHisSet(Set postHisSet) {
		this.postHisSet = postHisSet;
	}

	/**
	 * @param passwd
	 * the passwd to set
	 */
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	/**
	 * @param name
	 * the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param level
	 * the level to set
	 */
	public void setLevel(Long level) {
		this.level = level;
	}

	/**
	 * @param id
	 * the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param expDate
	 * the expDate to set
	 */
	public void setExpDate(Date expDate) {
		this.expDate = expDate;
	}

	/**
	 * @param icid
	 * the icid to set
	 */
	public void setIcid(String icid) {
		this.icid = icid;
	}

	/**
	 * @param dept
	 * the dept to set
	 */
	public void setDept(Dept dept) {
		this.dept = dept;
	}

	/**
	 * @param post
	 * the post to set
	 */
	public void setPost(Post post) {
		this.post = post;
	}

	/**
	 * @param photoPath
	 * the photoPath to set
	 */
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	/**
	 * @param photoFile
	 * the photoFile to set
	 */
	public void setPhotoFile(FormFile photoFile) {
		this.photoFile = photoFile;
	}

}
