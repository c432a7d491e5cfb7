/*
 * Leaf entry linking an AssGrp to a post and a dept value. clone returns a copy with the same
 * property values, including the same assGrp reference. AssGrp.clone replaces that reference with
 * the new group.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseAssGrpDP;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 对应某一考评对象分组的考评对象单元表
 */
public class AssGrpDP extends BaseAssGrpDP implements Cloneable{

  /**
   * 默认的构造方法
   */
  public AssGrpDP() {
  }

  /**
   * 用指定的主键值构造一个AssGrpDP对象
   * @param _id Long
   */
  public AssGrpDP(java.lang.Long _id) {
    super(_id);
  }

  /**
   * 构造一个AssGrpDP对象
   * @param _id 
   * @param _assGrp 
   * @param _post 
   * @param _dept 
   */
  public AssGrpDP(java.lang.Long _id,
                  com.renrano.jpas.model.AssGrp _assGrp,
                  java.lang.String _post,
                  java.lang.String _dept
                  ) {

    super(_id,
                  _assGrp,
                  _post,
                  _dept);
  }

/**
 * 复制当前对应某一考评对象分组的考评对象单元
 * @return 复制后的新对应某一考评对象分组的考评对象单元
 */
  public Object clone() throws CloneNotSupportedException {
    AssGrpDP newObj = (AssGrpDP)super.clone();
    try {
      // Copies every bean property onto the shallow copy. Reflection exceptions are rethrown
      // unchecked with an empty message.
      BeanUtils.copyProperties(newObj, this);
    }
    catch (Exception e) {
      throw new RuntimeException("", e);
    }
    return newObj;
  }

}
