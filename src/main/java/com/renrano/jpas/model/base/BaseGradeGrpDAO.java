package com.renrano.jpas.model.base;

import com.renrano.jpas.model.GradeGrp;
import com.renrano.jpas.model.dao.GradeGrpDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Session;

/**
 * Typed DAO base for GradeGrp. Each method narrows a generic _RootDAO operation to GradeGrp and
 * Long keys, so callers need no casts.
 */
public abstract class BaseGradeGrpDAO extends _RootDAO {
    public static GradeGrpDAO instance;

    /**
     * Return a singleton of the DAO
     */
    public static GradeGrpDAO getInstance() {
        // The first call creates the instance and later calls reuse it. The field is public and
        // not final, so any code that assigns it changes what every later caller gets.
        if (instance == null) instance = new GradeGrpDAO();

        return instance;
    }

    /**
     * Cached persistent class, resolved lazily by getReferenceClass()
     */
    static Class referenceClass;

    /**
     * The persistent class is found by name at runtime. Renaming or moving GradeGrp must be
     * matched in this string, and the compiler will not flag a mismatch.
     */
    public Class getReferenceClass() {
        Class c = referenceClass;

        if (c == null) {
            try {
                c = Class.forName("com.renrano.jpas.model.GradeGrp");
            } catch (ClassNotFoundException cnfe) {
                // ClassNotFoundException is checked. Rethrowing it as an Error keeps that
                // exception out of the throws clauses here and in every caller.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }

            // The lookup result is kept, so Class.forName runs again only while the cached value
            // is still null.
            referenceClass = c;
        }

        return c;
    }

    public GradeGrp load(Long key)
        throws net.sf.hibernate.HibernateException {
        return (GradeGrp) load(getReferenceClass(), key);
    }

    public GradeGrp load(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        return (GradeGrp) load(getReferenceClass(), key, s);
    }

    /**
     * Forces a lazy proxy to load its state while session s is open, so the returned object can
     * still be read after that session ends.
     */
    public GradeGrp loadInitialize(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        GradeGrp obj = load(key, s);

        // Hibernate.initialize does nothing on an already loaded object, so this check only saves
        // the call.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }

        return obj;
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) 
     * @param gradeGrp A transient instance of a persistent class 
     * @return the generated identifier
     */
    public Long save(GradeGrp gradeGrp)
        throws net.sf.hibernate.HibernateException {
        // The cast assumes the mapping yields Long identifiers. Any other identifier type fails
        // here with ClassCastException.
        return (Long) super.save(gradeGrp);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) Use the Session given.
     * @param gradeGrp A transient instance of a persistent class
     * @param s The Session
     * @return the generated identifier
     */
    public Long save(GradeGrp gradeGrp, Session s)
        throws net.sf.hibernate.HibernateException {
        return (Long) super.save(gradeGrp, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping.
     * @param gradeGrp A transient instance containing new or updated state 
     */
    public void saveOrUpdate(GradeGrp gradeGrp)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(gradeGrp);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping. Use the Session given.
     * @param gradeGrp A transient instance containing new or updated state
     * @param s The Session
     */
    public void saveOrUpdate(GradeGrp gradeGrp, Session s)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(gradeGrp, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session.
     * @param gradeGrp A transient instance containing updated state
     */
    public void update(GradeGrp gradeGrp)
        throws net.sf.hibernate.HibernateException {
        super.update(gradeGrp);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session. Use the Session given.
     * @param gradeGrp A transient instance containing updated state
     * @param s The Session
     */
    public void update(GradeGrp gradeGrp, Session s)
        throws net.sf.hibernate.HibernateException {
        super.update(gradeGrp, s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param id the instance ID to be removed
     */
    public void delete(Long id) throws net.sf.hibernate.HibernateException {
        // Deleting by id first obtains the instance through load(id) and hands that instance to
        // the generic delete. The id alone is never passed on.
        super.delete(load(id));
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state. Use the Session given.
     * @param id the instance ID to be removed
     * @param s The Session
     */
    public void delete(Long id, Session s)
        throws net.sf.hibernate.HibernateException {
        // The load and the delete share session s, so the instance given to delete is already tied
        // to that session.
        super.delete(load(id, s), s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param gradeGrp the instance to be removed
     */
    public void delete(GradeGrp gradeGrp)
        throws net.sf.hibernate.HibernateException {
        super.delete(gradeGrp);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state. Use the Session given.
     * @param gradeGrp the instance to be removed
     * @param s The Session
     */
    public void delete(GradeGrp gradeGrp, Session s)
        throws net.sf.hibernate.HibernateException {
        super.delete(gradeGrp, s);
    }

    /**
     * Re-read the state of the given instance from the underlying database. It is inadvisable to use this to implement
     * long-running sessions that span many business tasks. This method is, however,
     * useful in certain special circumstances. Use the session given.
     * @param gradeGrp the instance to be refreshed
     * @param s
     */
    public void refresh(GradeGrp gradeGrp, Session s)
        throws net.sf.hibernate.HibernateException {
        super.refresh(gradeGrp, s);
    }

    /**
     * Retrieve the default property to be used for initializing a Critieria object for this instance.
     * This method must be overridden by the DAO implementation class if default ordering is desired.
     */
    public String getDefaultOrderProperty() {
        // Must name a mapped property of GradeGrp, because it becomes the default ordering for
        // criteria built by the root DAO.
        return "name";
    }
}
