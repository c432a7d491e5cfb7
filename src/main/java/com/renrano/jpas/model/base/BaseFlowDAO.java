/*
 * Data access object for Flow records keyed by Long ids. Every method casts or forwards to the
 * generic operations of _RootDAO, with or without an explicit Hibernate session, and getInstance
 * hands out one lazily created FlowDAO.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Flow;
import com.renrano.jpas.model.dao.FlowDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseFlowDAO extends _RootDAO {

	public static FlowDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static FlowDAO getInstance () {
		// The first call builds the FlowDAO, and later calls return that same object.
		if (null == instance) instance = new FlowDAO();
		return instance;
	}

	public Class getReferenceClass () {
		return com.renrano.jpas.model.Flow.class;
	}

	public Flow load (Long key) throws HibernateException {
		return (Flow) load(getReferenceClass(), key);
	}

	public Flow load (Long key, Session s) throws HibernateException {
		return (Flow) load(getReferenceClass(), key, s);
	}

	public Flow loadInitialize (Long key, Session s) throws HibernateException {
		Flow obj = load(key, s);
		// Fills a lazily loaded proxy while session s is still open; an object that is already
		// initialized is returned as it is.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public Long save (Flow flow) throws HibernateException {
		// The cast expects the inherited save to return a Long identifier, matching BaseFlow's id
		// type.
		return (Long) super.save(flow);
	}

	public Long save (Flow flow, Session s) throws HibernateException {
		return (Long) super.save(flow, s);
	}

	public void saveOrUpdate (Flow flow) throws HibernateException {
		super.saveOrUpdate(flow);
	}

	public void saveOrUpdate (Flow flow, Session s) throws HibernateException {
		super.saveOrUpdate(flow, s);
	}

	public void update (Flow flow) throws HibernateException {
		super.update(flow);
	}

	public void update (Flow flow, Session s) throws HibernateException {
		super.update(flow, s);
	}

	public void delete (Long id) throws HibernateException {
		// Loads the flow by key, then hands the loaded object to the inherited delete.
		super.delete( load(id) );
	}

	public void delete (Long id, Session s) throws HibernateException {
		super.delete( load(id, s), s );
	}

	public void delete (Flow flow) throws HibernateException {
		super.delete(flow);
	}

	public void delete (Flow flow, Session s) throws HibernateException {
		super.delete(flow, s);
	}

	public void refresh (Flow flow, Session s) throws HibernateException {
		super.refresh(flow, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null instead of a property name, so no default ordering property is named for
		// flows.
		return null;
	}
}
