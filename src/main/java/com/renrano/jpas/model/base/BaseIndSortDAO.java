/*
 * Exposes IndSort persistence through typed wrappers around the inherited _RootDAO methods, each
 * offered with and without a caller-supplied Hibernate Session. Results of the inherited load and
 * save are cast to IndSort and Long. A single IndSortDAO is created lazily and kept in the public
 * static instance field.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndSort;
import com.renrano.jpas.model.dao.IndSortDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseIndSortDAO extends _RootDAO {

	/**
	 * Public and static, so any code can read or replace the shared instance that getInstance
	 * hands out.
	 */
	public static IndSortDAO instance;
	public static IndSortDAO getInstance() {
		if (null==instance) instance = new IndSortDAO();
		return instance;
	}

	public BaseIndSortDAO() {
	}


	public Class getReferenceClass () {
		return IndSort.class;
	}


	public IndSort load(Long key)
		throws HibernateException {
		return (IndSort) load(getReferenceClass(), key);
	}

	public IndSort load(Long key, Session s)
		throws HibernateException {
		return (IndSort) load(getReferenceClass(), key, s);
	}

	public IndSort loadInitialize(Long key, Session s)
			throws HibernateException {
		IndSort obj = load(key, s);
		// Hibernate.initialize loads the proxy's state now, so its fields can be read after
		// session s is closed.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Long save(IndSort indSort)
		throws HibernateException {
		return (Long) super.save(indSort);
	}

	public Long save(IndSort indSort, Session s)
		throws HibernateException {
		return (Long) super.save(indSort, s);
	}

	public void saveOrUpdate(IndSort indSort)
		throws HibernateException {
		super.saveOrUpdate(indSort);
	}

	public void saveOrUpdate(IndSort indSort, Session s)
		throws HibernateException {
		super.saveOrUpdate(indSort, s);
	}

	public void update(IndSort indSort)
			throws HibernateException {
		super.update(indSort);
	}

	public void update(IndSort indSort, Session s)
			throws HibernateException {
		super.update(indSort, s);
	}

	public void delete(Long id)
		throws HibernateException {
		// Looks the object up through the no-session load before deleting the loaded instance.
		IndSort indSort = load(id);
		super.delete(indSort);
	}

	public void delete(Long id, Session s)
		throws HibernateException {
		IndSort indSort = load(id, s);
		super.delete(indSort, s);
	}

	public void delete(IndSort indSort)
		throws HibernateException {
		super.delete(indSort);
	}

	public void delete(IndSort indSort, Session s)
		throws HibernateException {
		super.delete(indSort, s);
	}

	public void refresh(IndSort indSort, Session s)
			throws HibernateException {
		super.refresh(indSort, s);
	}

	public String getDefaultOrderProperty() {
		// Supplies "name" as this DAO's default order property, the same as the indicator DAO.
		return "name";
	}
	
}
