/*
 * Model for an assessment configuration unit that owns a set of AssGrp groups. getSortedAssGrps
 * returns a fresh list of those groups ordered by id. clone makes a deep copy. Each group is
 * cloned, and through AssGrp.clone its AssGrpDP entries too, and each copy is pointed at its new
 * owner, so the copy shares no group objects with the source.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseAssCfg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 考评对象分组单元表
 */
public class AssCfg extends BaseAssCfg implements Cloneable{



  /**
   * 默认的构造方法
   */
  public AssCfg() {
  }

  /**
   * 用指定的主键值构造一个AssCfg对象
   * @param _id Long
   */
  public AssCfg(java.lang.Long _id) {
    super(_id);
  }

  /**
   * 构造一个AssCfg对象
   * @param _id 
   * @param _dept 
   * @param _post 
   * @param _subjectivePaper 
   * @param _metricalPaper 
   * @param _paCfg 
   */
  public AssCfg(java.lang.Long _id,
                com.renrano.jpas.model.Dept _dept,
                com.renrano.jpas.model.Post _post,
                java.lang.Long _subjectivePaper,
                java.lang.Long _metricalPaper,
                java.lang.Long _paCfg
                ) {

    super(_id,
                _dept,
                _post,
                _subjectivePaper,
                _metricalPaper,
                _paCfg);
  }

/**
 * 返回此考评分组单元对应的考评对象分组的List
 * @return List
 */
public List getSortedAssGrps(){
  	// The result is a new list, so callers can reorder or change it without touching the mapped
  	// set. A null or empty set gives an empty list.
  	Set assGrps = this.getAssGrpSet();
  	List assGrpList = new ArrayList();
  	if (assGrps == null || assGrps.size() == 0){
  		return assGrpList;
  	}
  	assGrpList.addAll(assGrps);
  	// Orders ascending by getId. Every group needs a non-null id, or Long.compareTo throws
  	// NullPointerException.
  	Collections.sort(assGrpList, new Comparator(){
  		public boolean equals(Object obj){
  			return this.equals(obj);
  		}

  		public int compare(Object o1, Object o2){
  			return (((AssGrp)o1).getId().compareTo(((AssGrp)o2).getId()));
  		}
  	});
  	return assGrpList;
}
/**
 * 复制当前考评单元
 * @return 复制后的新考评单元
 */
  public Object clone() throws CloneNotSupportedException {
    // super.clone gives a shallow copy whose assGrpSet is the same Set object as this one's.
    AssCfg newObj = (AssCfg)super.clone();
    try {
      // Copies every bean property value onto the copy. Collections are still copied by reference,
      // so the set stays shared at this point.
      BeanUtils.copyProperties(newObj, this);
    }
    catch (Exception e) {
      // Wraps the checked reflection exceptions of copyProperties so callers only face
      // CloneNotSupportedException.
      throw new RuntimeException("", e);
    }
    // Detaches the shared set first. Otherwise the loop below would add the cloned groups into the
    // original's set.
    newObj.setAssGrpSet(null);
    //克隆考评对象分组, 并将分组引用指向自己
    Iterator ir = this.getAssGrpSet() == null ? Collections.EMPTY_SET.iterator() : this.getAssGrpSet().iterator();
    while (ir.hasNext()) {
      AssGrp orgAssGrp = (AssGrp) ir.next();
      AssGrp newAssGrp = (AssGrp) orgAssGrp.clone();
      // Re-points each cloned group from the source unit to the copy before adding it.
      newAssGrp.setAssCfg(newObj);
      newObj.addToAssGrpSet(newAssGrp);
    }
    return newObj;
  }

}
