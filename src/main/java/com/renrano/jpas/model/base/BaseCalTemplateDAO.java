/*
 * Gives typed persistence access to CalTemplate objects keyed by Long. Each method resolves the
 * mapped class through getReferenceClass, then forwards to the inherited _RootDAO operation and
 * casts the result. Variants taking a Session run inside the caller's session. Unlike the AvgScore
 * and Assessor DAOs, this one names "name" as its default ordering property.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.CalTemplate;
import com.renrano.jpas.model.dao.CalTemplateDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseCalTemplateDAO extends _RootDAO {
	// Constructors

	public BaseCalTemplateDAO() {
		super();
	}

	// Instance Getters

	public static CalTemplateDAO getInstance() {
		// Lazily creates the DAO when instance is null; the same stored instance is returned on
		// every later call.
		if (null == instance)
			instance = new CalTemplateDAO();
		return instance;
	}

	// Reference Getters

	public Class getReferenceClass() {
		if (null == referenceClass) {
			try {
				// The class is resolved once and cached. ClassNotFoundException becomes an
				// unchecked NoClassDefFoundError.
				referenceClass = Class
						.forName("com.renrano.jpas.model.CalTemplate");
			} catch (java.lang.ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}

	// Default Load Method

	public CalTemplate load(Long id) throws HibernateException {
		return (CalTemplate) load(getReferenceClass(), id);
	}

	// Optional Load Method

	public CalTemplate load(Long id, Session s) throws HibernateException {
		return (CalTemplate) load(getReferenceClass(), id, s);
	}

	// Optional Initialize Method

	public CalTemplate loadInitialize(Long id, Session s)
			throws HibernateException {
		// Forces an uninitialized proxy to load its state while session s is still open; an
		// initialized result is returned as is.
		CalTemplate obj = load(id, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	// Save Methods

	public Long save(CalTemplate calTemplate) throws HibernateException {
		return (Long) super.save(calTemplate);
	}

	public Long save(CalTemplate calTemplate, Session s)
			throws HibernateException {
		// The identifier comes back as a Serializable and is cast to CalTemplate's Long key type.
		return (Long) super.save(calTemplate, s);
	}

	// Save or Update Methods

	public void saveOrUpdate(CalTemplate calTemplate) throws HibernateException {
		super.saveOrUpdate(calTemplate);
	}

	public void saveOrUpdate(CalTemplate calTemplate, Session s)
			throws HibernateException {
		super.saveOrUpdate(calTemplate, s);
	}

	// Update Methods

	public void update(CalTemplate calTemplate) throws HibernateException {
		super.update(calTemplate);
	}

	public void update(CalTemplate calTemplate, Session s)
			throws HibernateException {
		super.update(calTemplate, s);
	}

	// Delete Methods

	public void delete(Long id) throws HibernateException {
		super.delete(load(id));
	}

	public void delete(Long id, Session s) throws HibernateException {
		// Loads by key in s, then deletes that same instance through s.
		super.delete(load(id, s), s);
	}

	public void delete(CalTemplate calTemplate) throws HibernateException {
		super.delete(calTemplate);
	}

	public void delete(CalTemplate calTemplate, Session s)
			throws HibernateException {
		super.delete(calTemplate, s);
	}

	// Refresh Methods

	public void refresh(CalTemplate calTemplate, Session s)
			throws HibernateException {
		super.refresh(calTemplate, s);
	}

	public String getDefaultOrderProperty() {
		// "name" matches BaseCalTemplate.PROP_NAME, so templates order by their name property.
		return "name";
	}

	// Variables

	public static CalTemplateDAO instance;

	static Class referenceClass;
}
