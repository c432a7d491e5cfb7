package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.RepCtrlDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed wrappers around _RootDAO for com.renrano.jpas.model.RepCtrl, whose identifier is a Long.
 */
public abstract class BaseRepCtrlDAO extends _RootDAO {

	public static RepCtrlDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static RepCtrlDAO getInstance() {
		// The instance is created lazily without locking. Concurrent first calls can each build a
		// RepCtrlDAO, and the last assignment is the one kept.
		if (null == instance)
			instance = new RepCtrlDAO();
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
						.forName("com.renrano.jpas.model.RepCtrl");
			} catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so a missing RepCtrl class is not seen by code
				// catching HibernateException.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}

	/**
	 * Retrieve a single persistent instance
	 * 
	 * @param id
	 * @return com.renrano.jpas.model.RepCtrl
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.RepCtrl load(Long id)
			throws HibernateException {
		// Hibernate's load may return an uninitialized proxy. A missing row is reported only when
		// the proxy is first touched.
		return (com.renrano.jpas.model.RepCtrl) load(this.getReferenceClass(), id);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session.
	 * 
	 * @param id
	 * @param s
	 * @return com.renrano.jpas.model.RepCtrl
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.RepCtrl load(Long id, Session s)
			throws HibernateException {
		return (com.renrano.jpas.model.RepCtrl) load(this.getReferenceClass(),
				id, s);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session. The
	 * persistent instance will be initialized before returning it.
	 * 
	 * @param id
	 * @param s
	 * @return com.renrano.jpas.model.RepCtrl
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.RepCtrl loadInitialize(Long id, Session s)
			throws HibernateException {
		com.renrano.jpas.model.RepCtrl obj = load(id, s);
		// The proxy is forced to load while s is open, so the result can be read after s is
		// closed.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Save the RepCtrl and return its identifier
	 * 
	 * @param repCtrl
	 * @return Long
	 * @throws HibernateException
	 */
	public Long save(com.renrano.jpas.model.RepCtrl repCtrl)
			throws HibernateException {
		// The generated identifier is cast to Long. The mapping must generate Long ids, or this
		// throws ClassCastException.
		return (Long) super.save(repCtrl);
	}

	/**
	 * Save the RepCtrl using the passed session and return its identifier
	 * 
	 * @param repCtrl
	 * @param s
	 * @return Long
	 * @throws HibernateException
	 */
	public Long save(com.renrano.jpas.model.RepCtrl repCtrl, Session s)
			throws HibernateException {
		return (Long) super.save(repCtrl, s);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.RepCtrl
	 * 
	 * @param repCtrl
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.RepCtrl repCtrl)
			throws HibernateException {
		super.saveOrUpdate(repCtrl);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.RepCtrl using
	 * the passed session.
	 * 
	 * @param repCtrl
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.RepCtrl repCtrl, Session s)
			throws HibernateException {
		super.saveOrUpdate(repCtrl, s);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance.
	 * 
	 * @param repCtrl
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.RepCtrl repCtrl)
			throws HibernateException {
		super.update(repCtrl);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance using the passed session.
	 * 
	 * @param repCtrl
	 * @param s
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.RepCtrl repCtrl, Session s)
			throws HibernateException {
		super.update(repCtrl, s);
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
		// Both the lookup and the delete use the passed session s.
		super.delete(load(id, s), s);
	}

	/**
	 * Delete the persistent instance
	 * 
	 * @param repCtrl
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.RepCtrl repCtrl)
			throws HibernateException {
		super.delete(repCtrl);
	}

	/**
	 * Delete the persistent instance using the passed session.
	 * 
	 * @param repCtrl
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.RepCtrl repCtrl, Session s)
			throws HibernateException {
		super.delete(repCtrl, s);
	}

	/**
	 * Re-read the state of the given instance from the underlying database.
	 * 
	 * @param repCtrl
	 * @param s
	 * @throws HibernateException
	 */
	public void refresh(com.renrano.jpas.model.RepCtrl repCtrl, Session s)
			throws HibernateException {
		super.refresh(repCtrl, s);
	}

	public BaseRepCtrlDAO() {
		super();
	}

	public String getDefaultOrderProperty() {
		// No default sort property is given for RepCtrl.
		return null;
	}

}
