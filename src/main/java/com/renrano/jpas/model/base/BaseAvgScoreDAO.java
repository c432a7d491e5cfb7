/*
 * Gives typed persistence access to AvgScore objects keyed by Long, built on _RootDAO. Every
 * method resolves the mapped class through getReferenceClass, forwards to the inherited operation
 * of the same name and casts where a typed result is needed. Overloads with a Session use the
 * caller's session; the others rely on whatever session handling _RootDAO provides.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.AvgScore;
import com.renrano.jpas.model.dao.AvgScoreDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAvgScoreDAO extends _RootDAO {
	// Constructors

	public BaseAvgScoreDAO() {
		super();
	}

	// Instance Getters

	public static AvgScoreDAO getInstance() {
		// Creates the DAO on first use, while instance is null; afterwards every call returns the
		// stored object.
		if (null == instance)
			instance = new AvgScoreDAO();
		return instance;
	}

	// Reference Getters

	public Class getReferenceClass() {
		if (null == referenceClass) {
			try {
				// Looked up by name once and kept in a static field. A missing class surfaces as
				// NoClassDefFoundError, not as a checked exception.
				referenceClass = Class
						.forName("com.renrano.jpas.model.AvgScore");
			} catch (java.lang.ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}

	// Default Load Method

	public AvgScore load(Long id) throws HibernateException {
		return (AvgScore) load(getReferenceClass(), id);
	}

	// Optional Load Method

	public AvgScore load(Long id, Session s) throws HibernateException {
		return (AvgScore) load(getReferenceClass(), id, s);
	}

	// Optional Initialize Method

	public AvgScore loadInitialize(Long id, Session s)
			throws HibernateException {
		// Forces a lazily loaded proxy to fetch its state while s is open; an initialized object
		// skips that step.
		AvgScore obj = load(id, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	// Save Methods

	public Long save(AvgScore avgScore) throws HibernateException {
		// The inherited save yields a Serializable identifier; the cast relies on AvgScore's Long
		// key.
		return (Long) super.save(avgScore);
	}

	public Long save(AvgScore avgScore, Session s) throws HibernateException {
		return (Long) super.save(avgScore, s);
	}

	// Save or Update Methods

	public void saveOrUpdate(AvgScore avgScore) throws HibernateException {
		super.saveOrUpdate(avgScore);
	}

	public void saveOrUpdate(AvgScore avgScore, Session s)
			throws HibernateException {
		super.saveOrUpdate(avgScore, s);
	}

	// Update Methods

	public void update(AvgScore avgScore) throws HibernateException {
		super.update(avgScore);
	}

	public void update(AvgScore avgScore, Session s) throws HibernateException {
		super.update(avgScore, s);
	}

	// Delete Methods

	public void delete(Long id) throws HibernateException {
		// The entity is loaded by key first, and that instance is then handed to the inherited
		// delete.
		super.delete(load(id));
	}

	public void delete(Long id, Session s) throws HibernateException {
		// Loading and deleting share session s.
		super.delete(load(id, s), s);
	}

	public void delete(AvgScore avgScore) throws HibernateException {
		super.delete(avgScore);
	}

	public void delete(AvgScore avgScore, Session s) throws HibernateException {
		super.delete(avgScore, s);
	}

	// Refresh Methods

	public void refresh(AvgScore avgScore, Session s) throws HibernateException {
		super.refresh(avgScore, s);
	}

	public String getDefaultOrderProperty() {
		// Null: no default ordering property is supplied for AvgScore queries.
		return null;
	}

	// Variables

	public static AvgScoreDAO instance;

	static Class referenceClass;
}
