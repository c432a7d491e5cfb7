package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Module;
import com.renrano.jpas.model.dao.ModuleDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed DAO for Module over _RootDAO. All operations use getReferenceClass as the entity type.
 */
public abstract class BaseModuleDAO extends _RootDAO {
	
	public static ModuleDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ModuleDAO getInstance () {
		// The instance is created on the first call and shared after that through the public
		// static field.
		if (null == instance) instance = new ModuleDAO();
		return instance;
	}

	/**
	 * Return the persistent class handled by this DAO
	 */
	public Class getReferenceClass () {
		return com.renrano.jpas.model.Module.class;
	}


	/**
	 * Cast the object as an Module
	 */
	public com.renrano.jpas.model.Module load(java.lang.Long id)
	    throws HibernateException {
		// Casts the generic result, so anything other than a Module raises ClassCastException.
		return (Module) load(getReferenceClass(), id);
	}

	/**
	 * Cast the object as an Module
	 */
	public com.renrano.jpas.model.Module load(java.lang.Long id, Session s)
	    throws HibernateException {
		return (Module) load(getReferenceClass(), id, s);
	}

	/**
	 * Cast the object as an Module
	 */
	public com.renrano.jpas.model.Module loadInitialize(java.lang.Long id, Session s)
	    throws HibernateException {
		Module obj = load(id, s);
		// Skipped when the object is already initialized. Otherwise the proxy is loaded through
		// session s.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/**
	 * Save the specified Module.
	 */
	public java.lang.Long save(com.renrano.jpas.model.Module module)
	    throws HibernateException {
		// The returned identifier must be a Long for this cast to succeed.
		return (java.lang.Long) super.save(module);
	}

	/**
	 * Save the specified Module.
	 */
	public java.lang.Long save(com.renrano.jpas.model.Module module, Session s)
	    throws HibernateException {
		return (java.lang.Long) super.save(module, s);
	}

	/**
	 * Save or update the specified Module.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Module module)
	    throws HibernateException {
		super.saveOrUpdate(module);
	}

	/**
	 * Save or update the specified Module.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Module module, Session s)
	    throws HibernateException {
		super.saveOrUpdate(module, s);
	}

	/**
	 * Update the specified Module.
	 */
	public void update(com.renrano.jpas.model.Module module)
	    throws HibernateException {
		super.update(module);
	}

	/**
	 * Update the specified Module.
	 */
	public void update(com.renrano.jpas.model.Module module, Session s)
	    throws HibernateException {
		super.update(module, s);
	}

	/**
	 * Remove the specified Module by the given id.
	 */
	public void delete(java.lang.Long id)
	    throws HibernateException {
		// Deleting by id goes through load, so the id must refer to an existing row.
		super.delete(load(id));
	}

	/**
	 * Remove the specified Module by the given id.
	 */
	public void delete(java.lang.Long id, Session s)
	    throws HibernateException {
		super.delete(load(id, s), s);
	}

	/**
	 * Remove the specified Module.
	 */
	public void delete(com.renrano.jpas.model.Module module)
	    throws HibernateException {
		super.delete(module);
	}

	/**
	 * Remove the specified Module.
	 */
	public void delete(com.renrano.jpas.model.Module module, Session s)
	    throws HibernateException {
		super.delete(module, s);
	}

	/**
	 * Re-read the state of the given Module from the database.
	 */
	public void refresh(com.renrano.jpas.model.Module module, Session s)
	    throws HibernateException {
		super.refresh(module, s);
	}


    public String getDefaultOrderProperty() {
        // Modules are ordered by name by default.
        return "name";
    }
}
