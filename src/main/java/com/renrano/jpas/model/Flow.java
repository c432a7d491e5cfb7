/*
 * Model recording where a PaCfg stands in the assessment process, as a Long flow value. The six
 * public constants give the step values 1 to 6, named in their own comments.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseFlow;

/**
 * 标示在所有流程中所在的位置
 */
public class Flow extends BaseFlow {
	/**
	 * 流程从准备数据开始
	 */
    public static Long FLOW_PREPAREDATA = new Long(1);
    
    /**
     * 流程从考评开始
     */
    public static Long FLOW_ASSESS = new Long(2);
    
    /**
     * 流程从计算评价分开始
     */
    public static Long FLOW_CALPAPERSCORE = new Long(3);
    
    /**
     * 流程从调整分开始
     */
    public static Long FLOW_ADJUSTSCORE = new Long(4);
    
    /**
     * 流程从提交分开始
     */
    public static Long FLOW_HANDINSCORE = new Long(5);
    
    /**
     * 流程从计算级别开始
     */
    public static Long FLOW_CALGRADE = new Long(6);
  
  /**
   * 默认的构造方法
   */
  public Flow() {
  }

  /**
   * 用指定的主键值构造一个Flow对象
   * @param _id Long
   */
  public Flow(java.lang.Long _id) {
    super(_id);
  }

  /**
   * 构造一个Flow对象
   * @param _id 
   * @param _paCfg 
   * @param _flow 
   */
  public Flow(java.lang.Long _id,
              com.renrano.jpas.model.PaCfg _paCfg,
              java.lang.Long _flow
              ) {

    super(_id,
              _paCfg,
              _flow);
  }

}
