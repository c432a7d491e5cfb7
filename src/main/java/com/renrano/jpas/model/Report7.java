/*
 * Serializable report row holding employee identity (employee, name, dept, post, postid), a month
 * string, three primitive float scores, a reason text and an expression string. As in Report6,
 * each accessor is synchronized on the instance. Because the scores are primitives, they cannot be
 * null.
 */
package com.renrano.jpas.model;

import java.io.Serializable;

public class Report7 implements Serializable {
	private static final long serialVersionUID = 6460180029035960492L;

	private String employee;
	private String name;
	private String dept;
	private String post;
	/**
	 * postid is a separate String beside post, and each has its own getter and setter.
	 */
	private String postid;
	private String month;
	/**
	 * Primitive floats default to 0.0, so an unset score cannot be told apart from a real zero.
	 */
	private float score;
	private float modAdd;
	private float modModScore;
	/**
	 * Starting at "" means getModReason returns an empty string rather than null until set.
	 * Passing null to setModReason still stores null.
	 */
	private String modReason="";
	/**
	 * expression has no default and stays null until setExpression is called.
	 */
	private String expression;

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
	public synchronized String getMonth() {
		return month;
	}
	public synchronized void setMonth(String month) {
		this.month = month;
	}
	public synchronized float getScore() {
		return score;
	}
	public synchronized void setScore(float score) {
		this.score = score;
	}
	public synchronized float getModAdd() {
		return modAdd;
	}
	public synchronized void setModAdd(float modAdd) {
		this.modAdd = modAdd;
	}
	public synchronized String getModReason() {
		return modReason;
	}
	public synchronized void setModReason(String modReason) {
		this.modReason = modReason;
	}
	public synchronized float getModModScore() {
		return modModScore;
	}
	public synchronized void setModModScore(float modModScore) {
		this.modModScore = modModScore;
	}
	public synchronized String getExpression() {
		return expression;
	}
	public synchronized void setExpression(String expression) {
		this.expression = expression;
	}
	public synchronized String getPostid() {
		return postid;
	}
	public synchronized void setPostid(String postid) {
		this.postid = postid;
	}
	
	
	
}
