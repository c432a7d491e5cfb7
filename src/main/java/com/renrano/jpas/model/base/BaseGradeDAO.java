/*
 * Data access object for Grade records keyed by Long ids. Its typed overloads cast or forward the
 * results of the generic _RootDAO operations, each with or without a caller-supplied Hibernate
 * session, and getInstance returns one shared GradeDAO.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Grade;
import com.renrano.jpas.model.dao.GradeDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseGradeDAO extends _RootDAO {

	public static GradeDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static GradeDAO getInstance () {
		// The DAO is created on the first call and kept in the public static field for later
		// calls.
		if (null == instance) instance = new GradeDAO();
		return instance;
	}

	public Class getReferenceClass () {
		return com.renrano.jpas.model.Grade.class;
	}

	public Grade load (Long key) throws HibernateException {
		return (Grade) load(getReferenceClass(), key);
	}

	public Grade load (Long key, Session s) throws HibernateException {
		return (Grade) load(getReferenceClass(), key, s);
	}

	public Grade loadInitialize (Long key, Session s) throws HibernateException {
		Grade obj = load(key, s);
		// Only an uninitialized proxy is initialized, and this uses session s, which has to be
		// open at that point.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public Long save (Grade grade) throws HibernateException {
		// The cast to Long matches BaseGrade's id type; any other identifier type would throw a
		// ClassCastException here.
		return (Long) super.save(grade);
	}

	public Long save (Grade grade, Session s) throws HibernateException {
		return (Long) super.save(grade, s);
	}

	public void saveOrUpdate (Grade grade) throws HibernateException {
		super.saveOrUpdate(grade);
	}

	public void saveOrUpdate (Grade grade, Session s) throws HibernateException {
		super.saveOrUpdate(grade, s);
	}

	public void update (Grade grade) throws HibernateException {
		super.update(grade);
	}

	public void update (Grade grade, Session s) throws HibernateException {
		super.update(grade, s);
	}

	public void delete (Long id) throws HibernateException {
		// Loads the grade by key and passes the loaded object to the inherited delete.
		super.delete( load(id) );
	}

	public void delete (Long id, Session s) throws HibernateException {
		super.delete( load(id, s), s );
	}

	public void delete (Grade grade) throws HibernateException {
		super.delete(grade);
	}

	public void delete (Grade grade, Session s) throws HibernateException {
		super.delete(grade, s);
	}

	public void refresh (Grade grade, Session s) throws HibernateException {
		super.refresh(grade, s);
	}

	public String getDefaultOrderProperty() {
		// Names "name" as the default property for ordering grades.
		return "name";
	}
}
