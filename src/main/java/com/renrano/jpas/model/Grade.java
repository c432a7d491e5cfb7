/*
 * Grade type model that owns a set of GradeStd entries. getSortedGradeStd returns them as a new
 * list ordered by level. The used and referenced flags default to false and change only through
 * their setters; nothing here derives them.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseGrade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * 级别类型表
 */
public class Grade extends BaseGrade  {

  /**
   * 默认的构造方法
   */
  public Grade() {
  }

  /**
   * 用指定的主键值构造一个Grade对象
   * @param _id Long
   */
  public Grade(java.lang.Long _id) {
    super(_id);
  }

  /**
   * 构造一个Grade对象
   * @param _id 
   * @param _type 
   * @param _name 
   */
  public Grade(java.lang.Long _id,
               java.lang.Long _type,
               java.lang.String _name
               ) {

    super(_id,
               _type,
               _name);
  }

/**
 * 返回按级别排序后的级别标准List
 * @return List
 */
public List getSortedGradeStd(){
  	// A null or empty set yields an empty new list, never null.
  	Set ggs = this.getGradeStdSet();
  	List stds = new ArrayList();
  	if (ggs == null || ggs.size() == 0){
  		return stds;
  	}
  	stds.addAll(ggs);
  	Collections.sort(stds, new Comparator(){
  		public boolean equals(Object obj){
  			return this.equals(obj);
  		}

  		public int compare(Object o1, Object o2){
  			// Ascending by getLevel, which must be non-null. Collections.sort is stable, so equal
  			// levels keep the set's iteration order.
  			return (((GradeStd)o1).getLevel().compareTo(((GradeStd)o2).getLevel()));
  		}
  	});
  	return stds;
}

  /**
   * Plain instance flags, not loaded from the base mappings. Callers must set them after loading.
   */
  private boolean used = false;
  private boolean referenced = false;
public boolean isUsed() {
	return used;
}
public boolean isReferenced() {
	return referenced;
	
}
public void setUsed(boolean used) {
	this.used = used;
}
public void setReferenced(boolean referenced) {
	this.referenced = referenced;
}
}
