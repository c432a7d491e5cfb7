package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.PtpCfgDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed wrappers around _RootDAO for com.renrano.jpas.model.PtpCfg, whose identifier is a Long.
 */
public abstract class BasePtpCfgDAO extends _RootDAO {

	public static PtpCfgDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static PtpCfgDAO getInstance() {
		// The instance is created lazily without locking. Concurrent first calls can each build a
		// PtpCfgDAO, and the last assignment is the one kept.
		if (null == instance)
			instance = new PtpCfgDAO();
		return instance;
	}

	/**
	 * Return the persistent class for which this DAO is appropriate
	 * 
	 * @return Class
	 */
	static Class referenceClass = null;

	public Class getReferenceClass() {
		// The class is looked up by name once and cached in a static field shared by every
		// instance of this DAO.
		if (null == referenceClass) {
			try {
				referenceClass = Class
						.forName("com.renrano.jpas.model.PtpCfg");
			} catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so a missing PtpCfg class bypasses handlers that
				// catch HibernateException.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}

	/**
	 * Retrieve a single persistent instance
	 * 
	 * @param id
	 * @return com.renrano.jpas.model.PtpCfg
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.PtpCfg load(Long id) throws HibernateException {
		// Hibernate's load may hand back an uninitialized proxy. A missing row then shows up only
		// on first use.
		return (com.renrano.jpas.model.PtpCfg) load(this.getReferenceClass(), id);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session.
	 * 
	 * @param id
	 * @param s
	 * @return com.renrano.jpas.model.PtpCfg
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.PtpCfg load(Long id, Session s)
			throws HibernateException {
		return (com.renrano.jpas.model.PtpCfg) load(this.getReferenceClass(),
				id, s);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session. The
	 * persistent instance will be initialized before returning it.
	 * 
	 * @param id
	 * @param s
	 * @return com.renrano.jpas.model.PtpCfg
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.PtpCfg loadInitialize(Long id, Session s)
			throws HibernateException {
		com.renrano.jpas.model.PtpCfg obj = load(id, s);
		// The proxy is loaded while s is still open, so the object stays readable after s closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Save the PtpCfg and return its identifier
	 * 
	 * @param ptpCfg
	 * @return Long
	 * @throws HibernateException
	 */
	public Long save(com.renrano.jpas.model.PtpCfg ptpCfg)
			throws HibernateException {
		// The generated identifier is cast to Long. A mapping that produces another id type makes
		// this throw ClassCastException.
		return (Long) super.save(ptpCfg);
	}

	/**
	 * Save the PtpCfg using the passed session and return its identifier
	 * 
	 * @param ptpCfg
	 * @param s
	 * @return Long
	 * @throws HibernateException
	 */
	public Long save(com.renrano.jpas.model.PtpCfg ptpCfg, Session s)
			throws HibernateException {
		return (Long) super.save(ptpCfg, s);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.PtpCfg
	 * 
	 * @param ptpCfg
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.PtpCfg ptpCfg)
			throws HibernateException {
		super.saveOrUpdate(ptpCfg);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.PtpCfg using
	 * the passed session.
	 * 
	 * @param ptpCfg
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.PtpCfg ptpCfg, Session s)
			throws HibernateException {
		super.saveOrUpdate(ptpCfg, s);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance.
	 * 
	 * @param ptpCfg
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.PtpCfg ptpCfg)
			throws HibernateException {
		super.update(ptpCfg);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance using the passed session.
	 * 
	 * @param ptpCfg
	 * @param s
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.PtpCfg ptpCfg, Session s)
			throws HibernateException {
		super.update(ptpCfg, s);
	}

	/**
	 * Delete the persistent instance
	 * 
	 * @param id
	 * @throws HibernateException
	 */
	public void delete(Long id) throws HibernateException {
		super.delete(load(id));
	}

	/**
	 * Delete the persistent instance with the given identifier using the
	 * passed session.
	 * 
	 * @param id
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(Long id, Session s) throws HibernateException {
		// The lookup and the delete both run in the passed session s.
		super.delete(load(id, s), s);
	}

	/**
	 * Delete the persistent instance
	 * 
	 * @param ptpCfg
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.PtpCfg ptpCfg)
			throws HibernateException {
		super.delete(ptpCfg);
	}

	/**
	 * Delete the persistent instance using the passed session.
	 * 
	 * @param ptpCfg
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.PtpCfg ptpCfg, Session s)
			throws HibernateException {
		super.delete(ptpCfg, s);
	}

	/**
	 * Re-read the state of the given instance from the underlying database.
	 * 
	 * @param ptpCfg
	 * @param s
	 * @throws HibernateException
	 */
	public void refresh(com.renrano.jpas.model.PtpCfg ptpCfg, Session s)
			throws HibernateException {
		super.refresh(ptpCfg, s);
	}

	public BasePtpCfgDAO() {
		super();
	}

	public String getDefaultOrderProperty() {
		// No default sort property is given for PtpCfg.
		return null;
	}

}
