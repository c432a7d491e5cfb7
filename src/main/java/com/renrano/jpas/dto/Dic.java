/*
 * Carries one code-table entry as a key and description pair, both typed Object so callers must
 * cast them.
 */
package com.renrano.jpas.dto;

/**
 * 字典数据Transfer对象，用于存放非员工应用系统(目前是HR系统)的代码数据
 *
 */
public class Dic {
	//主键字段可以是id或pc_num，包括desc在内的分别为string型或者long型
    private Object id;
    private Object desc;	
    
	public Object getDesc() {
		return desc;
	}
	public Object getId() {
		return id;
	}
	public void setDesc(Object desc) {
		this.desc = desc;
	}
	public void setId(Object id) {
		this.id = id;
	}

   
}
