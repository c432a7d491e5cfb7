/*
 * Data access object for Employee records, built on _RootDAO and Hibernate sessions. Each typed
 * method narrows an inherited generic operation to Employee and its String key, with or without a
 * session passed in, and getInstance supplies the shared instance.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.dao.EmployeeDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseEmployeeDAO extends _RootDAO {

	public static EmployeeDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static EmployeeDAO getInstance () {
		// The DAO is created on the first call and reused afterwards. The field is public, so code
		// that assigns it changes what this method returns.
		if (null == instance) instance = new EmployeeDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// The load methods below pass this class to the inherited load to name the type fetched.
		return com.renrano.jpas.model.Employee.class;
	}

	public Employee load (String key) throws HibernateException {
		return (Employee) load(getReferenceClass(), key);
	}

	public Employee load (String key, Session s) throws HibernateException {
		return (Employee) load(getReferenceClass(), key, s);
	}

	public Employee loadInitialize (String key, Session s) throws HibernateException {
		Employee obj = load(key, s);
		// If the returned object is an uninitialized Hibernate proxy, Hibernate.initialize fills
		// it through session s, which must still be open.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/* Generic methods */

	public String save (Employee employee) throws HibernateException {
		// The identifier from the inherited save is cast to String, matching BaseEmployee's id
		// type.
		return (String) super.save(employee);
	}

	public String save (Employee employee, Session s) throws HibernateException {
		return (String) super.save(employee, s);
	}

	public void saveOrUpdate (Employee employee) throws HibernateException {
		super.saveOrUpdate(employee);
	}

	public void saveOrUpdate (Employee employee, Session s) throws HibernateException {
		super.saveOrUpdate(employee, s);
	}

	public void update (Employee employee) throws HibernateException {
		super.update(employee);
	}

	public void update (Employee employee, Session s) throws HibernateException {
		super.update(employee, s);
	}

	public void delete (String id) throws HibernateException {
		// Deleting by id takes two steps: the record is loaded first, then the loaded object is
		// deleted.
		super.delete( load(id) );
	}

	public void delete (String id, Session s) throws HibernateException {
		super.delete( load(id, s), s );
	}

	public void delete (Employee employee) throws HibernateException {
		super.delete(employee);
	}

	public void delete (Employee employee, Session s) throws HibernateException {
		super.delete(employee, s);
	}

	public void refresh (Employee employee, Session s) throws HibernateException {
		super.refresh(employee, s);
	}

	public String getDefaultOrderProperty() {
		return "name";
	}
}
