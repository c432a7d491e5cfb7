/*
 * Serves as the per-user entry point of the performance-assessment system. Each instance wraps one
 * Employee and forwards calls to manager objects held in static fields and shared by all
 * instances; these cover organisation data, the indicator and paper library, assessment
 * configurations, scoring, rollback and reporting. init must run before any instance is used,
 * because it creates those managers by loading their classes by name. Mutating methods typically
 * check the caller's privilege through PrivilegeRule, test a status gate on the PaCfg, call a
 * manager, and then pass an event code to innerFirePaCfgEvent, which may move the configuration to
 * a new status. Assessment configurations are cached in a static synchronized map keyed by id;
 * findPaCfg and addPaCfg fill it, and it is emptied when configurations are refreshed or the
 * database is restored.
 */
package com.renrano.jpas.service;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.ObjectExisterException;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.Inform;
import com.renrano.jpas.model.JpasRsave;
import com.renrano.jpas.model.MinusReason;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Period;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.PtpCfg;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.TempOrigPScore;
import com.renrano.jpas.model.WorkSummary;
import com.renrano.jpas.service.impl.JPASManager;
import com.renrano.jpas.service.impl.ReportFormManager;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.hibernate.HibernateException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.JFreeChart;

/**********************************************************
 * 与用户接口的服务类
 **********************************************************/
public class JPASService {
  /**
   * Shared logger under a fixed category. Every privilege refusal in this class writes its message
   * here at error level just before throwing.
   */
  private static Log log = LogFactory.getLog("COM.RENRANO.JPAS.LOG.BUSS");
  
  private static Set users = new HashSet();
  /**
   * Process-wide cache of PaCfg objects keyed by their Long id, shared by every JPASService
   * instance. The synchronized wrapper makes each single get, put, remove or clear atomic, and
   * findPaCfg also holds the map's lock while it loads a missing entry. findPaCfg and addPaCfg add
   * entries, deletePaCfg removes them one at a time, and refreshPaCfgs drops all of them at once.
   */
  private static Map paCfgs = Collections.synchronizedMap(new HashMap());
  private static License license;
  /**
   * The manager fields are assigned only in init. Until init has run they are null, so any
   * delegating method called earlier fails with a NullPointerException instead of a JPASException.
   */
  private static CorpInfoManager corpInfoManager;
  private static PaConfigManager paConfigManager;
  private static PaLibManager paLibManager;
  private static PaManager paManager;
  private static ReportFormInterface reportFormManager;
  private static PaBack paBack;
  private static Runnable iMyTask;
  
  /**
   * The employee this instance acts for. Every privilege check and every refusal message is built
   * from this object. getInstance never stores null here, but the protected constructor accepts
   * any value.
   */
  private Employee user = null;

  /**
   * Must run before any instance is used. It is synchronized on the class so that two concurrent
   * calls cannot interleave their assignments. A later call replaces every manager with a fresh
   * instance, and all existing JPASService objects see the change because the fields are static.
   */
  public synchronized static void init() throws JPASException{
  	// JPASManager supplies both the license and the class-loading used for the implementations
  	// below.
  	JPASManager jpasManager = new JPASManager();
  	// ReportFormManager is created directly, not by name. It is therefore already assigned even if
  	// the reflective loading in the try block fails.
  	reportFormManager = new ReportFormManager();
  	license = jpasManager.getLicense();
  	try{
  	  // Each implementation is loaded by its fully qualified name, created through its no-argument
  	  // constructor, and cast to its interface. A missing class, a failing constructor or a wrong
  	  // type all end up in the catch below.
  	  iMyTask = (Runnable)jpasManager.loadClass("com.renrano.jpas.service.impl.MyTask").newInstance();
  	  corpInfoManager = (CorpInfoManager)jpasManager.loadClass("com.renrano.jpas.service.impl.CorpInfoManagerImp").newInstance();
	  paLibManager = (PaLibManager)jpasManager.loadClass("com.renrano.jpas.service.impl.PaLibManagerImp").newInstance();
	  paConfigManager = (PaConfigManager)jpasManager.loadClass("com.renrano.jpas.service.impl.PaConfigManagerImp").newInstance();
	  paManager = (PaManager)jpasManager.loadClass("com.renrano.jpas.service.impl.PaManagerImp").newInstance();
	    paBack = (PaBack)jpasManager.loadClass("com.renrano.jpas.service.impl.PaBackImp").newInstance();
		} catch(Throwable ex){
			ex.printStackTrace();
			throw new JPASException("系统类文件损坏--5个！",
	                          "lib.error");
		}
  }

  /**
   * Protected, so code outside the package and its subclasses gets instances through getInstance
   * and its null check.
   */
  protected JPASService(Employee user) {
    this.user = user;
  }

  /************************************************
	* 获得JPASService的实例
	* @user 执行任务者
	*************************************************/	
  public static JPASService getInstance(Employee user)throws JPASException {
    // A null user gives back null, not an exception. Callers must therefore test the result before
    // calling any method on it.
    if (user == null) return null; 
    Date date = new Date();
    // Returns a new object on every call. An instance holds only the user; the managers and the
    // PaCfg cache are static and shared by all instances.
    return new JPASService(user);
  }

  /*********************************用户机构管理************************************/
  /************************************************
   * 获得所有企业分类
   *************************************************/
  
  public List findAllSort() throws JPASException{
  
        // Plain delegation with no privilege check. Read methods in this class generally pass
        // straight through to a manager.
        return corpInfoManager.findAllSort();
        
  }
  
  
  public List findAllInfo() throws JPASException{
  CorpInfoManager manager = corpInfoManager;
  	  return manager.findAllInfo();
  }
  
