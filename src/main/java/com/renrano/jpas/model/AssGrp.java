/*
 * Model for an assessment group inside an AssCfg, owning a set of AssGrpDP entries that each pair
 * a dept value with a post value. contain tests whether a Dept and Post pair is listed. clone
 * deep-copies the group, cloning each entry and pointing it at the new group.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseAssGrp;

import java.util.Iterator;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 考评对象分组表
 */
public class AssGrp extends BaseAssGrp implements Cloneable{

  /**
   * 默认的构造方法
   */
  public AssGrp() {
  }

  /**
   * 用指定的主键值构造一个AssGrp对象
   * @param _id Long
   */
  public AssGrp(java.lang.Long _id) {
    super(_id);
  }

  /**
   * 构造一个AssGrp对象
   * @param _id 
   * @param _assCfg 
   * @param _name 
   * @param _showInds 
   * @param _scale 
   */
  public AssGrp(java.lang.Long _id,
                com.renrano.jpas.model.AssCfg _assCfg,
                java.lang.String _name,
                java.lang.String _showInds,
                java.lang.Long _scale
                ) {

    super(_id,
                _assCfg,
                _name,
                _showInds,
                _scale);
  }
  
  /**
   * Returns true on the first entry whose dept equals dept.getId() and whose post equals
   * post.getId(). Returns false when the set is null or empty. dept, post and every entry's dept
   * value must be non-null, or a NullPointerException is thrown.
   */
  public boolean contain(Dept dept, Post post){
    Set deptposts = this.getAssGrpDPSet();
    if (deptposts == null || deptposts.size() == 0){
      return false;
    }
    Iterator deptpostit = deptposts.iterator();
    while (deptpostit.hasNext()){
      AssGrpDP dp = (AssGrpDP)deptpostit.next();
      if (dp.getDept().equals(dept.getId()) && dp.getPost().equals(post.getId())){
        return true;
      }
    }
    return false;
  }

/**
 * 复制当前考评对象分组
 * @return 复制后的新考评对象分组
 */
  public Object clone() throws CloneNotSupportedException {
    // Shallow copy, then bean properties copied over. The assGrpDPSet is still shared with this
    // group after these steps.
    AssGrp newObj = (AssGrp)super.clone();
    try {
      BeanUtils.copyProperties(newObj, this);
    }
    catch (Exception e) {
      throw new RuntimeException("", e);
    }
    // Cleared so the cloned entries go into a new set rather than into the source group's set.
    newObj.setAssGrpDPSet(null);
//克隆部门职务单元, 并将其分组引用指向自己
    Iterator ir = this.getAssGrpDPSet() == null
        ? java.util.Collections.EMPTY_SET.iterator()
        : this.getAssGrpDPSet().iterator();
    while (ir.hasNext()) {
      AssGrpDP orgGrpDP = (AssGrpDP) ir.next();
      AssGrpDP newGrpDP = (AssGrpDP) orgGrpDP.clone();
      // Each cloned entry is moved from the source group to the copy. AssCfg.clone in turn sets
      // the copy's assCfg to its own new unit.
      newGrpDP.setAssGrp(newObj);
      newObj.addToAssGrpDPSet(newGrpDP);
    }
    return newObj;
  }

}
