package com.renrano.jpas.model.base;

import com.renrano.jpas.model.GradeStd;
import com.renrano.jpas.model.dao.GradeStdDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Session;

/**
 * Typed DAO base for GradeStd. It narrows the generic _RootDAO operations to GradeStd and Long
 * keys, so callers need no casts.
 */
public abstract class BaseGradeStdDAO extends _RootDAO {
    public static GradeStdDAO instance;

    /**
     * Return a singleton of the DAO
     */
    public static GradeStdDAO getInstance() {
        // The first call creates the instance and later calls reuse it. The field is public and
        // not final, so assigning it changes what all later callers receive.
        if (instance == null) instance = new GradeStdDAO();

        return instance;
    }

    /**
     * Cached persistent class, resolved lazily by getReferenceClass()
     */
    static Class referenceClass;

    /**
     * GradeStd is resolved from a class name string at runtime. A rename or package move must be
     * repeated in this string, because the compiler does not check it.
     */
    public Class getReferenceClass() {
        Class c = referenceClass;

        if (c == null) {
            try {
                c = Class.forName("com.renrano.jpas.model.GradeStd");
            } catch (ClassNotFoundException cnfe) {
                // Rethrowing as an Error keeps the checked ClassNotFoundException out of this
                // method's signature and its callers' signatures.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }

            // The result is cached, so Class.forName runs again only while the cache is null.
            referenceClass = c;
        }

        return c;
    }

    public GradeStd load(Long key)
        throws net.sf.hibernate.HibernateException {
        return (GradeStd) load(getReferenceClass(), key);
    }

    public GradeStd load(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        return (GradeStd) load(getReferenceClass(), key, s);
    }

    /**
     * Forces a lazy proxy to load while s is open, so the returned GradeStd can be read after s is
     * closed.
     */
    public GradeStd loadInitialize(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        GradeStd obj = load(key, s);

        // Hibernate.initialize on an already loaded object does nothing, so this check only skips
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
     * @param gradeStd A transient instance of a persistent class 
     * @return the generated identifier
     */
    public Long save(GradeStd gradeStd)
        throws net.sf.hibernate.HibernateException {
        // The cast requires the mapping to produce Long identifiers. Any other type throws
        // ClassCastException here.
        return (Long) super.save(gradeStd);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) Use the Session given.
     * @param gradeStd A transient instance of a persistent class
     * @param s The Session
     * @return the generated identifier
     */
    public Long save(GradeStd gradeStd, Session s)
        throws net.sf.hibernate.HibernateException {
        return (Long) super.save(gradeStd, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping.
     * @param gradeStd A transient instance containing new or updated state 
     */
    public void saveOrUpdate(GradeStd gradeStd)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(gradeStd);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping. Use the Session given.
     * @param gradeStd A transient instance containing new or updated state
     * @param s The Session
     */
    public void saveOrUpdate(GradeStd gradeStd, Session s)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(gradeStd, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session.
     * @param gradeStd A transient instance containing updated state
     */
    public void update(GradeStd gradeStd)
        throws net.sf.hibernate.HibernateException {
        super.update(gradeStd);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session. Use the Session given.
     * @param gradeStd A transient instance containing updated state
     * @param s The Session
     */
    public void update(GradeStd gradeStd, Session s)
        throws net.sf.hibernate.HibernateException {
        super.update(gradeStd, s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param id the instance ID to be removed
     */
    public void delete(Long id) throws net.sf.hibernate.HibernateException {
        // Deletion by id goes through load(id), and the resulting instance is what the generic
        // delete receives.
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
        // The load and the delete share session s, so the instance given to delete is already
        // associated with that session.
        super.delete(load(id, s), s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param gradeStd the instance to be removed
     */
    public void delete(GradeStd gradeStd)
        throws net.sf.hibernate.HibernateException {
        super.delete(gradeStd);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state. Use the Session given.
     * @param gradeStd the instance to be removed
     * @param s The Session
     */
    public void delete(GradeStd gradeStd, Session s)
        throws net.sf.hibernate.HibernateException {
        super.delete(gradeStd, s);
    }

    /**
     * Re-read the state of the given instance from the underlying database. It is inadvisable to use this to implement
     * long-running sessions that span many business tasks. This method is, however,
     * useful in certain special circumstances. Use the session given.
     * @param gradeStd the instance to be refreshed
     * @param s
     */
    public void refresh(GradeStd gradeStd, Session s)
        throws net.sf.hibernate.HibernateException {
        super.refresh(gradeStd, s);
    }

    /**
     * Retrieve the default property to be used for initializing a Critieria object for this instance.
     * This method must be overridden by the DAO implementation class if default ordering is desired.
     */
    public String getDefaultOrderProperty() {
        // Matches BaseGradeStd.PROP_NAME, and that mapped property is the default ordering for
        // criteria.
        return "name";
    }
}
