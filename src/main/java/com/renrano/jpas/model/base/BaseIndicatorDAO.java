/*
 * Supplies Indicator persistence as typed wrappers over the inherited _RootDAO methods. Each has
 * one variant that uses the inherited session handling and one that takes a Hibernate Session. The
 * shared IndicatorDAO is created on the first getInstance call and reused after that.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.dao.IndicatorDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseIndicatorDAO extends _RootDAO {

	public static IndicatorDAO instance;
	public static IndicatorDAO getInstance() {
		if (null==instance) instance = new IndicatorDAO();
		return instance;
	}

	public BaseIndicatorDAO() {
	}


	/**
	 * The class passed to the inherited load, which is why both load methods cast its result to
	 * Indicator.
	 */
	public Class getReferenceClass () {
		return Indicator.class;
	}


	public Indicator load(Long key)
		throws HibernateException {
		return (Indicator) load(getReferenceClass(), key);
	}

	public Indicator load(Long key, Session s)
		throws HibernateException {
		return (Indicator) load(getReferenceClass(), key, s);
	}

	/**
	 * Loads through session s, then forces any uninitialized proxy to fetch its state while s is
	 * still open.
	 */
	public Indicator loadInitialize(Long key, Session s)
			throws HibernateException {
		Indicator obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Long save(Indicator indicator)
		throws HibernateException {
		return (Long) super.save(indicator);
	}

	public Long save(Indicator indicator, Session s)
		throws HibernateException {
		// Casts the identifier from the inherited save to Long; any other identifier type throws
		// ClassCastException.
		return (Long) super.save(indicator, s);
	}

	public void saveOrUpdate(Indicator indicator)
		throws HibernateException {
		super.saveOrUpdate(indicator);
	}

	public void saveOrUpdate(Indicator indicator, Session s)
		throws HibernateException {
		super.saveOrUpdate(indicator, s);
	}

	public void update(Indicator indicator)
			throws HibernateException {
		super.update(indicator);
	}

	public void update(Indicator indicator, Session s)
			throws HibernateException {
		super.update(indicator, s);
	}

	public void delete(Long id)
		throws HibernateException {
		// Delete by id first loads the Indicator and then passes that instance on, so a lookup
		// happens before every id-based delete.
		Indicator indicator = load(id);
		super.delete(indicator);
	}

	public void delete(Long id, Session s)
		throws HibernateException {
		Indicator indicator = load(id, s);
		super.delete(indicator, s);
	}

	public void delete(Indicator indicator)
		throws HibernateException {
		super.delete(indicator);
	}

	public void delete(Indicator indicator, Session s)
		throws HibernateException {
		super.delete(indicator, s);
	}

	public void refresh(Indicator indicator, Session s)
			throws HibernateException {
		super.refresh(indicator, s);
	}

	public String getDefaultOrderProperty() {
		return "name";
	}
	
}
