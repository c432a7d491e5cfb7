/*
 * Supplies typed data access for Score records by forwarding to _RootDAO. A single ScoreDAO is
 * created lazily and shared through getInstance; getReferenceClass makes Score the class that the
 * inherited load works on. Methods come in pairs, one relying on the inherited session handling
 * and one taking an explicit Session s, with refresh offered only in the session form.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.ScoreDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseScoreDAO extends _RootDAO {
	/**
	 * Stays null until getInstance first runs, after which every call returns this same object.
	 */
	public static ScoreDAO instance;

	public static ScoreDAO getInstance () {
		if (null == instance) instance = new ScoreDAO();
		return instance;
	}

	public Class getReferenceClass () {
		return com.renrano.jpas.model.Score.class;
	}

	public com.renrano.jpas.model.Score load (java.lang.Long key)
		throws HibernateException {
		// Fetches through the inherited load using Score as the reference class, then casts the
		// result to Score.
		return (com.renrano.jpas.model.Score) load(getReferenceClass(), key);
	}

	public com.renrano.jpas.model.Score load (java.lang.Long key, Session s)
		throws HibernateException {
		return (com.renrano.jpas.model.Score) load(getReferenceClass(), key, s);
	}

	public com.renrano.jpas.model.Score loadInitialize (java.lang.Long key, Session s)
		throws HibernateException {
		com.renrano.jpas.model.Score obj = load(key, s);
		// When load returns a proxy that is not yet initialized, Hibernate.initialize fills it
		// from the database inside session s so its data is usable after s is closed.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Long save (com.renrano.jpas.model.Score score)
		throws HibernateException {
		// Returns the identifier from the inherited save cast to Long; a non-Long identifier
		// causes ClassCastException.
		return (java.lang.Long) super.save(score);
	}

	public java.lang.Long save (com.renrano.jpas.model.Score score, Session s)
		throws HibernateException {
		return (java.lang.Long) super.save(score, s);
	}

	public void saveOrUpdate (com.renrano.jpas.model.Score score)
		throws HibernateException {
		super.saveOrUpdate(score);
	}

	public void saveOrUpdate (com.renrano.jpas.model.Score score, Session s)
		throws HibernateException {
		super.saveOrUpdate(score, s);
	}

	public void update (com.renrano.jpas.model.Score score)
		throws HibernateException {
		super.update(score);
	}

	public void update (com.renrano.jpas.model.Score score, Session s)
		throws HibernateException {
		super.update(score, s);
	}

	public void delete (java.lang.Long id)
		throws HibernateException {
		// Looks the record up by id first, then deletes the loaded object.
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s)
		throws HibernateException {
		super.delete(load(id, s), s);
	}

	public void delete (com.renrano.jpas.model.Score score)
		throws HibernateException {
		super.delete(score);
	}

	public void delete (com.renrano.jpas.model.Score score, Session s)
		throws HibernateException {
		super.delete(score, s);
	}

	public void refresh (com.renrano.jpas.model.Score score, Session s)
		throws HibernateException {
		super.refresh(score, s);
	}

	public String getDefaultOrderProperty() {
		// null means this DAO names no default ordering property.
		return null;
	}

}
