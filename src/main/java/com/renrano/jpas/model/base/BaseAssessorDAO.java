/*
 * Gives typed persistence access to Assessor objects keyed by Long, built on the inherited
 * _RootDAO operations. Each method resolves the mapped class through getReferenceClass, forwards
 * to the matching inherited call and casts the result. The overloads taking a Session run the work
 * inside the caller's session. The shared DAO and the resolved Class are both held in static
 * fields.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.model.Assessor;
import com.renrano.jpas.model.dao.AssessorDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAssessorDAO extends _RootDAO
{
    // Constructors
    public BaseAssessorDAO ()
    {
        super();
    }

    // Instance Getters
    public static AssessorDAO getInstance ()
    {
        // Creates the AssessorDAO lazily on the first call, while instance is null; later calls
        // return the stored object, so callers share one DAO.
        if (instance == null)
            instance = new AssessorDAO();
        return instance;
    }

    // Reference Getters
    public Class getReferenceClass ()
    {
        if (referenceClass == null)
        {
            try
            {
                // Resolved by name once and cached in the static field. The checked
                // ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error,
                // so callers need no catch clause.
                referenceClass = Class
                        .forName("com.renrano.jpas.model.Assessor");
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }

    // Default Load Method
    public Assessor load (Long key) throws HibernateException
    {
        return (Assessor) load(getReferenceClass(), key);
    }

    // Optional Load Method
    public Assessor load (Long key, Session s) throws HibernateException
    {
        return (Assessor) load(getReferenceClass(), key, s);
    }

    // Optional Initialize Method
    public Assessor loadInitialize (Long key, Session s)
            throws HibernateException
    {
        // Loads through the caller's session, then fills a proxy or lazily loaded object from the
        // database while s is still open. An object that is already initialized is returned
        // unchanged.
        Assessor obj = load(key, s);
        if (!Hibernate.isInitialized(obj))
        {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    // Save Methods
    public Long save (Assessor assessor) throws HibernateException
    {
        // The inherited save returns the identifier as a Serializable; the cast relies on
        // Assessor's Long key.
        return (Long) super.save(assessor);
    }

    public Long save (Assessor assessor, Session s) throws HibernateException
    {
        return (Long) super.save(assessor, s);
    }

    // Save or Update Methods
    public void saveOrUpdate (Assessor assessor) throws HibernateException
    {
        super.saveOrUpdate(assessor);
    }

    public void saveOrUpdate (Assessor assessor, Session s)
            throws HibernateException
    {
        super.saveOrUpdate(assessor, s);
    }

    // Update Methods
    public void update (Assessor assessor) throws HibernateException
    {
        super.update(assessor);
    }

    public void update (Assessor assessor, Session s) throws HibernateException
    {
        super.update(assessor, s);
    }

    // Delete Methods
    public void delete (Long id) throws HibernateException
    {
        // Deleting by key costs a load first; the loaded object is what the inherited delete
        // receives.
        super.delete(load(id));
    }

    public void delete (Long id, Session s) throws HibernateException
    {
        // The same session s both loads and deletes, so the object is removed from the session it
        // belongs to.
        super.delete(load(id, s), s);
    }

    public void delete (Assessor assessor) throws HibernateException
    {
        super.delete(assessor);
    }

    public void delete (Assessor assessor, Session s) throws HibernateException
    {
        super.delete(assessor, s);
    }

    // Refresh Methods
    public void refresh (Assessor assessor, Session s)
            throws HibernateException
    {
        super.refresh(assessor, s);
    }

    // getDefaultOrderProperty
    public String getDefaultOrderProperty ()
    {
        // Null means this DAO offers no property name for default ordering.
        return null;
    }

    // Variables
    public static AssessorDAO instance;
    static Class referenceClass;
}
