package com.renrano.jpas.model.base;

import com.renrano.jpas.model.IndScore2;
import com.renrano.jpas.model.dao.IndScore2DAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Session;

/**
 * Typed DAO base for IndScore2. It narrows the generic _RootDAO operations to IndScore2 and Long
 * keys.
 */
public abstract class BaseIndScore2DAO extends _RootDAO {
    public static IndScore2DAO instance;

    /**
     * Return a singleton of the DAO
     */
    public static IndScore2DAO getInstance() {
        // The first call builds the instance and later calls return the same one. The public,
        // non-final field lets any assignment replace it for every later caller.
        if (instance == null) instance = new IndScore2DAO();

        return instance;
    }

    /**
     * Cached persistent class, resolved lazily by getReferenceClass()
     */
    static Class referenceClass;

    /**
     * IndScore2 is resolved by name at runtime. A rename or package move has to be repeated in
     * this string, because the compiler does not check it.
     */
    public Class getReferenceClass() {
        Class c = referenceClass;

        if (c == null) {
            try {
                c = Class.forName("com.renrano.jpas.model.IndScore2");
            } catch (ClassNotFoundException cnfe) {
                // Wrapping the checked ClassNotFoundException in an Error keeps it out of this
                // method's signature and its callers' signatures.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }

            // Cached after the first successful lookup. Class.forName runs again only while the
            // cache is still null.
            referenceClass = c;
        }

        return c;
    }

    public IndScore2 load(Long key)
        throws net.sf.hibernate.HibernateException {
        return (IndScore2) load(getReferenceClass(), key);
    }

    public IndScore2 load(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        return (IndScore2) load(getReferenceClass(), key, s);
    }

    /**
     * Loads the state behind a possible lazy proxy while s is open, so the object can be read
     * after s is closed.
     */
    public IndScore2 loadInitialize(Long key, Session s)
        throws net.sf.hibernate.HibernateException {
        IndScore2 obj = load(key, s);

        // Initializing an already loaded object does nothing in Hibernate, so this test only
        // avoids a redundant call.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }

        return obj;
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) 
     * @param indScore2 A transient instance of a persistent class 
     * @return the generated identifier
     */
    public Long save(IndScore2 indScore2)
        throws net.sf.hibernate.HibernateException {
        // The cast requires a Long identifier in the mapping. Any other identifier type fails here
        // with ClassCastException.
        return (Long) super.save(indScore2);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. (Or
     * using the current value of the identifier property if the assigned generator is
     * used.) Use the Session given.
     * @param indScore2 A transient instance of a persistent class
     * @param s The Session
     * @return the generated identifier
     */
    public Long save(IndScore2 indScore2, Session s)
        throws net.sf.hibernate.HibernateException {
        return (Long) super.save(indScore2, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping.
     * @param indScore2 A transient instance containing new or updated state 
     */
    public void saveOrUpdate(IndScore2 indScore2)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(indScore2);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier
     * property. By default the instance is always saved. This behaviour may be adjusted by
     * specifying an unsaved-value attribute of the identifier property mapping. Use the Session given.
     * @param indScore2 A transient instance containing new or updated state
     * @param s The Session
     */
    public void saveOrUpdate(IndScore2 indScore2, Session s)
        throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(indScore2, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session.
     * @param indScore2 A transient instance containing updated state
     */
    public void update(IndScore2 indScore2)
        throws net.sf.hibernate.HibernateException {
        super.update(indScore2);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier in the current session. Use the Session given.
     * @param indScore2 A transient instance containing updated state
     * @param s The Session
     */
    public void update(IndScore2 indScore2, Session s)
        throws net.sf.hibernate.HibernateException {
        super.update(indScore2, s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param id the instance ID to be removed
     */
    public void delete(Long id) throws net.sf.hibernate.HibernateException {
        // The id is first turned into an instance through load(id), and that instance is passed to
        // the generic delete.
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
        // The load and the delete share s, so the instance given to delete already belongs to that
        // session.
        super.delete(load(id, s), s);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state.
     * @param indScore2 the instance to be removed
     */
    public void delete(IndScore2 indScore2)
        throws net.sf.hibernate.HibernateException {
        super.delete(indScore2);
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be an instance associated
     * with the receiving Session or a transient instance with an identifier associated with existing
     * persistent state. Use the Session given.
     * @param indScore2 the instance to be removed
     * @param s The Session
     */
    public void delete(IndScore2 indScore2, Session s)
        throws net.sf.hibernate.HibernateException {
        super.delete(indScore2, s);
    }

    /**
     * Re-read the state of the given instance from the underlying database. It is inadvisable to use this to implement
     * long-running sessions that span many business tasks. This method is, however,
     * useful in certain special circumstances. Use the session given.
     * @param indScore2 the instance to be refreshed
     * @param s
     */
    public void refresh(IndScore2 indScore2, Session s)
        throws net.sf.hibernate.HibernateException {
        super.refresh(indScore2, s);
    }

    /**
     * Retrieve the default property to be used for initializing a Critieria object for this instance.
     * This method must be overridden by the DAO implementation class if default ordering is desired.
     */
    public String getDefaultOrderProperty() {
        // Returning null sets no default ordering property for IndScore2 criteria.
        return null;
    }
}
