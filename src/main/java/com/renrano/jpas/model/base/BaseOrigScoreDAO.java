package com.renrano.jpas.model.base;

import com.renrano.jpas.model.OrigScore;
import com.renrano.jpas.model.dao.OrigScoreDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed DAO for OrigScore. Each method forwards to _RootDAO with getReferenceClass as the type.
 */
public abstract class BaseOrigScoreDAO extends _RootDAO {
    
	/**
	 * This is the shared instance behind getInstance, and any caller can overwrite it because it
	 * is public.
	 */
	public static OrigScoreDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static OrigScoreDAO getInstance () {
		// The instance is built only when the field is null, so one instance serves all later
		// calls.
		if (null == instance) instance = new OrigScoreDAO();
		return instance;
	}

	/**
	 * Return the persistent class handled by this DAO
	 */
	public Class getReferenceClass () {
		return com.renrano.jpas.model.OrigScore.class;
	}


	/**
	 * Cast the object as an OrigScore
	 */
	public com.renrano.jpas.model.OrigScore load(java.lang.Long id)
	    throws HibernateException {
		// Fails with ClassCastException if the result is not an OrigScore.
		return (OrigScore) load(getReferenceClass(), id);
	}

	/**
	 * Cast the object as an OrigScore
	 */
	public com.renrano.jpas.model.OrigScore load(java.lang.Long id, Session s)
	    throws HibernateException {
		return (OrigScore) load(getReferenceClass(), id, s);
	}

	/**
	 * Cast the object as an OrigScore
	 */
	public com.renrano.jpas.model.OrigScore loadInitialize(java.lang.Long id, Session s)
	    throws HibernateException {
		OrigScore obj = load(id, s);
		// Initializes a lazy proxy while s is open. An already loaded object is returned
		// unchanged.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/**
	 * Save the specified OrigScore.
	 */
	public java.lang.Long save(com.renrano.jpas.model.OrigScore origScore)
	    throws HibernateException {
		// Assumes the id produced by super.save is a Long.
		return (java.lang.Long) super.save(origScore);
	}

	/**
	 * Save the specified OrigScore.
	 */
	public java.lang.Long save(com.renrano.jpas.model.OrigScore origScore, Session s)
	    throws HibernateException {
		return (java.lang.Long) super.save(origScore, s);
	}

	/**
	 * Save or update the specified OrigScore.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.OrigScore origScore)
	    throws HibernateException {
		super.saveOrUpdate(origScore);
	}

	/**
	 * Save or update the specified OrigScore.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.OrigScore origScore, Session s)
	    throws HibernateException {
		super.saveOrUpdate(origScore, s);
	}

	/**
	 * Update the specified OrigScore.
	 */
	public void update(com.renrano.jpas.model.OrigScore origScore)
	    throws HibernateException {
		super.update(origScore);
	}

	/**
	 * Update the specified OrigScore.
	 */
	public void update(com.renrano.jpas.model.OrigScore origScore, Session s)
	    throws HibernateException {
		super.update(origScore, s);
	}

	/**
	 * Remove the specified OrigScore by the given id.
	 */
	public void delete(java.lang.Long id)
	    throws HibernateException {
		super.delete(load(id));
	}

	/**
	 * Remove the specified OrigScore by the given id.
	 */
	public void delete(java.lang.Long id, Session s)
	    throws HibernateException {
		// The lookup and the delete share the caller's session s.
		super.delete(load(id, s), s);
	}

	/**
	 * Remove the specified OrigScore.
	 */
	public void delete(com.renrano.jpas.model.OrigScore origScore)
	    throws HibernateException {
		super.delete(origScore);
	}

	/**
	 * Remove the specified OrigScore.
	 */
	public void delete(com.renrano.jpas.model.OrigScore origScore, Session s)
	    throws HibernateException {
		super.delete(origScore, s);
	}

	/**
	 * Re-read the state of the given OrigScore from the database.
	 */
	public void refresh(com.renrano.jpas.model.OrigScore origScore, Session s)
	    throws HibernateException {
		super.refresh(origScore, s);
	}


    public String getDefaultOrderProperty() {
        // Unlike the other DAOs, this one gives no default order property for OrigScore.
        return null;
    }
}
