package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.PaCfgDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Data access for PaCfg. Each method narrows the generic _RootDAO call to PaCfg objects and Long
 * ids.
 */
public abstract class BasePaCfgDAO extends _RootDAO {

	public static PaCfgDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static PaCfgDAO getInstance() {
		// Creates the PaCfgDAO on the first call and returns that same object afterwards, unless
		// the public field is reassigned.
		if (null == instance)
			instance = new PaCfgDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return com.renrano.jpas.model.PaCfg.class;
	}

	public com.renrano.jpas.model.PaCfg load(java.lang.Long id)
			throws HibernateException {
		return (com.renrano.jpas.model.PaCfg) load(getReferenceClass(), id);
	}

	public com.renrano.jpas.model.PaCfg load(java.lang.Long id,
			Session s) throws HibernateException {
		return (com.renrano.jpas.model.PaCfg) load(
				getReferenceClass(), id, s);
	}

	public com.renrano.jpas.model.PaCfg loadInitialize(
			java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.PaCfg obj = load(id, s);
		// Forces loading while session s is still open, so the fields can be read after it closes.
		// An object that is already loaded is returned unchanged.
		if (!Hibernate.isInitialized(obj))
			Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public java.lang.Long save(com.renrano.jpas.model.PaCfg paCfg)
			throws HibernateException {
		// The generated identifier is cast to Long. A mapping with another id type fails here with
		// a ClassCastException.
		return (java.lang.Long) super.save(paCfg);
	}

	public java.lang.Long save(
			com.renrano.jpas.model.PaCfg paCfg, Session s)
			throws HibernateException {
		return (java.lang.Long) super.save(paCfg, s);
	}

	public void saveOrUpdate(com.renrano.jpas.model.PaCfg paCfg)
			throws HibernateException {
		super.saveOrUpdate(paCfg);
	}

	public void saveOrUpdate(com.renrano.jpas.model.PaCfg paCfg,
			Session s) throws HibernateException {
		super.saveOrUpdate(paCfg, s);
	}

	public void update(com.renrano.jpas.model.PaCfg paCfg)
			throws HibernateException {
		super.update(paCfg);
	}

	public void update(com.renrano.jpas.model.PaCfg paCfg,
			Session s) throws HibernateException {
		super.update(paCfg, s);
	}

	public void delete(java.lang.Long id) throws HibernateException {
		// Loads by id first, because the delete call takes an object.
		super.delete(load(id));
	}

	public void delete(java.lang.Long id, Session s)
			throws HibernateException {
		// Load and delete use the same session s, so the deleted object belongs to that session.
		super.delete(load(id, s), s);
	}

	public void delete(com.renrano.jpas.model.PaCfg paCfg)
			throws HibernateException {
		super.delete(paCfg);
	}

	public void delete(com.renrano.jpas.model.PaCfg paCfg,
			Session s) throws HibernateException {
		super.delete(paCfg, s);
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
	public void refresh(com.renrano.jpas.model.PaCfg paCfg,
			Session s) throws HibernateException {
		super.refresh(paCfg, s);
	}

	public String getDefaultOrderProperty() {
		// Matches PROP_NAME in BasePaCfg.
		return "name";
	}
}
