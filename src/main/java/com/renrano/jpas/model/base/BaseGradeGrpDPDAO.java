package com.renrano.jpas.model.base;

import com.renrano.jpas.model.GradeGrpDP;
import com.renrano.jpas.model.dao.GradeGrpDPDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Session;

/**
 * Typed DAO base for GradeGrpDP. It narrows the generic _RootDAO operations to GradeGrpDP and Long
 * keys.
 */
public abstract class BaseGradeGrpDPDAO extends _RootDAO {
    public static GradeGrpDPDAO instance;

    /**
     * Return a singleton of the DAO
     */
    public static GradeGrpDPDAO getInstance() {
        // The first call builds the instance and every later call returns the same one. The field
        // is public and not final, so assigning it replaces the instance for all callers.
        if (instance == null) instance = new GradeGrpDPDAO();

        return instance;
    }

    /**
     * Cached persistent class, resolved lazily by getReferenceClass()
     */
    static Class referenceClass;

    /**
     * The class is resolved from a string at runtime. Renaming or moving GradeGrpDP needs the same
     * change in this string, or the lookup fails.
     */
    public Class getReferenceClass() {
        Class c = referenceClass;

        if (c == null) {
            try {
                c = Class.forName("com.renrano.jpas.model.GradeGrpDP");
            } catch (ClassNotFoundException cnfe) {
                // Turning the checked ClassNotFoundException into an Error spares this method and
                // its callers from declaring it.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }

            // The lookup is cached, so Class.forName runs again only while the cache is null.
            referenceClass = c;
        }

        return c;
    }

    public GradeGrpDP load(Long key)
        throws net.sf.hibernate.HibernateException {
        return (GradeGrpDP) load(getReferenceClass(), key);
    }

    public GradeGrpDP load(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        return (GradeGrpDP) load(getReferenceClass(), key, s);
    }

    /**
     * Loads the state behind a possible lazy proxy while s is open, so the object stays readable
     * after s is closed.
     */
    public GradeGrpDP loadInitialize(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        GradeGrpDP obj = load(key, s);

        // Initializing an already loaded object is a no-op in Hibernate, so this test only avoids
        // a redundant call.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }

        return obj;
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) 
     * @param gradeGrpDP A transient instance of a persistent class 
     * @return the generated identifier
     */
    public Long save(GradeGrpDP gradeGrpDP)
        throws net.sf.hibernate.HibernateException {
        // The cast requires a Long identifier in the mapping. Any other identifier type throws
        // ClassCastException here.
        return (Long) super.save(gradeGrpDP);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) Use the Session given.
     * @param gradeGrpDP A transient instance of a persistent class
     * @param s The Session
     * @return the generated identifier
     */
    public Long save(GradeGrpDP gradeGrpDP, Session s)
        throws net.sf.hibernate.HibernateException {
        return (Long) super.save(gradeGrpDP, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping.
     * @param gradeGrpDP A transient instance containing new or updated state 
     */
    public void saveOrUpdate(GradeGrpDP gradeGrpDP)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(gradeGrpDP);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping. Use the Session given.
     * @param gradeGrpDP A transient instance containing new or updated state
     * @param s The Session
     */
    public void saveOrUpdate(GradeGrpDP gradeGrpDP, Session s)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(gradeGrpDP, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session.
     * @param gradeGrpDP A transient instance containing updated state
     */
    public void update(GradeGrpDP gradeGrpDP)
        throws net.sf.hibernate.HibernateException {
        super.update(gradeGrpDP);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session. Use the Session given.
     * @param gradeGrpDP A transient instance containing updated state
     * @param s The Session
     */
    public void update(GradeGrpDP gradeGrpDP, Session s)
        throws net.sf.hibernate.HibernateException {
        super.update(gradeGrpDP, s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param id the instance ID to be removed
     */
    public void delete(Long id) throws net.sf.hibernate.HibernateException {
        // The id is first turned into an instance with load(id), and that instance is what the
        // generic delete receives.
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
        // The load and the delete both use s, so the instance handed to delete already belongs to
        // that session.
        super.delete(load(id, s), s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param gradeGrpDP the instance to be removed
     */
    public void delete(GradeGrpDP gradeGrpDP)
        throws net.sf.hibernate.HibernateException {
        super.delete(gradeGrpDP);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state. Use the Session given.
     * @param gradeGrpDP the instance to be removed
     * @param s The Session
     */
    public void delete(GradeGrpDP gradeGrpDP, Session s)
        throws net.sf.hibernate.HibernateException {
        super.delete(gradeGrpDP, s);
    }

    /**
     * Re-read the state of the given instance from the underlying database. It is inadvisable to use this to implement
     * long-running sessions that span many business tasks. This method is, however,
     * useful in certain special circumstances. Use the session given.
     * @param gradeGrpDP the instance to be refreshed
     * @param s
     */
    public void refresh(GradeGrpDP gradeGrpDP, Session s)
        throws net.sf.hibernate.HibernateException {
        super.refresh(gradeGrpDP, s);
    }

    /**
     * Retrieve the default property to be used for initializing a Critieria object for this instance.
     * This method must be overridden by the DAO implementation class if default ordering is desired.
     */
    public String getDefaultOrderProperty() {
        // Returning null sets no default ordering property for GradeGrpDP criteria.
        return null;
    }
}
