package com.renrano.jpas.model.base;

import com.renrano.jpas.model.dao.PostDAO;
import com.renrano.jpas.model.dao._RootDAO;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

/**
 * Typed wrappers around _RootDAO for com.renrano.jpas.model.Post, whose identifier is a String.
 */
public abstract class BasePostDAO extends _RootDAO {

	public static PostDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static PostDAO getInstance() {
		// The instance is created lazily without locking. Concurrent first calls can each build a
		// PostDAO, and the last assignment is the one kept.
		if (null == instance)
			instance = new PostDAO();
		return instance;
	}

	/**
	 * Return the persistent class for which this DAO is appropriate
	 * 
	 * @return Class
	 */
	static Class referenceClass = null;

	public Class getReferenceClass() {
		// The class is looked up by name once and cached in a static field shared by every
		// instance of this DAO.
		if (null == referenceClass) {
			try {
				referenceClass = Class.forName("com.renrano.jpas.model.Post");
			} catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so a missing Post class is not reported as a
				// HibernateException and handlers for that exception will not catch it.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}

	/**
	 * Retrieve a single persistent instance
	 * 
	 * @param key
	 * @return com.renrano.jpas.model.Post
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.Post load(String key) throws HibernateException {
		// Hibernate's load may return an uninitialized proxy. A missing row then surfaces only
		// when the proxy is first used.
		return (com.renrano.jpas.model.Post) load(this.getReferenceClass(), key);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session.
	 * 
	 * @param key
	 * @param s
	 * @return com.renrano.jpas.model.Post
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.Post load(String key, Session s) throws HibernateException {
		return (com.renrano.jpas.model.Post) load(this.getReferenceClass(), key, s);
	}

	/**
	 * Retrieve a single persistent instance using a particular Session. The
	 * persistent instance will be initialized before returning it.
	 * 
	 * @param key
	 * @param s
	 * @return com.renrano.jpas.model.Post
	 * @throws HibernateException
	 */
	public com.renrano.jpas.model.Post loadInitialize(String key, Session s) throws HibernateException {
		com.renrano.jpas.model.Post obj = load(key, s);
		// The proxy is loaded now, while s is open, so its state can be read after s is closed.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Save the Post and return its identifier
	 * 
	 * @param post
	 * @return String
	 * @throws HibernateException
	 */
	public String save(com.renrano.jpas.model.Post post) throws HibernateException {
		// The generated identifier is cast to String. The mapping must produce String ids, or this
		// throws ClassCastException.
		return (String) super.save(post);
	}

	/**
	 * Save the Post using the passed session and return its identifier
	 * 
	 * @param post
	 * @param s
	 * @return String
	 * @throws HibernateException
	 */
	public String save(com.renrano.jpas.model.Post post, Session s) throws HibernateException {
		return (String) super.save(post, s);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.Post
	 * 
	 * @param post
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Post post) throws HibernateException {
		super.saveOrUpdate(post);
	}

	/**
	 * Either save() or update() the given com.renrano.jpas.model.Post using
	 * the passed session.
	 * 
	 * @param post
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(com.renrano.jpas.model.Post post, Session s) throws HibernateException {
		super.saveOrUpdate(post, s);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance.
	 * 
	 * @param post
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.Post post) throws HibernateException {
		super.update(post);
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance using the passed session.
	 * 
	 * @param post
	 * @param s
	 * @throws HibernateException
	 */
	public void update(com.renrano.jpas.model.Post post, Session s) throws HibernateException {
		super.update(post, s);
	}

	/**
	 * Delete the persistent instance
	 * 
	 * @param id
	 * @throws HibernateException
	 */
	public void delete(String id) throws HibernateException {
		super.delete(load(id));
	}

	/**
	 * Delete the persistent instance with the given identifier using the
	 * passed session.
	 * 
	 * @param id
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(String id, Session s) throws HibernateException {
		// Both the lookup and the delete run in the passed session s.
		super.delete(load(id, s), s);
	}

	/**
	 * Delete the persistent instance
	 * 
	 * @param post
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.Post post) throws HibernateException {
		super.delete(post);
	}

	/**
	 * Delete the persistent instance using the passed session.
	 * 
	 * @param post
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(com.renrano.jpas.model.Post post, Session s) throws HibernateException {
		super.delete(post, s);
	}

	/**
	 * Re-read the state of the given instance from the underlying database.
	 * 
	 * @param post
	 * @param s
	 * @throws HibernateException
	 */
	public void refresh(com.renrano.jpas.model.Post post, Session s) throws HibernateException {
		super.refresh(post, s);
	}

	public BasePostDAO() {
		super();
	}

	public String getDefaultOrderProperty() {
		// This is the default sort property and must name a mapped property of Post.
		return "name";
	}

}
