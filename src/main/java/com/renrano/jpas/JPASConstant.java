/*
 * Holds constants shared across the application: session attribute keys, default values, status
 * and operation codes, separators, template parameter names, resource paths, the URIs reachable
 * without login and a list of table names. A static block fills a shared anonymous Employee when
 * the class loads.
 */
package com.renrano.jpas;

import com.renrano.jpas.model.Employee;

/**
 * Has only static members; several are not final, such as TEMPLATE_PASID, UPLOAD_FILE_SIZE and
 * LICENSE_PATH, so one reassignment changes the value for every later reader.
 */
public class JPASConstant
{
	
	/* 存贮在session中的常量 */
	//当前用户
	public final static String USER_KEY = "COM.RENRANO.JAPS.USER";
	//考核配置参数
	public final static String PACFG_KEY = "COM.RENRANO.JPAS.PACFG";
	//业务操作日志
    public final static String LOG_BUSS = "COM.RENRANO.JPAS.LOG.BUSS";
    //数据库操作日志
    public final static String LOG_DB   = "COM.RENRANO.JPAS.LOG.DB";
	
//	保存系统配置参数文件
	public final static String HIBERNATE_CFG_FILE = "/JPAS.cfg.xml";
	
	//新建员工时默认密码
	public static String AEMPL_PASWORD = "111111";
	
	public static String OPT_MODY = "111111";
	
	//当前标准考核模板编号
	public static String TEMPLATE_PASID = "1";
	
	//综合考核部门人员号
	public static String SUMM_EMPID = "111";
	
	//最大上传文件大小
	public static int UPLOAD_FILE_SIZE = 1000000;

	//测试False常量 
	public final static Long JPAS_FALSE = new Long( 2 );
	//测试True常量 
	public final static Long JPAS_TRUE  = new Long( 1 );	
	
	//是(1)
	public static final Long JPAS_SET = new Long( 1 );
	//否(2)
	public static final Long JPAS_NOTSET = new Long( 2 );

    //    一级指标最多个数(50)
	public static final Long JPAS_MAX_DEPNUM = new Long( 50 );
	//常用状态(1) 
	public static final Long JPAS_STATUS_NORMAL = new Long( 1 );		
	//历史状态(2) 
	public static final Long JPAS_STATUS_HIS = new Long( 2 );	
	//初始添加(1)
	public static final int JPAS_OPTYPE_INITADD = 1;
	//添加(2)	
	public static final int JPAS_OPTYPE_ADD = 2;
	//删除(3)	
	public static final int JPAS_OPTYPE_DELETE = 3;
	//初始修改(4)	
	public static final int JPAS_OPTYPE_INITUPDATE = 4;
	//修改(5)		
	public static final int JPAS_OPTYPE_UPDATE = 5;
	//查看(6)		
	public static final int JPAS_OPTYPE_VIEW = 6;
	//查询(7)			
	public static final int JPAS_OPTYPE_QUERY = 7;	
	//初始窄查询(8)		
	public static final int JPAS_OPTYPE_NARROWQUERY = 8;	
	//表格字段对应的显示字段间隔符
	public static final String JPAS_DEPTPOST_SPLIT = "_";
	//行业间隔符
	public static final String JPAS_INDS_SPLIT = ",";
	//已提交(2)
	public static final Long JPAS_SUBMIT = new Long( 2 );
	//未提交(1)
	public static final Long JPAS_NOTSUBMIT = new Long( 1 );
//	末级部门考核分参数名
	public static final String TEMPLATE_PARAM_DEPTSCORE = "DeptScore";
//	末级考核试卷参数名
	public static final String TEMPLATE_PARAM_PAPERSCORE = "PaperScore";
//	手写试卷参数名
	public static final String TEMPLATE_PARAM_HANDINSCORE = "HandinScore";
//	部门本身对应的岗位编号
	public static final String POSTID_OF_DEPT = "0000";


	
	//等级类型(1%)
	public static final Long GRADE_TYPE_PERCENT = new Long( 1 );		
	//等级类型(2分值)
	public static final Long GRADE_TYPE_SCORE = new Long( 2 );
		
	/**
	 * One Employee instance shared by every reader, so a setter call on it anywhere changes it for
	 * all of them.
	 */
	public static final Employee ANONYMOUS_USER = new Employee();
	/**
	 * Runs at class load after the field initializer above it, because static initializers run in
	 * textual order, so ANONYMOUS_USER is never null here.
	 */
	static
	{
		ANONYMOUS_USER.setId( "anonymouse" );
		ANONYMOUS_USER.setName( "anonymouse" );
		ANONYMOUS_USER.setLevel( new Long( Employee.NORMAL_USER ) );		
	}
		
	// 授权文件目录
	public static String LICENSE_PATH = "D:\\LTest";

	public static String INIT_PWD = "111111";

	// 文件所放根目录
	public static final String RESOURCE_PATH = "/resources/";

	// 图片文件所放目录
	public static final String PHOTO_PATH = RESOURCE_PATH + "photo/";

	// 图片文件后辍名
	public static final String PHOTOFILE_EXT = ".jpg";
	
	// 工作报告文件后辍名
	public static final String WORKREPORT_EXT = ".doc";
	
	// 未登录时可直接访问的uri（用于访问登录画面或登录画面连带文件）
	public static final String[] GUEST_VISITABLE_URI = { "/logon.jsp", "/logonAction.do" };
	
	// 登录画面url
	public static final String LOGON_URI = "/logon.jsp";	
	
	// 备份路径
	public static final String BUCKUP_PATH = RESOURCE_PATH + "backupdatabase/";
	
	/**
	 * Table names in a fixed order, ending with the table that holds Hibernate's unique key
	 * counter.
	 */
	public static final String[] TABLE_LIST = {
			"JPAS_DEPT",
			"JPAS_POST", 
			"JPAS_EMPL", 
			"JPAS_SORT", 
			"JPAS_IND", 
			"JPAS_GRADE", 
			"JPAS_GSTD", 
			"JPAS_CALT", 
			"JPAS_PACFG", 
			"JPAS_SCOP", 
			"JPAS_PAPER", 
			"JPAS_PIND", 
			"JPAS_PTP", 
			"JPAS_ASSCFG", 
			"JPAS_ASSGRP", 
			"JPAS_ASSGDP", 
			"JPAS_GGRP", 
			"JPAS_GGDP", 
			"JPAS_REPE", 
			"JPAS_WSUM", 
			"JPAS_ASSE", 
			"JPAS_FLOW", 
			"JPAS_PERI", 
			"JPAS_TPS", 
			"JPAS_TOPS", 
			"JPAS_OPS", 
			"JPAS_AVG", 
			"JPAS_INSAVG", 
			"JPAS_SELF", 
			"JPAS_INS", 
			"JPAS_ORINS", 
			"JPAS_MINS", 
			"JPAS_ADVI", 
			"JPAS_SCOR", 
			"JPAS_RSORT", 
			"JPAS_RSAVE", 
			"JPAS_INFORM", 
			"JPAS_PRIV", 
			"JPAS_PARA", 
			"JPAS_MINUSREASON",
			"HIBERNATE_UNIQUE_KEY"
	};
}
