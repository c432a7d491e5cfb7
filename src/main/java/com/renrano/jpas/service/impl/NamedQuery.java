/*
 * Collects, as package-private String constants, the names under which queries are looked up, so
 * code in this package refers to each query through a constant instead of a repeated literal. Each
 * is a compile-time constant, so its value is copied into the code that reads it, and that code
 * must be recompiled when a value changes.
 */
package com.renrano.jpas.service.impl;

public class NamedQuery {



	static final String CALINDSCORE = "calIndScore"; // 输入一个指标的得分情况，自动更新此指标在上一级指标的得分项

	static final String CALPAPERSCORE = "calPaperScore";// 得到笔试的总分,并更新指标得分项，和加权、变化总分项

	static final String CALINSAVGSCORE = "calInsAvgScore"; // 得到此机构的总得分，带权重，而且根据综合权重得到加权值

	static final String CALINSDEPTAVGSCORE = "calInsDeptAvgScore"; // 得到此部门的综合得分，根据综合权重得到加权值

	static final String SCOPECHECK = "scopeCheck";// 相同级别考核的分值范围检查

	static final String ASSCFGCHECK = "assCfgCheck";// 考核配置与考核项建立关系的检查

	static final String GRADEGRPCHECK = "gradeGrpCheck";// 指标组中各考核等第所占的百分比之和是否为100

	static final String GRADEGRPCROSSCHECK = "gradeGrpCrossCheck";// 跨类的部门岗位是否对应相同的待考成员

	static final String ASSCFGWITHNODP = "assCfgWithNoDP";// 考核配置中是否有为建立部门岗位关系的项

	// 1.校验考核配置实体的适用人员,不能有未作配置的员工

	static final String EMPLOYEEWITHNOPTPOFASSCFG = "employeeWithNoPtpOfAssCfg";

	// 2.校验考核配置已建立但是部门岗位表没有建立的关系

	static final String DEPTPOSTWITHOUTMINS = "deptPostWithoutMins";

	// 笔试得分在该机构设值

	static final String SETHANDINSCORE = "setHandinScore";

	// 根据该团队中员工每月的加权分值取其平均值

	static final String AVGMONTHSCORE = "avgMonthScore";

	// 根据该团队员工每月的加权分值取其平均值

	static final String AVGMONTHSCOREOFEMP = "avgMonthScoreOfEmp";

	// 复制一线团队员工的笔试成绩指标到二线团队

	static final String COPYINSTOORINS = "copyInsToOrIns";

	// 设置自评成绩

	static final String SETSELFSCORE = "setSelfScore";

	// 1.查找第一层用户录入指标内容
	static final String REPORTFORMFIRST = "reportFormFirst";

	// 得到可以进行考核评价的一线员工
	static final String EMPASSESS = "employeeassess";

	/**
	 * This value is all lower case, as is that of EMPASSESS, while most other values are camel
	 * case, so any lookup must match this exact spelling.
	 */
	static final String QUERYLEADASSESS = "queryleadassess";
    
	//查询一个人作为主管考核的行为人列表
	static final String QUERYMANAGERASSESS="querymanagerassess";
	
	//查询机构指标中的显示指标
	static final String QUERY_SHOWINDS="getShowInds";
	



}
