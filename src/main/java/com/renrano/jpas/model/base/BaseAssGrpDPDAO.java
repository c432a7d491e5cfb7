/*
 * Data access for AssGrpDP over the inherited _RootDAO operations: each method pins the entity
 * type to AssGrpDP and casts returned objects back to it. Operations other than refresh exist both
 * with and without a caller's Session s. Deleting by id loads the object through the matching load
 * and then deletes it.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.AssGrpDPDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAssGrpDPDAO
	extends com.renrano.jpas.model.dao._RootDAO
{

	public static AssGrpDPDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AssGrpDPDAO getInstance () {
		// The first call creates the AssGrpDPDAO and stores it in the public static field; every
		// later call returns that stored object while the field stays set.
		if (null == instance) instance = new AssGrpDPDAO();
		return instance;
	}


	public Class getReferenceClass () {
		// Class passed to the inherited load so that results can be cast to AssGrpDP.
		return com.renrano.jpas.model.AssGrpDP.class;
	}



	/**
	 * Cast the object as a com.renrano.jpas.model.AssGrpDP
	 */
	public com.renrano.jpas.model.AssGrpDP load (java.lang.Long id) throws HibernateException {
		return (com.renrano.jpas.model.AssGrpDP) load(getReferenceClass(), id);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.AssGrpDP
	 */
	public com.renrano.jpas.model.AssGrpDP load (java.lang.Long id, Session s) throws HibernateException {
		return (com.renrano.jpas.model.AssGrpDP) load(getReferenceClass(), id, s);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.AssGrpDP
	 */
	public com.renrano.jpas.model.AssGrpDP loadInitialize (java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.AssGrpDP obj = load(id, s);
		// If the object from load is an uninitialized Hibernate proxy, Hibernate.initialize reads
		// its state through session s now, so its fields remain usable after that session ends.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}



	public java.lang.Long save(com.renrano.jpas.model.AssGrpDP assGrpDP) throws HibernateException {
		// The identifier from the inherited save is cast to Long, which fails with
		// ClassCastException if the id is mapped to another type.
		return (java.lang.Long) super.save(assGrpDP);
	}

	public java.lang.Long save(com.renrano.jpas.model.AssGrpDP assGrpDP, Session s) throws HibernateException {
		return (java.lang.Long) super.save(assGrpDP, s);
	}


	public void saveOrUpdate(com.renrano.jpas.model.AssGrpDP assGrpDP) throws HibernateException {
		super.saveOrUpdate(assGrpDP);
	}

	public void saveOrUpdate(com.renrano.jpas.model.AssGrpDP assGrpDP, Session s) throws HibernateException {
		super.saveOrUpdate(assGrpDP, s);
	}


	public void update(com.renrano.jpas.model.AssGrpDP assGrpDP) throws HibernateException {
		super.update(assGrpDP);
	}

	public void update(com.renrano.jpas.model.AssGrpDP assGrpDP, Session s) throws HibernateException {
		super.update(assGrpDP, s);
	}


	public void delete (java.lang.Long id) throws HibernateException {
		// Loads the AssGrpDP by id without a caller session, then deletes the loaded instance.
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s) throws HibernateException {
		// Uses session s for both the load and the delete.
		super.delete(load(id, s), s);
	}


	public void delete(com.renrano.jpas.model.AssGrpDP assGrpDP) throws HibernateException {
		super.delete(assGrpDP);
	}

	public void delete(com.renrano.jpas.model.AssGrpDP assGrpDP, Session s) throws HibernateException {
		super.delete(assGrpDP, s);
	}




	public void refresh(com.renrano.jpas.model.AssGrpDP assGrpDP, Session s) throws HibernateException {
		super.refresh(assGrpDP, s);
	}



	public String getDefaultOrderProperty () {
		// Returns null, naming no property to order AssGrpDP by.
		return null;
	}


}
