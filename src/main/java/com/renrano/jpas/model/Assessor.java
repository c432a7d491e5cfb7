package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseAssessor;

/**
 * 考评人/被考评人帐户表
 */
public class Assessor extends BaseAssessor {

  /**
   * 默认的构造方法
   */
  public Assessor() {
  }

  /**
   * 用指定的主键值构造一个Assessor对象
   * @param _id Long
   */
  public Assessor(java.lang.Long _id) {
    super(_id);
  }

  /**
   * 构造一个Assessor对象
   * @param _id 
   * @param _employee 
   */
  public Assessor(java.lang.Long _id,
                  java.lang.String _employee
                  ) {

    // _employee is passed as a String, not as an Employee object.
    super(_id,
                  _employee);
  }

}
