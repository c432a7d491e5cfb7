package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Inform;
import com.renrano.jpas.model.dao.InformDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed DAO for Inform. It forwards to _RootDAO, passing getReferenceClass as the entity type.
 */
public abstract class BaseInformDAO extends _RootDAO {
    
	public static InformDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static InformDAO getInstance () {
		// The instance is created on the first call and reused afterwards. The public field can
		// still be overwritten directly.
		if (null == instance) instance = new InformDAO();
		return instance;
	}

	/**
	 * Return the persistent class handled by this DAO
	 */
	public Class getReferenceClass () {
		return com.renrano.jpas.model.Inform.class;
	}


	/**
	 * Cast the object as an Inform
	 */
	public com.renrano.jpas.model.Inform load(java.lang.Long id)
	    throws HibernateException {
		// Raises ClassCastException if the loaded object is not an Inform.
		return (Inform) load(getReferenceClass(), id);
	}

	/**
	 * Cast the object as an Inform
	 */
	public com.renrano.jpas.model.Inform load(java.lang.Long id, Session s)
	    throws HibernateException {
		return (Inform) load(getReferenceClass(), id, s);
	}

	/**
	 * Cast the object as an Inform
	 */
	public com.renrano.jpas.model.Inform loadInitialize(java.lang.Long id, Session s)
	    throws HibernateException {
		Inform obj = load(id, s);
		// Initializes a lazy proxy so its fields are loaded while the given session is still open.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/**
	 * Save the specified Inform.
	 */
	public java.lang.Long save(com.renrano.jpas.model.Inform inform)
	    throws HibernateException {
		// Assumes the generated identifier is a Long.
		return (java.lang.Long) super.save(inform);
	}

	/**
	 * Save the specified Inform.
	 */
	public java.lang.Long save(com.renrano.jpas.model.Inform inform, Session s)
	    throws HibernateException {
		return (java.lang.Long) super.save(inform, s);
	}

	/**
	 * Save or update the specified Inform.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Inform inform)
	    throws HibernateException {
		super.saveOrUpdate(inform);
	}

	/**
	 * Save or update the specified Inform.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Inform inform, Session s)
	    throws HibernateException {
		super.saveOrUpdate(inform, s);
	}

	/**
	 * Update the specified Inform.
	 */
	public void update(com.renrano.jpas.model.Inform inform)
	    throws HibernateException {
		super.update(inform);
	}

	/**
	 * Update the specified Inform.
	 */
	public void update(com.renrano.jpas.model.Inform inform, Session s)
	    throws HibernateException {
		super.update(inform, s);
	}

	/**
	 * Remove the specified Inform by the given id.
	 */
	public void delete(java.lang.Long id)
	    throws HibernateException {
		// Deleting by id loads the entity first, so the id must match an existing row.
		super.delete(load(id));
	}

	/**
	 * Remove the specified Inform by the given id.
	 */
	public void delete(java.lang.Long id, Session s)
	    throws HibernateException {
		// Both the load and the delete run in the caller's session s.
		super.delete(load(id, s), s);
	}

	/**
	 * Remove the specified Inform.
	 */
	public void delete(com.renrano.jpas.model.Inform inform)
	    throws HibernateException {
		super.delete(inform);
	}

	/**
	 * Remove the specified Inform.
	 */
	public void delete(com.renrano.jpas.model.Inform inform, Session s)
	    throws HibernateException {
		super.delete(inform, s);
	}

	/**
	 * Re-read the state of the given Inform from the database.
	 */
	public void refresh(com.renrano.jpas.model.Inform inform, Session s)
	    throws HibernateException {
		super.refresh(inform, s);
	}


    public String getDefaultOrderProperty() {
        // Informs are ordered by title by default.
        return "title";
    }
}
