/*
 * Data access for AssGrp: each method fixes the entity type to AssGrp and delegates to the
 * inherited _RootDAO operation, casting the result where one is returned. Most operations come as
 * a pair, with and without a caller-supplied Session s. Deleting by id loads the object first, and
 * unlike the other DAOs here, this one names "name" as its ordering property.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.AssGrpDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAssGrpDAO
	extends com.renrano.jpas.model.dao._RootDAO
{

	public static AssGrpDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AssGrpDAO getInstance () {
		// Lazily creates the AssGrpDAO on first use and keeps it in the public static field for
		// later calls.
		if (null == instance) instance = new AssGrpDAO();
		return instance;
	}


	/**
	 * Entity class used by both load variants.
	 */
	public Class getReferenceClass () {
		return com.renrano.jpas.model.AssGrp.class;
	}



	/**
	 * Cast the object as a com.renrano.jpas.model.AssGrp
	 */
	public com.renrano.jpas.model.AssGrp load (java.lang.Long id) throws HibernateException {
		return (com.renrano.jpas.model.AssGrp) load(getReferenceClass(), id);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.AssGrp
	 */
	public com.renrano.jpas.model.AssGrp load (java.lang.Long id, Session s) throws HibernateException {
		return (com.renrano.jpas.model.AssGrp) load(getReferenceClass(), id, s);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.AssGrp
	 */
	public com.renrano.jpas.model.AssGrp loadInitialize (java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.AssGrp obj = load(id, s);
		// When the loaded object is an uninitialized Hibernate proxy, initialize pulls its state
		// from session s now, so it can be read once the session is gone.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}



	public java.lang.Long save(com.renrano.jpas.model.AssGrp assGrp) throws HibernateException {
		// Casts the identifier returned by the inherited save to Long; an id mapped to another
		// type fails with ClassCastException.
		return (java.lang.Long) super.save(assGrp);
	}

	public java.lang.Long save(com.renrano.jpas.model.AssGrp assGrp, Session s) throws HibernateException {
		return (java.lang.Long) super.save(assGrp, s);
	}


	public void saveOrUpdate(com.renrano.jpas.model.AssGrp assGrp) throws HibernateException {
		super.saveOrUpdate(assGrp);
	}

	public void saveOrUpdate(com.renrano.jpas.model.AssGrp assGrp, Session s) throws HibernateException {
		super.saveOrUpdate(assGrp, s);
	}


	public void update(com.renrano.jpas.model.AssGrp assGrp) throws HibernateException {
		super.update(assGrp);
	}

	public void update(com.renrano.jpas.model.AssGrp assGrp, Session s) throws HibernateException {
		super.update(assGrp, s);
	}


	public void delete (java.lang.Long id) throws HibernateException {
		// Delete by id first loads the AssGrp, then hands the loaded object to the inherited
		// delete; the variant with s does both in that session.
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s) throws HibernateException {
		super.delete(load(id, s), s);
	}


	public void delete(com.renrano.jpas.model.AssGrp assGrp) throws HibernateException {
		super.delete(assGrp);
	}

	public void delete(com.renrano.jpas.model.AssGrp assGrp, Session s) throws HibernateException {
		super.delete(assGrp, s);
	}




	public void refresh(com.renrano.jpas.model.AssGrp assGrp, Session s) throws HibernateException {
		super.refresh(assGrp, s);
	}



	public String getDefaultOrderProperty () {
		// Names the AssGrp property "name" (PROP_NAME in BaseAssGrp) as the default order, where
		// the other DAOs return null.
		return "name";
	}


}
