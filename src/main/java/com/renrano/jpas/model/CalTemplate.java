package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseCalTemplate;

/**
 * 计算公式表
 */
public class CalTemplate extends BaseCalTemplate {

	/**
	 * 默认的构造方法
	 */
	public CalTemplate() {
	}

	/**
	 * 用指定的主键值构造一个CalTemplate对象
	 * @param _id Long
	 */
	public CalTemplate(java.lang.Long _id) {
	    super(_id);
	}

    /**
     * 构造一个CalTemplate对象
     * @param _id 
     * @param _name 
     * @param _expression 
     */
	public CalTemplate(java.lang.Long _id, 
                       java.lang.String _name, 
                       java.lang.String _expression
                       ) {

	    super(_id, 
                       _name, 
                       _expression);
    }
	public boolean isUsed() {
		return used;
	}

	/**
	 * @return Returns the referenced.
	 */
	public boolean isReferenced() {
		return referenced;
	}

	/**
	 * @param used The used to set.
	 */
	public void setUsed(boolean used) {
		this.used = used;
	}

	/**
	 * @param referenced The referenced to set.
	 */
	public void setReferenced(boolean referenced) {
		this.referenced = referenced;
	}
	/**
	 * Both flags are held only in this class, start false and are set by no constructor; callers
	 * must set them.
	 */
	private boolean used = false;
	private boolean referenced = false;
	

}
