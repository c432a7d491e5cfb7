/*
 * Implements the corporate-data service over Hibernate. Each public method gets a Session through
 * the statically imported PaManagerImp.openSession, does its reads or one transaction, and every
 * method that opens a session calls closeSession in a finally block. The helpers list, get, write,
 * delete, find and count hold the repeated query, lookup and write patterns, and error turns a
 * HibernateException into a JPASException carrying a message-resource key. Validating writes first
 * load the stored row, check that it exists and count dependent rows, and only then begin the
 * transaction. Form objects that carry only ids are swapped for loaded entities before saving.
 * Report methods run caller-built SQL over the session's JDBC connection and map each row by a
 * kind constant.
 */
package com.renrano.jpas.service.impl;

import static com.renrano.jpas.service.impl.PaManagerImp.closeSession;
import static com.renrano.jpas.service.impl.PaManagerImp.openSession;
import static com.renrano.jpas.service.impl.PaManagerImp.rollback;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.ObjectExisterException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.Inform;
import com.renrano.jpas.model.JpasRsave;
import com.renrano.jpas.model.JpasRsort;
import com.renrano.jpas.model.MetricalIndScore;
import com.renrano.jpas.model.MiddleBean;
import com.renrano.jpas.model.MiddleBeanAboutEmpExam;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.model.Report6;
import com.renrano.jpas.model.Report7;
import com.renrano.jpas.model.Score;
import com.renrano.jpas.model.WorkSummary;
import com.renrano.jpas.service.CorpInfoManager;
import com.renrano.util.JceUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.type.Type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * 企业信息管理的实现:部门、岗位、职员、指标分类与指标模板、考核表、工作总结、公告、报表文件及其分类,
 * 以及几张自编报表的数据.
 * 每个方法在当前线程的 Session 中完成并在返回前关闭它,返回的对象在 Session 之外使用
 * (HTTP session、JSP),调用者要读的关联在返回前都已载入.
 * 权限检查由 JPASService 完成,这里不再重复.
 */
public class CorpInfoManagerImp implements CorpInfoManager {

    private static final Log log = LogFactory.getLog(CorpInfoManagerImp.class);

    public CorpInfoManagerImp() {
    }

    // ------------------------------------------------------------------ 公共部分

    private JPASException error(String msg, String errorCode, Exception ex) {
        log.error(msg, ex);
        return new JPASException(msg, errorCode);
    }

    /**
     * Wraps the trimmed term in % wildcards; null becomes a lone %, which matches every non-null
     * column value. Example: " ab " gives "%ab%". A % or _ typed by the user is passed through and
     * acts as a wildcard too.
     */
    private static String like(String s) {
        if (s == null) {
            return "%";
        }
        return new StringBuffer("%").append(s.trim()).append("%").toString();
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, the same as null.
        return s == null || s.trim().length() == 0;
    }

    /** 页面传来的考核id,空的或不是数字时为 null */
    private static Long paCfgIdOf(String s) {
        // Accepts digits only, after trimming: " 12 " gives 12, while "-1", "1a" and "" give null.
        // A digit string too long for a long still passes the regex, so new Long then throws
        // NumberFormatException.
        return isEmpty(s) || !s.trim().matches("[0-9]+") ? null : new Long(s.trim());
    }

    /** 执行带位置参数的 HQL */
    private List find(Session s, String hql, List values, List types) throws HibernateException {
        // values and types must have the same length and the same order as the ? placeholders in
        // hql; the dynamic queries below always append to both lists together to keep them
        // aligned.
        return s.find(hql, values.toArray(), (Type[]) types.toArray(new Type[types.size()]));
    }

    private int count(Session s, String queryName, Object value, Type type) throws HibernateException {
        // The named query must take exactly one positional parameter and select a single number,
        // which is narrowed to int.
        Query q = s.getNamedQuery(queryName);
        q.setParameter(0, value, type);
        return ((Number) q.uniqueResult()).intValue();
    }

