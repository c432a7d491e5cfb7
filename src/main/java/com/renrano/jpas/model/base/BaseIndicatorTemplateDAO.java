package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndicatorTemplate;
import com.renrano.jpas.model.dao.IndicatorTemplateDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed DAO for IndicatorTemplate. Every method narrows or forwards to the generic _RootDAO
 * operations, using getReferenceClass as the entity type.
 */
public abstract class BaseIndicatorTemplateDAO extends _RootDAO {
    
	/**
	 * This field is public and static, so any assignment here replaces the shared instance that
	 * getInstance returns.
	 */
	public static IndicatorTemplateDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static IndicatorTemplateDAO getInstance () {
		// The instance is created lazily on the first call. Later calls return the same object
		// unless the field is reassigned.
		if (null == instance) instance = new IndicatorTemplateDAO();
		return instance;
	}

	/**
	 * Return the persistent class handled by this DAO
	 */
	public Class getReferenceClass () {
		return IndicatorTemplate.class;
	}


	/**
	 * Cast the object as an IndicatorTemplate
	 */
	public IndicatorTemplate load(java.lang.Long id)
	    throws HibernateException {
		// The cast fails with ClassCastException if the loaded object is not an IndicatorTemplate.
		return (IndicatorTemplate) load(getReferenceClass(), id);
	}

	/**
	 * Cast the object as an IndicatorTemplate
	 */
	public IndicatorTemplate load(java.lang.Long id, Session s)
	    throws HibernateException {
		return (IndicatorTemplate) load(getReferenceClass(), id, s);
	}

	/**
	 * Cast the object as an IndicatorTemplate
	 */
	public IndicatorTemplate loadInitialize(java.lang.Long id, Session s)
	    throws HibernateException {
		IndicatorTemplate obj = load(id, s);
		// Forces a lazy proxy to load its state now, so the object can be read after its session
		// ends.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}

	/**
	 * Save the specified IndicatorTemplate.
	 */
	public java.lang.Long save(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate)
	    throws HibernateException {
		// The cast assumes the identifier returned for an IndicatorTemplate is a Long.
		return (java.lang.Long) super.save(indicatorTemplate);
	}

	/**
	 * Save the specified IndicatorTemplate.
	 */
	public java.lang.Long save(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate, Session s)
	    throws HibernateException {
		return (java.lang.Long) super.save(indicatorTemplate, s);
	}

	/**
	 * Save or update the specified IndicatorTemplate.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate)
	    throws HibernateException {
		super.saveOrUpdate(indicatorTemplate);
	}

	/**
	 * Save or update the specified IndicatorTemplate.
	 */
	public void saveOrUpdate(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate, Session s)
	    throws HibernateException {
		super.saveOrUpdate(indicatorTemplate, s);
	}

	/**
	 * Update the specified IndicatorTemplate.
	 */
	public void update(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate)
	    throws HibernateException {
		super.update(indicatorTemplate);
	}

	/**
	 * Update the specified IndicatorTemplate.
	 */
	public void update(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate, Session s)
	    throws HibernateException {
		super.update(indicatorTemplate, s);
	}

	/**
	 * Remove the specified IndicatorTemplate by the given id.
	 */
	public void delete(java.lang.Long id)
	    throws HibernateException {
		// Deleting by id loads the entity first, so the id must refer to an existing row.
		super.delete(load(id));
	}

	/**
	 * Remove the specified IndicatorTemplate by the given id.
	 */
	public void delete(java.lang.Long id, Session s)
	    throws HibernateException {
		super.delete(load(id, s), s);
	}

	/**
	 * Remove the specified IndicatorTemplate.
	 */
	public void delete(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate)
	    throws HibernateException {
		super.delete(indicatorTemplate);
	}

	/**
	 * Remove the specified IndicatorTemplate.
	 */
	public void delete(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate, Session s)
	    throws HibernateException {
		super.delete(indicatorTemplate, s);
	}

	/**
	 * Re-read the state of the given IndicatorTemplate from the database.
	 */
	public void refresh(com.renrano.jpas.model.IndicatorTemplate indicatorTemplate, Session s)
	    throws HibernateException {
		super.refresh(indicatorTemplate, s);
	}


    /**
     * Templates are ordered by the "name" property by default.
     */
    public String getDefaultOrderProperty() {
        return "name";
    }
}
