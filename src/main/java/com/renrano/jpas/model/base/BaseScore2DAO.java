/*
 * Gives typed data access for Score2 records on top of _RootDAO. getInstance hands out one shared
 * Score2DAO, getReferenceClass names Score2 as the mapped class, and each method casts or forwards
 * to the matching inherited operation. Every operation except refresh has a form without a
 * Session, which leaves session handling to the inherited method, and a form that passes the
 * caller's Session s.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.Score2DAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseScore2DAO extends _RootDAO {
	/**
	 * Created by the first getInstance call that finds it null, then reused.
	 */
	public static Score2DAO instance;

	public static Score2DAO getInstance () {
		if (null == instance) instance = new Score2DAO();
		return instance;
	}

	public Class getReferenceClass () {
		return com.renrano.jpas.model.Score2.class;
	}

	public com.renrano.jpas.model.Score2 load (java.lang.Long key)
		throws HibernateException {
		// getReferenceClass tells the inherited load which mapped class to fetch; the result is
		// cast to Score2.
		return (com.renrano.jpas.model.Score2) load(getReferenceClass(), key);
	}

	public com.renrano.jpas.model.Score2 load (java.lang.Long key, Session s)
		throws HibernateException {
		return (com.renrano.jpas.model.Score2) load(getReferenceClass(), key, s);
	}

	public com.renrano.jpas.model.Score2 loadInitialize (java.lang.Long key, Session s)
		throws HibernateException {
		com.renrano.jpas.model.Score2 obj = load(key, s);
		// Forces an uninitialized Hibernate proxy to load its state while session s is still open,
		// so its fields can be read after s closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Long save (com.renrano.jpas.model.Score2 score2)
		throws HibernateException {
		// The cast expects the identifier returned by the inherited save to be a Long; any other
		// type throws ClassCastException.
		return (java.lang.Long) super.save(score2);
	}

	public java.lang.Long save (com.renrano.jpas.model.Score2 score2, Session s)
		throws HibernateException {
		return (java.lang.Long) super.save(score2, s);
	}

	public void saveOrUpdate (com.renrano.jpas.model.Score2 score2)
		throws HibernateException {
		super.saveOrUpdate(score2);
	}

	public void saveOrUpdate (com.renrano.jpas.model.Score2 score2, Session s)
		throws HibernateException {
		super.saveOrUpdate(score2, s);
	}

	public void update (com.renrano.jpas.model.Score2 score2)
		throws HibernateException {
		super.update(score2);
	}

	public void update (com.renrano.jpas.model.Score2 score2, Session s)
		throws HibernateException {
		super.update(score2, s);
	}

	public void delete (java.lang.Long id)
		throws HibernateException {
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s)
		throws HibernateException {
		// The object is loaded and deleted within the same session s.
		super.delete(load(id, s), s);
	}

	public void delete (com.renrano.jpas.model.Score2 score2)
		throws HibernateException {
		super.delete(score2);
	}

	public void delete (com.renrano.jpas.model.Score2 score2, Session s)
		throws HibernateException {
		super.delete(score2, s);
	}

	public void refresh (com.renrano.jpas.model.Score2 score2, Session s)
		throws HibernateException {
		super.refresh(score2, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, so no default sort property is supplied to the inherited code.
		return null;
	}

}
