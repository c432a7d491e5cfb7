package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseAvgScore;

/**
 * 平均分表
 */
public class AvgScore extends BaseAvgScore {

	/**
	 * 默认的构造方法
	 */
	public AvgScore() {
	}

	/**
	 * 用指定的主键值构造一个AvgScore对象
	 * @param _id Long
	 */
	public AvgScore(java.lang.Long _id) {
	    super(_id);
	}

    /**
     * 构造一个AvgScore对象
     * @param _id 
     * @param _avgScore 
     * @param _dept 
     * @param _deptAvgScore 
     * @param _paCfg 
     */
	public AvgScore(java.lang.Long _id, 
                    java.lang.Float _avgScore, 
                    java.lang.String _dept, 
                    java.lang.Float _deptAvgScore, 
                    java.lang.Long _paCfg
                    ) {

	    // Arguments pass through in the same order; dept is a String and paCfg a Long, not model
	    // objects.
	    super(_id, 
                    _avgScore, 
                    _dept, 
                    _deptAvgScore, 
                    _paCfg);
    }

}
