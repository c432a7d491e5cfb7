/*
 * Models one appraisal configuration as a status machine. Each STATUS_ value indexes validOptions,
 * a bit mask of the OPERATION_ flags allowed in that status, and also indexes a row of
 * STATUS_OPERATION_ARRAY. That table maps an operation bit, by its base-2 log, to the status the
 * operation leads to. The getCan methods test one bit of the current status's mask, and some also
 * check repFlag or the flow set; most userCan methods first require a non-null user and a
 * PrivilegeRule grant. newStatusOnEvent only reads the table, so storing the returned status is up
 * to the caller, and resetSEdate derives the start and end dates from type, year and month or
 * quarter.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.model.base.BasePaCfg;
import com.renrano.jpas.service.PrivilegeRule;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class PaCfg extends BasePaCfg {
	/**
	 * 模板考评
	 */
	public static final int TEMPLATE_PACFG=1;
	
	// 考评状态：
	/**
	 * STATUS_NEW		新建（考评组维护、考核部门维护）
	 */
	public static final int STATUS_NEW 				= 0;
	/**
	 * STATUS_SCOPE_FROZEN	考评范围已定（等待定义考评标准）
	 */
	public static final int STATUS_SCOPE_FROZEN 	= 1;
	/**
	 * STATUS_PAPER_FROZEN	考评标准已定（当期入职员工考评配置、考评时效配置）
	 */
	public static final int STATUS_PAPER_FROZEN 	= 2;
	/**
	 * STATUS_WORKREPORTING	工作总结展开中（管理员启动考评）
	 */
	public static final int STATUS_WORKREPORTING 	= 3;
	/**
	 * STATUS_ASSESSING		考评展开中（管理员中止考评；考评初始化；管理者评估）
	 */
	public static final int STATUS_ASSESSING 		= 4;
	/**
	 * STATUS_PAUSE			考评暂停中（管理员恢复考评；）
	 */
	public static final int STATUS_PAUSE        	= 5;
	/**
	 * STATUS_ASSESSED		所有人考评完毕（管理员恢复考评；管理员生成统计结果）
	 */
	public static final int STATUS_ASSESSED      	= 6;
	/**
	 * STATUS_PAPERSCORE_READY	已生成纸张得分（调整纸张得分；根据纸张分值计算最终等级）
	 */
	public static final int STATUS_PAPERSCORE_READY = 7;
	/**
	 * STATUS_GRADE_READY	等级计算（调整等级）
	 */
	public static final int STATUS_GRADE_READY		= 8;
	/**
	 * STATUS_END		终结
	 */
	public static final int STATUS_END				= 9;
	
	// 操作ID
	/**编辑*/
	public static final int OPERATION_EDIT 				= 0x00000001;
	/**设置考评范围*/
	public static final int OPERATION_SETSCOPE			= 0x00000002;
	/**设置考评纸张*/
	public static final int OPERATION_EDITPAPER			= 0x00000004;
	/**设置考评报告控制*/
	public static final int OPERATION_REPCTRL_GRADEGRP	= 0x00000008;
	/**设置考评配置*/
	public static final int OPERATION_ASSCFG			= 0x00000010;
	/**设置考评时效*/
	public static final int OPERATION_SETPERIOD			= 0x00000020;
	/**启动工作总结*/
	public static final int OPERATION_STARTWORKREPORT	= 0x00000040;
	/**启动考评*/
	public static final int OPERATION_STARTASSESS		= 0x00000080;
	/**暂停考评*/
	public static final int OPERATION_PAUSEASSESS		= 0x00000100;
	/**恢复考评*/
	public static final int OPERATION_RESUMEASSESS		= 0x00000200;
	/**中止考评*/
	public static final int OPERATION_ENDASSESS		    = 0x00000400;
	/**填写工作总结*/
	public static final int OPERATION_WORKREPORT		= 0x00000800;
	/**考评操作*/
	public static final int OPERATION_ASSESS			= 0x00001000;
	/**考评处理*/
	public static final int OPERATION_PROCESS			= 0x00002000;
	/**得分合计*/
	public static final int OPERATION_HANDINSCORE	 	= 0x00004000;
	/**生成得分*/
	public static final int OPERATION_CALPAPERSCORE		= 0x00008000;
	/**最终结果*/
	public static final int OPERATION_CALGRADE			= 0x00010000;
	/**调整等级*/
	public static final int OPERATION_ADJUST			= 0x00020000;
	/**终结此考评*/
	public static final int OPERATION_END				= 0x00040000;
	
	// 恢复操作ID 
	/**从工作总结展开状态回退到考评标准已定状态*/
	public static final int OPERATION_RETURN_STATUS__PAPER_FROZEN	= 0x00080000;
	/**从考评展开中状态回退到工作总结展开状态*/
	public static final int OPERATION_RETURN_WORKREPORT				= 0x00100000;
	/**从纸张得分生成状态回退到考评展开中状态*/
	public static final int OPERATION_RETURN_ASSESSING				= 0x00200000;
	/**从最终等级状态回退到纸张得分生成状态*/
	public static final int OPERATION_RETURN_PAPERSCOREREADY		= 0x00400000;
	/**从所有考评完毕状态回退到考评展开中状态*/
	public static final int OPERATION_RETURN_ASSESSED				= 0x00800000;
	/**从纸张得分生成状态回退到所有考评完毕状态*/
	public static final int OPERATION_RETURN_CALPAPERSCORE			= 0x01000000;
	/**从等级计算状态回退到纸张得分生成状态*/
	public static final int OPERATION_RETURN_CALGRADE				= 0x02000000;
	/**从考评终结状态回退到等级计算状态*/
	public static final int OPERATION_RETURN_END					= 0x04000000;
	
	
	
	
	
	// 当前状态下的可用操作，二进制存放；将所有可用操作进行或运算；
	public static final int[] validOptions = 
	{ 	OPERATION_EDIT 				| OPERATION_SETSCOPE 	| OPERATION_EDITPAPER   			|
		OPERATION_REPCTRL_GRADEGRP 	| OPERATION_ASSCFG	 									,
		OPERATION_EDITPAPER			| OPERATION_REPCTRL_GRADEGRP | OPERATION_ASSCFG			,
		OPERATION_EDIT 				| OPERATION_SETSCOPE 	| OPERATION_EDITPAPER   			|
		OPERATION_REPCTRL_GRADEGRP 	| OPERATION_ASSCFG		| OPERATION_STARTWORKREPORT		,
		OPERATION_SETPERIOD			| OPERATION_STARTASSESS	| OPERATION_WORKREPORT			|
		OPERATION_PROCESS			| OPERATION_HANDINSCORE	| OPERATION_CALGRADE			,
		OPERATION_SETPERIOD			| OPERATION_PAUSEASSESS	| OPERATION_ENDASSESS			|
		OPERATION_ASSESS			| OPERATION_PROCESS		| OPERATION_HANDINSCORE			,
		OPERATION_SETPERIOD			| OPERATION_STARTASSESS	| OPERATION_PROCESS				|
		OPERATION_HANDINSCORE																	,
		OPERATION_HANDINSCORE		| OPERATION_CALPAPERSCORE	| OPERATION_RESUMEASSESS		,
		OPERATION_HANDINSCORE		| OPERATION_CALGRADE										,
		OPERATION_ADJUST			| OPERATION_END												,
		0																						,
	};

	// 状态转变：状态,事件--->导致的新状态
	private static final int [][] STATUS_OPERATION_ARRAY;
	
	/**
	 * Builds the transition table once, when the class loads. It has 11 rows for status values 0
	 * to 9 and 27 columns for bit positions 0 to 26; the highest bit is OPERATION_RETURN_END
	 * (0x04000000 is bit 26). Cells not assigned below keep Java's default 0, which equals
	 * STATUS_NEW, so an event with no entry for a status yields 0.
	 */
	static
	{
		STATUS_OPERATION_ARRAY = new int[11][27];
		// From STATUS_NEW, OPERATION_ASSCFG goes straight to STATUS_PAPER_FROZEN; no entry in this
		// table leads into STATUS_SCOPE_FROZEN.
		STATUS_OPERATION_ARRAY[STATUS_NEW][lg2(OPERATION_ASSCFG)]=STATUS_PAPER_FROZEN;
		STATUS_OPERATION_ARRAY[STATUS_PAPER_FROZEN][lg2(OPERATION_STARTWORKREPORT)]=STATUS_WORKREPORTING;
		STATUS_OPERATION_ARRAY[STATUS_WORKREPORTING][lg2(OPERATION_STARTASSESS)]=STATUS_ASSESSING;
		// CALGRADE during work reporting jumps directly to STATUS_GRADE_READY, skipping assessing
		// and paper scoring; validOptions for status 3 includes that bit too.
		STATUS_OPERATION_ARRAY[STATUS_WORKREPORTING][lg2(OPERATION_CALGRADE)]=STATUS_GRADE_READY;
		STATUS_OPERATION_ARRAY[STATUS_ASSESSING][lg2(OPERATION_PAUSEASSESS)]=STATUS_PAUSE;
		STATUS_OPERATION_ARRAY[STATUS_ASSESSING][lg2(OPERATION_ENDASSESS)]=STATUS_ASSESSED;
		// A paused appraisal resumes with OPERATION_STARTASSESS, matching the mask for status 5,
		// which holds STARTASSESS but not RESUMEASSESS.
		STATUS_OPERATION_ARRAY[STATUS_PAUSE][lg2(OPERATION_STARTASSESS)]=STATUS_ASSESSING;
		STATUS_OPERATION_ARRAY[STATUS_ASSESSED][lg2(OPERATION_CALPAPERSCORE)]=STATUS_PAPERSCORE_READY;
		// RESUMEASSESS from STATUS_ASSESSED and OPERATION_RETURN_ASSESSED below both lead back to
		// STATUS_ASSESSING.
		STATUS_OPERATION_ARRAY[STATUS_ASSESSED][lg2(OPERATION_RESUMEASSESS)]=STATUS_ASSESSING;
		STATUS_OPERATION_ARRAY[STATUS_PAPERSCORE_READY][lg2(OPERATION_CALGRADE)]=STATUS_GRADE_READY;
		STATUS_OPERATION_ARRAY[STATUS_GRADE_READY][lg2(OPERATION_END)]=STATUS_END;
		
		// The RETURN operations each move one status backwards, for example lg2(0x00080000) = 19
		// is the column that takes STATUS_WORKREPORTING back to STATUS_PAPER_FROZEN.
		STATUS_OPERATION_ARRAY[STATUS_WORKREPORTING][lg2(OPERATION_RETURN_STATUS__PAPER_FROZEN)]=STATUS_PAPER_FROZEN;
		STATUS_OPERATION_ARRAY[STATUS_ASSESSING][lg2(OPERATION_RETURN_WORKREPORT)]=STATUS_WORKREPORTING;
		STATUS_OPERATION_ARRAY[STATUS_PAPERSCORE_READY][lg2(OPERATION_RETURN_ASSESSING)]=STATUS_ASSESSING;
		STATUS_OPERATION_ARRAY[STATUS_GRADE_READY][lg2(OPERATION_RETURN_PAPERSCOREREADY)]=STATUS_PAPERSCORE_READY;
		STATUS_OPERATION_ARRAY[STATUS_ASSESSED][lg2(OPERATION_RETURN_ASSESSED)]=STATUS_ASSESSING;
		STATUS_OPERATION_ARRAY[STATUS_PAPERSCORE_READY][lg2(OPERATION_RETURN_CALPAPERSCORE)]=STATUS_ASSESSED;
		STATUS_OPERATION_ARRAY[STATUS_GRADE_READY][lg2(OPERATION_RETURN_CALGRADE)]=STATUS_PAPERSCORE_READY;
		STATUS_OPERATION_ARRAY[STATUS_END][lg2(OPERATION_RETURN_END)]=STATUS_GRADE_READY;
		

	}

	/**
	 * Returns floor(log2(i)), which for a single-bit flag is the bit position. Trace for 0x10: the
	 * first shift gives 8, then 4, 2, 1 and 0 while the count rises to 4. Both 1 and 0 give 0.
	 */
	private static int lg2 (int i)
	{
		int lg2=0;
		// 求以2为底的对数（向下取整）
		i = i >> 1;
		while (i>0 )
		{
			i = (i >> 1);
			lg2++;
		}
		return lg2;
	}
	
	public PaCfg() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public PaCfg(java.lang.Long _id) {
		super(_id);
	}

	/**
	 * Constructor for required fields
	 */
	public PaCfg(java.lang.Long _id,java.lang.Long _remainOs, java.lang.Long _type, java.lang.Long _revise, 
	             java.lang.Long _status, java.lang.String _name, java.lang.Long _repFlag) {
		super(_id,_remainOs,_type,_revise,_status,_name,_repFlag);
	}

	// -------------------------------------

	/**
	 * 根据date_type、year、month三个属性生成起始日期、终止日期
	 * 
	 */
	public static final int TYPE_YEAR=1;
	public static final int TYPE_SEASON=2;
	public static final int TYPE_MONTH=3;
	public static final int TYPE_SETDATE=4;

	//[][0] 季节起始月；[][1] 季节起始日；[][2] 季节终止月；[][3] 季节终止日
	private static final int[][] seasonDates = {{0,1,2,31},{3,1,5,30},{6,1,8,30},{9,1,11,31}};
	//[][0] 月；[][1] 月末日
	private static final int[][] monthDates = {{0,31},{1,28},{2,31},{3,30},{4,31},{5,30},{6,31},{7,31},{8,30},{9,31},{10,30},{11,31}};
	/**
	 * Only types 1 to 3 change the dates; type 4 (TYPE_SETDATE) leaves whatever start and end
	 * dates were set directly.
	 */
	public void resetSEdate(){
		Calendar c = Calendar.getInstance();
		int year = 0, monthSeason = 0;
		if (getYear() != null){
			// A null year leaves year at 0; a non-numeric string makes Integer.parseInt throw
			// NumberFormatException.
			year = Integer.parseInt(getYear());
		}
		if (getMonthSeason()!= null){
			// Turns the stored 1-based month or quarter into an array index, so a season must be 1
			// to 4 and a month 1 to 12. Any other value fails with ArrayIndexOutOfBoundsException
			// in the matching case.
			monthSeason = getMonthSeason().intValue()-1;
		}
		// getType() must be non-null. Calendar.set(y, m, d) leaves the hour, minute, second and
		// millisecond from getInstance() unchanged, so both dates carry the current time of day.
		switch (getType().intValue()){
		case 1: // year
			c.set(year,0,1);
			this.setStartDate(c.getTime());
			c.set(year,11,31);
			this.setEndDate(c.getTime());
			break;
		case 2: // season
			// Example: quarter 3 gives index 2, row {6,1,8,30}, so the range is 1 July to 30
			// September (Calendar months are 0-based).
			c.set(year,seasonDates[monthSeason][0],seasonDates[monthSeason][1]);
			this.setStartDate(c.getTime());
			c.set(year,seasonDates[monthSeason][2],seasonDates[monthSeason][3]);
			this.setEndDate(c.getTime());
			break;
		case 3: // month
			c.set(year,monthDates[monthSeason][0],1);
			this.setStartDate(c.getTime());
			// The end day is the last day of that month in that year, so February ends on the 29th
			// in a leap year.
			c.set(year,monthDates[monthSeason][0],c.getActualMaximum(Calendar.DAY_OF_MONTH));
			this.setEndDate(c.getTime());
			break;
		case 4: // setdate
			break;
		}
	}	

	// -----------------------------------------------------
	public boolean getCanEdit()
	{
		// Every getCan method follows this pattern: the status must be 0 to 9, because
		// validOptions has 10 entries, and the operation's bit is tested in that status's mask.
		// Example: in status 3 the mask holds SETPERIOD, STARTASSESS, WORKREPORT, PROCESS,
		// HANDINSCORE and CALGRADE, so this returns false.
		if( (validOptions[getStatus().intValue()] & OPERATION_EDIT ) > 0)
			return true;
		return false;
	}

	public boolean getCanSetScope()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_SETSCOPE ) > 0)
			return true;
		return false;
	}

	public boolean getCanEditPaper()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_EDITPAPER ) > 0)
			return true;
		return false;
	}

	public boolean getCanRepCtrl()
	{
		// Shares its bit with getCanGradeGrp, but also requires repFlag to equal
		// JPASConstant.JPAS_TRUE; repFlag must be non-null once the status bit passes.
		if( (validOptions[getStatus().intValue()] & OPERATION_REPCTRL_GRADEGRP ) == 0){
			return false;
		}
		else if (getRepFlag().equals(JPASConstant.JPAS_TRUE)){
			return true;
		}
		else return false;
	}

	public boolean getCanGradeGrp()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_REPCTRL_GRADEGRP ) > 0)
			return true;
		return false;
	}

	public boolean getCanAssCfg()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_ASSCFG ) > 0)
			return true;
		return false;
	}

	public boolean getCanSetPeriod()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_SETPERIOD ) > 0)
			return true;
		return false;
	}

	public boolean getCanStartWorkReport()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_STARTWORKREPORT ) > 0)
			return true;
		return false;
	}

	public boolean getCanStartAssess()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_STARTASSESS ) > 0)
			return true;
		return false;
	}

	public boolean getCanPauseAssess()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_PAUSEASSESS ) > 0)
			return true;
		return false;
	}

	public boolean getCanResumeAssess()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_RESUMEASSESS ) > 0)
			return true;
		return false;
	}

	public boolean getCanEndAssess()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_ENDASSESS ) > 0)
			return true;
		return false;
	}
	
	public boolean getCanWorkReport()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_WORKREPORT ) > 0)
			return true;
		return false;
	}
	
	public boolean getCanAssess()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_ASSESS ) > 0)
			return true;
		return false;
	}

	public boolean getCanProcess()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_PROCESS ) > 0)
			return true;
		return false;
	}

	public boolean getCanHandinScore() {
		// Besides the status bit, the configuration's flow set must contain Flow.FLOW_HANDINSCORE.
		if ((validOptions[getStatus().intValue()] & OPERATION_HANDINSCORE) == 0) {
			return false;
		}

		return hasFlow(Flow.FLOW_HANDINSCORE);
	}
	
	public boolean getCanCalPaperScore()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_CALPAPERSCORE ) > 0)
			return true;
		return false;
	}

	public boolean getCanCalGrade()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_CALGRADE ) > 0)
			return true;
		return false;
	}

	public boolean getCanAdjust() {
		// Besides the status bit, the flow set must contain Flow.FLOW_ADJUSTSCORE; in the table
		// only status 8 carries OPERATION_ADJUST.
		if ((validOptions[getStatus().intValue()] & OPERATION_ADJUST) == 0) {
			return false;
		}

		return hasFlow(Flow.FLOW_ADJUSTSCORE);
	}
	
	public boolean getCanEndPa()
	{
		if( (validOptions[getStatus().intValue()] & OPERATION_END ) > 0)
			return true;
		return false;
	}

	// -----------------------------------------------------

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanEdit(Employee user)
	{
		// Most userCan methods go in this order: reject a null user, require the
		// "ControlPa"/"Dept" privilege, then test the same status bit as the matching getCan
		// method.
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_EDIT ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanSetScope(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_SETSCOPE ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanEditPaper(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_EDITPAPER ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanRepCtrl(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		// Unlike getCanRepCtrl, this does not look at repFlag.
		if( (validOptions[getStatus().intValue()] & OPERATION_REPCTRL_GRADEGRP ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanGradeGrp(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_REPCTRL_GRADEGRP ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanAssCfg(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_ASSCFG ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanSetPeriod(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_SETPERIOD ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanStartWorkReport(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_STARTWORKREPORT ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanStartAssess(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_STARTASSESS) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanPauseAssess(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_PAUSEASSESS) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanResumeAssess(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_RESUMEASSESS) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanEndAssess(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_ENDASSESS) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanWorkReport(Employee user)
	{
		// There is no privilege check here; the user only has to be marked as assessed, and the
		// status mask must include WORKREPORT, which only status 3 does.
		if(user==null||!user.getIsAssessed()){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_WORKREPORT) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanAssess(Employee user)
	{
		// An assessor may assess when the status allows it and their department's period covers
		// the present moment. The first period whose department id matches the user's department
		// decides the result. A null start or end date leaves that side open, and both ends count
		// as inside. A null period set, or no period for the user's department, allows assessment.
		if(user==null||!user.getIsAssessor()){ 
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_ASSESS ) == 0)
			return false;
		Set periods = getPeriodSet();
		if (periods == null)
			return true;
		Iterator it = periods.iterator();
		Period period = null;
		Date now = new Date();
		while(it.hasNext()) {
			period = (Period) it.next();
			// Each period's department and the user's department must be non-null for this id
			// comparison.
			if(period.getDept().getId().equals(user.getDept().getId())) {
				if((period.getStartDate() == null || !period.getStartDate().after(now)) &&
						(period.getEndDate() == null || !period.getEndDate().before(now))) {
					return true;
				} else {
					return false;
				}
			}
		}
		return true;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanProcess(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_PROCESS ) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanHandinScore(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		// Unlike getCanHandinScore, this does not consult the flow set.
		if( (validOptions[getStatus().intValue()] & OPERATION_HANDINSCORE ) > 0)
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanCalPaperScore(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_CALPAPERSCORE ) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanCalGrade(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_CALGRADE ) > 0)
			return true;
		return false;
	}


	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanAdjust(Employee user)
	{
		if(user==null)
			return false;
		if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
			return false;
		}
		// Unlike getCanAdjust, which looks up Flow.FLOW_ADJUSTSCORE through hasFlow, this passes a
		// literal id to containFlow.
		if( (validOptions[getStatus().intValue()] & OPERATION_ADJUST ) > 0 && containFlow(new Long(6)))
			return true;
		return false;
	}

	/**
	 * 根据用户和本次考评的状态，判断得到的当前用户在本次考评中的可用操作
	 * @param user
	 */
	public boolean userCanEndPa(Employee user)
	{
		if(user==null)
			return false;
		// Ending the appraisal needs the "StopPa"/"Corp" privilege instead of the
		// "ControlPa"/"Dept" pair the other checks use.
		if (!PrivilegeRule.hasPrivilege(user,"StopPa","Corp")){
			return false;
		}
		if( (validOptions[getStatus().intValue()] & OPERATION_END) > 0)
			return true;
		return false;
	}

	
	// -----------------------------------------------------

	public int newStatusOnEvent(int event)
	{
		// The event should be a single OPERATION_ bit, because lg2 keeps only the highest set bit.
		// Example: in STATUS_ASSESSING (4), OPERATION_PAUSEASSESS 0x100 maps to column 8 and
		// returns STATUS_PAUSE (5). This method does not check validOptions first.
		return STATUS_OPERATION_ARRAY[getStatus().intValue()][lg2(event)]; 
	}
	
	// -----------------------------------------------------
	
    private boolean hasFlow(Long flow) {
        // getFlowSet() is iterated directly, so it must be non-null. Matching uses equals on the
        // Long flow ids.
        Set flows = getFlowSet();
        Iterator it = flows.iterator();
        Flow tmpFlow = null;

        while (it.hasNext()) {
            tmpFlow = (Flow) it.next();

            if (tmpFlow.getFlow().equals(flow)) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Held only in this subclass and set by none of the constructors, so it stays null until
     * setSrcPaCfg is called.
     */
    private Long srcPaCfg;
    
    public Long getSrcPaCfg() {
		return srcPaCfg;
	}
    
    public void setSrcPaCfg(Long srcPaCfg) {
		this.srcPaCfg = srcPaCfg;
	}
    
    
    /**
     * Makes the same equals test over getFlowSet() as hasFlow, and also needs a non-null set.
     */
    private boolean containFlow(Long flowId){
		Set flows = getFlowSet();
		Iterator it = flows.iterator();
		while(it.hasNext()){
			Flow f = (Flow)it.next();
			if(f.getFlow().equals(flowId)) return true;
		}
		return false;
	}
}
