/*
 * Data access for Advice, built on the operations inherited from _RootDAO: each method fixes the
 * entity type to Advice and casts results back to it. Most operations come in pairs, one using a
 * caller-supplied Session s and one without. Deleting by id first loads the object through the
 * matching load.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.AdviceDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAdviceDAO
	extends com.renrano.jpas.model.dao._RootDAO
{

	public static AdviceDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AdviceDAO getInstance () {
		// Created lazily on the first call and kept in the public static field, so later calls
		// return the same AdviceDAO unless that field is reassigned.
		if (null == instance) instance = new AdviceDAO();
		return instance;
	}


	/**
	 * Entity class passed to the inherited load calls in this class.
	 */
	public Class getReferenceClass () {
		return com.renrano.jpas.model.Advice.class;
	}



	/**
	 * Cast the object as a com.renrano.jpas.model.Advice
	 */
	public com.renrano.jpas.model.Advice load (java.lang.Long id) throws HibernateException {
		return (com.renrano.jpas.model.Advice) load(getReferenceClass(), id);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.Advice
	 */
	public com.renrano.jpas.model.Advice load (java.lang.Long id, Session s) throws HibernateException {
		return (com.renrano.jpas.model.Advice) load(getReferenceClass(), id, s);
	}


	/**
	 * Cast the object as a com.renrano.jpas.model.Advice
	 */
	public com.renrano.jpas.model.Advice loadInitialize (java.lang.Long id, Session s) throws HibernateException {
		com.renrano.jpas.model.Advice obj = load(id, s);
		// If the loaded object is an uninitialized Hibernate proxy, Hibernate.initialize fetches
		// its state now, while session s is open, so its fields stay readable afterwards.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}



	public java.lang.Long save(com.renrano.jpas.model.Advice advice) throws HibernateException {
		// The inherited save returns the identifier as a Serializable; casting it to Long means a
		// mapping with a non-Long id fails here with ClassCastException.
		return (java.lang.Long) super.save(advice);
	}

	public java.lang.Long save(com.renrano.jpas.model.Advice advice, Session s) throws HibernateException {
		return (java.lang.Long) super.save(advice, s);
	}


	public void saveOrUpdate(com.renrano.jpas.model.Advice advice) throws HibernateException {
		super.saveOrUpdate(advice);
	}

	public void saveOrUpdate(com.renrano.jpas.model.Advice advice, Session s) throws HibernateException {
		super.saveOrUpdate(advice, s);
	}


	public void update(com.renrano.jpas.model.Advice advice) throws HibernateException {
		super.update(advice);
	}

	public void update(com.renrano.jpas.model.Advice advice, Session s) throws HibernateException {
		super.update(advice, s);
	}


	public void delete (java.lang.Long id) throws HibernateException {
		// Loads the Advice by id and then deletes that instance; the Session variant below uses s
		// for both steps.
		super.delete(load(id));
	}

	public void delete (java.lang.Long id, Session s) throws HibernateException {
		super.delete(load(id, s), s);
	}


	public void delete(com.renrano.jpas.model.Advice advice) throws HibernateException {
		super.delete(advice);
	}

	public void delete(com.renrano.jpas.model.Advice advice, Session s) throws HibernateException {
		super.delete(advice, s);
	}




	public void refresh(com.renrano.jpas.model.Advice advice, Session s) throws HibernateException {
		super.refresh(advice, s);
	}



	/**
	 * Returns null, so this DAO names no property to order by; the AssGrp DAO returns "name" here.
	 */
	public String getDefaultOrderProperty () {
		return null;
	}


}
