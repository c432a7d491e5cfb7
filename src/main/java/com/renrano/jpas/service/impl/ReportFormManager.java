/*
 * Reads performance-assessment data from the database and shapes it into report beans and maps
 * that the spreadsheet style classes lay out. The query methods open a Hibernate session with
 * createSession and run plain JDBC prepared statements on its connection. Some of the SQL comes
 * from named Hibernate queries. SQL errors are rethrown as HibernateException, and the connection
 * and session are closed in finally blocks or before a throw. Inputs arrive in a Map keyed by
 * strings such as paCfgId, dept, deptId and postId. getReportForm and getSubjectiveAndMericalPaper
 * also write their findings back into that same map, and getStyle loads a layout class by one of
 * the names declared here.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.model.AssessLead;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.MetricalIndScore;
import com.renrano.jpas.model.ReportFormEmployeeYearPo;
import com.renrano.jpas.model.ReportFormFirst;
import com.renrano.jpas.model.ReportFormFive;
import com.renrano.jpas.model.dao._RootDAO;
import com.renrano.jpas.service.ReportFormInterface;
import com.renrano.jpas.service.ReportFormStyleInterface;
import com.renrano.util.MathUtil;
import com.renrano.util.ValueCount;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import org.apache.log4j.Logger;

public class ReportFormManager extends _RootDAO implements ReportFormInterface {
	
	/**
	 * Fully qualified class names meant for getStyle, which instantiates them reflectively.
	 */
	public static String REPORT_FORM_NAME = "com.renrano.jpas.service.impl.ReportFormStyleImpl";
	
	public static String RRPORT_FORM_FIVE_NAME = "com.renrano.jpas.service.impl.ReportFormFiveStyleImpl";
	
	public static String REPORT_FORM_MANAGER_STYLE_NAME = "com.renrano.jpas.service.impl.ReportFormManagerStyleImpl";
	
	public static String REPORT_FORM_LEAD_STYLE_NAME = "com.renrano.jpas.service.impl.ReportformLeadStyleImpl";
	
	public static String REPORT_FORM_YEAR_TEMPLET_NAME = "employeeyear.xls";
	
	/**
	 * 报表配置，表头
	 * @param param
	 * @return
	 * @throws HibernateException
	 */
	public List getReportForm(Map param) throws HibernateException {
		Session session = createSession();
		Query query = session.getNamedQuery("reportFormFirst");
		ResultSet rs = null;
		Connection conn = session.connection();
		PreparedStatement ps = null;
		String sql = "";
		ValueCount list = new ValueCount();
		String paper = "";//当前部门配置的主观考核表ID
		try {
			// Looks up the dept-level configuration row (post 0000) for this assessment config and
			// department to find which subjective paper it uses.
			sql = "select id,subjective_paper from jpas_asscfg where pa_cfg = ? and dept= ? and post = 0000 ";
			ps = conn.prepareStatement(sql);
			ps.setString(1,param.get("paCfgId").toString());
			ps.setString(2,((Dept)param.get("dept")).getId());
			rs = ps.executeQuery();
			String paperId = "";
			
			// If several rows match, each overwrites the last, so the final row's paper wins.
			while(rs.next()){			
				paperId = rs.getString(1);
				paper = rs.getString(2);					
			}
			// The paper is stored in param before the check, so the caller's map holds it even
			// when the method aborts.
			param.put("paper",paper);
			// With no paper configured, the connection and session are closed here and an
			// empty-message HibernateException is thrown; the SQLException handler below does not
			// catch it, so it reaches the caller.
			if("".equals(paper) || paper == null){
				log.info("当前部门没有配置表");
				closeConnectionAndSession(conn);
				throw new HibernateException("");
			}
			
			// The named query reportFormFirst takes three parameters in this order: config id,
			// department id, paper id.
			sql = query.getQueryString();			
			ps = conn.prepareStatement(sql);
			String paCfgId = param.get("paCfgId").toString();
			String employId = ((Dept)param.get("dept")).getId();
			
			ps.setString(1,paCfgId);
			ps.setString(2,employId);
			ps.setString(3,paper);
			rs = ps.executeQuery();
			while(rs.next()){
				ReportFormFirst obj = new ReportFormFirst();
				String sortname = rs.getString("sortname").trim();
				String indicator = rs.getString("indicator").trim();
				String indname = rs.getString("indname").trim();
				String scale = rs.getString("scale").trim();
				String description = rs.getString("description").trim();
				String self_score	= rs.getString("self_score");
				String or_score = rs.getString("or_score");
				String score = rs.getString("score");
				String sort = rs.getString("sort").trim();
				obj.setScale(scale);
				obj.setDescription(description);
				obj.setIndicator(indicator);
				obj.setScale(scale);
				obj.setIndname(indname);
				// Missing or empty scores become "0" and every score is rounded half-up to one
				// decimal, e.g. "87.25" gives "87.3" and null gives "0.0".
				obj.setOr_score(exactMathPiont(1,new BigDecimal((or_score != null && !"".equals(or_score)) ? or_score: "0")));
				obj.setScore(exactMathPiont(1,new BigDecimal((score != null && !"".equals(score))?score:"0")));
				obj.setSelf_score(exactMathPiont(1,new BigDecimal((self_score != null &&!"".equals(self_score))?self_score:"0")));
				obj.setSort(sort);
				obj.setSortname(sortname);
				list.setCount(sortname);
				list.add(obj);
			}					
		}catch(SQLException ex){
			closeConnectionAndSession(conn);
			throw new HibernateException(ex.toString());
		}

		// Second phase: for each indicator, collects the names of the departments whose show list
		// includes it, reusing the same connection.
		try {
			query = session.getNamedQuery("getShowInds");
			List showList = getShowInds(conn,query.getQueryString(),param);
			/**
			 * 数据存放到javabean中 ReportFormFirst 
			 */
			for(int i = 0;i<list.size();i++){  
				String indicator = ((ReportFormFirst)list.get(i)).getIndicator();
				String departments = "";
				for(int j = 0;j<showList.size();j++){
					// showInds is a comma-separated list of indicator ids. The break stops after
					// the first match, so each show row adds its department at most once. For
					// example, indicator "12" against rows ("12,15", A), ("3,12", B), ("4", C)
					// yields "A,B".
					String[] showInds = ((Map)showList.get(j)).get("showInds").toString().split(",");
					int showIndsCount = 0;
					while(showIndsCount < showInds.length){
						if(indicator.equals(showInds[showIndsCount])){
							if("".equals(departments)){
								departments = (String)((Map)showList.get(j)).get("department");
								log.debug(departments);
							}else{
								departments = new StringBuffer(String.valueOf(departments)).append(",").append((String)((Map)showList.get(j)).get("department")).toString();
								log.debug(departments);
							}
							break;
						}else{
							showIndsCount += 1;
						}
					}		
				}	
				((ReportFormFirst)list.get(i)).setDeptments(departments);
			}
		}catch(Exception ex){
			log.info(ex.toString());
			throw new HibernateException(ex.toString());
		}finally {
			try{
				conn.close();           
				closeSession();
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 根据hql语句查询所有满足条的所有部门
	 * @param hql
	 * @param session
	 * @return
	 * @throws HibernateException
	 */
	private List findDeptByHql(String hql,Session session ) throws HibernateException {
		// An empty HQL string falls back to loading every Dept entity.
		if("".equals(hql)){
			hql = "from Dept";
		}
		List deptList = session.find(hql);
		return deptList;
	}

	/**
	 * 得到上报部门，根据对应的部门编号
	 * @param param
	 * @return
	 */
	public List getShowInds(Connection conn,String sql,Map param) throws HibernateException{
		// Runs caller-supplied SQL whose single parameter is the department id and maps columns
		// 1–3 to showInds, depId and department. The connection is owned by the caller and is left
		// open.
		PreparedStatement ps = null;
		List list = null;
		try{
			ps = conn.prepareStatement(sql);
			String deptId = ((Dept)param.get("dept")).getId();
			ps.setString(1,deptId);
			ResultSet rs = ps.executeQuery();
			list = new ArrayList();
			while(rs.next()){
				String showInds  = rs.getString(1);
				String depId = rs.getString(2);
				String deptment = rs.getString(3);
				Map map = new HashMap();
				map.put("showInds",showInds);
				map.put("depId",depId);
				map.put("department",deptment);
				list.add(map);				
			}
			return list;		
		}catch(SQLException ex){
			log.info(ex.toString());
			throw new HibernateException(ex.toString());
		}
	}

	public ReportFormStyleInterface getStyle(String className)
	throws IllegalAccessException, InstantiationException,
	ClassNotFoundException {
		// The named class needs a public no-argument constructor and must implement
		// ReportFormStyleInterface, or the cast fails with ClassCastException.
		ReportFormStyleInterface rfsi = (ReportFormStyleInterface) Class
		.forName(className).newInstance();
		return rfsi;
	}

	/**
	 * 因为量化方案可以修改
	 * 现因此再次读出当前已经使用的方案
	 * @param param
	 * @return
	 * @throws HibernateException
	 */
	public Map getSubjectiveAndMericalPaper(Map param) throws HibernateException{
		Session session = createSession();
		String paCfgId = param.get("paCfgId").toString().trim();
		String postId = param.get("postId").toString().trim();
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;		
		try{
			// COUNT on a column skips nulls, so mp_count or sp_count is nonzero only on rows where
			// that paper column is filled.
			StringBuffer sql = new StringBuffer("select id,count(metrical_paper) as mp_count,metrical_paper,count(subjective_paper) as sp_count,subjective_paper from jpas_asscfg where pa_cfg = ? and post = ? group by metrical_paper,subjective_paper,id");
			ps = conn.prepareStatement(sql.toString());
			ps.setInt(1,Integer.valueOf(paCfgId));
			ps.setString(2,postId);
			rs = ps.executeQuery();
			String paperId = "";
			int mp_count = 0;
			int sp_count = 0;
			while(rs.next()){
				mp_count = rs.getInt(2);
				sp_count = rs.getInt(4);
				// mpaperId and spaperId hold the last metrical and subjective paper seen. paperId
				// ends as whichever was assigned last, which is the subjective one when the final
				// row has both.
				if(mp_count != 0){
					paperId = rs.getString(3).trim();
					param.put("mpaperId",paperId);
				}
				if(sp_count != 0){
					paperId = rs.getString(5).trim();
					param.put("spaperId",paperId);
				}		
			}
			param.put("paperId",paperId);
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}catch(NullPointerException ex){
			param.put("paperId","");
		}finally{
			try{
				if(rs != null) rs.close();
				if(ps != null) ps.close();
				conn.close();
			}catch(SQLException ex){
				log.info(ex.toString());
			}
			closeSession();
		}
		// Returns the caller's own map, now carrying the paper ids.
		return param;
	}

	public Map getRrportFormFive(Map param) throws HibernateException{
		param.get("paCfgId").toString().trim();
		String postId = param.get("postId").toString().trim();
		String paperType = param.get("paperType").toString().trim();
		
		Session session = createSession();
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;		
		StringBuffer sql = new StringBuffer();
		Map employeeMap = new HashMap();
		try{
			// paperType must be "metrical" or "subjective". Subjective scores live in jpas_ins and
			// are divided by 10 to match the metrical scale.
			if("metrical".equals(paperType)){
				sql.append("select e.id,e.name,i.indicator,i.score ").
				append("from jpas_mins i inner join jpas_empl e on i.employee = e.id ").
				append("and i.post = ? order by i.employee,indicator ");
			}else if("subjective".equals(paperType)){
				sql.append("select e.id,e.name,i.indicator,i.score/10 ").
				append("from jpas_ins i inner join jpas_empl e on i.employee = e.id ").
				append("and i.post = ? order by i.employee,indicator ");
			}
		
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1,postId);

			rs = ps.executeQuery();
			// Rows are folded into one ReportFormFive per employee id, with each indicator's score
			// put into its map. A repeated indicator for the same employee overwrites the earlier
			// score.
			while(rs.next()){
				// The counter restarts for each row so the ++i reads walk columns 1 to 4.
				int i = 0;
				String id = rs.getString(++i).trim();
				String name = rs.getString(++i).trim();
				String indicator = rs.getString(++i).trim();
				float score = rs.getFloat(++i);
				if(employeeMap.containsKey(id)){
					ReportFormFive currentInfo = (ReportFormFive)employeeMap.get(id);
					currentInfo.getIndicatorValueMap().put(indicator,new Float(score));
				}else{
					ReportFormFive rff = new ReportFormFive();
					rff.setId(id);
					rff.setName(name);
					rff.getIndicatorValueMap().put(indicator,new Float(score));
					employeeMap.put(id,rff);
				}
			}
			return employeeMap;
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}finally{
			try{
				conn.close();
			}catch(SQLException ex){
				ex.printStackTrace();
			}
			closeSession();
		}
	}

	/**
	 * 得到指标号。根据paperid
	 * @param paperId
	 * @return
	 * @throws HibernateException
	 */
	public List getPindByPaper(String paperId) throws HibernateException{
		Session session = createSession();
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List pindList = new ArrayList();
		try{
			ps = conn.prepareStatement("select scale,name,id from jpas_pind where paper = ? order by disp_no");
			ps.setString(1,paperId);
			rs = ps.executeQuery();
			while(rs.next()){
				Indicator ind = new Indicator();
				// The stored scale is divided by 10 for display, e.g. 150 becomes 15.0.
				ind.setViewScale(new Float(rs.getFloat(1)/10));
				ind.setName(rs.getString(2).trim());
				ind.setId(new Long(rs.getLong(3)));
				pindList.add(ind);
			}
			conn.close();
			return pindList;
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}finally{
			closeSession();
		}
	}

	/**
	 * 根据分数降序排列
	 * @param postId
	 * @param paCfgId
	 * @param paperType
	 * @return
	 * @throws HibernateException
	 */
	public List getReportFormOrderByScore(String postId,String paCfgId,String paperType) throws HibernateException{
		Session session = createSession();
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		List orderList = new ArrayList();
		try{
			String sql = "";
			// Totals each employee's indicator scores for the post and config and sorts them
			// highest first. Subjective totals are divided by 10, and both kinds are returned as
			// MetricalIndScore.
			if("metrical".equals(paperType)){
				sql = "select sum(i.score) as score,i.employee from jpas_mins i " +
				"where i.post = ? and pa_cfg = ? group by employee order by score desc";
			}else if("subjective".equals(paperType)){
				sql = "select sum(i.score)/10 as score,i.employee from jpas_ins i " +
				"where i.post = ? and pa_cfg = ? group by employee order by score desc";
			}
			ps = conn.prepareStatement(sql);
			ps.setString(1,postId);
			ps.setString(2,paCfgId);
			rs = ps.executeQuery();
			while(rs.next()){
				MetricalIndScore mIndScore = new MetricalIndScore();
				mIndScore.setScore(new Float(rs.getFloat(1)));
				mIndScore.setEmployee(new Employee(rs.getString(2).trim()));
				orderList.add(mIndScore);
			}
			return orderList;
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}finally{
			try{
				conn.close();
				closeSession();
			}catch(SQLException ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 工作量化报表，全部
	 * @param param
	 * @return
	 * @throws HibernateException
	 */
	public List getReportFormLead(Map param) throws HibernateException{
		List list = new ArrayList();
		Session session = createSession();
		Connection conn = session.connection();
		Query query = session.getNamedQuery("queryleadassess");
		String paCfgId = (String)param.get("paCfgId");
		if(query == null){
			throw new HibernateException("sdfasda");
		}
		try {
			// The named query queryleadassess takes the config id and must return seven columns in
			// the order read below.
			PreparedStatement ps = conn.prepareStatement(query.getQueryString());
			ps.setString(1,paCfgId);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				AssessLead al = new AssessLead();
				int columnIndex = 1;
				al.setDept(rs.getString(columnIndex++));
				al.setPost(rs.getString(columnIndex++));
				al.setEmployee(rs.getString(columnIndex++));
				al.setScore(rs.getFloat(columnIndex++));
				al.setModadd(rs.getFloat(columnIndex++));
				al.setModscore(rs.getFloat(columnIndex++));
				al.setModReason(rs.getString(columnIndex++));
				list.add(al);
			}
			return list;
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}finally{
			// Errors while closing are swallowed, so a close failure never hides the returned
			// list.
			try {
				conn.close();
				closeSession();
			} catch (SQLException e) {			
			}
		}
		
	}

	/**
	 * 部门负责人工作考核
	 * @param param
	 * @return
	 * @throws HibernateException
	 */
	public List getReportFormManager(Map param) throws HibernateException{
		List list = new ArrayList();
		Session session = createSession();
		Connection conn = session.connection();
		session.getNamedQuery("querymanagerassess");
		PreparedStatement ps = null;
		String deptId = (String)param.get("deptId");
		String paCfgId = (String)param.get("paCfgId");
		try{
			// The IN list is inlined into the SQL text because a variable-length list cannot be
			// bound to a single placeholder; getDeptmentsAsSQL doubles any single quotes in the
			// ids.
			String inds = getDeptmentsAsSQL(deptId,conn);
			StringBuffer sql1 = new StringBuffer();
			sql1.append("select c.NAME as deptName, d.NAME as postName, b.NAME as empolyeeName, a.SCORE, a.MOD_ADD, a.mod_SCORE, a.MOD_REASON  "
					+ "from  JPAS_SCOR a,  JPAS_EMPL b, JPAS_DEPT c, JPAS_POST d where a.PA_CFG =");
			sql1.append("? ");
			sql1.append("and  a.DEPT in ( ").append(inds).append(" ) ");
			// Only posts with LEVEL 2 are included, ranked by modified score.
			sql1.append("and  a.EMPLOYEE = b.ID  and  a.DEPT = c.ID  and a.POST= d.ID and d.LEVEL =2  order by  MOD_SCORE desc");
				
			ps = conn.prepareStatement(sql1.toString());
			ps.setString(1,paCfgId);
			
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				AssessLead al = new AssessLead();
				int columnIndex = 1;
				al.setDept(rs.getString(columnIndex++));
				al.setPost(rs.getString(columnIndex++));
				al.setEmployee(rs.getString(columnIndex++));
				// Scores are rounded to whole numbers, e.g. 87.5 becomes 88.
				al.setScore(Math.round(rs.getFloat(columnIndex++)));
				al.setModadd(Math.round(rs.getFloat(columnIndex++)));
				al.setModscore(Math.round(rs.getFloat(columnIndex++)));
				al.setModReason(rs.getString(columnIndex++));
				list.add(al);
			}
			return list;
		}catch(SQLException ex){
			ex.printStackTrace();
			throw new HibernateException(ex.toString());
		}finally{
			try {
				conn.close();
				closeSession();
			} catch (SQLException e) {
				throw new HibernateException(e.toString());
			}
		}
		
	}

	/**
	 * 当前部门及其下两级部门的编号，用于 in ( ) 条件，单引号已转义
	 */
	private String getDeptmentsAsSQL(String deptId,Connection conn) throws HibernateException{
		// Builds a quoted, comma-separated id list starting with deptId itself. The query also
		// matches the department, so its id appears twice, which is harmless in an IN list. For
		// department A with child B and grandchild C, the result is 'A','A','B','C'.
		StringBuffer sb = new StringBuffer(new StringBuffer("'").append(String.valueOf(deptId).replaceAll("'","''")).append("'").toString());
		PreparedStatement ps = null;
		try{
			ps = conn.prepareStatement("select  * from jpas_dept where id = ? or parent=? or (id in (select id from jpas_dept  where parent in(select id from jpas_dept where parent=?))) ");
			ps.setString(1,deptId);
			ps.setString(2,deptId);
			ps.setString(3,deptId);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				// Reads column 1 of select *, which must be the id column of jpas_dept.
				String id = rs.getString(1).trim();
				sb.append(",").append("'").append(id.replaceAll("'","''")).append("'");
			}
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}
		return sb.toString();
	}

		
	/**
	 * 年度部门员工报表
	 */
	public Object getReportFormEmployeeYear(Map param) throws HibernateException{
		Session session = createSession();
		String paCfgid = (String)param.get("paCfgId");
		String deptId = (String)param.get("deptId");
		String postId = (String)param.get("postId");
		String employee = (String)param.get("employeeId");
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		ReportFormEmployeeYearPo rfey = new ReportFormEmployeeYearPo();
		try{
			// Averages the employee's modified score over all type-3 configs. With no rows the
			// aggregate is null, getFloat returns 0, and the average becomes "0".
			String sql = "select sum(mod_score)/count(1) from jpas_pacfg pa inner join jpas_scor s on pa.id = s.pa_cfg and s.employee = ? and pa.type = 3";
			ps = conn.prepareStatement(sql);
			ps.setString(1,employee);
			rs = ps.executeQuery();
			while(rs.next()){
				String averageScore = String.valueOf(Math.round(rs.getFloat(1)));
				rfey.setAverageScore(averageScore);
			}		
			// If several score rows match, the last one fills the bean. i counts the rows so that
			// no match returns null, which callers must handle.
			sql = "select MOD_PAPER_SCORE,SCORE,MOD_ADD,MOD_REASON,MOD_SCORE from jpas_scor where pa_cfg = ? and employee = ? and dept = ? and post = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1,paCfgid);
			ps.setString(2,employee);
			ps.setString(3,deptId);
			ps.setString(4,postId);
			rs = ps.executeQuery();
			int i = 0;
			while(rs.next()){
				float charactorScore = rs.getFloat(1);	
				float score = rs.getFloat(2);
				float modeAdd = rs.getFloat(3);
				String modeReason = rs.getString(4);
				float modeScore  = rs.getFloat(5);
				// Going through String.valueOf keeps the float's short decimal form, e.g. 85.25f
				// gives "85.25" and then "85.3" at one decimal.
				rfey.setCharactorScore(MathUtil.exactMathPiont(1,new BigDecimal(String.valueOf(charactorScore))));
				rfey.setScore(MathUtil.exactMathPiont(2,new BigDecimal(String.valueOf(score))));
				rfey.setModeAdd(String.valueOf(modeAdd));
				rfey.setModeReason(modeReason);
				rfey.setModeScore(MathUtil.exactMathPiont(2,new BigDecimal(String.valueOf(modeScore))));
				++i;
			}
			if(i == 0){
				return null;
			}
			return rfey;
		}catch(SQLException ex){
			throw new HibernateException(ex.toString());
		}finally{
			try{
				conn.close();
				closeSession();
			}catch(SQLException ex){
				ex.printStackTrace();
			}
		}	
	}

	/**
	 * Rounds half-up to the given number of decimals by dividing by one, e.g. (1, 2.45) gives
	 * "2.5". Null, or an ArithmeticException, yields "0".
	 */
	private String exactMathPiont(int scale,BigDecimal value) {
		String res = "0";
		try {
			BigDecimal one = new BigDecimal("1");
			if(value == null) return "0";
			res = value.divide(one, scale, BigDecimal.ROUND_HALF_UP).toString();
		} catch(ArithmeticException ex) {
			log.info(ex);
		}
		return res;
	}
	/**
	 * Close errors are only printed, and the session is closed regardless.
	 */
	private void closeConnectionAndSession(Connection conn) throws HibernateException {
		try{
			conn.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		closeSession();
	}

	/**
	 * Returns null because this manager queries through JDBC rather than one mapped entity.
	 */
	protected Class getReferenceClass() {
		return null;
	}

	private Logger log;

	public ReportFormManager(){
		log = Logger.getLogger(ReportFormManager.class);
	}

}
