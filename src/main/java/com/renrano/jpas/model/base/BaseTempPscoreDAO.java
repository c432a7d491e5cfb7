/*
 * Data-access object for TempPscore entities with Long keys, built on the generic operations
 * inherited from _RootDAO. Each typed method supplies the entity class from getReferenceClass or
 * casts the inherited result back to TempPscore or Long. Most operations come in two forms: one
 * without a session and one taking a caller's net.sf.hibernate.Session. The shared TempPscoreDAO
 * comes from getInstance.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.TempPscore;
import com.renrano.jpas.model.dao.TempPscoreDAO;
import com.renrano.jpas.model.dao._RootDAO;

public abstract class BaseTempPscoreDAO extends _RootDAO
{

	/**
	 * Builds the concrete TempPscoreDAO on the first call. Later calls return that object, or
	 * whatever was assigned to the public instance field.
	 */
	public static TempPscoreDAO getInstance()
	{
		if (instance == null) {
			instance = new TempPscoreDAO();
		}
	
		return instance;
	}

	public Class getReferenceClass ()
	{
		Class clazz = referenceClass;
		// The class is looked up by name only while the static cache is empty, and then stored for
		// later calls.
		if (clazz == null) {
			try {
				clazz = Class.forName("com.renrano.jpas.model.TempPscore");
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			referenceClass = clazz;
		}
		return (clazz);
	}


	public TempPscore load(Long key)
		throws net.sf.hibernate.HibernateException

	{

		return (TempPscore)load(getReferenceClass(), key);


	}

	public TempPscore load(Long key, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException

	{

		return (TempPscore)load(getReferenceClass(), key, s);

	}

	public TempPscore loadInitialize(Long key, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException

	{

		TempPscore obj = load(key, s);
		// If load returned an uninitialized proxy, Hibernate fills it in now, so its fields can be
		// read once the session is gone.
		if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
			net.sf.hibernate.Hibernate.initialize(obj);
		}

		return obj;

	}



	public Long save(TempPscore tempPscore)

		throws net.sf.hibernate.HibernateException
	{

		return (Long) super.save(tempPscore);


	}

	public Long save(TempPscore tempPscore, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		return (Long) super.save(tempPscore, s);

	}

	public void saveOrUpdate(TempPscore tempPscore)

		throws net.sf.hibernate.HibernateException
	{
		super.saveOrUpdate(tempPscore);
	}

	public void saveOrUpdate(TempPscore tempPscore, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		super.saveOrUpdate(tempPscore, s);

	}

	public void update(TempPscore tempPscore)

		throws net.sf.hibernate.HibernateException
	{
		super.update(tempPscore);
	}

	public void update(TempPscore tempPscore, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		super.update(tempPscore, s);

	}

	public void delete(Long id)
		throws net.sf.hibernate.HibernateException
	{
		super.delete(load(id));
	}

	public void delete(Long id, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException
	{

		// Loading and deleting both use session s, so the deleted object is the one that session
		// holds.
		super.delete(load(id, s), s);

	}

	public void delete(TempPscore tempPscore)

		throws net.sf.hibernate.HibernateException
	{
		super.delete(tempPscore);
	}

	public void delete(TempPscore tempPscore, net.sf.hibernate.Session s)

		throws net.sf.hibernate.HibernateException
	{

		super.delete(tempPscore, s);

	}

	public void refresh(TempPscore tempPscore, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException
	{

		super.refresh(tempPscore, s);

	}

	public String getDefaultOrderProperty() {
		return null;
	}


	public static TempPscoreDAO instance;

	static Class referenceClass;

}
