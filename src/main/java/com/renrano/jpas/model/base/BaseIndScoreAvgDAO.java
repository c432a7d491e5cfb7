/*
 * Gives typed persistence operations for IndScoreAvg objects on top of the inherited _RootDAO
 * methods, casting results to IndScoreAvg or Long. Each operation comes in two forms: one uses the
 * inherited session handling and the other takes a caller-supplied Hibernate Session. A lazily
 * created shared instance is reached through getInstance.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndScoreAvg;
import com.renrano.jpas.model.dao.IndScoreAvgDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseIndScoreAvgDAO extends _RootDAO {

	public static IndScoreAvgDAO instance;
	/**
	 * Creates the IndScoreAvgDAO on the first call and hands back the same stored object on later
	 * calls.
	 */
	public static IndScoreAvgDAO getInstance() {
		if (null==instance) instance = new IndScoreAvgDAO();
		return instance;
	}

	public BaseIndScoreAvgDAO() {
	}


	/**
	 * Names the mapped class that the typed load methods pass to the inherited load.
	 */
	public Class getReferenceClass () {
		return IndScoreAvg.class;
	}


	public IndScoreAvg load(Long key)
		throws HibernateException {
		return (IndScoreAvg) load(getReferenceClass(), key);
	}

	public IndScoreAvg load(Long key, Session s)
		throws HibernateException {
		return (IndScoreAvg) load(getReferenceClass(), key, s);
	}

	public IndScoreAvg loadInitialize(Long key, Session s)
			throws HibernateException {
		IndScoreAvg obj = load(key, s);
		// Hibernate.initialize forces a lazy proxy to fetch its state, so the returned object can
		// be read after session s closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Long save(IndScoreAvg indScoreAvg)
		throws HibernateException {
		// The cast requires the inherited save to return a Long identifier; any other type throws
		// ClassCastException.
		return (Long) super.save(indScoreAvg);
	}

	public Long save(IndScoreAvg indScoreAvg, Session s)
		throws HibernateException {
		return (Long) super.save(indScoreAvg, s);
	}

	public void saveOrUpdate(IndScoreAvg indScoreAvg)
		throws HibernateException {
		super.saveOrUpdate(indScoreAvg);
	}

	public void saveOrUpdate(IndScoreAvg indScoreAvg, Session s)
		throws HibernateException {
		super.saveOrUpdate(indScoreAvg, s);
	}

	public void update(IndScoreAvg indScoreAvg)
			throws HibernateException {
		super.update(indScoreAvg);
	}

	public void update(IndScoreAvg indScoreAvg, Session s)
			throws HibernateException {
		super.update(indScoreAvg, s);
	}

	public void delete(Long id)
		throws HibernateException {
		// Deleting by id takes two steps: the object is loaded first, and that instance is handed
		// to the inherited delete.
		IndScoreAvg indScoreAvg = load(id);
		super.delete(indScoreAvg);
	}

	public void delete(Long id, Session s)
		throws HibernateException {
		IndScoreAvg indScoreAvg = load(id, s);
		super.delete(indScoreAvg, s);
	}

	public void delete(IndScoreAvg indScoreAvg)
		throws HibernateException {
		super.delete(indScoreAvg);
	}

	public void delete(IndScoreAvg indScoreAvg, Session s)
		throws HibernateException {
		super.delete(indScoreAvg, s);
	}

	public void refresh(IndScoreAvg indScoreAvg, Session s)
			throws HibernateException {
		super.refresh(indScoreAvg, s);
	}

	public String getDefaultOrderProperty() {
		return null;
	}
	
}
