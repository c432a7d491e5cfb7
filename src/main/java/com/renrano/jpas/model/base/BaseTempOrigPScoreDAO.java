/*
 * Provides typed data access for TempOrigPScore records as a thin layer over _RootDAO. getInstance
 * lazily builds and then reuses one TempOrigPScoreDAO, and getReferenceClass tells the inherited
 * methods to work on TempOrigPScore. Load, save, saveOrUpdate, update and delete each have one
 * overload that leaves session handling to the inherited method and one that passes the caller's
 * Session s; refresh exists only with a session.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.TempOrigPScoreDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseTempOrigPScoreDAO extends _RootDAO {
	/**
	 * Filled on the first getInstance call that sees null; later calls return it unchanged.
	 */
	public static TempOrigPScoreDAO instance;

	public static TempOrigPScoreDAO getInstance () {
		if (null == instance) instance = new TempOrigPScoreDAO();
		return instance;
	}

	public Class getReferenceClass () {
		return com.renrano.jpas.model.TempOrigPScore.class;
	}

	public com.renrano.jpas.model.TempOrigPScore load (java.lang.Long key)
		throws HibernateException {
		// The inherited load fetches by key for the TempOrigPScore class, and the result is cast
		// to that type.
		return (com.renrano.jpas.model.TempOrigPScore) load(getReferenceClass(), key);
	}

	public com.renrano.jpas.model.TempOrigPScore load (java.lang.Long key, Session s)
		throws HibernateException {
		return (com.renrano.jpas.model.TempOrigPScore) load(getReferenceClass(), key, s);
	}

	public com.renrano.jpas.model.TempOrigPScore loadInitialize (java.lang.Long key, Session s)
		throws HibernateException {
		com.renrano.jpas.model.TempOrigPScore obj = load(key, s);
		// If the loaded object is an uninitialized proxy, it is loaded now while s is open, so
		// callers can read its fields after the session ends.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Long save (com.renrano.jpas.model.TempOrigPScore tempOanScore)
		throws HibernateException {
		// The identifier returned by the inherited save is cast to Long, which throws
		// ClassCastException if it is of another type.
		return (java.lang.Long) super.save(tempOanScore);
	}

	public java.lang.Long save (com.renrano.jpas.model.TempOrigPScore tempOanScore, Session s)
		throws HibernateException {
		return (java.lang.Long) super.save(tempOanScore, s);
	}

	public void saveOrUpdate (com.renrano.jpas.model.TempOrigPScore tempOanScore)
		throws HibernateException {
		super.saveOrUpdate(tempOanScore);
	}

	public void saveOrUpdate (com.renrano.jpas.model.TempOrigPScore tempOanScore, Session s)
		throws HibernateException {
		super.saveOrUpdate(tempOanScore, s);
	}

	public void update (com.renrano.jpas.model.TempOrigPScore tempOanScore)
		throws HibernateException {
		super.update(tempOanScore);
	}

	public void update (com.renrano.jpas.model.TempOrigPScore tempOanScore, Session s)
		throws HibernateException {
		super.update(tempOanScore, s);
	}

	public void delete (java.lang.Long id)
		throws HibernateException {
		// Two steps: the object is first loaded by id, then that loaded object is deleted.
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s)
		throws HibernateException {
		// Both the lookup and the delete go through the same session s.
		super.delete(load(id, s), s);
	}

	public void delete (com.renrano.jpas.model.TempOrigPScore tempOanScore)
		throws HibernateException {
		super.delete(tempOanScore);
	}

	public void delete (com.renrano.jpas.model.TempOrigPScore tempOanScore, Session s)
		throws HibernateException {
		super.delete(tempOanScore, s);
	}

	public void refresh (com.renrano.jpas.model.TempOrigPScore tempOanScore, Session s)
		throws HibernateException {
		super.refresh(tempOanScore, s);
	}

	public String getDefaultOrderProperty() {
		// No default ordering property is given; the method returns null.
		return null;
	}

}
