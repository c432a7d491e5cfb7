package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.ParamDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Data access for Param. It narrows the _RootDAO methods to Param objects and Long ids.
 */
public abstract class BaseParamDAO extends _RootDAO {

	public static ParamDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ParamDAO getInstance() {
		// The ParamDAO is created on the first call and reused afterwards, unless the public field
		// is set elsewhere.
		if (null == instance)
			instance = new ParamDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return com.renrano.jpas.model.Param.class;
	}

	public com.renrano.jpas.model.Param load(java.lang.Long id)
			throws HibernateException {
		return (com.renrano.jpas.model.Param) load(getReferenceClass(), id);
	}

	public com.renrano.jpas.model.Param load(java.lang.Long id,
			Session s) throws HibernateException {
		return (com.renrano.jpas.model.Param) load(getReferenceClass(),
				id, s);
	}

	public com.renrano.jpas.model.Param loadInitialize(
			java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.Param obj = load(id, s);
		// Makes Hibernate fill in the object while session s is open, so it can be read after the
		// session closes.
		if (!Hibernate.isInitialized(obj))
			Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public java.lang.Long save(com.renrano.jpas.model.Param param)
			throws HibernateException {
		// Casts the new identifier to Long. Any other id type throws ClassCastException.
		return (java.lang.Long) super.save(param);
	}

	public java.lang.Long save(com.renrano.jpas.model.Param param,
			Session s) throws HibernateException {
		return (java.lang.Long) super.save(param, s);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Param param)
			throws HibernateException {
		super.saveOrUpdate(param);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Param param,
			Session s) throws HibernateException {
		super.saveOrUpdate(param, s);
	}

	public void update(com.renrano.jpas.model.Param param)
			throws HibernateException {
		super.update(param);
	}

	public void update(com.renrano.jpas.model.Param param, Session s)
			throws HibernateException {
		super.update(param, s);
	}

	public void delete(java.lang.Long id) throws HibernateException {
		// Loads the object by id, because the delete call takes an object.
		super.delete(load(id));
	}

	public void delete(java.lang.Long id, Session s)
			throws HibernateException {
		// The object is loaded and deleted in the same session s.
		super.delete(load(id, s), s);
	}

	public void delete(com.renrano.jpas.model.Param param)
			throws HibernateException {
		super.delete(param);
	}

	public void delete(com.renrano.jpas.model.Param param, Session s)
			throws HibernateException {
		super.delete(param, s);
	}

	/**
	 * Re-read the state of the given instance from the underlying database. It
	 * is inadvisable to use this to implement long-running sessions that span
	 * many business tasks. This method is, however, useful in certain special
	 * circumstances. For example
	 * <ul>
	 * <li>where a database trigger alters the object state upon insert or update</li>
	 * <li>after executing direct SQL (eg. a mass update) in the same session</li>
	 * <li>after inserting a Blob or Clob</li>
	 * </ul>
	 */
	public void refresh(com.renrano.jpas.model.Param param, Session s)
			throws HibernateException {
		super.refresh(param, s);
	}

	public String getDefaultOrderProperty() {
		// Param gives no default order property.
		return null;
	}

}
