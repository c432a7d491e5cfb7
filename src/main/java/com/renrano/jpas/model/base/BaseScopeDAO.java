package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.ScopeDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed wrappers around _RootDAO for com.renrano.jpas.model.Scope, whose identifier is a Long.
 */
public abstract class BaseScopeDAO extends _RootDAO {

	public static ScopeDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ScopeDAO getInstance() {
		// The instance is created lazily without locking. Concurrent first calls can each build a
		// ScopeDAO, and the last assignment is the one kept.
		if (null == instance)
			instance = new ScopeDAO();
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
				referenceClass = Class.forName("com.renrano.jpas.model.Scope");
			} catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so a missing Scope class escapes handlers that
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
	 * @return com.renrano.jpas.model.Scope
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.Scope load(Long id) throws HibernateException {
		// Hibernate's load may return an uninitialized proxy. A missing row then appears only when
		// the proxy is first used.
		return (com.renrano.jpas.model.Scope) load(this.getReferenceClass(), id);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session.
	 * 
	 * @param id
	 * @param s
	 * @return com.renrano.jpas.model.Scope
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.Scope load(Long id, Session s)
			throws HibernateException {
		return (com.renrano.jpas.model.Scope) load(this.getReferenceClass(), id,
				s);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session. The
	 * persistent instance will be initialized before returning it.
	 * 
	 * @param id
	 * @param s
	 * @return com.renrano.jpas.model.Scope
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.Scope loadInitialize(Long id, Session s)
			throws HibernateException {
		com.renrano.jpas.model.Scope obj = load(id, s);
		// The proxy is loaded while s is open, so its state remains readable after s closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Save the Scope and return its identifier
	 * 
	 * @param scope
	 * @return Long
	 * @throws HibernateException
	 */
	public Long save(com.renrano.jpas.model.Scope scope)
			throws HibernateException {
		// The generated identifier is cast to Long. A mapping with another id type makes this
		// throw ClassCastException.
		return (Long) super.save(scope);
	}

	/**
	 * Save the Scope using the passed session and return its identifier
	 * 
	 * @param scope
	 * @param s
	 * @return Long
	 * @throws HibernateException
	 */
	public Long save(com.renrano.jpas.model.Scope scope, Session s)
			throws HibernateException {
		return (Long) super.save(scope, s);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.Scope
	 * 
	 * @param scope
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Scope scope)
			throws HibernateException {
		super.saveOrUpdate(scope);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.Scope using
	 * the passed session.
	 * 
	 * @param scope
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Scope scope, Session s)
			throws HibernateException {
		super.saveOrUpdate(scope, s);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance.
	 * 
	 * @param scope
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.Scope scope)
			throws HibernateException {
		super.update(scope);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance using the passed session.
	 * 
	 * @param scope
	 * @param s
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.Scope scope, Session s)
			throws HibernateException {
		super.update(scope, s);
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
	 * @param scope
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.Scope scope)
			throws HibernateException {
		super.delete(scope);
	}

	/**
	 * Delete the persistent instance using the passed session.
	 * 
	 * @param scope
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.Scope scope, Session s)
			throws HibernateException {
		super.delete(scope, s);
	}

	/**
	 * Re-read the state of the given instance from the underlying database.
	 * 
	 * @param scope
	 * @param s
	 * @throws HibernateException
	 */
	public void refresh(com.renrano.jpas.model.Scope scope, Session s)
			throws HibernateException {
		super.refresh(scope, s);
	}

	public BaseScopeDAO() {
		super();
	}

	public String getDefaultOrderProperty() {
		// No default sort property is given for Scope.
		return null;
	}

}
