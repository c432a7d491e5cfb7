/*
 * Holds the persistent state of an employee record: a String primary key, required fields set by
 * the full constructor, optional personal and contract details, and many-to-one links to a Dept
 * and a Post. Identity rests only on the id. equals compares ids, and hashCode builds a value from
 * the runtime class name and the id, caching it until setId runs again. Every constructor calls
 * initialize after its own setters, and subclasses can override it to add setup.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Post;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseEmployee implements Serializable {

	/**
	 * Each constant holds a property name as its getter and setter spell it, for example "expDate"
	 * for getExpDate, so callers can name properties without writing their own string literals.
	 */
	public static String PROP_TYPE = "type";
	public static String PROP_STATUS = "status";
	public static String PROP_REMARK = "remark";
	public static String PROP_EXP_DATE = "expDate";
	public static String PROP_PHOTO_PATH = "photoPath";
	public static String PROP_START_DATE = "startDate";
	public static String PROP_POST = "post";
	public static String PROP_ICID = "icid";
	public static String PROP_PASSWD = "passwd";
	public static String PROP_DEPT = "dept";
	public static String PROP_NAME = "name";
	public static String PROP_LEVEL = "level";
	public static String PROP_ID = "id";

	// constructors
	public BaseEmployee() {
		// initialize runs last in each constructor. An override in a subclass runs before that
		// subclass's own field initializers have executed, so it must not depend on them.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEmployee(String id) {
		// Going through setId rather than assigning the field directly also resets the cached hash
		// code.
		setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseEmployee(
			String id,
			Dept dept,
			Post post,
			Long type,
			Long status,
			String icid,
			String name,
			String passwd,
			Long level) {

		// The setters run without null or range checks, so "required" is not enforced here and any
		// argument may be null.
		setId(id);
		setDept(dept);
		setPost(post);
		setType(type);
		setStatus(status);
		setIcid(icid);
		setName(name);
		setPasswd(passwd);
		setLevel(level);
		initialize();
	}

	protected void initialize() {}

	/**
	 * The fields from here down to salary are optional properties with no constructor parameter.
	 * They start out null and are read and written only through their plain accessors.
	 */
	private String sex;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	private Date birthday;

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	private String polity;

	public String getPolity() {
		return polity;
	}

	public void setPolity(String polity) {
		this.polity = polity;
	}

	private String nation;

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	private String eduLev;

	public String getEduLev() {
		return eduLev;
	}

	public void setEduLev(String eduLev) {
		this.eduLev = eduLev;
	}

	private Date workdate;

	public Date getWorkdate() {
		return workdate;
	}

	public void setWorkdate(Date workdate) {
		this.workdate = workdate;
	}

	private Date todate;

	public Date getTodate() {
		return todate;
	}

	public void setTodate(Date todate) {
		this.todate = todate;
	}

	private String birplace;

	public String getBirplace() {
		return birplace;
	}

	public void setBirplace(String birplace) {
		this.birplace = birplace;
	}

	private String officetel;

	public String getOfficetel() {
		return officetel;
	}

	public void setOfficetel(String officetel) {
		this.officetel = officetel;
	}

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	private String marr;

	public String getMarr() {
		return marr;
	}

	public void setMarr(String marr) {
		this.marr = marr;
	}

	private String stature;

	public String getStature() {
		return stature;
	}

	public void setStature(String stature) {
		this.stature = stature;
	}

	private String spec;

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	private String prozg;

	public String getProzg() {
		return prozg;
	}

	public void setProzg(String prozg) {
		this.prozg = prozg;
	}

	private String worklev;

	public String getWorklev() {
		return worklev;
	}

	public void setWorklev(String worklev) {
		this.worklev = worklev;
	}

	private String pactno;

	public String getPactno() {
		return pactno;
	}

	public void setPactno(String pactno) {
		this.pactno = pactno;
	}

	private Date pactDate;

	public Date getPactDate() {
		return pactDate;
	}

	public void setPactDate(Date pactDate) {
		this.pactDate = pactDate;
	}

	private Date pactdurDate;

	public Date getPactdurDate() {
		return pactdurDate;
	}

	public void setPactdurDate(Date pactdurDate) {
		this.pactdurDate = pactdurDate;
	}

	/**
	 * Boxed types such as this Long and the Double salary below allow null, so a caller that
	 * unboxes the getter result must check for null first.
	 */
	private Long pactmonth;

	public Long getPactmonth() {
		return pactmonth;
	}

	public void setPactmonth(Long pactmonth) {
		this.pactmonth = pactmonth;
	}

	private String pacttype;

	public String getPacttype() {
		return pacttype;
	}

	public void setPacttype(String pacttype) {
		this.pacttype = pacttype;
	}

	private String pactstat;

	public String getPactstat() {
		return pactstat;
	}

	public void setPactstat(String pactstat) {
		this.pactstat = pactstat;
	}

	private String pactother;

	public String getPactother() {
		return pactother;
	}

	public void setPactother(String pactother) {
		this.pactother = pactother;
	}

	private String rewPun;

	public String getRewPun() {
		return rewPun;
	}

	public void setRewPun(String rewPun) {
		this.rewPun = rewPun;
	}

	private String train;

	public String getTrain() {
		return train;
	}

	public void setTrain(String train) {
		this.train = train;
	}

	private String resume;

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	private Double salary;

	public Double getSalary() {
		return salary;
	}

	public void setSalary(Double salary) {
		this.salary = salary;
	}

	/**
	 * Integer.MIN_VALUE means no hash has been cached yet. If a computed hash happens to equal it,
	 * hashCode simply recomputes it on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String _id;

	// fields
	private Long _type;
	private Long _status;
	private Date _expDate;
	private String _icid;
	private String _name;
	private Date _startDate;
	private String _remark;
	private String _passwd;
	private Long _level;
	private String _photoPath;

	// many to one
	private Dept _dept;
	private Post _post;


	/**
	 * Return the unique identifier of this class
	 */
	public String getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (String id) {
		this._id = id;
		// Resetting the cache makes the next hashCode call reflect the new id. An object already
		// stored in a hash-based collection under its old hash is not found there after its id
		// changes.
		this.hashCode = Integer.MIN_VALUE;
	}


	public Long getType () {
		return _type;
	}

	public void setType (Long type) {
		this._type = type;
	}


	public Long getStatus () {
		return _status;
	}

	public void setStatus (Long status) {
		this._status = status;
	}


	public Date getExpDate () {
		return _expDate;
	}

	public void setExpDate (Date expDate) {
		this._expDate = expDate;
	}


	public String getIcid () {
		return _icid;
	}

	public void setIcid (String icid) {
		this._icid = icid;
	}


	public String getName () {
		return _name;
	}

	public void setName (String name) {
		this._name = name;
	}


	public Date getStartDate () {
		return _startDate;
	}

	public void setStartDate (Date startDate) {
		this._startDate = startDate;
	}


	public String getRemark () {
		return _remark;
	}

	public void setRemark (String remark) {
		this._remark = remark;
	}


	public String getPasswd () {
		return _passwd;
	}

	public void setPasswd (String passwd) {
		this._passwd = passwd;
	}


	public Long getLevel () {
		return _level;
	}

	public void setLevel (Long level) {
		this._level = level;
	}


	public String getPhotoPath () {
		return _photoPath;
	}

	public void setPhotoPath (String photoPath) {
		this._photoPath = photoPath;
	}


	public Dept getDept () {
		return _dept;
	}

	public void setDept (Dept dept) {
		this._dept = dept;
	}


	public Post getPost () {
		return _post;
	}

	public void setPost (Post post) {
		this._post = post;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Any BaseEmployee subclass passes this test, so instances are compared only by id,
		// whatever their concrete class.
		if (!(obj instanceof BaseEmployee)) return false;
		else {
			BaseEmployee mObj = (BaseEmployee) obj;
			// An instance with a null id is equal to nothing, so unsaved objects never match each
			// other by equals.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash from Object is returned and nothing is cached, so the
			// value changes once an id is assigned.
			if (null == this.getId()) return super.hashCode();
			else {
				// For example, an instance of com.renrano.jpas.model.Employee with id "A" (String
				// hash 65) hashes the string "com.renrano.jpas.model.Employee:65". The class name
				// is taken from the runtime class, not from BaseEmployee.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object.toString prints the class name, "@" and the hex of hashCode(). With an id set,
		// the text therefore shows the id-derived hash rather than the identity hash.
		return super.toString();
	}


}
