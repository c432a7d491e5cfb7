/*
 * Serializable record for one employee's report row: five text fields (employee, name, dept, post,
 * groupNmae) and three boxed Float scores. Every getter and setter is synchronized on the
 * instance, so a value written by one thread is visible to the next reader of that field.
 */
package com.renrano.jpas.model;

import java.io.Serializable;

public class Report6 implements Serializable {
	private static final long serialVersionUID = 6460180029035960492L;

	private String employee;
	private String name;
	private String dept;
	private String post;
	private String groupNmae;
	/**
	 * Boxed Float fields start as null, so callers must null-check scale, groupScore and
	 * orgPaperScore before unboxing or doing arithmetic.
	 */
	private Float scale;
	private Float groupScore;
	private Float orgPaperScore;
	/**
	 * Each accessor takes the lock only for its own call, so reading several fields in a row is
	 * not one atomic snapshot.
	 */
	public synchronized String getEmployee() {
		return employee;
	}
	public synchronized void setEmployee(String employee) {
		this.employee = employee;
	}
	public synchronized String getName() {
		return name;
	}
	public synchronized void setName(String name) {
		this.name = name;
	}
	public synchronized String getDept() {
		return dept;
	}
	public synchronized void setDept(String dept) {
		this.dept = dept;
	}
	public synchronized String getPost() {
		return post;
	}
	public synchronized void setPost(String post) {
		this.post = post;
	}
	public synchronized String getGroupNmae() {
		return groupNmae;
	}
	public synchronized void setGroupNmae(String groupNmae) {
		this.groupNmae = groupNmae;
	}
	public synchronized Float getScale() {
		return scale;
	}
	public synchronized void setScale(Float scale) {
		this.scale = scale;
	}
	public synchronized Float getGroupScore() {
		return groupScore;
	}
	public synchronized void setGroupScore(Float groupScore) {
		this.groupScore = groupScore;
	}
	public synchronized Float getOrgPaperScore() {
		return orgPaperScore;
	}
	public synchronized void setOrgPaperScore(Float orgPaperScore) {
		this.orgPaperScore = orgPaperScore;
	}
	
	
	
}
