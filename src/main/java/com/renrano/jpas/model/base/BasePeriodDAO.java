package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.PeriodDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Data access for Period. Each method narrows the _RootDAO call to Period objects and Long ids.
 */
public abstract class BasePeriodDAO extends _RootDAO {

	public static PeriodDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static PeriodDAO getInstance() {
		// Makes the PeriodDAO on the first call. Later calls get the same object unless the public
		// field is reassigned.
		if (null == instance)
			instance = new PeriodDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return com.renrano.jpas.model.Period.class;
	}

	public com.renrano.jpas.model.Period load(java.lang.Long id)
			throws HibernateException {
		return (com.renrano.jpas.model.Period) load(getReferenceClass(), id);
	}

	public com.renrano.jpas.model.Period load(java.lang.Long id,
			Session s) throws HibernateException {
		return (com.renrano.jpas.model.Period) load(getReferenceClass(),
				id, s);
	}

	public com.renrano.jpas.model.Period loadInitialize(
			java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.Period obj = load(id, s);
		// Forces loading while session s is open, so dept, paCfg and the dates can be read after
		// it closes.
		if (!Hibernate.isInitialized(obj))
			Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public java.lang.Long save(com.renrano.jpas.model.Period period)
			throws HibernateException {
		// The generated id is cast to Long. A different id type throws ClassCastException here.
		return (java.lang.Long) super.save(period);
	}

	public java.lang.Long save(com.renrano.jpas.model.Period period,
			Session s) throws HibernateException {
		return (java.lang.Long) super.save(period, s);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Period period)
			throws HibernateException {
		super.saveOrUpdate(period);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Period period,
			Session s) throws HibernateException {
		super.saveOrUpdate(period, s);
	}

	public void update(com.renrano.jpas.model.Period period)
			throws HibernateException {
		super.update(period);
	}

	public void update(com.renrano.jpas.model.Period period, Session s)
			throws HibernateException {
		super.update(period, s);
	}

	public void delete(java.lang.Long id) throws HibernateException {
		// The delete call takes an object, so the id is loaded first.
		super.delete(load(id));
	}

	public void delete(java.lang.Long id, Session s)
			throws HibernateException {
		// Using session s for both steps keeps the loaded object in the session that deletes it.
		super.delete(load(id, s), s);
	}

	public void delete(com.renrano.jpas.model.Period period)
			throws HibernateException {
		super.delete(period);
	}

	public void delete(com.renrano.jpas.model.Period period, Session s)
			throws HibernateException {
		super.delete(period, s);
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
	public void refresh(com.renrano.jpas.model.Period period, Session s)
			throws HibernateException {
		super.refresh(period, s);
	}

	public String getDefaultOrderProperty() {
		// Period gives no default order property.
		return null;
	}

}
