/*
 * Wraps the inherited _RootDAO operations with methods typed for IndScore, so callers load, save,
 * update, delete and refresh without casts. Every operation is offered with and without an
 * explicit Hibernate Session argument, and getInstance creates a shared instance on demand.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndScore;
import com.renrano.jpas.model.dao.IndScoreDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseIndScoreDAO extends _RootDAO {

	public static IndScoreDAO instance;
	public static IndScoreDAO getInstance() {
		if (null==instance) instance = new IndScoreDAO();
		return instance;
	}

	public BaseIndScoreDAO() {
	}


	/**
	 * Fixes the class that both typed load methods hand to the inherited load.
	 */
	public Class getReferenceClass () {
		return IndScore.class;
	}


	public IndScore load(Long key)
		throws HibernateException {
		return (IndScore) load(getReferenceClass(), key);
	}

	public IndScore load(Long key, Session s)
		throws HibernateException {
		return (IndScore) load(getReferenceClass(), key, s);
	}

	public IndScore loadInitialize(Long key, Session s)
			throws HibernateException {
		IndScore obj = load(key, s);
		// Only an uninitialized proxy is fetched; an already loaded object is returned untouched.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Long save(IndScore indScore)
		throws HibernateException {
		return (Long) super.save(indScore);
	}

	public Long save(IndScore indScore, Session s)
		throws HibernateException {
		// Returns the identifier from the inherited save on session s, cast to Long.
		return (Long) super.save(indScore, s);
	}

	public void saveOrUpdate(IndScore indScore)
		throws HibernateException {
		super.saveOrUpdate(indScore);
	}

	public void saveOrUpdate(IndScore indScore, Session s)
		throws HibernateException {
		super.saveOrUpdate(indScore, s);
	}

	public void update(IndScore indScore)
			throws HibernateException {
		super.update(indScore);
	}

	public void update(IndScore indScore, Session s)
			throws HibernateException {
		super.update(indScore, s);
	}

	public void delete(Long id)
		throws HibernateException {
		IndScore indScore = load(id);
		super.delete(indScore);
	}

	public void delete(Long id, Session s)
		throws HibernateException {
		// Loads through the same session s that then receives the delete call.
		IndScore indScore = load(id, s);
		super.delete(indScore, s);
	}

	public void delete(IndScore indScore)
		throws HibernateException {
		super.delete(indScore);
	}

	public void delete(IndScore indScore, Session s)
		throws HibernateException {
		super.delete(indScore, s);
	}

	public void refresh(IndScore indScore, Session s)
			throws HibernateException {
		super.refresh(indScore, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null rather than a property name, unlike the indicator and sort DAOs, which
		// return "name".
		return null;
	}
	
}
