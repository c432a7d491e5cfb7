package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.PaperDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Data access for Paper. The generic _RootDAO calls are narrowed to Paper objects and Long ids.
 */
public abstract class BasePaperDAO extends _RootDAO {

	public static PaperDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static PaperDAO getInstance() {
		// Builds the PaperDAO on the first call only. Later calls return the same object unless
		// the public field is replaced.
		if (null == instance)
			instance = new PaperDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return com.renrano.jpas.model.Paper.class;
	}

	public com.renrano.jpas.model.Paper load(java.lang.Long id)
			throws HibernateException {
		return (com.renrano.jpas.model.Paper) load(getReferenceClass(), id);
	}

	public com.renrano.jpas.model.Paper load(java.lang.Long id,
			Session s) throws HibernateException {
		return (com.renrano.jpas.model.Paper) load(getReferenceClass(),
				id, s);
	}

	public com.renrano.jpas.model.Paper loadInitialize(
			java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.Paper obj = load(id, s);
		// Initializes the object inside session s, so its fields stay readable after the session
		// ends. Objects already loaded are left as they are.
		if (!Hibernate.isInitialized(obj))
			Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public java.lang.Long save(com.renrano.jpas.model.Paper paper)
			throws HibernateException {
		// The returned identifier must be a Long, otherwise this cast throws ClassCastException.
		return (java.lang.Long) super.save(paper);
	}

	public java.lang.Long save(com.renrano.jpas.model.Paper paper,
			Session s) throws HibernateException {
		return (java.lang.Long) super.save(paper, s);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Paper paper)
			throws HibernateException {
		super.saveOrUpdate(paper);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Paper paper,
			Session s) throws HibernateException {
		super.saveOrUpdate(paper, s);
	}

	public void update(com.renrano.jpas.model.Paper paper)
			throws HibernateException {
		super.update(paper);
	}

	public void update(com.renrano.jpas.model.Paper paper, Session s)
			throws HibernateException {
		super.update(paper, s);
	}

	public void delete(java.lang.Long id) throws HibernateException {
		// The delete call needs an object, so the id is loaded first.
		super.delete(load(id));
	}

	public void delete(java.lang.Long id, Session s)
			throws HibernateException {
		// Loading and deleting in the same session s keeps the object attached to it.
		super.delete(load(id, s), s);
	}

	public void delete(com.renrano.jpas.model.Paper paper)
			throws HibernateException {
		super.delete(paper);
	}

	public void delete(com.renrano.jpas.model.Paper paper, Session s)
			throws HibernateException {
		super.delete(paper, s);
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
	public void refresh(com.renrano.jpas.model.Paper paper, Session s)
			throws HibernateException {
		super.refresh(paper, s);
	}

	public String getDefaultOrderProperty() {
		// Same value as PROP_NAME in BasePaper.
		return "name";
	}

}
