/*
 * Data-access object for WorkSummary entities with Long keys, layered over the generic operations
 * inherited from _RootDAO. Typed methods pass getReferenceClass as the entity class and cast
 * results back to WorkSummary or Long. Most operations have a form without a session and a form
 * taking a caller's net.sf.hibernate.Session. Callers reach the shared WorkSummaryDAO through
 * getInstance.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.WorkSummary;
import com.renrano.jpas.model.dao.WorkSummaryDAO;
import com.renrano.jpas.model.dao._RootDAO;

public abstract class BaseWorkSummaryDAO extends _RootDAO
{

	/**
	 * Lazily builds one WorkSummaryDAO and returns it on each later call.
	 */
	public static WorkSummaryDAO getInstance()
	{
		if (instance == null) {
			instance = new WorkSummaryDAO();
		}
	
		return instance;
	}

	public Class getReferenceClass ()
	{
		Class clazz = referenceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("com.renrano.jpas.model.WorkSummary");
			} catch (java.lang.ClassNotFoundException e) {
				// A missing class is rethrown as an unchecked Error, so callers never handle
				// ClassNotFoundException.
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			referenceClass = clazz;
		}
		return (clazz);
	}


	public WorkSummary load(Long key)
		throws net.sf.hibernate.HibernateException

	{

		return (WorkSummary)load(getReferenceClass(), key);


	}

	public WorkSummary load(Long key, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException

	{

		return (WorkSummary)load(getReferenceClass(), key, s);

	}

	public WorkSummary loadInitialize(Long key, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException

	{

		WorkSummary obj = load(key, s);
		// Only an uninitialized proxy is forced to load; an object that is already loaded is
		// returned as it is.
		if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
			net.sf.hibernate.Hibernate.initialize(obj);
		}

		return obj;

	}



	public Long save(WorkSummary workSummary)

		throws net.sf.hibernate.HibernateException
	{

		// The cast on the inherited save result assumes WorkSummary identifiers are Longs.
		return (Long) super.save(workSummary);


	}

	public Long save(WorkSummary workSummary, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		return (Long) super.save(workSummary, s);

	}

	public void saveOrUpdate(WorkSummary workSummary)

		throws net.sf.hibernate.HibernateException
	{
		super.saveOrUpdate(workSummary);
	}

	public void saveOrUpdate(WorkSummary workSummary, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		super.saveOrUpdate(workSummary, s);

	}

	public void update(WorkSummary workSummary)

		throws net.sf.hibernate.HibernateException
	{
		super.update(workSummary);
	}

	public void update(WorkSummary workSummary, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		super.update(workSummary, s);

	}

	public void delete(Long id)
		throws net.sf.hibernate.HibernateException
	{
		// Loads the object by id without a session, then deletes that loaded instance.
		super.delete(load(id));
	}

	public void delete(Long id, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException
	{

		super.delete(load(id, s), s);

	}

	public void delete(WorkSummary workSummary)

		throws net.sf.hibernate.HibernateException
	{
		super.delete(workSummary);
	}

	public void delete(WorkSummary workSummary, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		super.delete(workSummary, s);

	}

	public void refresh(WorkSummary workSummary, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException
	{

		super.refresh(workSummary, s);

	}

    public String getDefaultOrderProperty() {
    	// Names title as the default ordering property for WorkSummary.
    	return "title";
    }


	public static WorkSummaryDAO instance;

	/**
	 * Class cache shared by all WorkSummary DAO instances.
	 */
	static Class referenceClass;

}