    /** 按查询语句取一组对象(只读) */
    private List list(String hql, Object[] values, Type[] types, String msg) throws JPASException {
        try {
            Session s = openSession();
            // The list is returned before finally runs closeSession, so the entities in it are
            // detached by the time the caller reads them.
            return s.find(hql, values, types);
        } catch (HibernateException ex) {
            throw error(msg, "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 按主键取一个对象,没有时返回 null */
    private Object get(Class clazz, java.io.Serializable id, String msg) throws JPASException {
        // A null id returns null without opening a session; for a real id, an absent row also
        // gives null, because Session.get, unlike load, does not throw when no row exists.
        if (id == null) {
            return null;
        }
        try {
            Session s = openSession();
            return s.get(clazz, id);
        } catch (HibernateException ex) {
            throw error(msg, "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 在一个事务中执行 save / update / saveOrUpdate / delete */
    private static final int SAVE = 1, UPDATE = 2, SAVE_OR_UPDATE = 3, DELETE = 4;

    private void write(int op, Object obj, String msg, String errorCode) throws JPASException {
        // tx is declared outside try so the catch can roll back whatever was begun; it is still
        // null when the failure happens before beginTransaction returns.
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            if (op == SAVE) {
                s.save(obj);
            } else if (op == UPDATE) {
                s.update(obj);
            } else if (op == SAVE_OR_UPDATE) {
                s.saveOrUpdate(obj);
            } else {
                // Any op other than SAVE, UPDATE or SAVE_OR_UPDATE falls through to delete.
                s.delete(obj);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error(msg, errorCode, ex);
        } finally {
            closeSession();
        }
    }

    /** 按主键删除一个对象,对象不存在时报错 */
    private void delete(Class clazz, java.io.Serializable id, String msg, String errorCode)
            throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            // A null id is treated as not found without querying.
            Object obj = id == null ? null : s.get(clazz, id);
            if (obj == null) {
                // This JPASException is not a HibernateException, so it skips the catch: it is
                // neither logged nor followed by rollback, and only finally runs. Example: msg
                // "删除公告出错" and id 7 give "删除公告出错:7 不存在".
                throw new JPASException(new StringBuffer(msg).append(":").append(id)
                        .append(" 不存在").toString(), errorCode);
            }
            s.delete(obj);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error(msg, errorCode, ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 单位情况

    public List findAllInfo() throws JPASException {
        String[] hqls = {
                // [0] 单位管理人员数:所在岗位为管理岗位(岗位级别 2)的职员
                "select count(*) from Employee e where e.post.level = ?",
                // [1] 单位技术人员数:所在岗位为技术岗位(岗位级别 1)的职员
                "select count(*) from Employee e where e.post.level = ?",
                // [2] 中层领导人员数
                "select count(*) from Employee e where e.level = ?",
                // [3] 科室数:有上级部门的部门
                "select count(*) from Dept d where d.parent is not null",
                // [4] 职能部门数:顶级部门
                "select count(*) from Dept d where d.parent is null",
                // [5] 专业工程技术人员数:有专业资格的职员
                "select count(*) from Employee e where e.prozg is not null and e.prozg <> ''",
                // [6] 企业负责人数
                "select count(*) from Employee e where e.level = ?",
                // [7] 企业员工总数
                "select count(*) from Employee e" };
        // values lines up with hqls by index. Only indexes 0, 1, 2 and 6 are bound: 0 binds post
        // level 2 and 1 binds post level 1. The zeros at the other indexes are never read.
        long[] values = { 2, 1, Employee.DEPT_LEADER, 0, 0, 0, Employee.CORP_LEADER, 0 };
        List result = new ArrayList();
        try {
            Session s = openSession();
            for (int i = 0; i < hqls.length; i++) {
                Query q = s.createQuery(hqls[i]);
                // indexOf returns 0 only when the text starts with '?', which none of these
                // queries does, so > 0 is enough to find those with a placeholder.
                if (hqls[i].indexOf('?') > 0) {
                    q.setLong(0, values[i]);
                }
                // Results are Integers in hqls order, so callers read the statistics by position 0
                // to 7.
                result.add(new Integer(((Number) q.uniqueResult()).intValue()));
            }
            return result;
        } catch (HibernateException ex) {
            throw error("统计单位情况出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 部门

    /** 把表单带来的只有代码的上级部门换成库中的部门,代码为空时为 null */
    private Dept loadParent(Session s, Dept parent) throws HibernateException, JPASException {
        // A blank code makes a top-level department, while a non-blank code with no matching row
        // is an error; the code is trimmed before the lookup.
        if (parent == null || isEmpty(parent.getId())) {
            return null;
        }
        Dept p = (Dept) s.get(Dept.class, parent.getId().trim());
        if (p == null) {
            throw new JPASException(new StringBuffer("上级部门 ").append(parent.getId())
                    .append(" 不存在").toString(), "error.param");
        }
        return p;
    }

    public void addDept(Dept _dept) throws JPASException, ObjectExisterException {
        Transaction tx = null;
        try {
            Session s = openSession();
            // The existence check runs before the transaction begins. ObjectExisterException is
            // not a HibernateException, so it leaves the method directly, unlogged.
            if (s.get(Dept.class, _dept.getId()) != null) {
                throw new ObjectExisterException(new StringBuffer("部门 ").append(_dept.getId())
                        .append(" 已存在").toString());
            }
            tx = s.beginTransaction();
            // Swaps the form's id-only parent for the loaded entity before save, so the saved row
            // references a persistent Dept.
            _dept.setParent(loadParent(s, _dept.getParent()));
            s.save(_dept);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("增加部门出错", "error.addDeptAction.error", ex);
        } finally {
            closeSession();
        }
    }

    public List findAllDept() throws JPASException {
        // The query already orders by id, and treeOrder keeps list order within each level, so
        // siblings come out in code order.
        return treeOrder(list("from Dept d order by d.id", new Object[0], new Type[0], "查询部门出错"));
    }

    /** 按树的先序排列部门:上级部门在前,同级按部门代码 */
    private List treeOrder(List depts) {
        // All ids are collected first, so the parent test below does not depend on where the
        // parent appears in the list.
        Set ids = new HashSet();
        for (Iterator it = depts.iterator(); it.hasNext();) {
            ids.add(((Dept) it.next()).getId());
        }
        Map children = new HashMap();
        List roots = new ArrayList();
        for (Iterator it = depts.iterator(); it.hasNext();) {
            Dept d = (Dept) it.next();
            Dept p = d.getParent();
            // A parent that is outside the given list counts as a root, so a filtered list still
            // shows every department. Example: A, A1 (parent A) and B1 (parent B, not listed) give
            // roots [A, B1] and children {A: [A1]}, and so the output A, A1, B1.
            if (p == null || !ids.contains(p.getId())) {
                roots.add(d);
            } else {
                List c = (List) children.get(p.getId());
                if (c == null) {
                    c = new ArrayList();
                    children.put(p.getId(), c);
                }
                c.add(d);
            }
        }
        List result = new ArrayList();
        addSubtree(roots, children, result);
        return result;
    }

    private void addSubtree(List depts, Map children, List result) {
        // Depth-first: each department is added before its children, which are looked up by its
        // own id, and the recursion goes as deep as the tree.
        for (Iterator it = depts.iterator(); it.hasNext();) {
            Dept d = (Dept) it.next();
            result.add(d);
            List c = (List) children.get(d.getId());
            if (c != null) {
                addSubtree(c, children, result);
            }
        }
    }

    public Dept findDept(String deptCode) throws JPASException {
        return (Dept) get(Dept.class, deptCode, "查询部门出错");
    }

    public List findDeptOnScore(String paConfigID) throws JPASException {
        // An empty or non-numeric id returns an empty list without touching the database.
        Long paCfg = paCfgIdOf(paConfigID);
        if (paCfg == null) {
            return new ArrayList();
        }
        return treeOrder(list(
                "from Dept d where d.id in (select s.dept.id from Scope s where s.paCfg = ?) order by d.id",
                new Object[] { paCfg }, new Type[] { Hibernate.LONG }, "查询考核所涉及的部门出错"));
    }

    public void updateDept(Dept _dept) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            Dept dept = (Dept) s.get(Dept.class, _dept.getId());
            if (dept == null) {
                throw new JPASException(new StringBuffer("部门 ").append(_dept.getId())
                        .append(" 不存在").toString(), "error.updateDeptAction.error");
            }
            Dept parent = loadParent(s, _dept.getParent());
            // 上级部门不能是部门自己或其下级部门
            for (Dept p = parent; p != null; p = p.getParent()) {
                if (p.getId().equals(dept.getId())) {
                    throw new JPASException(new StringBuffer("不能把部门 ").append(dept.getId())
                            .append(" 自己或其下级部门设为上级部门").toString(), "error.updateDeptAction.makeMeParent");
                }
            }
            // Fields are copied onto the loaded entity instead of updating the form object, and
            // commit writes them through dirty checking; the id itself never changes.
            dept.setName(_dept.getName());
            dept.setCanNewPa(_dept.getCanNewPa());
            dept.setStatus(_dept.getStatus());
            dept.setExpDate(_dept.getExpDate());
            dept.setRemark(_dept.getRemark());
            dept.setLevel(_dept.getLevel());
            dept.setSort(_dept.getSort());
            dept.setDuty(_dept.getDuty());
            dept.setPeopCount(_dept.getPeopCount());
            dept.setParent(parent);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("修改部门出错", "error.updateDeptAction.error", ex);
        } finally {
            closeSession();
        }
    }

    public void deleteDept(Dept _dept) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            Dept dept = (Dept) s.get(Dept.class, _dept.getId());
            if (dept == null) {
                throw new JPASException(new StringBuffer("部门 ").append(_dept.getId())
                        .append(" 不存在").toString(), "error.delDeptAction.error");
            }
            // Each check uses its own named query and the first non-zero count stops the delete
            // with its own message key, in the order child departments, posts, employees.
            if (count(s, "corp.countSubDept", dept.getId(), Hibernate.STRING) > 0) {
                throw new JPASException(new StringBuffer("部门 ").append(dept.getName())
                        .append(" 下还有子部门,不能删除").toString(), "error.delDeptAction.hasSubDept");
            }
            if (count(s, "corp.countDeptPost", dept.getId(), Hibernate.STRING) > 0) {
                throw new JPASException(new StringBuffer("部门 ").append(dept.getName())
                        .append(" 下还有岗位,不能删除").toString(), "error.delDeptAction.hasPost");
            }
            if (count(s, "corp.countDeptEmployee", dept.getId(), Hibernate.STRING) > 0) {
                throw new JPASException(new StringBuffer("部门 ").append(dept.getName())
                        .append(" 下还有员工,不能删除").toString(), "error.delDeptAction.hasEmployee");
            }
            // 删除成功后调用者显示部门名
            _dept.setName(dept.getName());
            // The transaction begins only after every check has passed, so a rejected delete never
            // opens one.
            tx = s.beginTransaction();
            s.delete(dept);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("删除部门出错", "error.delDeptAction.error", ex);
        } finally {
            closeSession();
        }
    }

    /** JPASService 传入的是 (部门代码, 部门名) */
    public List findDeptWithLike(String name, String code) throws JPASException {
        // Both terms go through like, so a blank or null term does not narrow the result.
        return list("from Dept d where d.id like ? and d.name like ? order by d.id",
                new Object[] { like(name), like(code) }, new Type[] { Hibernate.STRING, Hibernate.STRING },
                "查询部门出错");
    }

    public List findDeptTree(String code) throws JPASException {
        // A blank code returns the whole tree in treeOrder; an unknown code returns an empty list
        // rather than throwing.
        if (isEmpty(code)) {
            return findAllDept();
        }
        Dept dept = findDept(code);
        List result = new ArrayList();
        if (dept != null) {
            result.add(dept);
            // descendants() runs after findDept has already closed its session.
            result.addAll(dept.descendants());
        }
        return result;
    }

    // ------------------------------------------------------------------ 岗位

    public List findAllPost() throws JPASException {
        return list("from Post p order by p.id", new Object[0], new Type[0], "查询岗位出错");
    }

    public void addPost(Post _post) throws JPASException {
        // Delegates to updatePost, which inserts when no post has this id and otherwise merges
        // fields, so adding an existing id edits that post instead of failing.
        updatePost(_post);
    }

    /** 考核范围内的岗位;考核id为空(页面初始时)得到空的 List */
    public List findPostOnScore(String paConfigID) throws JPASException {
        // An empty or non-numeric id gives an empty list before any query runs.
        Long paCfg = paCfgIdOf(paConfigID);
        if (paCfg == null) {
            return new ArrayList();
        }
        return list(
                "from Post p where p.id in (select s.post.id from Scope s where s.paCfg = ?) order by p.id",
                new Object[] { paCfg }, new Type[] { Hibernate.LONG }, "查询考核所涉及的岗位出错");
    }

    public List findPostOnScoreByPaCfg(String paCfgId) throws JPASException {
        return findPostOnScore(paCfgId);
    }

    public Post findPost(String postCode) throws JPASException {
        return (Post) get(Post.class, postCode, "查询岗位出错");
    }

    /** 已有的岗位只更新带来了值的字段(没有上传说明文件时 descPath 为空,保留原来的),没有的新建 */
    public void updatePost(Post _post) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            Post post = (Post) s.get(Post.class, _post.getId());
            if (post == null) {
                // A new post is saved as the caller's object, with every field it carries.
                s.save(_post);
            } else {
                // Only non-null values overwrite stored ones, so no field can be cleared to null
                // through this method.
                if (_post.getName() != null) post.setName(_post.getName());
                if (_post.getDept() != null) post.setDept(_post.getDept());
                if (_post.getLevel() != null) post.setLevel(_post.getLevel());
                if (_post.getRevise() != null) post.setRevise(_post.getRevise());
                if (_post.getRepflag() != null) post.setRepflag(_post.getRepflag());
                if (_post.getStatus() != null) post.setStatus(_post.getStatus());
                if (_post.getExpDate() != null) post.setExpDate(_post.getExpDate());
                if (_post.getRemark() != null) post.setRemark(_post.getRemark());
                // Uses isEmpty rather than a null test, so a blank path also keeps the stored one.
                if (!isEmpty(_post.getDescPath())) post.setDescPath(_post.getDescPath());
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("保存岗位出错", "error.updatePost.error", ex);
        } finally {
            closeSession();
        }
    }

    /** 还有员工在这个岗位上时不能删除 */
    public void deletePost(Post _post) throws JPASException {
        try {
            // The count runs in its own session, which finally closes, and delete then opens
            // another one, so the check and the delete do not share a transaction.
            if (count(openSession(), "corp.countPostEmployee", _post.getId(), Hibernate.STRING) > 0) {
                throw new JPASException(new StringBuffer("岗位 ").append(_post.getId())
                        .append(" 上还有员工,不能删除").toString(), "error.delPostAction.error");
            }
        } catch (HibernateException ex) {
            throw error("删除岗位出错", "error.delPostAction.error", ex);
        } finally {
            closeSession();
        }
        delete(Post.class, _post.getId(), "删除岗位出错", "error.delPostAction.error");
    }

    /** JPASService 传入的是 (岗位代码, 岗位名) */
    public List findPostWithLike(String name, String code) throws JPASException {
        return findPostWithLike(name, code, null);
    }

    /** JPASService 传入的是 (岗位代码, 岗位名, 部门代码),空的条件不参与查询 */
    public List findPostWithLike(String name, String code, String deptCode) throws JPASException {
        List values = new ArrayList();
        List types = new ArrayList();
        StringBuffer hql = new StringBuffer("from Post p where p.id like ? and p.name like ?");
        values.add(like(name));
        types.add(Hibernate.STRING);
        values.add(like(code));
        types.add(Hibernate.STRING);
        // The department filter is added only when given, with values and types appended in step
        // with the new placeholder; the match is exact, on the trimmed code.
        if (!isEmpty(deptCode)) {
            hql.append(" and p.dept = ?");
            values.add(deptCode.trim());
            types.add(Hibernate.STRING);
        }
        hql.append(" order by p.id");
        try {
            return find(openSession(), hql.toString(), values, types);
        } catch (HibernateException ex) {
            throw error("查询岗位出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** JPASService 传入的是 (岗位代码, 岗位名, 部门代码, 上级部门代码):本部门和上级部门的岗位 */
    public List findPostWithLikeSuperPost(String name, String code, String superPost, String deptCode)
            throws JPASException {
        // When deptCode is blank, both department placeholders bind superPost, so only that
        // department's posts match. Example: superPost "D1" and deptCode "D1-2" give posts of D1
        // or D1-2; with a blank deptCode, only D1. Neither code is trimmed.
        String parent = isEmpty(deptCode) ? superPost : deptCode;
        return list("from Post p where p.id like ? and p.name like ? and (p.dept = ? or p.dept = ?) order by p.id",
                new Object[] { like(name), like(code), superPost, parent },
                new Type[] { Hibernate.STRING, Hibernate.STRING, Hibernate.STRING, Hibernate.STRING },
                "查询岗位出错");
    }

    // ------------------------------------------------------------------ 职员

    public List findAllEmployee() throws JPASException {
        return list("from Employee e order by e.id", new Object[0], new Type[0], "查询职员出错");
    }

    /** 把表单带来的只有代码的部门、岗位换成库中的对象 */
    private void loadDeptAndPost(Session s, Employee emp) throws HibernateException, JPASException {
        // Both references are required: a null reference or an unknown id throws. On success the
        // caller's Employee is changed in place to point at the loaded entities.
        Dept dept = emp.getDept() == null ? null : (Dept) s.get(Dept.class, emp.getDept().getId());
        if (dept == null) {
            throw new JPASException(new StringBuffer("职员 ").append(emp.getId())
                    .append(" 的部门不存在").toString(), "error.param");
        }
        Post post = emp.getPost() == null ? null : (Post) s.get(Post.class, emp.getPost().getId());
        if (post == null) {
            throw new JPASException(new StringBuffer("职员 ").append(emp.getId())
                    .append(" 的岗位不存在").toString(), "error.param");
        }
        emp.setDept(dept);
        emp.setPost(post);
    }

    public void addEmployee(Employee _emp) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            // The duplicate check runs before the transaction, using its own key
            // error.addEmployee.exist.
            if (s.get(Employee.class, _emp.getId()) != null) {
                throw new JPASException(new StringBuffer("职员 ").append(_emp.getId())
                        .append(" 已存在").toString(), "error.addEmployee.exist");
            }
            tx = s.beginTransaction();
            loadDeptAndPost(s, _emp);
            s.save(_emp);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("增加职员出错", "error.addEmployee.error", ex);
        } finally {
            closeSession();
        }
    }

    /** JPASService 传入的是 (职员代码, 姓名, 身份证号, 部门代码, 岗位代码),空的条件不参与查询 */
    public List findEmployeeWithLike(String name, String code, String postCode, String deptCode, String st)
            throws JPASException {
        List values = new ArrayList();
        List types = new ArrayList();
        StringBuffer hql = new StringBuffer("from Employee e where e.id like ? and e.name like ?");
        values.add(like(name));
        types.add(Hibernate.STRING);
        values.add(like(code));
        types.add(Hibernate.STRING);
        // postCode is matched against e.icid with wildcards, while deptCode and st are exact,
        // trimmed matches on the department and post ids; each filter is added only when its value
        // is non-blank.
        if (!isEmpty(postCode)) {
            hql.append(" and e.icid like ?");
            values.add(like(postCode));
            types.add(Hibernate.STRING);
        }
        if (!isEmpty(deptCode)) {
            hql.append(" and e.dept.id = ?");
            values.add(deptCode.trim());
            types.add(Hibernate.STRING);
        }
        if (!isEmpty(st)) {
            hql.append(" and e.post.id = ?");
            values.add(st.trim());
            types.add(Hibernate.STRING);
        }
        hql.append(" order by e.id");
        try {
            return find(openSession(), hql.toString(), values, types);
        } catch (HibernateException ex) {
            throw error("查询职员出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** JPASService 传入的是 (部门代码, 岗位代码, 考核id):该考核范围内这一部门岗位的被考核人员 */
    public List findEmployeeWithLike(String name, String code, Long postId) throws JPASException {
        List values = new ArrayList();
        List types = new ArrayList();
        // Joins employees to the scope rows of the assessment on both department and post, so an
        // employee is listed only when their current department-and-post pair is in scope. postId
        // binds s.paCfg, name filters e.dept.id and code filters e.post.id.
        StringBuffer hql = new StringBuffer("select e from Employee e, Scope s where s.paCfg = ?"
                + " and s.dept.id = e.dept.id and s.post.id = e.post.id");
        values.add(postId);
        types.add(Hibernate.LONG);
        if (!isEmpty(name)) {
            hql.append(" and e.dept.id = ?");
            values.add(name.trim());
            types.add(Hibernate.STRING);
        }
        if (!isEmpty(code)) {
            hql.append(" and e.post.id = ?");
            values.add(code.trim());
            types.add(Hibernate.STRING);
        }
        hql.append(" order by e.id");
        try {
            return find(openSession(), hql.toString(), values, types);
        } catch (HibernateException ex) {
            throw error("查询被考核人员出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 没有时返回 null;部门、岗位随职员一起载入 */
    public Employee findEmployee(String _empCode) throws JPASException {
        return (Employee) get(Employee.class, _empCode, "查询职员出错");
    }

    public Employee findEmployeeForUpdate(String _empCode) throws JPASException {
        return findEmployee(_empCode);
    }

    public void updateEmployee(Employee _emp) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            // old is loaded only to read the stored password.
            Employee old = (Employee) s.get(Employee.class, _emp.getId());
            if (old == null) {
                throw new JPASException(_emp.getName(), "error.updateEmployee.error");
            }
            // 修改页面不带密码时保留原密码
            if (_emp.getPasswd() == null) {
                _emp.setPasswd(old.getPasswd());
            }
            // Detached so that the later update of the caller's object, which has the same id,
            // does not clash with an instance already held by the session.
            s.evict(old);
            tx = s.beginTransaction();
            loadDeptAndPost(s, _emp);
            s.update(_emp);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            // Logs here and throws with the employee name as the message, using the same key as
            // the not-found case, instead of going through error.
            log.error("修改职员出错", ex);
            throw new JPASException(_emp.getName(), "error.updateEmployee.error");
        } finally {
            closeSession();
        }
    }

    public void deleteEmployee(Employee _emp) throws JPASException {
        delete(Employee.class, _emp.getId(), "删除职员出错", "error.delEmployee.error");
    }

    /** oldPwd、newPwd 都是 MD5(代码+密码) */
    public void updateEmployeePwd(Employee _emp, String oldPwd, String newPwd) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            Employee emp = (Employee) s.get(Employee.class, _emp.getId());
            // The stored hash is trimmed before comparing and oldPwd is not; a missing employee or
            // a null stored password always fails the check.
            if (emp == null || emp.getPasswd() == null || !emp.getPasswd().trim().equals(oldPwd)) {
                throw new JPASException(new StringBuffer("职员 ").append(_emp.getId())
                        .append(" 的原密码不正确").toString(), "error.updateEmployee.password.error");
            }
            tx = s.beginTransaction();
            // The change is written on commit through dirty checking of the loaded entity.
            emp.setPasswd(newPwd);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("修改密码出错", "error.updateEmployee.password.error", ex);
        } finally {
            closeSession();
        }
    }

    /** 密码恢复为初始密码(登录时会提示修改) */
    public void clearEmployeePassword(String code) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            Employee emp = (Employee) s.get(Employee.class, code);
            if (emp == null) {
                throw new JPASException(new StringBuffer("职员 ").append(code).append(" 不存在")
                        .toString(), "error.updateEmployee.clearPwd.error");
            }
            tx = s.beginTransaction();
            // The id is trimmed before hashing, so the digest does not depend on padding in the
            // stored id.
            emp.setPasswd(JceUtil.digest(JceUtil.ARITH_MD5, emp.getId().trim() + JPASConstant.INIT_PWD));
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("恢复初始密码出错", "error.updateEmployee.clearPwd.error", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 从 Excel 文件(第一张表,第一行为标题)导入职员,各列依次为:
     * 职员代码、姓名、部门代码、岗位代码、身份证号、性别、角色级别(空为普通职员).
     * 新职员的密码为初始密码.
     * 
     * @return 出错的行,每行一个说明(行号、代码、姓名和原因);全部导入时为空
     */
    public List importEmployee(String fileName) throws JPASException {
        HSSFSheet sheet;
        InputStream in = null;
        try {
            in = new FileInputStream(fileName);
            // Only the first sheet is read, through HSSF, which handles the binary .xls format;
            // the stream is closed in finally whether or not parsing succeeded.
            sheet = new HSSFWorkbook(new POIFSFileSystem(in)).getSheetAt(0);
        } catch (IOException ex) {
            throw error("读取职员文件出错", "error.DataImport.error", ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    log.warn("关闭职员文件出错.", ex);
                }
            }
        }
        List errors = new ArrayList();
        // Ids saved earlier in this import, so a repeated id later in the same file is reported as
        // a duplicate.
        Set ids = new HashSet();
        Transaction tx = null;
        try {
            Session s = openSession();
            // One transaction covers every row: a HibernateException rolls back all rows, while
            // rows that fail validation are only reported and skipped.
            tx = s.beginTransaction();
            // Row 0 is the header, and getLastRowNum is inclusive, so the last row is processed
            // too.
            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                HSSFRow row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                String id = cell(row, 0);
                String name = cell(row, 1);
                String deptId = cell(row, 2);
                String postId = cell(row, 3);
                // A row whose first four cells are all blank is skipped silently, without an error
                // entry.
                if (id == null && name == null && deptId == null && postId == null) {
                    continue;
                }
                String reason = null;
                Dept dept = deptId == null ? null : (Dept) s.get(Dept.class, deptId);
                Post post = postId == null ? null : (Post) s.get(Post.class, postId);
                String level = cell(row, 6);
                // The checks run in this order and the first failure is the one reported, so a row
                // with a blank name and an unknown department reports only the blank.
                if (id == null || name == null) {
                    reason = "代码或姓名为空";
                } else if (ids.contains(id) || s.get(Employee.class, id) != null) {
                    reason = "职员已存在";
                } else if (dept == null) {
                    reason = "部门不存在";
                } else if (post == null) {
                    reason = "岗位不存在";
                } else if (level != null && !level.matches("[1-5]")) {
                    reason = "角色级别不正确";
                }
                if (reason != null) {
                    // i + 1 turns the zero-based row index into the sheet's row number: index 3
                    // gives "第4行". A missing id or name prints as null.
                    errors.add(new StringBuffer("第").append(i + 1).append("行 ").append(id).append(" ")
                            .append(name).append(": ").append(reason).toString());
                    continue;
                }
                Employee emp = new Employee(id);
                emp.setName(name);
                emp.setDept(dept);
                emp.setPost(post);
                String icid = cell(row, 4);
                // A blank ID-card number is stored as "" rather than null.
                emp.setIcid(icid == null ? "" : icid);
                emp.setSex(cell(row, 5));
                // A blank level falls back to Employee.NORMAL_USER; otherwise the digit already
                // checked above is parsed.
                emp.setLevel(new Long(level == null ? String.valueOf(Employee.NORMAL_USER) : level));
                emp.setType(new Long(1));
                emp.setStatus(JPASConstant.JPAS_STATUS_NORMAL);
                // Hashes the code with the initial password, the same way clearEmployeePassword
                // does, so imported employees start from that password.
                emp.setPasswd(JceUtil.digest(JceUtil.ARITH_MD5, id + JPASConstant.INIT_PWD));
                s.save(emp);
                ids.add(id);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("导入职员出错", "error.DataImport.error", ex);
        } finally {
            closeSession();
        }
        return errors;
    }

    /** 单元格的文字,数字按整数取,空的为 null */
    private static String cell(HSSFRow row, int col) {
        // Whole numbers drop the decimal: 1001.0 gives "1001" and 2.5 gives "2.5". Cells of other
        // types, such as formula, boolean or blank, give null, and so does text that is only
        // spaces.
        HSSFCell cell = row.getCell((short) col);
        if (cell == null) {
            return null;
        }
        String value;
        if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            double d = cell.getNumericCellValue();
            value = d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
        } else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
            value = cell.getStringCellValue();
        } else {
            return null;
        }
        value = value.trim();
        return value.length() == 0 ? null : value;
    }

    public int userCount() throws JPASException {
        // The count query returns one row, read as the first element.
        return ((Number) list("select count(*) from Employee e", new Object[0], new Type[0], "统计职员出错")
                .get(0)).intValue();
    }

    public int userCount(String deptCode, String postCode) throws JPASException {
        try {
            // The named query takes the department code and the post code as its two positional
            // parameters, untrimmed.
            Query q = openSession().getNamedQuery("corp.userCountOfDeptPost");
            q.setString(0, deptCode);
            q.setString(1, postCode);
            return ((Number) q.uniqueResult()).intValue();
        } catch (HibernateException ex) {
            throw error("统计职员出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 指标分类

    public void addSort(IndSort _sort) throws JPASException {
        write(SAVE, _sort, "增加指标分类出错", "errors.detail");
    }

    public List findAllSort() throws JPASException {
        // Ordered by display position, with the id breaking ties.
        return list("from IndSort s order by s.sort, s.id", new Object[0], new Type[0], "查询指标分类出错");
    }

    public IndSort findSort(Long sortId) throws JPASException {
        return (IndSort) get(IndSort.class, sortId, "查询指标分类出错");
    }

    public void updateSort(IndSort _sort) throws JPASException {
        write(UPDATE, _sort, "修改指标分类出错", "errors.detail");
    }

    public List findSortWithLike(String sortName) throws JPASException {
        return list("from IndSort s where s.name like ? order by s.sort, s.id", new Object[] { like(sortName) },
                new Type[] { Hibernate.STRING }, "查询指标分类出错");
    }

    /** 还有下级分类或指标(模板或考核表中)属于它时不能删除 */
    public void deleteSort(IndSort _sort) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            IndSort sort = (IndSort) s.get(IndSort.class, _sort.getId());
            if (sort == null) {
                throw new JPASException("指标分类不存在", "errors.detail");
            }
            // || stops at the first non-zero count, so at most three queries run and a category
            // with sub-categories does not count its indicators.
            if (count(s, "corp.countSubSort", sort.getId(), Hibernate.LONG) > 0
                    || count(s, "corp.countSortIndTemplate", sort.getId(), Hibernate.LONG) > 0
                    || count(s, "corp.countSortIndicator", sort.getId(), Hibernate.LONG) > 0) {
                throw new JPASException(new StringBuffer("指标分类 ").append(sort.getName())
                        .append(" 下还有下级分类或指标,不能删除").toString(), "errors.detail");
            }
            tx = s.beginTransaction();
            s.delete(sort);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("删除指标分类出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 各指标分类(按显示顺序)及当前考核(模板以外、未结束的)中正在使用的指标数 */
    public List findIndSortBySort() throws JPASException {
        try {
            Session s = openSession();
            // The named query returns (category id, count) pairs for assessments other than the
            // template and not at STATUS_END; putting them in a map lets categories with no rows
            // get 0.
            Query q = s.getNamedQuery("corp.indSortUseCount");
            q.setLong(0, PaCfg.TEMPLATE_PACFG);
            q.setLong(1, PaCfg.STATUS_END);
            Map counts = new HashMap();
            for (Iterator it = q.list().iterator(); it.hasNext();) {
                Object[] row = (Object[]) it.next();
                counts.put(row[0], row[1]);
            }
            List result = new ArrayList();
            for (Iterator it = s.find("from IndSort s order by s.sort, s.id").iterator(); it.hasNext();) {
                IndSort sort = (IndSort) it.next();
                Number n = (Number) counts.get(sort.getId());
                // Each entry is Object[]{name, Integer}, in the same display order as findAllSort.
                result.add(new Object[] { sort.getName(), new Integer(n == null ? 0 : n.intValue()) });
            }
            return result;
        } catch (HibernateException ex) {
            throw error("查询指标分类出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 指标模板

    private IndSort loadSort(Session s, IndSort sort) throws HibernateException, JPASException {
        // A null category or a null id is rejected the same way as an id with no row.
        IndSort loaded = sort == null || sort.getId() == null ? null : (IndSort) s.get(IndSort.class, sort.getId());
        if (loaded == null) {
            throw new JPASException("指标分类不存在", "error.param");
        }
        return loaded;
    }

    public void addIndTemplate(IndicatorTemplate _tem) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            _tem.setSort(loadSort(s, _tem.getSort()));
            s.save(_tem);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("增加指标模板出错", "error.addIndTemplate.error", ex);
        } finally {
            closeSession();
        }
    }

    /** JPASService 传入的是 (指标名, 指标分类id),分类为空时不参与查询 */
    public List findIndTemplateWithLike(String name, String code) throws JPASException {
        if (isEmpty(code)) {
            return list("from IndicatorTemplate t where t.name like ? order by t.sort.id, t.name",
                    new Object[] { like(name) }, new Type[] { Hibernate.STRING }, "查询指标模板出错");
        }
        return list("from IndicatorTemplate t where t.name like ? and t.sort.id = ? order by t.sort.id, t.name",
                new Object[] { like(name), new Long(code.trim()) }, new Type[] { Hibernate.STRING, Hibernate.LONG },
                "查询指标模板出错");
    }

    public IndicatorTemplate findIndTemplate(Long tmplID) throws JPASException {
        return (IndicatorTemplate) get(IndicatorTemplate.class, tmplID, "查询指标模板出错");
    }

    public void updateIndTemplate(IndicatorTemplate _tem) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            // Unlike updatePost, this reattaches and writes the caller's whole object, not just
            // its non-null fields; only the category is replaced by the loaded entity.
            _tem.setSort(loadSort(s, _tem.getSort()));
            s.update(_tem);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("修改指标模板出错", "error.UpdateIndTemplate.error", ex);
        } finally {
            closeSession();
        }
    }

    public void deleteIndTemplate(IndicatorTemplate _tem) throws JPASException {
        delete(IndicatorTemplate.class, _tem.getId(), "删除指标模板出错", "error.delIndTemplate.error");
    }

    // ------------------------------------------------------------------ 考核表

    public void addPaper(Paper _paper) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            // A null indicator set leaves the list empty, so only the paper is saved.
            List inds = new ArrayList();
            if (_paper.getIndicatorSet() != null) {
                inds.addAll(_paper.getIndicatorSet());
            }
            for (Iterator it = inds.iterator(); it.hasNext();) {
                Indicator ind = (Indicator) it.next();
                ind.setPaper(_paper);
                ind.setSort(loadSort(s, ind.getSort()));
            }
            // The paper is saved first so that the indicators, which now reference it, can be
            // saved after it.
            s.save(_paper);
            for (Iterator it = inds.iterator(); it.hasNext();) {
                s.save(it.next());
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("增加考核表出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    public List findPaperTmplateWithLike(String name) throws JPASException {
        // Paper templates are the papers whose paCfg equals PaCfg.TEMPLATE_PACFG.
        return list("from Paper p where p.paCfg = ? and p.name like ? order by p.name",
                new Object[] { new Long(PaCfg.TEMPLATE_PACFG), like(name) },
                new Type[] { Hibernate.LONG, Hibernate.STRING }, "查询考核表模板出错");
    }

    /** JPASService 传入的是 (考核表名, 考核id),考核id为空时不参与查询 */
    public List findPaperWithLike(String paperName, String Code) throws JPASException {
        if (isEmpty(Code)) {
            return list("from Paper p where p.name like ? order by p.name", new Object[] { like(paperName) },
                    new Type[] { Hibernate.STRING }, "查询考核表出错");
        }
        // A non-numeric Code throws NumberFormatException before any query runs, unlike the
        // methods that go through paCfgIdOf and return an empty list.
        return list("from Paper p where p.name like ? and p.paCfg = ? order by p.name",
                new Object[] { like(paperName), new Long(Code.trim()) },
                new Type[] { Hibernate.STRING, Hibernate.LONG }, "查询考核表出错");
    }

    /** 考核表连同其指标及指标分类一起载入 */
    public Paper findPaper(Long paperId) throws JPASException {
        if (paperId == null) {
            return null;
        }
        try {
            Session s = openSession();
            Paper paper = (Paper) s.get(Paper.class, paperId);
            if (paper != null) {
                // The set and each indicator's category are initialized here, while the session is
                // open, so they can be read after closeSession.
                Hibernate.initialize(paper.getIndicatorSet());
                if (paper.getIndicatorSet() != null) {
                    for (Iterator it = paper.getIndicatorSet().iterator(); it.hasNext();) {
                        Hibernate.initialize(((Indicator) it.next()).getSort());
                    }
                }
            }
            return paper;
        } catch (HibernateException ex) {
            throw error("查询考核表出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /**
     * 修改考核表及其指标:带id的指标更新,不带id的新增,原有而没有带来的删除.
     */
    public void updatePaper(Paper _paper) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            Paper paper = (Paper) s.get(Paper.class, _paper.getId());
            if (paper == null) {
                throw new JPASException(new StringBuffer("考核表 ").append(_paper.getId())
                        .append(" 不存在").toString(), "error.updatePaper.error");
            }
            paper.setName(_paper.getName());
            paper.setRemark(_paper.getRemark());
            paper.setType(_paper.getType());
            paper.setPaCfg(_paper.getPaCfg());
            // Stored indicators keyed by id; each one that is matched is removed, so whatever
            // remains after the loop is an indicator that was not sent back.
            Map olds = new HashMap();
            if (paper.getIndicatorSet() != null) {
                for (Iterator it = paper.getIndicatorSet().iterator(); it.hasNext();) {
                    Indicator ind = (Indicator) it.next();
                    olds.put(ind.getId(), ind);
                }
            }
            if (_paper.getIndicatorSet() != null) {
                for (Iterator it = _paper.getIndicatorSet().iterator(); it.hasNext();) {
                    Indicator in = (Indicator) it.next();
                    // An incoming indicator with a null id finds nothing and becomes new. Example:
                    // stored ids {1, 2, 3} and incoming {1, 3, no id} update 1 and 3, save the new
                    // one and delete 2.
                    Indicator ind = (Indicator) olds.remove(in.getId());
                    boolean isNew = ind == null;
                    if (isNew) {
                        ind = new Indicator();
                        ind.setPaper(paper);
                    }
                    ind.setName(in.getName());
                    ind.setDesc(in.getDesc());
                    ind.setDispNo(in.getDispNo());
                    ind.setScale(in.getScale());
                    ind.setSort(loadSort(s, in.getSort()));
                    if (isNew) {
                        s.save(ind);
                        paper.addToIndicatorSet(ind);
                    }
                }
            }
            // Each leftover is removed from the paper's set as well as deleted, so the collection
            // and the table stay in step.
            for (Iterator it = olds.values().iterator(); it.hasNext();) {
                Indicator ind = (Indicator) it.next();
                paper.getIndicatorSet().remove(ind);
                s.delete(ind);
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("修改考核表出错", "error.updatePaper.error", ex);
        } finally {
            closeSession();
        }
    }

    public void deletePaper(Long paperId) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            // A null id counts as not found, with the same message key.
            Paper paper = paperId == null ? null : (Paper) s.get(Paper.class, paperId);
            if (paper == null) {
                throw new JPASException(new StringBuffer("考核表 ").append(paperId).append(" 不存在")
                        .toString(), "error.delPaper.error");
            }
            // Indicators are deleted before the paper, and the set is emptied so the paper no
            // longer references them.
            if (paper.getIndicatorSet() != null) {
                for (Iterator it = paper.getIndicatorSet().iterator(); it.hasNext();) {
                    s.delete(it.next());
                }
                paper.getIndicatorSet().clear();
            }
            s.delete(paper);
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("删除考核表出错", "error.delPaper.error", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 工作总结

    /**
     * 保存职员在一次考核中的工作总结:已有的更新,没有的新建.
     * 
     * @param flag 是否上传了文件;没有上传时保留原来的文件路径
     */
    public void addWorkSum(WorkSummary _workSum, boolean flag) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            // A summary is matched on (paCfg, employee); only the first match is updated, and any
            // further matches are left alone.
            List olds = s.find("from WorkSummary w where w.paCfg = ? and w.employee = ?",
                    new Object[] { _workSum.getPaCfg(), _workSum.getEmployee() },
                    new Type[] { Hibernate.LONG, Hibernate.STRING });
            if (olds.isEmpty()) {
                s.save(_workSum);
            } else {
                WorkSummary ws = (WorkSummary) olds.get(0);
                ws.setTitle(_workSum.getTitle());
                ws.setDate(_workSum.getDate());
                ws.setAdvice(_workSum.getAdvice());
                // When no file was uploaded, the stored path is kept.
                if (flag) {
                    ws.setFilePath(_workSum.getFilePath());
                }
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("保存工作总结出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 成绩

    public void addScore(List score) throws JPASException {
        Transaction tx = null;
        try {
            Session s = openSession();
            tx = s.beginTransaction();
            // All scores go in one transaction, so one failed save rolls back the whole list.
            for (Iterator it = score.iterator(); it.hasNext();) {
                s.save(it.next());
            }
            tx.commit();
        } catch (HibernateException ex) {
            rollback(tx);
            throw error("保存成绩出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 公告

    public void addInform(Inform inform) throws JPASException {
        write(SAVE, inform, "增加公告出错", "error.addInformAction.error");
    }

    public List findInformWithLike(String informName) throws JPASException {
        // Newest first, with the higher id first when dates are equal.
        return list("from Inform i where i.title like ? order by i.postDate desc, i.id desc",
                new Object[] { like(informName) }, new Type[] { Hibernate.STRING }, "查询公告出错");
    }

    public Inform findInform(Long id) throws JPASException {
        return (Inform) get(Inform.class, id, "查询公告出错");
    }

    public void delInform(Long id) throws JPASException {
        delete(Inform.class, id, "删除公告出错", "error.delInformAction.error");
    }

    public void updateInform(Inform inform) throws JPASException {
        write(UPDATE, inform, "修改公告出错", "errors.detail");
    }

    public List findAllInform() throws JPASException {
        return list("from Inform i order by i.postDate desc, i.id desc", new Object[0], new Type[0], "查询公告出错");
    }

    // ------------------------------------------------------------------ 报表文件及其分类

    public void addRSave(JpasRsave rsave) throws JPASException {
        write(SAVE, rsave, "保存报表文件出错", "errors.detail");
    }

    public void Save(Object object) throws JPASException {
        // saveOrUpdate lets one entry point insert or update any mapped object.
        write(SAVE_OR_UPDATE, object, "保存出错", "errors.detail");
    }

    /** 按分类id和上级分类id查询报表分类,为空的条件不参与查询 */
    public List findRSort(Long sortID, Long careTypeID) throws JPASException {
        List values = new ArrayList();
        List types = new ArrayList();
        // "1 = 1" lets each optional condition be appended with "and"; if both ids are null, every
        // category is returned. careTypeID binds r.uppid.
        StringBuffer hql = new StringBuffer("from JpasRsort r where 1 = 1");
        if (sortID != null) {
            hql.append(" and r.sortid = ?");
            values.add(sortID);
            types.add(Hibernate.LONG);
        }
        if (careTypeID != null) {
            hql.append(" and r.uppid = ?");
            values.add(careTypeID);
            types.add(Hibernate.LONG);
        }
        hql.append(" order by r.sortid");
        try {
            return find(openSession(), hql.toString(), values, types);
        } catch (HibernateException ex) {
            throw error("查询报表分类出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    public void deleteRSort(Long rsortID) throws JPASException {
        delete(JpasRsort.class, rsortID, "删除报表分类出错", "errors.detail");
    }

    /** 某一分类下的报表文件,分类为空时为全部 */
    public List findRSave(Long wPlanID) throws JPASException {
        if (wPlanID == null) {
            // A null category returns every file.
            return list("from JpasRsave r order by r.id", new Object[0], new Type[0], "查询报表文件出错");
        }
        return list("from JpasRsave r where r.sortid = ? order by r.id", new Object[] { wPlanID },
                new Type[] { Hibernate.LONG }, "查询报表文件出错");
    }

    public void deleteRSave(Long envID) throws JPASException {
        delete(JpasRsave.class, envID, "删除报表文件出错", "errors.detail");
    }

    // ------------------------------------------------------------------ 自编报表

    /** 执行调用者给出的 SQL,逐行交给 mapper */
    private List runSql(String sql, int kind, String msg) throws JPASException {
        Statement st = null;
        ResultSet rs = null;
        try {
            Session s = openSession();
            // Runs on the session's JDBC connection, outside Hibernate's mapping, so the SQL must
            // be in the database's own dialect and column positions must match what row expects.
            st = s.connection().createStatement();
            rs = st.executeQuery(sql);
            List result = new ArrayList();
            while (rs.next()) {
                result.add(row(rs, kind));
            }
            return result;
        } catch (HibernateException ex) {
            throw error(msg, "errors.detail", ex);
        } catch (SQLException ex) {
            throw error(msg, "errors.detail", ex);
        } finally {
            try {
                // Closing happens before closeSession in the same finally, and a failed close is
                // logged, not thrown.
                if (rs != null) rs.close();
                if (st != null) st.close();
            } catch (SQLException ex) {
                log.warn("关闭结果集出错.", ex);
            }
            closeSession();
        }
    }

    private static final int REPORT6 = 1, FJFZ = 2, REPORT7 = 3, REPORT7_2 = 4;

    /**
     * Columns are read by position in the order given in each comment, so the SQL passed in must
     * select them in exactly that order.
     */
    private Object row(ResultSet rs, int kind) throws SQLException {
        if (kind == FJFZ) {
            return rs.getString(1);
        }
        if (kind == REPORT6) {
            // employee, name, dept, post, groupname, scale, grpscore, orgscore
            Report6 r = new Report6();
            r.setEmployee(rs.getString(1));
            r.setName(rs.getString(2));
            r.setDept(rs.getString(3));
            r.setPost(rs.getString(4));
            r.setGroupNmae(rs.getString(5));
            // Report6 uses floatOf, so SQL NULL becomes null, while the Report7 branches use
            // getFloat, where NULL reads as 0.
            r.setScale(floatOf(rs, 6));
            r.setGroupScore(floatOf(rs, 7));
            r.setOrgPaperScore(floatOf(rs, 8));
            return r;
        }
        Report7 r = new Report7();
        if (kind == REPORT7) {
            // month_season, employee, name, postname, postid, mod_score, score
            r.setMonth(rs.getString(1));
            r.setEmployee(rs.getString(2));
            r.setName(rs.getString(3));
            r.setPost(rs.getString(4));
            r.setPostid(rs.getString(5));
            r.setModModScore(rs.getFloat(6));
            r.setScore(rs.getFloat(7));
        } else {
            // employee, mod_score, score, mod_add, mod_reason
            r.setEmployee(rs.getString(1));
            r.setModModScore(rs.getFloat(2));
            r.setScore(rs.getFloat(3));
            r.setModAdd(rs.getFloat(4));
            String reason = rs.getString(5);
            // A null reason becomes "".
            r.setModReason(reason == null ? "" : reason);
        }
        return r;
    }

    private static Float floatOf(ResultSet rs, int col) throws SQLException {
        // wasNull refers to the column just read, so it must follow getFloat directly: NULL reads
        // as 0.0, wasNull is true, and the result is null.
        float f = rs.getFloat(col);
        return rs.wasNull() ? null : new Float(f);
    }

    /** 参数是 ReportAction 拼好的 SQL,按原样执行;每行一个 Report6 */
    public List report6Resault(String paCfgId) throws JPASException {
        return runSql(paCfgId, REPORT6, "生成报表出错");
    }

    /** 参数是 ReportAction 拼好的 SQL,按原样执行;每行一个分组名 */
    public List getFJFZ(String paCfgId) throws JPASException {
        return runSql(paCfgId, FJFZ, "生成报表出错");
    }

    /** 参数是 ReportAction 拼好的 SQL,按原样执行;每行一个 Report7 */
    public List report7Resault(String paCfgId) throws JPASException {
        return runSql(paCfgId, REPORT7, "生成报表出错");
    }

    /** 参数是 ReportAction 拼好的 SQL,按原样执行;每行一个 Report7 */
    public List report7Resault2(String paCfgId) throws JPASException {
        return runSql(paCfgId, REPORT7_2, "生成报表出错");
    }

    /**
     * 考核中各岗位的计算模板(得分的权重表达式),每行一个 Report7(postid, post, expression).
     * deptCode 为 "-" 时取全部部门.
     */
    public List getPacfgQZ(String paCfgId, String deptCode) throws JPASException {
        // An empty or non-numeric id gives an empty list without querying.
        Long paCfg = paCfgIdOf(paCfgId);
        if (paCfg == null) {
            return new ArrayList();
        }
        try {
            Session s = openSession();
            Query q = s.getNamedQuery("corp.pacfgQZ");
            q.setLong("paCfg", paCfg.longValue());
            // A null deptCode is sent as "-", the same as asking for every department.
            q.setString("dept", deptCode == null ? "-" : deptCode);
            List result = new ArrayList();
            for (Iterator it = q.list().iterator(); it.hasNext();) {
                Object[] row = (Object[]) it.next();
                Report7 r = new Report7();
                // Each row is (dept, postid, post, expression) by position.
                r.setDept((String) row[0]);
                r.setPostid((String) row[1]);
                r.setPost((String) row[2]);
                r.setExpression((String) row[3]);
                result.add(r);
            }
            return result;
        } catch (HibernateException ex) {
            throw error("查询考核权重出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    public List findPacfYears() throws JPASException {
        try {
            Query q = openSession().getNamedQuery("corp.pacfgYears");
            // Binds TEMPLATE_PACFG as the single parameter of the named query.
            q.setLong(0, PaCfg.TEMPLATE_PACFG);
            return q.list();
        } catch (HibernateException ex) {
            throw error("查询考核年度出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    // ------------------------------------------------------------------ 员工考核情况表(EmployeeViewAction、EmployExamineAction 直接调用)

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    private MiddleBean middleBean(Employee e, Dept d, Post p) {
        // A null department or post leaves its two fields unset in the bean.
        MiddleBean mb = new MiddleBean();
        mb.setEmpid(e.getId());
        mb.setEmpname(e.getName());
        if (d != null) {
            mb.setEmpdepid(d.getId());
            mb.setEmpdep(d.getName());
        }
        if (p != null) {
            mb.setEmppostid(p.getId());
            mb.setEmppost(p.getName());
        }
        return mb;
    }

    /** 某一考核中一个部门的被考核职员及其得分、等第(调整过的优先) */
    public List findAllEmploy(String deptId, String paCfgId) throws JPASException {
        // Blank inputs give an empty list, but a non-blank, non-numeric paCfgId makes parseLong
        // throw.
        if (isEmpty(deptId) || isEmpty(paCfgId)) {
            return new ArrayList();
        }
        try {
            Session s = openSession();
            Query q = s.getNamedQuery("corp.scoresOfDept");
            q.setString(0, deptId.trim());
            q.setLong(1, Long.parseLong(paCfgId.trim()));
            q.setString(2, JPASConstant.POSTID_OF_DEPT);
            List result = new ArrayList();
            for (Iterator it = q.list().iterator(); it.hasNext();) {
                Score sc = (Score) it.next();
                MiddleBean mb = middleBean(sc.getEmployee(), sc.getDept(), sc.getPost());
                // finalScore may be null, in which case the score text is null too.
                mb.setEmpscor(str(sc.getFinalScore()));
                // An adjusted grade takes precedence over the computed one.
                mb.setEmpgrade(sc.getModGrade() != null ? sc.getModGrade() : sc.getGrade());
                result.add(mb);
            }
            return result;
        } catch (HibernateException ex) {
            throw error("查询部门职员的考核情况出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 职员的姓名、部门、岗位 */
    public MiddleBean findOneEmploy(String empId) throws JPASException {
        // An unknown id gives an empty MiddleBean rather than null.
        Employee e = findEmployee(empId);
        if (e == null) {
            return new MiddleBean();
        }
        return middleBean(e, e.getDept(), e.getPost());
    }

    /** 考核的年份和月份(季度),格式为"年;月",没有月份(季度)时为"年;";考核不存在时为空串 */
    public String getMothAndYear(String paCfgId) throws JPASException {
        // A non-numeric id makes new Long throw. Example: monthSeason 3 gives the year followed by
        // ";3", and a null monthSeason gives the year followed by ";".
        PaCfg pa = (PaCfg) get(PaCfg.class, new Long(paCfgId.trim()), "查询考核出错");
        if (pa == null) {
            return "";
        }
        return new StringBuffer(String.valueOf(pa.getYear())).append(";")
                .append(pa.getMonthSeason() == null ? "" : String.valueOf(pa.getMonthSeason())).toString();
    }

    /** 职员在本次考核中的定量指标(加分项目)及其得分,按显示顺序 */
    public List getInfoAboutExample(String empId, String paCfgId) throws JPASException {
        try {
            Session s = openSession();
            Query q = s.getNamedQuery("corp.metricalScoresOfEmployee");
            // Each result row is [MetricalIndScore, Indicator] for this employee and assessment.
            q.setString(0, empId);
            q.setLong(1, Long.parseLong(paCfgId.trim()));
            List result = new ArrayList();
            for (Iterator it = q.list().iterator(); it.hasNext();) {
                Object[] row = (Object[]) it.next();
                MetricalIndScore m = (MetricalIndScore) row[0];
                Indicator ind = (Indicator) row[1];
                MiddleBeanAboutEmpExam b = new MiddleBeanAboutEmpExam();
                b.setExamType(ind.getSort() == null ? null : ind.getSort().getName());
                b.setExamItem(ind.getName());
                b.setExamStandard(ind.getDesc());
                b.setStandardGrade(str(ind.getViewScale()));
                // A null score gives a null grade; otherwise floatValue is printed, so 5 becomes
                // "5.0".
                b.setExamGrade(m.getScore() == null ? null : String.valueOf(m.getScore().floatValue()));
                result.add(b);
            }
            return result;
        } catch (HibernateException ex) {
            throw error("查询职员加分项目出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 加分项目的总分 */
    public String getGradeAboutExample(String empId, String paCfgId) throws JPASException {
        // Sums only non-null grades: "1.5", null and "2" give "3.5", and no items give "0.0".
        float sum = 0;
        for (Iterator it = getInfoAboutExample(empId, paCfgId).iterator(); it.hasNext();) {
            String g = ((MiddleBeanAboutEmpExam) it.next()).getExamGrade();
            if (g != null) {
                sum += Float.parseFloat(g);
            }
        }
        return String.valueOf(sum);
    }

    private Score findScore(String paCfgId, String empId) throws JPASException {
        try {
            Session s = openSession();
            Query q = s.getNamedQuery("corp.scoreOfEmployee");
            q.setString(0, empId);
            q.setLong(1, Long.parseLong(paCfgId.trim()));
            List list = q.list();
            // The first matching row, or null when there is none.
            return list.isEmpty() ? null : (Score) list.get(0);
        } catch (HibernateException ex) {
            throw error("查询职员成绩出错", "errors.detail", ex);
        } finally {
            closeSession();
        }
    }

    /** 职员在本次考核中的总分(调整过的优先),没有成绩时为 "0" */
    public String getAllGrade(String paCfgId, String empId) throws JPASException {
        Score sc = findScore(paCfgId, empId);
        Float f = sc == null ? null : sc.getFinalScore();
        // No score gives "0", while a stored score of zero prints as "0.0".
        return f == null ? "0" : f.toString();
    }

    /** [0] 调整的分数, [1] 调整原因;没有调整时为空的 List */
    public List getModGradeAndReason(String paCfgId, String empId) throws JPASException {
        Score sc = findScore(paCfgId, empId);
        List result = new ArrayList();
        // Both entries are added only when an increment exists; a null reason becomes "".
        if (sc != null && sc.getIncrement() != null) {
            result.add(sc.getIncrement().toString());
            result.add(sc.getModReason() == null ? "" : sc.getModReason());
        }
        return result;
    }
}
