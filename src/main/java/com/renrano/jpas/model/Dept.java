/*
 * Department model forming a tree through getParent and getDeptSet. isDescendantOf walks up the
 * parent chain. descendants walks down the children depth-first. Both rely on the tree having no
 * cycles, or they never finish.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseDept;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 部门表
 */
public class Dept extends BaseDept {

  /**
   * 默认的构造方法
   */
  public Dept() {
  }

  /**
   * 用指定的主键值构造一个Dept对象
   * @param _id String
   */
  public Dept(java.lang.String _id) {
    super(_id);
  }

  /**
   * 构造一个Dept对象
   * @param _id 
   * @param _canNewPa 
   * @param _status 
   * @param _name 
   */
  public Dept(java.lang.String _id,
              java.lang.Boolean _canNewPa,
              java.lang.Long _status,
              java.lang.String _name
              ) {

    super(_id,
              _canNewPa,
              _status,
              _name);
  }

  /**
 * 判断本部门是否是指定部门dept的子孙部门
 * @param dept 指定部门
 * @return boolean
 */
  public boolean isDescendantOf(Dept dept){
  	// Starts at the parent, so a department is never its own descendant. dept must be non-null
  	// whenever a parent exists.
  	Dept parent = this.getParent();
  	while(parent != null){
  		if (dept.equals(parent)){
  			return true;
  		}
  		else{
  			parent = parent.getParent();
  		}
  	}
  	return false;
  }
  
  /**
 * 返回本部门所有的子孙部门
 * @return List
 */
public List descendants(){
  	// Pre-order result: each child followed by all of its own descendants, with siblings in the
  	// set's iteration order. getDeptSet must not be null at any level, or iterator() throws
  	// NullPointerException.
  	List descendants = new ArrayList();
    Iterator cit = this.getDeptSet().iterator();
    while (cit.hasNext()){
      Dept child = (Dept)cit.next();
      descendants.add(child);
      descendants.addAll(child.descendants());
    }
    return descendants;
  }

}
