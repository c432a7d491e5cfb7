/*
 * Gives typed persistence access to Dept objects, whose key is a String. Each method resolves the
 * mapped class through getReferenceClass and forwards to the inherited _RootDAO call. Results are
 * cast to Dept, and identifiers to String. Session overloads run in the caller's session, and
 * "name" is the default ordering property.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.dao.DeptDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseDeptDAO extends _RootDAO {

	// Constructors

	public BaseDeptDAO() {

		super();
	}

	// Instance Getters

	public static DeptDAO getInstance() {

		// Creates the DeptDAO when instance is still null; later calls reuse the stored object.
		if (null == instance)
			instance = new DeptDAO();
		return instance;
	}

	// Reference Getters

	public Class getReferenceClass() {

		if (null == referenceClass) {
			try {
				// Resolved once by name and cached; a missing class raises NoClassDefFoundError.
				referenceClass = Class
						.forName("com.renrano.jpas.model.Dept");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}

	// Default Load Method

	public Dept load(String id) throws HibernateException {

		return (Dept) load(getReferenceClass(), id);
	}

	// Optional Load Method

	public Dept load(String id, Session s) throws HibernateException {

		return (Dept) load(getReferenceClass(), id, s);
	}

	// Optional Initialize Method

	public Dept loadInitialize(String id, Session s) throws HibernateException {

		// Initializes a lazy proxy while s is open, so its state is loaded before the caller uses
		// it.
		Dept obj = load(id, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	// Save Methods

	public String save(Dept dept) throws HibernateException {

		// Cast to String because Dept's identifier is a String, unlike the Long keys of the other
		// DAOs.
		return (String) super.save(dept);
	}

	public String save(Dept dept, Session s) throws HibernateException {

		return (String) super.save(dept, s);
	}

	// Save or Update Methods

	public void saveOrUpdate(Dept dept) throws HibernateException {

		super.saveOrUpdate(dept);
	}

	public void saveOrUpdate(Dept dept, Session s) throws HibernateException {

		super.saveOrUpdate(dept, s);
	}

	// Update Methods

	public void update(Dept dept) throws HibernateException {

		super.update(dept);
	}

	public void update(Dept dept, Session s) throws HibernateException {

		super.update(dept, s);
	}

	// Delete Methods

	public void delete(String id) throws HibernateException {

		// Deleting by key loads the department first, then deletes that loaded instance.
		super.delete(load(id));
	}

	public void delete(String id, Session s) throws HibernateException {

		super.delete(load(id, s), s);
	}

	public void delete(Dept dept) throws HibernateException {

		super.delete(dept);
	}

	public void delete(Dept dept, Session s) throws HibernateException {

		super.delete(dept, s);
	}

	// Refresh Methods

	public void refresh(Dept dept, Session s) throws HibernateException {

		super.refresh(dept, s);
	}

	public String getDefaultOrderProperty() {

		// "name" matches BaseDept.PROP_NAME, so departments order by name.
		return "name";
	}

	// Variables

	public static DeptDAO instance;

	static Class referenceClass;
}
