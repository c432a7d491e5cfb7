/*
 * Data access for AssCfg over the inherited _RootDAO operations, with the entity type fixed to
 * AssCfg and results cast back to it. Each operation except refresh has one variant that takes a
 * caller's Session s and one that does not. Deleting by id goes through the matching load first,
 * so the id must resolve to an object.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.AssCfgDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAssCfgDAO
	extends com.renrano.jpas.model.dao._RootDAO
{

	public static AssCfgDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AssCfgDAO getInstance () {
		// Built on the first call and stored in the public static field; later calls reuse it
		// unless that field is replaced.
		if (null == instance) instance = new AssCfgDAO();
		return instance;
	}


	/**
	 * Class handed to the inherited load so that results come back as AssCfg.
	 */
	public Class getReferenceClass () {
		return com.renrano.jpas.model.AssCfg.class;
	}



	/**
	 * Cast the object as a com.renrano.jpas.model.AssCfg
	 */
	public com.renrano.jpas.model.AssCfg load (java.lang.Long id) throws HibernateException {
		return (com.renrano.jpas.model.AssCfg) load(getReferenceClass(), id);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.AssCfg
	 */
	public com.renrano.jpas.model.AssCfg load (java.lang.Long id, Session s) throws HibernateException {
		return (com.renrano.jpas.model.AssCfg) load(getReferenceClass(), id, s);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.AssCfg
	 */
	public com.renrano.jpas.model.AssCfg loadInitialize (java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.AssCfg obj = load(id, s);
		// Forces an uninitialized Hibernate proxy to load its state while session s is still open,
		// so fields can be read afterwards; an already initialized object is returned as it is.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}



	public java.lang.Long save(com.renrano.jpas.model.AssCfg assCfg) throws HibernateException {
		// The Serializable identifier from the inherited save is cast to Long; a non-Long id type
		// would raise ClassCastException here.
		return (java.lang.Long) super.save(assCfg);
	}

	public java.lang.Long save(com.renrano.jpas.model.AssCfg assCfg, Session s) throws HibernateException {
		return (java.lang.Long) super.save(assCfg, s);
	}


	public void saveOrUpdate(com.renrano.jpas.model.AssCfg assCfg) throws HibernateException {
		super.saveOrUpdate(assCfg);
	}

	public void saveOrUpdate(com.renrano.jpas.model.AssCfg assCfg, Session s) throws HibernateException {
		super.saveOrUpdate(assCfg, s);
	}


	public void update(com.renrano.jpas.model.AssCfg assCfg) throws HibernateException {
		super.update(assCfg);
	}

	public void update(com.renrano.jpas.model.AssCfg assCfg, Session s) throws HibernateException {
		super.update(assCfg, s);
	}


	public void delete (java.lang.Long id) throws HibernateException {
		// Fetches the AssCfg by id and passes that object to the inherited delete.
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s) throws HibernateException {
		// Both the load and the delete run in the caller's session s.
		super.delete(load(id, s), s);
	}


	public void delete(com.renrano.jpas.model.AssCfg assCfg) throws HibernateException {
		super.delete(assCfg);
	}

	public void delete(com.renrano.jpas.model.AssCfg assCfg, Session s) throws HibernateException {
		super.delete(assCfg, s);
	}




	public void refresh(com.renrano.jpas.model.AssCfg assCfg, Session s) throws HibernateException {
		super.refresh(assCfg, s);
	}



	/**
	 * A null result names no property to order AssCfg by.
	 */
	public String getDefaultOrderProperty () {
		return null;
	}


}
