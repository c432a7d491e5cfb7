package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseAdvice;

/**
 * 审批意见表
 */
public class Advice extends BaseAdvice {

  /**
   * 默认的构造方法
   */
  public Advice() {
  }

  /**
   * 用指定的主键值构造一个Advice对象
   * @param _id Long
   */
  public Advice(java.lang.Long _id) {
    // Only the key is given here; no other property is set.
    super(_id);
  }

}
