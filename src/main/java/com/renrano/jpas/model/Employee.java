package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseEmployee;
import com.renrano.jpas.service.Role;

/**
 * 人员表
 */
public class Employee extends BaseEmployee {

  /**
   * 扩展属性，对应的人员是否是某个考评分组单元的考评人
   */
  private boolean isAssessor = false;
  /**
   * 扩展属性，对应的人员是否是某个考评分组单元的被考评人
   */
  private boolean isAssessed = false;
  /**
   * 扩展属性，对应的人员是否是已经参与了评价
   */
  private boolean underAss = false;
  
  /**
   * 用于显示的合同月数换算值
   */
  private Float viewPactmonth;


	/**
	 * 人员类型：普通人员
	 */
	public static int NORMAL_USER = Role.NORMAL_USER;
	/**
	 * 人员类型：部门负责人
	 */
	public static int DEPT_MANAGER = Role.DEPT_MANAGER; 
	/**
	 * 人员类型：公司领导
	 */
	public static int CORP_MANAGER = Role.CORP_MANAGER; 
	/**
	 * 人员类型：被考评的部门负责人
	 */
	public static int DEPT_LEADER = Role.DEPT_LEADER;
	/**
	 * 人员类型：公司领导人员
	 */
	public static int CORP_LEADER = Role.CORP_LEADER;
	/**
	 * 合同月数的换算系数
	 */
	public static int CONVERSION_NUM = 10;
  /**
   * 默认的构造方法
   */
  public Employee() {
	  
  }

  /**
   * 用指定的主键值构造一个Employee对象
   * @param _id String
   */
  public Employee(java.lang.String _id) {
    super(_id);
  }

  /**
   * 构造一个Employee对象
   * @param _id 
   * @param _dept 
   * @param _post 
   * @param _type 
   * @param _status 
   * @param _icid 
   * @param _name 
   * @param _passwd 
   * @param _level 
   */
  public Employee(java.lang.String _id,
                  com.renrano.jpas.model.Dept _dept,
                  com.renrano.jpas.model.Post _post,
                  java.lang.Long _type,
                  java.lang.Long _status,
                  java.lang.String _icid,
                  java.lang.String _name,
                  java.lang.String _passwd,
                  java.lang.Long _level
                  ) {

    super(_id,
                  _dept,
                  _post,
                  _type,
                  _status,
                  _icid,
                  _name,
                  _passwd,
                  _level);
  }

	/**
	 * @return Returns the isAssessor.
	 */
	public boolean getIsAssessor() {
		// The getter is named getIsAssessor, not isAssessor, so the bean property is isAssessor.
		return isAssessor;
	}
	/**
	 * @param isAssessor The isAssessor to set.
	 */
	public void setIsAssessor(boolean isAssessor) {
		this.isAssessor = isAssessor;
	}
	/**
	 * @return Returns the isAssessed.
	 */
	public boolean getIsAssessed() {
		return isAssessed;
	}

	/**
	 * @return Returns the underAss.
	 */
	public boolean isUnderAss() {
		// underAss uses the is- prefix, so its property name is underAss.
		return underAss;
	}

	/**
	 * @param isAssessed The isAssessed to set.
	 */
	public void setIsAssessed(boolean isAssessed) {
		this.isAssessed = isAssessed;
	}
	/**
	 * @param underAss The underAss to set.
	 */
	public void setUnderAss(boolean underAss) {
		this.underAss = underAss;
	}

	/**
	 * 获取页面用合同工龄
	 * @return 合同月数除以换算系数的值
	 */
	public Float getViewPactmonth() {
		// This is pactmonth divided by CONVERSION_NUM, so 125 becomes 12.5. With no pactmonth, the
		// last value set here, or null, is returned.
		if(getPactmonth()!=null)
			viewPactmonth = new Float(this.getPactmonth().doubleValue() / CONVERSION_NUM);
		return viewPactmonth;
	}

	/**
	 * 设置合同工龄
	 * @param viewPactmonth
	 */
	public void setViewPactmonth(Float viewPactmonth) {
		// A null argument clears this field but leaves pactmonth unchanged.
		this.viewPactmonth = viewPactmonth;
		// This multiplies back and truncates to a whole Long, so 12.5 gives 125 and 12.57 also
		// gives 125.
		if(viewPactmonth!=null)
			this.setPactmonth(new Long(new Float(String
				.valueOf(viewPactmonth.floatValue() * CONVERSION_NUM)).longValue()));
	}

}