  /************************************************
   * 增加一个机构
   * @Dept 传入待增加的机构
   *************************************************/
  public void addDept(Dept dept) throws JPASException,ObjectExisterException{
    // Refusals follow one pattern throughout this class. PrivilegeRule is asked about a function
    // name and a scope (here AdminDept at Corp scope). On refusal a message naming the user's name
    // and id is logged and thrown as a JPASException with the key noPrivilege, and the manager is
    // never called.
    if (!PrivilegeRule.hasPrivilege(user,"AdminDept","Corp")){
      // String.valueOf turns a null name into the text null instead of throwing. The id is
      // appended as an object, so a null id is printed the same way.
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加机构！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // The declared ObjectExisterException can only come from this manager call, because the
    // privilege check above throws JPASException.
    corpInfoManager.addDept(dept);
  }
  
  /*****************************
   * 获得所有的机构
   *****************************/
  public List findAllDept() throws JPASException{

  	return corpInfoManager.findAllDept();
  }
  
  /*****************************
   * 获得某个机构的对象
   * @id -- 机构的代码
   *****************************/
  public Dept findDept(String id) throws JPASException{
  	
  	return corpInfoManager.findDept(id);
  }
  
  /**********************************************************
   * 获得一个考核中的机构清单，包括考核id,机构代码及机构名称
   * @paCfgId 考核id
   ***********************************************************/
  public List findDeptOnScore(String paCfgId) throws JPASException{
  	
    // Takes an assessment configuration id and returns rows that combine that id with a
    // department's code and name.
    return corpInfoManager.findDeptOnScore(paCfgId);	
  }
  
  /*****************************
   * 修改一个机构
   * @Dept 待修改的机构
   *****************************/
  public void updateDept(Dept dept) throws JPASException{
    // Updating and deleting departments use the same AdminDept/Corp check as adding, so one
    // privilege covers all three changes.
    if (!PrivilegeRule.hasPrivilege(user,"AdminDept","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改机构！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.updateDept(dept);
  }
		   
  
  /*****************************
   * 删除一个机构
   * @Dept 待删除的机构
   *****************************/
  public void deleteDept(Dept dept) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminDept","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除机构！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.deleteDept(dept);
  }
  
  /**********************************************************
   * 获得符合查询条件的机构清单(ID,NAME)
   * @id 模块查询--机构代码
   * @name 模块查询--机构名称
   ***********************************************************/
  public List findDeptWithLike(String id,String name) throws JPASException{
  	
  	return corpInfoManager.findDeptWithLike(id,name);
  }
  
  /********************************职务管理********************************************************/
  public List findAllPost() throws JPASException{
    return corpInfoManager.findAllPost();
  }
  
  public void addPost(Post post) throws JPASException{
    // Adding, updating and deleting posts all require AdminPost at Corp scope. The post lookups in
    // between are unchecked.
    if (!PrivilegeRule.hasPrivilege(user,"AdminPost","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加职务！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.addPost(post);
  }
  
  /***************根据代码查找某个职务*******************************************/
  public Post findPost(String id) throws JPASException{
  	
  	return corpInfoManager.findPost(id);
  }
 
  /**********************************************************
   *获得某机构考核中的职务
   *@deptId 机构id 
   **********************************************************/
  public List findPostOnScore(String deptId) throws JPASException{
  	
  	// Keyed by department id. findPostOnScoreByPaCfg below keys the same kind of query by
  	// configuration id instead.
  	return corpInfoManager.findPostOnScore(deptId);
  }
  
  /**
   * Same kind of result as findPostOnScore, but narrowed by assessment configuration id rather
   * than by department.
   */
  public List findPostOnScoreByPaCfg(String paCfgId) throws JPASException{
  	
    return corpInfoManager.findPostOnScoreByPaCfg(paCfgId);
  }
  
  
  /********************************修改一个职务********************************************************/
  public void updatePost(Post post) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPost","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改职务！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.updatePost(post);
  }
  
  /********************************删除一个职务********************************************************/
  public void deletePost(Post post) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPost","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除职务！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.deletePost(post);
  }
  
  
    /**********************************************************
   * 获得符合查询条件的职务清单
   * @id 模块查询--职务代码
   * @name 模块查询--职务名称
   ***********************************************************/
  public List findPostWithLike(String id,String name) throws JPASException{
  	
  	return corpInfoManager.findPostWithLike(id,name);
  }
  
  /**
   * 查找所有的员工信息
   */
  public List findAllEmployee() throws JPASException{

    return corpInfoManager.findAllEmployee();
  }
  
    /********************************增加一个职员********************************************************/
  public void addEmployee(Employee employee) throws JPASException{
    // Employee add, update and delete all require AdminEmployee at Corp scope.
    // clearEmployeePassword uses the same privilege.
    if (!PrivilegeRule.hasPrivilege(user,"AdminEmployee","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加职员！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.addEmployee(employee);
  }
  
  /***************根据代码查找某个职员*******************************************/
  public Employee findEmployee(String id) throws JPASException{
    // Reads are not privilege-checked. Any instance can fetch any employee record by id.
    Employee emp = corpInfoManager.findEmployee(id);
    
    return emp;
   }
  public Employee findEmployeeForUpdate(String id) throws JPASException{
    // Calls a separate manager method, findEmployeeForUpdate. What it does differently from
    // findEmployee is decided entirely by the manager.
    Employee emp = corpInfoManager.findEmployeeForUpdate(id);
    
    return emp;
   }
  
  
  
  /********************************修改一个职员********************************************************/
   public void updateEmployee(Employee employee) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminEmployee","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改职员！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.updateEmployee(employee);
  }
  
  public void updateEmployeePwd(Employee employee,String oldPwd,String newPwd) throws JPASException{
    // Only the employee themselves may change their password, and no privilege overrides this
    // rule. The ids are compared exactly, without the trimming that addWorkSum applies, so ids
    // that differ only in surrounding spaces are treated as different people.
    if (!user.getId().equals(employee.getId())){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图修改其它职员的密码！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // oldPwd is not examined here. It is handed to the manager together with the new password.
    corpInfoManager.updateEmployeePwd(employee,oldPwd,newPwd);
  }
  
  /********************************删除一个职员********************************************************/
  public void deleteEmployee(Employee employee) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminEmployee","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除职员！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.deleteEmployee(employee);
  }
  /********************************增加一个指标模板********************************************************/
  public void addIndTemplate(IndicatorTemplate IndicatorTemplate) throws JPASException{
    // Indicator templates belong to the shared library, so their add, update and delete require
    // AdminPasLib at Corp scope, like indicator sorts, calculation templates and grades.
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加指标模板！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.addIndTemplate(IndicatorTemplate);
  }
  
  /********************************根据指标模板名称查询********************************************************/
  public List findIndTemplateWithLike(String name,String sort) throws JPASException{
    // Unchecked search by template name and sort. Both strings are passed to the manager as given.
    return corpInfoManager.findIndTemplateWithLike(name,sort);
  }
  /********************************根据指定指标模板id查找指标********************************************************/
  public IndicatorTemplate findIndTemplate(Long id) throws JPASException{
    return corpInfoManager.findIndTemplate(id);
  }
  /********************************修改一个指标模板********************************************************/
  public void updateIndTemplate(IndicatorTemplate IndicatorTemplate) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改指标模板！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.updateIndTemplate(IndicatorTemplate);
  }
  /********************************删除一个指标模板********************************************************/
  public void deleteIndTemplate(IndicatorTemplate indicatorTemplate) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除指标模板！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.deleteIndTemplate(indicatorTemplate);
  }
  
  /**
   * Chooses the path by paper kind. A template paper belongs to the shared library and needs
   * AdminPasLib at Corp scope. A paper of a particular assessment needs ControlPa at Dept scope
   * and a configuration whose status still allows editing papers.
   */
  public void addPaper(Paper paper) throws JPASException{
  	if ( paper.isTemplatePaper() ) {
  	  addTemplatePaper(paper);
	} else {
	  addPaPaper(paper);
	}
	
  }
  
  private void addTemplatePaper(Paper paper) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加模板考核表！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // Template papers are not tied to a configuration's status, so no gate is tested and no event
    // is fired.
    corpInfoManager.addPaper(paper);
  }
  
private void addPaPaper(Paper paper) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加考核表！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // The configuration is fetched by id through the cache, not taken from the caller. The status
    // gate therefore reads whatever instance the cache currently holds.
    PaCfg paCfg = findPaCfg(paper.getPaCfg());
	// The gate is tested before saving, so a refused status leaves the paper unsaved.
	if ( !paCfg.getCanEditPaper() ){
	  throw new JPASException("当前状态下，禁止修改考核表","paCfg.status.unableToEditPaper");
	}
    corpInfoManager.addPaper(paper);
  	// Event 4 is reported only after the save returns. If addPaper throws, the configuration's
  	// status stays unchanged.
  	innerFirePaCfgEvent(paCfg,4);
  }
  

  
  public List findPaperWithLike(String name,String pacfg_id) throws JPASException{
    return corpInfoManager.findPaperWithLike(name,pacfg_id);
  }
  
  public Paper findPaper(Long id) throws JPASException{
    return corpInfoManager.findPaper(id);
  }
  
  public void updatePaper(Paper paper) throws JPASException{
  	// Routes exactly like addPaper: template papers go through the library privilege, and
  	// assessment papers go through the department privilege plus the status gate.
  	if ( paper.isTemplatePaper() ) {
  	  updateTemplatePaper(paper);
	} else {
	  updatePaPaper(paper);
	}
  }
  
  private void updateTemplatePaper(Paper paper) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改模板考核表！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.updatePaper(paper);
  }  

  private void updatePaPaper(Paper paper) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改考核表！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // As in addPaPaper, the configuration comes from the cache by the paper's configuration id.
    PaCfg paCfg = findPaCfg(paper.getPaCfg());
	if ( !paCfg.getCanEditPaper() ){
	  throw new JPASException("当前状态下，禁止修改考核表","paCfg.status.unableToEditPaper");
	}

    // Unlike addPaPaper, a successful update fires no configuration event, so editing an existing
    // paper never advances the status.
    corpInfoManager.updatePaper(paper);
  }  
  
  public void deletePaper(Long id) throws JPASException{
    // Either privilege is enough: the check fails only when the user has neither ControlPa at Dept
    // scope nor AdminPasLib at Corp scope. Neither the paper's kind nor any configuration status
    // is looked at before deleting.
    if ((!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")) 
        && (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp"))){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除模板考核表/考核表！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.deletePaper(id);
  	paCfgs.remove(id);
  }
  
  public void addWorkSum(WorkSummary workSummary,boolean hasModyFile) throws JPASException{
  	    // Users without ControlPa at Dept scope may still save a work summary, but only their own.
  	    // Both ids are trimmed and then compared, so user id "E01 " matches summary employee
  	    // "E01". Holders of ControlPa may save anyone's summary.
  	    if ( !PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
  	      String user_id = user.getId().trim();
  	      // For users without ControlPa, getEmployee must return a non-null id, because trim is
  	      // called on it.
  	      String wsId = workSummary.getEmployee().trim();
  	      if ( !user_id.equals(wsId) ){
  	        String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
  	                             append("无权修改其它职员的述职报告！").toString();
  	        log.error(msg);
  	        throw new JPASException(msg,"noPrivilege");
  	      }
  	    }
        // The status gate applies to everyone, ControlPa holders included, and reads the
        // configuration from the cache using the summary's configuration id.
        PaCfg paCfg = findPaCfg(workSummary.getPaCfg());
     	if ( !paCfg.getCanWorkReport() ){
      	  throw new JPASException("当前状态下，禁止修改述职报告","paCfg.status.unableToWorkReport");
    	}
    // hasModyFile is passed straight through; how it changes the save is decided by the manager.
    corpInfoManager.addWorkSum(workSummary,hasModyFile);
    // Event 2048 is reported after a successful save. managerAddWorkSum saves the same way but
    // skips this event.
    innerFirePaCfgEvent(paCfg,2048);
  
  }
  
  /************************************************************************
   * 功能: 根据员工代码,名称,及所属的机构和职务查询员工 
   * @name
   * @icid
   * @dept
   * @post
   *************************************************************************/
  public List findEmployeeWithLike(String id, String name, String icid,String dept, String post) throws JPASException{
    
  	// Five-argument search by employee id, name, icid, department and post. The three-argument
  	// overload further down narrows by configuration instead.
  	return corpInfoManager.findEmployeeWithLike(id, name, icid, dept,post);
  }

  /**
   * 录入一个指标分类
   */
  public void addSort(IndSort indSort) throws JPASException{
    // Indicator sorts share the AdminPasLib/Corp privilege for add, delete and update. findSort
    // and findSortWithLike are unchecked.
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加指标分类！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.addSort(indSort);
  }
  
  /**
   * 功能:删除一个指标分类
   * @param indSort 要删除的指标分类对象
   */
  public void deleteSort(IndSort indSort) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除指标分类！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.deleteSort(indSort);
  }
  
  /**
   * 功能:通过id找到指标分类
   * @param id 要找的指标分类的ID
   * @return 指标分类对象
   */
  public IndSort findSort(Long id) throws JPASException{
  
    return corpInfoManager.findSort(id) ;
  }
  
  /**
   * 功能:修改指标分类对象
   * @param indSort 要修改的指标对象
   */
  public void updateSort(IndSort indSort) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改指标分类！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.updateSort(indSort) ;
  }
  
  /**
   * 功能:前向查询指标分类
   * @param str 前向查询
   * @return 符合查询条件的指标分类对象
   */
  public List findSortWithLike(String str) throws JPASException{
  		
  	return corpInfoManager.findSortWithLike(str);
  }
  /**
   * 功能:根据条件获得被考核人员
   * @param deptId 机构
   * @param postId 职务
   * @param paCfgId  考核计划
   */
   public List findEmployeeWithLike(String deptId,String postId,Long paCfgId) throws JPASException{
   		
   	// Overload told apart from the five-string version by its Long last parameter. It returns the
   	// employees assessed under a configuration, narrowed by department and post.
   	return corpInfoManager.findEmployeeWithLike(deptId, postId, paCfgId);
   }

  /**
   * 功能:暂停或恢复考核执行
   * 
   * @param paCfg  考核配置id
   * @param pauseFlag 暂停标志
   */ 
  public void StartOrPausePaCfg(Long paCfg, Long pauseFlag) throws JPASException{
  	// No privilege or status check is made, and the configuration cache is not touched here.
  	paLibManager.StartOrPausePaCfg(paCfg, pauseFlag);
  }

  /**
   * 功能:得到某考核的考核配置
   * 
   * @param id  考核配置id
   * @return 该考核配置
   */   
  public PaCfg findPacfg(Long id) throws JPASException{
  	// Lower-case variant that goes straight to paLibManager and bypasses the paCfgs cache, unlike
  	// findPaCfg below.
  	return paLibManager.findPacfg(id);
  }
  
    /**
   * 功能:将某个考核的评分结果归档处理
   * 
   * @param paCfgID  考核id
   * 
   */ 

  public void dataArchival(Long paCfgID) throws JPASException{
   // Archiving needs ControlPa at Dept scope. It works on the cached configuration fetched by id.
   if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权归档考核数据！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    PaCfg paCfg = findPaCfg(paCfgID);
	// Archiving is allowed only when the status equals PaCfg.STATUS_END exactly. getStatus must be
	// non-null, because intValue is called on it.
	if ( paCfg.getStatus().intValue() != PaCfg.STATUS_END  ){
	  throw new JPASException("当前状态下，禁止归档考核数据",
			  				  "paCfg.status.unableToArchive");
	}
    // No event follows the archive, so this method does not change the configuration's status.
    paLibManager.dataArchival(paCfgID);
  }
  
  /**
	*功能:查找某人在某个考核中的述职总结
	* @param paCfg 考核id
	* @param employee 员工id
	* @return 述职总结
	*******************************************/
	public WorkSummary findWorkSum(Long paCfg,String employee) throws JPASException{
		
	  // Lookup by configuration id and employee id. The overload below takes the summary's own id.
	  return paLibManager.findWorkSum(paCfg,employee);	
	}
	
	/**
	功能:查找某个机构在某个考核中的述职总结
	@param dept 机构id
	@param paCfgID 考核id
	@return  述职总结
	*******************************************/
	public List findWorkSums(String dept,Long paCfgID) throws JPASException{
		
	// Department-wide variant. The three-argument overload below also narrows by post.
	return paLibManager.findWorkSums(dept,paCfgID);
	}
	
	/**
	 * Looks up one summary by its own id rather than by configuration and employee.
	 */
	public WorkSummary findWorkSum(Long id) throws JPASException{
		
	  return paLibManager.findWorkSum(id);	
	}
  
	public List findWorkSums(String dept, String post,Long paCfgId) throws JPASException{
  	
	  return paLibManager.findWorkSums(dept,post,paCfgId);
	}

	/**
	功能:查找某人在某个考核中的意见
	@param paCfg 考核id
	@param employee 员工id
	@return 意见
	*******************************************/
	public List findAdvice(Long paCfg,String employee) throws JPASException{
		
	  // Returns a list, so one employee may have several advice records within a configuration.
	  return paLibManager.findAdvice(paCfg,employee);	
	}
	
	public List findAdvices(String dept, String post,Long paCfgId) throws JPASException{
  	
	  return paLibManager.findAdvices(dept,post,paCfgId);
	}
  	
  	/**
  	功能:查找某人在某个考核中的评分信息
  	@param emplyee 员工id
  	@param paCfg 考核id
  	@return 评分信息
  	*******************************************/
  	public List findScore(String emplyee,Long paCfg) throws JPASException{
  		
  	  // Note the argument order: employee first, then configuration. findScores below puts
  	  // department and post first and the configuration last.
  	  return paLibManager.findScore(emplyee,paCfg);	
  	}
		
	/**
	功能:查找某个部门/岗位在某个考核中的考核结果信息
	@param dept 部门id
	@param post 岗位号
	@param paCfgId 考核id
	@return 评分
	 */
	public List findScores(String dept, String post,Long paCfgId) throws JPASException{
		
	  // Department-and-post variant. The two-argument overload below drops the post.
	  return paLibManager.findScores(dept,post,paCfgId);	
	}

  	private List findScore(String dept, String post,Long paCfgId) throws JPASException{
  		
  	  return paLibManager.findScore(dept,post,paCfgId);	
  	}
	/**
	功能:查找某个部门在某个考核中的评分
	@param dept 部门id
	@param paCfgId 考核id
	@return 评分
	*******************************************/
	public List findScores(String dept,Long paCfgId) throws JPASException{
		
	  // Department-only variant of findScores.
	  return paLibManager.findScores(dept,paCfgId);	
	}
  
  public void addPaCfg(PaCfg paCfg) throws JPASException{
    // Creating needs CreatePa at Dept scope and is refused outright for users whose level equals
    // Role.DEPT_MANAGER, even if they hold CreatePa. The level is read only when the privilege
    // test passes, and it must then be non-null because intValue is called on it.
    if ( (!PrivilegeRule.hasPrivilege(user,"CreatePa","Dept") ) ||
    						user.getLevel().intValue() == Role.DEPT_MANAGER){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加考核！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    paConfigManager.addPaCfg(paCfg);
  	// The key is read from the object after the manager returns, so an id assigned while saving is
  	// the one used for caching.
  	paCfgs.put(paCfg.getId(),paCfg);
  }
  
  /**
   * Cache-first lookup. A hit returns the shared instance without touching the database. A miss
   * takes the map's lock, loads through paConfigManager and stores the result, so later callers in
   * any instance get that same object.
   */
  public PaCfg findPaCfg(Long id) throws JPASException{
    PaCfg paCfg = (PaCfg)paCfgs.get(id);
    if (paCfg == null){
      synchronized(paCfgs){
        paCfg = paConfigManager.findPaCfg(id);
        // The key comes from the loaded object, not from the argument. A null result from the
        // manager would therefore fail here on getId.
        paCfgs.put(paCfg.getId(),paCfg);
      }
    }
    return paCfg;
  }
  
  public void deletePaCfg(Long id) throws JPASException{
    // Deleting needs CreatePa at Dept scope, the same privilege as creating, and no status is
    // tested. The cache entry is removed only after the manager's delete returns.
    if (!PrivilegeRule.hasPrivilege(user,"CreatePa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除考核！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    paConfigManager.deletePaCfg(id);
    paCfgs.remove(id);
  }
  
  public void updatePaCfg(PaCfg paCfg) throws JPASException{
    // Updating needs ControlPa at Dept scope, not CreatePa.
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改考核！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // The gate is read from the object passed in, not from the cached copy.
    if ( !paCfg.getCanEdit() ){
      throw new JPASException("当前状态下，考核禁止修改","paCfg.status.unableToEdit");
    }
    paConfigManager.updatePaCfg(paCfg);  
    
    
    // After saving, a cached copy is refreshed through refreshPaCfg, which then empties the whole
    // cache. The next findPaCfg for any id therefore reloads from the database.
    PaCfg cachePaCfg = (PaCfg)paCfgs.get(paCfg.getId());
    if(cachePaCfg!=null) refreshPaCfg(cachePaCfg);
  }
  
  //强迫实体对象刷新
  public void refreshPaCfg(PaCfg paCfg) throws JPASException{
  	// Reloads the given entity through the manager, then empties the cache so that every later
  	// findPaCfg fetches a fresh copy.
  	paConfigManager.refreshPaCfg(paCfg);
	refreshPaCfgs(); //清空考核配置缓存
	
  }
  
  /**
   * @return List
   * 获取所有考核配置信息 
   */
  public List finAllPaCfg() throws JPASException{
  	
  	return paConfigManager.findAllPaCfg();
  }
  
  
  /**
   * Delegates a status filter straight to the manager; the cache is not consulted.
   */
  public List findPaCfgOfStatus(Long status) throws JPASException{
    return paConfigManager.findPaCfgOfStatus(status);
  }
  
  public List findPaCfgOfStatusAndEmp(Long status, String strEmpId , Long level, String strDeptId, Long lFunctionNo) throws JPASException
  {
    // All five filters go to the manager unchanged. level and lFunctionNo are passed as Long
    // values and may be null if the manager accepts that.
    return paConfigManager.findPaCfgOfStatusAndEmp(status,strEmpId,level,strDeptId,lFunctionNo);
  }
  
  
 
  public List findDeptOfPa(Long paCfg) throws JPASException{
    return paConfigManager.findDeptOfPa(paCfg);
  }
  
  public List findPeriodForSet(Long paCfg) throws JPASException{
    // Returns the stored periods when there are any. Otherwise it builds unsaved placeholders, one
    // for each department returned by findDeptOfAssessor. For example, with no stored periods and
    // assessors in departments D1 and D2, the result is two Period objects whose only field set is
    // the department. A null list and an empty list are treated alike, and no status gate applies
    // here, unlike findPeriodOfPa.
    List list = paManager.findPeriodOfPa(paCfg);
    if ( list == null || list.size() == 0 ){
      list = paManager.findDeptOfAssessor(paCfg);
      list = buildPeriodFromDept(list);
    }
    return list;
  }
  
  public void setPaPeriods(PaCfg paCfg, List paPeriods) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权分配考核时间！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // The gate is read from the caller's object. A refused status leaves the periods unsaved.
    if ( !paCfg.getCanSetPeriod() ){
      throw new JPASException("当前状态下，禁止分配评分时间","paCfg.status.unableToSetPaPeriod");
    }
    // The periods are saved first, then the configuration entity is refreshed from the database,
    // then event 32 is fired on that same refreshed object. The cache is not cleared on this path,
    // unlike refreshPaCfg in this class.
    paManager.setPaPeriods(paPeriods);
    paConfigManager.refreshPaCfg(paCfg);
    innerFirePaCfgEvent(paCfg,32);
  }
  
  public List findPeriodOfPa(Long paCfgID) throws JPASException{
    // Fetches through the cache and refuses when periods cannot be set, so querying is blocked
    // under the same status as assigning. The query then uses the cached object's id.
    PaCfg paCfg = findPaCfg(paCfgID);
    if ( !paCfg.getCanSetPeriod() ){
	  throw new JPASException("当前状态下，分配或查询评分时间操作无效",
							  "paCfg.status.unableToQueryOrSetPaPeriod");
	}
    return paManager.findPeriodOfPa(paCfg.getId());
  }
  
  /**
   * Wraps each department in a new Period, in list order. depList must be non-null and hold only
   * Dept objects, otherwise the loop or the cast fails; an empty list yields an empty result.
   */
  protected List buildPeriodFromDept(List depList){
    List list = new ArrayList();
    Dept dept = null;
    Period period = null;
    for(int i=0;i<depList.size();i++){
      period = new Period();
      dept = (Dept)depList.get(i);
      period.setDept(dept);
      list.add(period);
    }
    return list;
  }
  
  public List findDeptPost() throws JPASException{
    return paConfigManager.findDeptPost();
  }
  
  public List findScopeOfPa(Long paCfg) throws JPASException{
    return paConfigManager.findScopeOfPa(paCfg);
  }
  
  /**
   * Variant of findScopeOfPa limited to scopes that use a metrical paper; the filtering is done by
   * the manager.
   */
  public List findScopeUsingMetrialPaperOfPa(Long paCfg) throws JPASException{
    return paConfigManager.findScopeUsingMetrialPaperOfPa(paCfg);
  }
  
  public void setScope(PaCfg paCfg,List scopeList) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权设置考核范围！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// The scope gate is read from the caller's object before anything is saved.
	if ( !paCfg.getCanSetScope() ){
	  throw new JPASException("当前状态下，禁止修改考核范围","paCfg.status.unableToSetScope");
	}

    // Only the configuration id and the list reach the manager, and event 2 follows a successful
    // save.
    paConfigManager.setScope(paCfg.getId(),scopeList);
    innerFirePaCfgEvent(paCfg,2);
  }
  
  /**
   * 获得所有计算模板
   * 
   */
  public List findAllCalTemplate()  throws JPASException{
  	
  	return paLibManager.findAllCalTemplate();
  } 
  
  public void addCalTemplate(CalTemplate calTemplate) throws JPASException{
  	
    // Calculation templates are library data, so adding, updating and deleting them require
    // AdminPasLib at Corp scope.
    if ( !PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加计算模板！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  	paLibManager.addCalTemplate(calTemplate);
  }
  
  public void updateCalTemplate(CalTemplate calTemplate) throws JPASException{
    if ( !PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改计算模板！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	paLibManager.updateCalTemplate(calTemplate);
  }
  
  public void deleteCalTemplate(Long id) throws JPASException{
    if ( !PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除计算模板！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  	paLibManager.deleteCalTemplate(id) ;
  }
  
  public CalTemplate findCalTemplate(Long id) throws JPASException{
  	
  	return paLibManager.findCalTemplate(id);
  }
    public List findRepCtrlOfPa(Long paCfg) throws JPASException{
    return paConfigManager.findRepCtrlOfPa(paCfg);
  }
  
  public void setRepCtrls(PaCfg paCfg,List repCtrls) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权设置评分重复率！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // The repeat-rate controls are saved from the list alone; paCfg is used only for the gate and
    // for event 8, which addGradeGrp also fires.
    if ( !paCfg.getCanRepCtrl() ){
      throw new JPASException("当前状态下，禁止调整评分重复率","paCfg.status.unableToRepCtrl");
    }
    paConfigManager.setRepCtrls(repCtrls);
    innerFirePaCfgEvent(paCfg,8);
  }
  
  
  /**
   * 
   * 功能:获得所有分级标准
   * 
   * @return 分级标准
   */
  public List findAllGrade() throws JPASException{
  	
  	return paLibManager.findAllGrade();
  }
  
  public void addGrade(Grade grade) throws JPASException{
    // Adding, updating and deleting grade standards use the same AdminPasLib/Corp check.
    // findAllGrade and findGrade do not.
    if ( !PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加等级标准！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }  	
  	paLibManager.addGrade(grade);
  }
  
  public void updateGrade(Grade grade) throws JPASException{
    if ( !PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改等级标准！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  	paLibManager.updateGrade(grade);
  }
  
  
  public void deleteGrade(Long id) throws JPASException{
    if ( !PrivilegeRule.hasPrivilege(user,"AdminPasLib","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除等级标准！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  	paLibManager.deleteGrade(id);
  }
  public Grade findGrade(Long id) throws JPASException{
	return  paLibManager.findGrade(id);
  }
  
  public List wholeScopes() throws JPASException{
  // Loads every department/post pairing and converts it into scope objects through DataTransUtil.
  // scopesOfDept does the same for one department.
  List list = findDeptPost();
  return DataTransUtil.buildScopeFromDeptPost(list);
  }
  
  public List scopesOfDept(String deptId) throws JPASException{
    List list = paConfigManager.findDeptPostOfDept(deptId);
    return DataTransUtil.buildScopeFromDeptPost(list);
  }
  
  public void addGradeGrp(PaCfg paCfg,GradeGrp gradeGrp) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权增加分级分组！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// Grade groups can be changed only while getCanGradeGrp on the caller's object allows it.
	// Update and delete use the same gate.
	if ( !paCfg.getCanGradeGrp() ){
	  throw new JPASException("当前状态下，禁止调整分级分组","paCfg.status.unableToGradeGrp");
	}

    paConfigManager.addGradeGrp(gradeGrp);
    // Event 8 is fired after adding. Updating and deleting a grade group below fire no event.
    innerFirePaCfgEvent(paCfg,8);
  }
  
  public void updateGradeGrp(PaCfg paCfg,GradeGrp gradeGrp) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改分级分组！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	if ( !paCfg.getCanGradeGrp() ){
	  throw new JPASException("当前状态下，禁止调整分级分组","paCfg.status.unableToGradeGrp");
	}

    // No event follows an update, so editing a grade group never changes the configuration's
    // status.
    paConfigManager.updateGradeGrp(gradeGrp);
  }
  
  public void deleteGradeGrp(PaCfg paCfg,Long id) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除分级分组！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	if ( !paCfg.getCanGradeGrp() ){
	  throw new JPASException("当前状态下，禁止调整分级分组","paCfg.status.unableToGradeGrp");
	}

    paConfigManager.deleteGradeGrp(id);
  }
    
  public List findGradeGrpOfPa(Long paCfg) throws JPASException{
    return paConfigManager.findGradeGrpOfPa(paCfg);
  }
  
  
  public GradeGrp findGradeGrp(Long id) throws JPASException{
    return paConfigManager.findGradeGrp(id);
  }
  
  /**
   * Takes the grade group's id and returns the department/post pairs attached to it.
   */
  public List findGradeGrpDeptAndPost(Long gradeGrp) throws JPASException{
    return paConfigManager.findGradeGrpDeptAndPost(gradeGrp);
  }
  

  
  public List findPaperOfPa(Long paCfg) throws JPASException{
    return paLibManager.findPaperOfPa(paCfg);
  }
  
  public List findPaperOfPaAndType(Long paCfg,String type) throws JPASException{
    return paLibManager.findPaperOfPaAndType(paCfg,type);
  }
  
  public AssCfg findAssCfg(Long paCfg,String dept,String post) throws JPASException{
    return paConfigManager.findAssCfg(paCfg,dept,post);
  }
  
  public void saveAssCfg(PaCfg paCfg ,AssCfg assCfg) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权设置考核关系！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // Assessment relations can be saved only while getCanAssCfg allows it; addPtpCfg and
    // deletePtpCfg use the same gate.
    if ( !paCfg.getCanAssCfg() ){
      throw new JPASException("当前状态下，禁止调整考核关系","paCfg.status.unableToAssCfg");
    }

    paConfigManager.saveAssCfg(assCfg);
    // Event 16 is also fired by addPtpCfg, so either kind of relation change drives the same
    // status transition.
    innerFirePaCfgEvent(paCfg,16);
  }
  
  public void clearAssGrp(Long assCfgId) throws JPASException{
    // No privilege or status check; clears by the relation configuration's id.
    paConfigManager.clearAssGrp(assCfgId);
  }
  
  public AssCfg findAssCfg(Long id) throws JPASException{
    return paConfigManager.findAssCfg(id);
  }
  
  /**
   * The assessment read and write methods below share one gate, getCanAssess on the configuration
   * passed in. None of them checks a privilege; the assessor argument decides what the manager
   * returns.
   */
  public DPTreeNode getAssessableDeptPost(PaCfg paCfg,Employee assessor) throws JPASException{
    if ( !paCfg.getCanAssess() ){
	  throw new JPASException("当前状态下，禁止评分","paCfg.status.unableToAssess");
	 }
    return paManager.getAssessableDeptPost(paCfg.getId(),assessor);
  }
  
  public List getPaperScoreOfAssessableEmployees(PaCfg paCfg,
                                                       String dept,
                                                       String post,
                                                       Employee assessor) throws JPASException{
   if ( !paCfg.getCanAssess() ){
	  throw new JPASException("当前状态下，禁止评分","paCfg.status.unableToAssess");
	 }
  	// Only the configuration id reaches the manager, together with the department, post and
  	// assessor filters.
  	return paManager.getPaperScoreOfAssessableEmployees(
  							paCfg.getId(),dept,post,assessor);
  }
  
    public PaperScore getPaperScoreOfEmployee(PaCfg paCfg, String employee,Employee assessor)
  throws JPASException{
   if ( !paCfg.getCanAssess() ){
	  throw new JPASException("当前状态下，禁止评分","paCfg.status.unableToAssess");
	 }
  	// Three-argument variant that takes an assessor. The two-argument overload further down skips
  	// both the assessor and the status gate.
  	return paManager.getPaperScoreOfEmployee(paCfg.getId(),employee,assessor);
  }
  
  private void savePaperScore(PaCfg paCfg,PaperScore paperScore,Employee assessor) throws JPASException{
   if ( !paCfg.getCanAssess() ){
	  throw new JPASException("当前状态下，禁止评分","paCfg.status.unableToAssess");
	 }
  	// The configuration id and the assessor go to the manager, and event 4096 follows, the same
  	// code saveTempOrigPScore uses.
  	paManager.savePaperScore(paCfg.getId(),paperScore,assessor);
  	innerFirePaCfgEvent(paCfg,4096);
  }
  
  
  
  public void saveTempOrigPScore(PaCfg paCfg,TempOrigPScore top) throws JPASException{
   if ( !paCfg.getCanAssess() ){
	  throw new JPASException("当前状态下，禁止评分","paCfg.status.unableToAssess");
	 }
  	// The temporary score object is saved on its own; paCfg serves only for the gate and for event
  	// 4096.
  	paManager.saveTempOrigPScore(top);
  	innerFirePaCfgEvent(paCfg,4096);
  }
  
    public void submitAssessScore(PaCfg paCfg,Employee assessor) throws JPASException{
   if ( !paCfg.getCanAssess() ){
	  throw new JPASException("当前状态下，禁止评分","paCfg.status.unableToAssess");
	 }
    // The whole configuration object is passed on, and no event follows a submission, unlike
    // saving a temporary score.
    paManager.submitAssessScore(paCfg,assessor);
  }
  
  public List findDeptOf(Long paCfg) throws JPASException{
  	return paConfigManager.findDeptOf(paCfg);
  }
  
  public List findDept() throws JPASException{
    return paConfigManager.findDept();
  }
  
  public List findPostOf(Long paCfg, String dept) throws JPASException{
  	return paConfigManager.findPostOf(paCfg,dept);
  }
   
  /**
   * Adds a level filter to the two-argument findPostOf; all values go to the manager unchanged.
   */
  public List findPostOf(Long paCfg, String dept,Long level) throws JPASException{
    return paConfigManager.findPostOf(paCfg,dept,level);
   }
  
  public List findPostInScope(Long paCfg, String dept) throws JPASException{
  	return paConfigManager.findPostInScope(paCfg,dept);
  }

  public List findPost() throws JPASException{
    return paConfigManager.findPost();
  }
  
  public List findEmployee(String dept, String post) throws JPASException{
  	return paConfigManager.findEmployee(dept,post);
  }
  
  public void addPtpCfg(PaCfg paCfg,PtpCfg ptpCfg) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权设置特殊考核关系！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// Special assessment relations share the getCanAssCfg gate and event 16 with saveAssCfg.
	if ( !paCfg.getCanAssCfg() ){
	  throw new JPASException("当前状态下，禁止调整考核关系","paCfg.status.unableToAssCfg");
	}

    paConfigManager.addPtpCfg(ptpCfg);
    innerFirePaCfgEvent(paCfg,16);
  }
  
  public List findPtpCfgOf(Long paCfg) throws JPASException{
    return paConfigManager.findPtpCfgOf(paCfg);
  }
  
  public List findAssGrpOf(Long paCfg,String dept,String post) throws JPASException{
    return paConfigManager.findAssGrpOf(paCfg,dept,post);
  }

  public void calPaperScore(PaCfg paCfg) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权计算考核表分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    // Paper scores can be calculated only while getCanCalPaperScore allows it. The whole
    // configuration goes to the manager, and event 32768 follows.
    if ( !paCfg.getCanCalPaperScore() ){
      throw new JPASException("当前状态下，禁止计算考核表分","paCfg.status.unableToCalPaperScore");
    }
    paManager.calPaperScore(paCfg);
    innerFirePaCfgEvent(paCfg,32768);
  }

  public void calScoreAndGrade(PaCfg paCfg,boolean skipErrorEmp)throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权计算综合分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// The combined-score gate is separate from the paper-score gate above, so the two calculations
	// can be allowed under different statuses.
	if ( !paCfg.getCanCalGrade() ){
	  throw new JPASException("当前状态下，禁止计算考核综合分","paCfg.status.unableToCalGrade");
	}

    // Only the id and skipErrorEmp reach the manager. Event 65536 follows a successful
    // calculation.
    paManager.calScoreAndGrade(paCfg.getId(),skipErrorEmp);
    innerFirePaCfgEvent(paCfg,65536);
  }
  
  public void adjustScore(PaCfg paCfg,String employee,Float score,String reason) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权调整分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// Single adjustments share the getCanAdjust gate and event 131072 with batchAdjustScore.
	if ( !paCfg.getCanAdjust() ){
	  throw new JPASException("当前状态下，禁止调整考核结果","paCfg.status.unableToAdjustScore");
	}
    // The value goes to the manager's adjustScoreByIncrease together with the employee id and the
    // reason text.
    paManager.adjustScoreByIncrease(paCfg.getId(), employee, score, reason);
    innerFirePaCfgEvent(paCfg,131072);
  }
  
  public List getAdjustScope(PaCfg paCfg) throws JPASException{
    // Guarded like adjustScore, even though it only reads, so the scope list is offered only to
    // users who could make an adjustment.
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权调整分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    if ( !paCfg.getCanAdjust() ){
	  throw new JPASException("当前状态下，禁止调整考核结果","paCfg.status.unableToAdjustScore");
	}
    List scopes = findScopeOfPa(paCfg.getId());
    // A null or empty result becomes a new empty list, so callers can iterate without a null
    // check.
    if ( scopes == null || scopes.size() <= 0 ) 
      return new ArrayList();
    else
      return scopes;
  }
  
  /**
   * Department-and-post overload returning a list. The two-argument overload below returns one
   * employee's Score.
   */
  public List getScoreOf(Long paCfg, String dept, String post) throws JPASException{
  	return paManager.getScoreOf(paCfg,dept,post);
  }
  
  public Score getScoreOf(Long paCfg, String employee) throws JPASException{
  	return paManager.getScoreOf(paCfg,employee);
  }
  
  public void saveHandinScore(PaCfg paCfg,List scores) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权手工录入分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// Hand-entered scores share the getCanHandinScore gate and event 16384 with
	// saveMetricalScores.
	if ( !paCfg.getCanHandinScore() ){
	  throw new JPASException("当前状态下，禁止手工录入分数","paCfg.status.unableToHandinScore");
	}

    // Only the score list reaches the manager; paCfg is used for the gate and the event.
    paManager.saveHandinScore(scores);
    innerFirePaCfgEvent(paCfg,16384);
  }
  

  
  public GradeGrp findGradeGrpOf(Long paCfg,String dept,String post) throws JPASException{
    return paConfigManager.findGradeGrpOf(paCfg,dept,post);
  }
  /*---------------------------------------------------------------------------
   * 功能：接受考核状态事件通知，跟踪并处理考核状态的转迁
   * ---------------------------------------------------------------------------
   * @param paCfg
   * @param event
   *@return  void
   * @throws JPASException
   */
  public void firePaCfgEvent(PaCfg paCfg,int event) throws JPASException{
  	// There are two ways to be refused: lacking ControlPa at Dept scope for any event, or lacking
  	// StopPa at Dept scope when the event is PaCfg.OPERATION_END. For example, a user with
  	// ControlPa but without StopPa may fire every event except OPERATION_END. Unlike the other
  	// checks, the exception key here is errors.detail.
  	if ( !PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")
  	    || (  (PaCfg.OPERATION_END == event) && !PrivilegeRule.hasPrivilege(user,"StopPa","Dept")  )       ){
  		
  	  String msg = null;
  	  // For OPERATION_END the message says the user is a department-level administrator who cannot
  	  // end the assessment; every other event gets the generic message.
  	  if ( PaCfg.OPERATION_END != event )
        msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).
          append(")").append("企图越权管理考核！").toString();
  	  else //终止考核还需要StopPa权限
  	  	msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).
          append(")").append("是部门级考核管理员,不能终止考核！").toString();
        
      log.error(msg);
      throw new JPASException(msg,"errors.detail");
    }
  	// After the checks, the event is passed on unchanged, and the status change itself happens in
  	// innerFirePaCfgEvent.
  	innerFirePaCfgEvent(paCfg,event);
  }
  
  /**
   * Shared by the public firePaCfgEvent and by the mutating methods that report an event. It does
   * no privilege check of its own.
   */
  private void innerFirePaCfgEvent(PaCfg paCfg,int event) throws JPASException{
    // Starting the work-report phase first validates the configuration and then builds the
    // assessor relations. If either step throws, the transition below is never reached and the
    // status stays as it was.
    if ( event== PaCfg.OPERATION_STARTWORKREPORT ){
	   checkPaCfg(paCfg);
       genAssessor(paCfg);//产生考核关系
	}
	// PaCfg works out the next status from the event. A zero result means no transition, and
	// nothing is written.
	int newStatus = paCfg.newStatusOnEvent(event);
    if ( newStatus != 0 ){
	  // The new status is persisted first and only then set on the in-memory object, so a failed
	  // update leaves the object with its old status. When paCfg is the cached instance, every
	  // later findPaCfg caller sees the new status.
	  paConfigManager.updatePaCfgStatus(paCfg.getId(),new Long(newStatus));
	  paCfg.setStatus(new Long(newStatus));
	}
  }
  
  private void checkPaCfg(PaCfg paCfg) throws JPASException{
  	paConfigManager.checkPaCfg(paCfg);
  }
  
  private boolean checkPaConfig(PaCfg paCfg) throws JPASException{
    return paConfigManager.checkPaConfig(paCfg.getId());
  }
  
  public void genAssessor(PaCfg paCfg) throws JPASException{
    // Public, so assessor relations can also be generated without the validation and status change
    // that innerFirePaCfgEvent performs around this call. No privilege check is made here.
    paManager.genAssessor(paCfg);
  }
    

  
  public List findPaperTmplateWithLike(String name) throws JPASException{
    return corpInfoManager.findPaperTmplateWithLike(name);
  }
  
  public GradeGrp findPaperWithLike(Long paCfg,String dept,String post) throws JPASException{
    // Calls the same manager lookup as findGradeGrpOf, so it returns the grade group for the
    // configuration, department and post, not a paper.
    return paConfigManager.findGradeGrpOf(paCfg,dept,post);
  }
  
  public void clearEmployeePassword(String id) throws JPASException{
    // Resetting a password needs AdminEmployee at Corp scope. Unlike updateEmployeePwd, no old
    // password is involved and the target need not be the user.
    if ( !PrivilegeRule.hasPrivilege(user,"AdminEmployee","Corp") ){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权修改密码！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
    corpInfoManager.clearEmployeePassword(id);
  }
  
  public List findIndsIndicatorsOf(String id, Long paCfgId) throws JPASException{
  
  	return paLibManager.findIndsIndicatorsOf(id, paCfgId) ;
  }
  public List findMetricalIndicatorsOf(String id, Long paCfgId) throws JPASException{
	  
  	return paLibManager.findMetricalIndicatorsOf(id, paCfgId) ;
  }
  
  //--------------------------------for  个人指标统计-----------------------begin
  //找到某个考核表中的一个指标的某部门的得分
  public Float findIndScore(Long paCfg , Long indiCator,String dept)throws JPASException{
  	// Returns one Float for one indicator in one department under the configuration; findAvgInd
  	// below returns the indicator's average without a department.
  	return paLibManager.findIndScore(paCfg, indiCator, dept) ;
  }
  //找到某个考核表中的的一个指标的平均分
  public Float findAvgInd(Long paCfg , Long indiCator) throws JPASException{
  	return paLibManager.findAvgInd(paCfg, indiCator) ;
  }
  //找到能查看绩效考核结果的部门
  public List findDeps(Long paCfgId) throws JPASException{
  	return paLibManager.findDeps(paCfgId) ;
  }
  
  //找到某个被考核人的部门评分
  public Float findDeptScore(Long paCfgId,String employee)throws JPASException{
	  	// Looks up by configuration id and employee id and returns a single Float.
	  	return paLibManager.findDeptScore(paCfgId, employee) ;
  }

  public List findPaCfgs(String employee) throws JPASException{
  	return paLibManager.findPaCfgs(employee);
  }

  //找到某个考核中所有已被考核的员工
  public List findEmployeeInPacfg(Long paCfgId) throws JPASException{
  		// Takes only the configuration id; department or post filtering is not available through
  		// this method.
  		return paLibManager.findEmployeeInPacfg(paCfgId) ;
  }
  
  //找到一个员工的某个考核的某个指标分数
  public List findEmployeeIndicatorScore(String employeeId,Long paCfgId,Long indicatorId)throws JPASException{
  		return paLibManager.findEmployeeIndicatorScore(employeeId, paCfgId, indicatorId) ;
  }
  
  //找到某个考核的某个指标的部门统计得分
  public List findDeptIndicatorAvgScore(String employee,Long paCfgId,Long indicatorId)throws JPASException{
  	
  	// Department and company statistics below take the same three arguments as
  	// findEmployeeIndicatorScore; what the employee argument selects is decided by the manager.
  	return paLibManager.findDeptIndicatorAvgScore(employee, paCfgId, indicatorId) ;
  }
  //找到某个考核的某个指标的公司统计得分
  public List findCompanyIndicatorAvgScore(String employee,Long paCfgId,Long indicatorId)throws JPASException{
  	
  	return paLibManager.findCompanyIndicatorAvgScore(employee, paCfgId, indicatorId) ;
  }
  //找到某个指标的名字
  public String findIndicatorName(Long indicatorId)throws JPASException{
  	
  	return paLibManager.findIndicatorName(indicatorId) ;
  }
  //找到某个员工的最后评分
  public Float findEmployeeScore(String employeeId,Long paCfgId)throws JPASException{
  	
  	return paLibManager.findEmployeeScore(employeeId, paCfgId) ;
  }
  
  //找到某个员工对应的名字
  public String findEmployeeName(String employeeId)throws JPASException{
  	
  	return paLibManager.findEmployeeName(employeeId);
  }
  //找到已结束的考核
  public List findFinishedPaOfEmp(String employee, String strEmpId,Long level)throws JPASException{
  	
  	// The first argument is the employee to look up, while strEmpId and level are passed alongside
  	// it; all three go to the manager unchanged.
  	return paLibManager.findFinishedPaOfEmp(employee, strEmpId, level);
  }
  //找到参加了已结束考核的人员
  public List findEmpOfFinishedPa(String deptId, String postId)throws JPASException{
  	
  	return paLibManager.findEmpOfFinishedPa(deptId, postId);
  }
  
  public List findVEmpOfFinishedPa() throws JPASException{
  	
  	// Overload without arguments; the one below narrows the result to a single configuration.
  	return paLibManager.findVEmpOfFinishedPa();
  }
  public List findVEmpOfFinishedPa(Long paCfgId) throws JPASException{
  	
  	return paLibManager.findVEmpOfFinishedPa(paCfgId);
  }
  
  public List findDeptOfPacfg(Long paCfgId) throws JPASException{
  	return paLibManager.findDeptOfPacfg(paCfgId);
  }
  
  public String findPaCfgName(Long paCfgId) throws JPASException{
  	
  	return paLibManager.findPaCfgName(paCfgId) ;
  }
  
  public void exportCsv(String tableName,String filePath) throws JPASException{
  	// No privilege check. The table name and file path go to the manager as given.
  	paLibManager.exportCsv(tableName, filePath);
  }
  //--------------------------------for  个人指标统计----------------------end
  
  /**************************************************************************
   * 更新员工在某个考核中的状态
   * @param paCfg
   * @param emp
   * @throws JPASException
   ****************************************************************************/
    public void updateEmployeeStatusOfPa(PaCfg paCfg,Employee emp) throws JPASException{
  	  	// Takes the whole configuration and employee objects; no gate or event is involved.
  	  	paManager.updateEmployeeStatusOfPa(paCfg,emp);
    }
    
    
    /**
     * 获得这个员工的所有可查看的考核
     * 
     * @param emp
     * @return
     */
    public List findVisiblePa(Employee emp) throws JPASException{
  	  return paManager.findVisiblePa(emp);
    }
    

    /**
     * 获得员工参加的考核
     * @param employeeID
     * @return
     */
    public List getJoinedPa(String employeeID) throws JPASException{
      return paManager.getJoinedPa(employeeID);
    }
    
    public void genFKD(OutputStream os,Long paCfgID,String employeeID) throws JPASException{
      // Output is written to the stream supplied by the caller, for the given configuration and
      // employee.
      paManager.genFKD(os,paCfgID,employeeID);
    }
    
    

    
    public DPTreeNode findPtpCfgTreeOf(Long paCfgID,Employee employee) throws JPASException{
      // Overload by employee. The one below builds the same kind of tree for a department.
      return paConfigManager.findPtpCfgTreeOf(paCfgID,employee);
    }
    
    public DPTreeNode findPtpCfgTreeOf(Long paCfgID,Dept dept) throws JPASException{
      return paConfigManager.findPtpCfgTreeOf(paCfgID,dept);
    }
    
    public void deletePtpCfg(PaCfg paCfg,String assessSub,String bAssessSub) throws JPASException{
      if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
        String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                             append("企图越权删除特殊考核关系！").toString();
        log.error(msg);
        throw new JPASException(msg,"noPrivilege");
      }
      // Deleting a special relation uses the same gate as adding one, but fires no event
      // afterwards.
      if ( !paCfg.getCanAssCfg() ){
        throw new JPASException("当前状态下，禁止调整考核关系","paCfg.status.unableToAssCfg");
      }
      paConfigManager.deletePtpCfg(paCfg,assessSub,bAssessSub);
    }
    
    /**
     * 查看某个考核的执行情况
     * @param paCfg
     * @return
     */
    public HashMap findPaProqress(Long paCfg) throws JPASException{
    // Returns a HashMap built by the manager, not a list.
    return paLibManager.findPaProqress(paCfg);
    }
   
    
    /**
     * 查找某个考核中已提交的员工
     * @param paCfg
     * @param deptId
     * @param type
     * @return
     */
    public List findPaHaveSubmitEmployee(Long paCfg,String deptId,String type) throws JPASException{
    return paLibManager.findPaHaveSubmitEmployee(paCfg,deptId,type);
    }

    //数据库的备份
    public void backUpDatabase(String backupFilePath) throws JPASException{
    	 // Backup and restore both need AdminCorpInfo at Corp scope, as does deleteFileOfPath.
    	 if (!PrivilegeRule.hasPrivilege(user,"AdminCorpInfo","Corp")){
      		String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权备份数据库！").toString();
      		log.error(msg);
     		 throw new JPASException(msg,"noPrivilege");
    	}
    	paLibManager.backUpDatabase(backupFilePath);
    }
    //数据库的恢复
    public void recoveryDatabase(String backupFilePath,String backDate) throws JPASException{
    	 if (!PrivilegeRule.hasPrivilege(user,"AdminCorpInfo","Corp")){
      		String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权恢复数据库！").toString();
      		log.error(msg);
     		 throw new JPASException(msg,"noPrivilege");
    	}
    	// After a restore the configuration cache is emptied so that configurations are re-read
    	// from the restored data instead of served from memory. The clear runs only if the restore
    	// returns normally.
    	paLibManager.recoveryDatabase(backupFilePath,backDate);
    	refreshPaCfgs();
    }
    
    
    
  
  /**
   * Empties the shared cache for all instances, so the next findPaCfg for any id goes to the
   * database.
   */
  private void refreshPaCfgs(){
  	paCfgs.clear();
  }
  
  public void deleteFileOfPath(String path) throws JPASException{
  	// The path is used exactly as given and may name a single file or a whole directory tree.
  	if (!PrivilegeRule.hasPrivilege(user,"AdminCorpInfo","Corp")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权删除文件！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  	File file = new File(path);
  	deleteFile(file);
  }
  /**
   * Deletes depth-first: children go before their parent, because File.delete removes only empty
   * directories. A null argument ends the recursion at once.
   */
  private void deleteFile(File file){
    if(file==null) return;

    // listFiles returns null for a plain file or for a directory that cannot be read, and in both
    // cases the code goes straight to deleting the entry itself.
    File[] files = file.listFiles();
    if (files != null ) 
      for (int i=0;i<files.length;i++) {
        deleteFile(files[i]);
      }
    // File.delete reports failure only by returning false. That result is not checked, so an entry
    // that could not be removed goes unreported.
    file.delete();
  }
  
  /**
   * 从文件导入员工
   */
    public List importEmployee(String filePath) throws JPASException{
		// No privilege check; the file path goes to the manager, which returns the resulting list.
		return corpInfoManager.importEmployee(filePath);
    }
    /**
     * 动态导入评分
     * @param paCfg
     * @param filePath
     * @return
     * @throws JPASException
     */
    public List importHandinScore(Long paCfg,String filePath) throws JPASException{
    	// No privilege check, no status gate and no event, unlike saveHandinScore.
    	return paManager.importHandinScore(paCfg,filePath);
    }
    
    /**
     * 动态导入某个部门岗位的量化评分
     * @param paCfgId
     * @param filePath
     * @return
     * @throws JPASException
     */
    public List importMetricalScore(Long paCfgId,String dept,String post,String filePath) throws JPASException{
    	// Like importHandinScore, no privilege, gate or event applies; the import is narrowed to
    	// one department and post.
    	return paManager.importMetricalScore(paCfgId,dept,post,filePath);
    }
//------------------------------------------for_table------------------
    public List findPaCfgDepts(Long paCfgId) throws JPASException{
    	
    	return paLibManager.findPaCfgDepts(paCfgId) ;
    }
    
    
    public List findPaResult(Long paCfgId,String dept,String post) throws JPASException{
    	
    	return paLibManager.findPaResult(paCfgId , dept, post);
    }
    
    public List findPaResultOfDept(Long paCfgId,String dept,String post) throws JPASException{
    	
    	// Department and employee variants take the same three arguments as findPaResult and call
    	// separate manager methods.
    	return paLibManager.findPaResultOfDept(paCfgId , dept, post);
    }
    public List findPaResultOfEmpl(Long paCfgId,String dept,String post) throws JPASException{
    	
    	return paLibManager.findPaResultOfEmpl(paCfgId , dept, post);
    }
    /**
     * 找到某个员工在某个考核里的的考核结果
     * @throws JPASException 
     * 
     */
    public List findPaResult(Long paCfgId,String employee) throws JPASException{
    	// Two-argument overload for a single employee's results in one configuration.
    	return paLibManager.findPaResult(paCfgId, employee) ;
    }
//------------------------------------------for_table----------------
    
  /****************************************************
	* 通告操作
	*************************************************/
  private void checkInformPrivilege(String action) throws JPASException{
    // Shared check for changing notices: ControlPa at Dept scope, with the action word spliced
    // into the logged message. Reading notices skips it.
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权").append(action).append("通告！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  }

  public void addInform(Inform inform) throws JPASException{
  	checkInformPrivilege("增加");
  	corpInfoManager.addInform(inform) ;
  }

  public void updateInform(Inform inform) throws JPASException{
  	checkInformPrivilege("修改");
  	corpInfoManager.updateInform(inform) ;
  }

  public List findInformWithLike(String title) throws JPASException{
  	
  	return corpInfoManager.findInformWithLike(title) ;
  }
  
  public Inform findInform(Long id) throws JPASException{
  	
  	return corpInfoManager.findInform(id) ;
  }
  
  public void delInform(Long id) throws JPASException{
  	checkInformPrivilege("删除");
  	corpInfoManager.delInform(id) ;
  }
  public List findAllInform() throws JPASException{

  	return corpInfoManager.findAllInform();
  }
  
  private void checkQueryResult(String scope) throws JPASException{
    // The scope argument sets how broad a result view is required. Charts about one employee ask
    // for Self, department-level charts for Dept, and cross-department charts for Corp.
    if (!PrivilegeRule.hasPrivilege(user,"QueryResult",scope)){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权查询考核结果！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
  }

  public boolean isAssessed(Long paCfgId,String employee) throws JPASException{
    return paConfigManager.isAssessed(paCfgId,employee);
  }
    
  public JFreeChart createEmpIndsBarRpt(Long paCfg, String empID,Object[] ids) throws JPASException{
		// Each chart builder runs the check before calling the manager, so a refusal produces no
		// chart at all.
		checkQueryResult("Self");
  	return paLibManager.createEmpIndsBarRpt(paCfg, empID, ids);
  }
  
  public JFreeChart createEmpMetricalIndsBarRpt(Long paCfg, String empId,Object[] ids) throws JPASException{
		checkQueryResult("Self");
  	return paLibManager.createEmpMetricalIndsBarRpt(paCfg, empId, ids);
  }
  
  public JFreeChart createEmpMutiPaLineRpt(String empID,Object[] ids) throws JPASException{
		checkQueryResult("Self");
  	return paLibManager.createEmpMutiPaLineRpt(empID, ids);
  }
  
  public JFreeChart createMutiEmpBarRpt(Long paCfg,Object[] ids) throws JPASException{
		// Charts that compare several employees need Dept scope, not Self.
		checkQueryResult("Dept");
  	return paLibManager.createMutiEmpBarRpt(paCfg, ids);
  }
  public JFreeChart createMutiEmpPaLineRpt(Object[] empIDs, Object[] paIDs) throws JPASException{
		checkQueryResult("Dept");
  	return paLibManager.createMutiEmpPaLineRpt(empIDs, paIDs);
  }
  public JFreeChart createDeptIndsBarRpt(Long paCfg, String deptID,Object[] ids) throws JPASException{
		checkQueryResult("Dept");
  	return paLibManager.createDeptIndsBarRpt(paCfg, deptID, ids);
  }
  public JFreeChart createMetricalDeptIndsBarRpt(Long cfgID,String deptID,Object[] ids)
    throws JPASException{
		checkQueryResult("Dept");
	  	return paLibManager.createMetricalDeptIndsBarRpt(cfgID,deptID,ids); 
	 
  }
  public JFreeChart createDeptMutiPaLineRpt(String deptID,Object[] ids) throws JPASException{
		checkQueryResult("Dept");
  	return paLibManager.createDeptMutiPaLineRpt(deptID, ids);
  }
  public JFreeChart createMutiDeptBarRpt(Long paCfg, Object[] ids) throws JPASException{
		// Charts that compare departments need Corp scope, the widest of the three.
		checkQueryResult("Corp");
  	return paLibManager.createMutiDeptBarRpt(paCfg, ids);
  }
  public JFreeChart createMutiDeptPaLineRpt(Object[] deptIDs, Object[] paIDs) throws JPASException{
		checkQueryResult("Corp");
  	return paLibManager.createMutiDeptPaLineRpt(deptIDs, paIDs);
  }
  
  /**********************************************************
   * 批量调整
   * 
   * @param paCfg
   * @param ids
   * @param adjustScale
   * @param modReason
   * @throws JPASException
   */
  public void batchAdjustScore(PaCfg paCfg,String[] ids,Double adjustScale,String modReason) throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权调整分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// Shares the getCanAdjust gate and event 131072 with adjustScore. The id array, scale and
	// reason go to the manager together in one call.
	if ( !paCfg.getCanAdjust() ){
	  throw new JPASException("当前状态下，禁止调整考核结果","paCfg.status.unableToAdjustScore");
	}
    
    paManager.batchAdjustScore( paCfg.getId(), ids, adjustScale,modReason);
    innerFirePaCfgEvent(paCfg,131072);
  }
  
  /*********************************************************************************
   * 获得机构树
   * @param parentId
   * @return
   * @throws JPASException
   *****************************************************************************/
  public List findDeptTree(String parentId) throws JPASException{
  	  return corpInfoManager.findDeptTree(parentId);
  }
  
  /***************************************************************************
   * 动态导入考核指标
   * @param filePath
   * @return
   * @throws JPASException
   ********************************************************************************/
  public List importInd(String filePath) throws JPASException{
  	// No privilege check; the file path is handed to the manager.
  	return paManager.importInd(filePath);
  }
  
  /**
   * 动态导入考核
   * @param filePath 要导入的文件
   * @param paCfg 考核
   * @return
   * @throws JPASException
   */
  public List importPacfg(String filePath,PaCfg paCfg) throws JPASException{

  	// The configuration object itself is passed along with the file path.
  	return paManager.importPacfg(filePath, paCfg);
  }
  
  public PaperScore getPaperScoreOfEmployeeForSelf(PaCfg paCfg, String employee)
  throws JPASException{
		  	// No status gate and no assessor, unlike the assessor overload of
		  	// getPaperScoreOfEmployee; only the id reaches the manager.
		  	return paManager.getPaperScoreOfEmployeeForSelf(paCfg.getId(),employee);
  }
  
  public PaperScore getPaperScoreOfEmployee(PaCfg paCfg, String employee)
  throws JPASException{
  	// Two-argument overload with no assessor and no status gate.
  	return paManager.getPaperScoreOfEmployee(paCfg.getId(),employee);
  }

  public void saveTempOrigPScoreSelf(List values,String scorer,Long paCfgId) throws JPASException{
	  // No gate and no event, unlike saveTempOrigPScore. The scorer id and the configuration id
	  // are passed as given.
	  paManager.saveTempOrigPScoreSelf(values,scorer,paCfgId);
  }
  
  public List findPaSelfSubmitEmployee(Long paCfg,String deptId) throws JPASException{
    // Returns employees who have submitted a self-assessment; the method below returns those who
    // have not, with the same arguments.
    return paLibManager.findPaSelfSubmitEmployee(paCfg,deptId);
    }
  
  public List findPaNoSelfSubmitEmployee(Long paCfg,String deptId) throws JPASException{
    return paLibManager.findPaNoSelfSubmitEmployee(paCfg,deptId);
    }
  
  
  public List findPostWithLike(String id,String name,String dept) throws JPASException{
    // Adds a department filter to the two-argument findPostWithLike.
    return corpInfoManager.findPostWithLike(id,name,dept);
  }
  
  public List findPostWithLikeSuperPost(String id,String name,String dept,String superdept)
   throws JPASException{
    return corpInfoManager.findPostWithLikeSuperPost(id,name,dept,superdept);
  }
  
  //---------------------------个人签名---------------------------------------------------
   public void addRSave(JpasRsave rSave) throws JPASException{
  	 corpInfoManager.addRSave(rSave) ;
	}

	public void Save(Object obj)throws JPASException{
	 	// Hands any object to the manager's generic save, with no type or privilege check here.
	 	corpInfoManager.Save(obj) ;
	}

	public List findRSort(Long id,Long parentid)throws JPASException{
	 		
	    return corpInfoManager.findRSort(id,parentid) ;
    }
	public void deleteRSort(Long id) throws JPASException{
		// Deletes by id without a privilege check, as do the other signature methods here.
		corpInfoManager.deleteRSort(id); 
    }
	
	public List findRSave(Long id) throws JPASException{
    
    	return corpInfoManager.findRSave(id);
	}

	public void deleteRSave(Long id) throws JPASException{
    
    	corpInfoManager.deleteRSave(id);
	}
  //---------------------------------------------------------------------------------------
  
  public void saveMetricalScores(PaCfg paCfg,String dept,String post,List metricalScores)throws JPASException{
    if (!PrivilegeRule.hasPrivilege(user,"ControlPa","Dept")){
      String msg = new StringBuffer(String.valueOf(user.getName())).append("(").append(user.getId()).append(")").
                           append("企图越权录入量化分数！").toString();
      log.error(msg);
      throw new JPASException(msg,"noPrivilege");
    }
	// Metrical scores can be entered only while getCanHandinScore on the caller's object allows
	// it.
	if ( !paCfg.getCanHandinScore() ){
	  throw new JPASException("当前状态下，禁止录入量化分数","paCfg.status.unableToHandinScore");
    }
	
	// The whole configuration and the department/post pair go to the manager, and event 16384
	// follows a successful save, the same code saveHandinScore uses.
	paManager.saveMetricalScores(paCfg,dept,post,metricalScores);
    innerFirePaCfgEvent(paCfg,16384);
    
  }
  
  
  public List fetchMetricalPaperScoresOf(Paper paper,Long pacfg,String deptId,String postId)throws JPASException {
	  return  paManager.fetchMetricalPaperScoresOf(paper,pacfg,deptId,postId);
  }
  /**
   * 找到考核中尚未维护量化考核的范围
   * @param pacfg
   * @return
   * @throws JPASException
   */
  public List scopesWithoutMins(Long pacfg) throws JPASException{
	  return paManager.scopesWithoutMins(pacfg);
  }
  
  /********************************************************************************
   * 个人指标加减分调整
   * @param paCfg
   * @throws JPASException
   **************************************************/
  public void adjustIndScore(PaCfg paCfg,Employee emp,Float paperScore,List indScores)
    throws JPASException
       {
    // No privilege check, no status gate and no event, unlike adjustScore.
    paManager.adjustIndScore(paCfg,emp,paperScore,indScores);
     }
  /*************************
   * 用于自编报表
   * *************************************************/
  public List report6Resault(String sql) throws JPASException{
	  // The query string is passed to the manager as given and its rows are returned.
	  return corpInfoManager.report6Resault(sql);	  
  }
 
  public List getFJFZ(String sql) throws JPASException{
	  // Like report6Resault, the query string goes to the manager unchanged.
	  return corpInfoManager.getFJFZ(sql);	  
  }
  
  /********************************************************************************
   * 获得被考核考核关系数据
   * @param paCfg
   * @return
   * @throws JPASException
   ********************************************************************************/
  public List findBeiDeps(Long paCfg) throws JPASException{
  	return paLibManager.findBeiDeps(paCfg) ;
  }
  

  /***********************************************************
   * ---------------------简单的人员统计方法--------------------
   ***********************************************************/
  
  /***
   * 对传入机构,和岗位的人员进行统计
   * @param deptId
   * @param postId
   * @return int
   */
  public int userCount(String deptId,String postId) throws JPASException{
   // Counts by department and post. The no-argument overload below counts across the whole
   // company.
   return corpInfoManager.userCount(deptId,postId);   
  }
  
  /***
   * 对公司内部人员进行统计
   * @return int
   */
  public int userCount() throws JPASException{

   return corpInfoManager.userCount();   
  }
  /***********************************************************
    * ---------------------人员统计方法end-----------------------
    ***********************************************************/
  

  /***
   * 报表统计
	* @param param 查询参数
  */
  public List getReportForm(Map param) throws JPASException
  {
  	try{
  		// Only HibernateException is converted here. The new JPASException carries just the
  		// exception's text, not the exception object.
  		return reportFormManager.getReportForm(param);
  	}catch( HibernateException ex ){
  		throw new JPASException( ex.toString() );
	}
  }
  /***
   * 报表统计
	* @param param 查询参数
  */
  public Map getReportFormFive(Map param) throws JPASException
  {
  	Map map = null;
  	try{
  	  // Same conversion as getReportForm; the manager method is named getRrportFormFive.
  	  map = reportFormManager.getRrportFormFive(param);
	  return map;
	  
  	}catch( HibernateException ex ){
  		throw new JPASException( ex.toString() );
	}
  }
  /**
   * 
   * 输出报表的文件类型接口
   * @param fileTypeName
   * @return ReportFormStyleInterface
   * @throws JPASException
   */
  public ReportFormStyleInterface getReportFormStyle(String fileTypeName)throws JPASException
  {
  	ReportFormStyleInterface rfsi = null;
  	try
	{
	  // getStyle can fail with three checked reflection exceptions. Each is converted the same
	  // way, keeping only its text.
	  rfsi = reportFormManager.getStyle(fileTypeName);
	  return rfsi;
	}
	catch(ClassNotFoundException ex)
	{
	  throw new JPASException( ex.toString() );
	}
	catch(IllegalAccessException ex)
	{
	  throw new JPASException( ex.toString() );
	}
	catch(InstantiationException ex)
	{
	  throw new JPASException( ex.toString() );
	}	
  }
  
  /**
   * 
   * 根据考核表的id得到其子指标
   */
  public List getPindByPaper(String paperId) throws JPASException 
  {
  	try{
    	// The paper id is a String here, while Paper ids elsewhere in this class are Long.
    	return reportFormManager.getPindByPaper(paperId);
  	}catch( HibernateException ex ){
  		throw new JPASException( ex.toString() );
	}
  }
  
  /**
   * 
   * 表格8,按总成绩顺序排列考核结果
   */
  
  public List getReportFormOrderByScore(String postId,String paCfgId,String paperType)
  	throws JPASException
  {
  	try{
  		// Post, configuration id and paper type are all passed as strings.
  		return reportFormManager.getReportFormOrderByScore(postId,paCfgId,paperType);
  	}catch( HibernateException ex ){
	  throw new JPASException( ex.toString() );
  	}
  }
  
  /**
   * 
   * 表格七　通过部门领导级
   */
  public List getReportFormLead(Map param) throws JPASException
  {
    try{
    	return reportFormManager.getReportFormLead(param);
    }catch( HibernateException ex ){
	  throw new JPASException( ex.toString() );
  	}
  }
  
  /**
   * 
   * 表格七  通过主管经理    getReportFormManager
   */
  public List getReportFormManager(Map param) throws JPASException
  {
  	try{
  	  return reportFormManager.getReportFormManager(param);
  	}
	catch( HibernateException ex )
	{
	  throw new JPASException( ex.toString() );
  	}
  }
  
  /**
   * 
   * 表格七　本年度历史纪录　　
   */
  public Object getReportFormEmployeeYear(Map param) throws JPASException
  {
  	try{
  		// Returns a plain Object, so callers must know the manager's result type and cast it.
  		return reportFormManager.getReportFormEmployeeYear(param);
  	}catch( HibernateException ex ){
  	  throw new JPASException( ex.toString() );
  	}
  }
  
  public List findBeiDepEmps(Long paCfg,String dept) throws JPASException{
  	return paLibManager.findBeiDepEmps(paCfg,dept) ;
  }
  
  
  /***
   * 保存述职报告，不检查权限和考核状态
   * @param workSummary
   * @param hasModyFile
   * @throws JPASException
   */
  public void managerAddWorkSum(WorkSummary workSummary,boolean hasModyFile) throws JPASException{
  	// Unlike addWorkSum, no event is fired, so saving through this path never changes the
  	// configuration's status.
  	corpInfoManager.addWorkSum(workSummary, hasModyFile);
  }
  
  public List findPacfYears() throws JPASException{
  	return corpInfoManager.findPacfYears();
  }
  
  public List report7Resault(String sql) throws JPASException{
	  // Raw query string passed through like report6Resault; report7Resault2 below does the same
	  // through a second manager method.
	  return corpInfoManager.report7Resault(sql);	  
  }
  
  public List report7Resault2(String sql) throws JPASException{
	  return corpInfoManager.report7Resault2(sql);	  
  }
  
  public List getPacfgQZ(String year,String dept) throws JPASException{
	  return corpInfoManager.getPacfgQZ(year,dept);	  
  }
  
  /**
   * 通过分类的Sort顺序查找指标类
   * @return
   * @throws JPASException
   */
  public List findIndSortBySort() throws JPASException{
	  return corpInfoManager.findIndSortBySort();	  
  }
  /**
   * 对主观题或者客观题的评分情况进行统计分析
   * @param param
   * @return
   * @throws JPASException
   */
  public Map getSubjectiveAndMericalPaper(Map param) throws JPASException
  {
  	try
  	{
  		// Unlike the other report wrappers, the failure is also logged at info level before it is
  		// converted.
  		Map getMap = reportFormManager.getSubjectiveAndMericalPaper(param);
  		return getMap;
  	}catch( HibernateException ex )
  	{
	  log.info( ex.toString() );
	  throw new JPASException( ex.toString() );
  	}
  }
  
  public void saveMinusReason(Map reasonMap)  throws JPASException{
	  // Overload taking a map of reasons. The one below saves a single MinusReason object.
	  paManager.saveMinusReason(reasonMap);
  }
  
  public void saveMinusReason(MinusReason reason)  throws JPASException{
	  paManager.saveMinusReason(reason);
  }
  
  public List queryMinusReason(Map params) throws JPASException{
	  return paManager.queryMinusReason(params);
  }
  /**
   * 删除减分原因
   * @param id
   * @throws JPASException
   */
  public void deleteMinusReason(Long id) throws JPASException{
	  paManager.deleteMinusReason(id);
  }
  /**
   * 从评分配置中删除考核人员
   * @param paCfgId
   * @throws JPASException
   */
  public void deleteAssessor(Long paCfgId) throws JPASException{
	  // No privilege or status check; the removal is delegated by configuration id.
	  paManager.deleteAssessor(paCfgId);
  }
  
  /**
   * 从评分配置中找到所用考核表
   * @param paCfgId
   * @throws JPASException
   */
  public Paper findPaperFromAssCfg(String paCfgId,String assessorDeptPostId,String deptPostId) throws JPASException{
	  // All three ids are strings here, although configuration ids are Long elsewhere in this
	  // class.
	  return paLibManager.findPaperFromAssCfg(paCfgId,assessorDeptPostId,deptPostId);
  }
  
  public List sumMinusReasonScore(Long paCfgId,String bAssessorId,String employId) throws JPASException{
	  return paManager.sumMinusReasonScore(paCfgId, bAssessorId, employId);
  }
  
  public void backWorkReport2New(PaCfg paCfg)throws JPASException{
	  // Rollback operations go to paBack. They do not pass through innerFirePaCfgEvent, and no
	  // privilege check is made here.
	  paBack.backWorkReport2New(paCfg);
  }
  
  public void backAssessScore(PaCfg paCfg)throws JPASException{
	  paBack.backScoreed2Assessed(paCfg);
  }
  public List queryPostFormPaCfg(PaCfg paCfg) throws JPASException{
	return  paManager.queryPostFormPaCfg(paCfg);
  }
  
  public List queryAssessorByPost(Long postId) throws JPASException{
	  return paManager.queryAssessorByPost(postId);
  }
  
  public void cancelAssessorSubmitScore(PaCfg paCfg,Long assessorId) throws JPASException{
	  // Takes the assessor's id as a Long and goes to paBack like the other rollbacks.
	  paBack.cancelAssessorSubmitScore(paCfg, assessorId);
  }
  
  /**
   * @param employeeId
   * @param assessorName
   * @param paCfgId
   * @return
   * @throws JPASException
   */
  public List queryAssessor(Long employeeId,String assessorName,Long paCfgId) throws JPASException{
	  // employeeId is a Long here, while findEmployee and findScore take employee ids as String.
	  return paManager.queryAssessor(employeeId, assessorName, paCfgId);
  }
}
