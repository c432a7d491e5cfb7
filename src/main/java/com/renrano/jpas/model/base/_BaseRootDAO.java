/*
 * Base for DAO classes built around one lazily created, process-wide Hibernate SessionFactory.
 * Subclasses either pass a caller-managed Session to the two-argument methods, or call the
 * one-argument forms, which open a private Session, run one operation and close it. createSession
 * and closeSession work as a pair and keep a per-thread Session in a static ThreadLocal, so all
 * subclasses on one thread share that Session.
 */
package com.renrano.jpas.model.base;

import com.renrano.jpas.JPASConstant;

import java.io.Serializable;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.cfg.Configuration;

/**
 * 所有 DAO 的根：SessionFactory 由 JPAS.cfg.xml 建立一次；createSession()/closeSession()
 * 管理当前线程的 Session；不带 Session 参数的方法各自在一个新 Session 和事务中完成。
 * 数据库连接可由系统属性 jpas.db.url、jpas.db.user、jpas.db.password 覆盖。
 */
public abstract class _BaseRootDAO {

	private static SessionFactory sessionFactory;

	private static ThreadLocal threadedSessions = new ThreadLocal();

	protected abstract Class getReferenceClass();

	/**
	 * synchronized so that concurrent first calls build only one factory; the system-property
	 * overrides are applied before buildSessionFactory, so they take effect only on that first
	 * build.
	 */
	public static synchronized SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration().configure(JPASConstant.HIBERNATE_CFG_FILE);
			override(cfg, "jpas.db.url", "hibernate.connection.url");
			override(cfg, "jpas.db.user", "hibernate.connection.username");
			override(cfg, "jpas.db.password", "hibernate.connection.password");
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	private static void override(Configuration cfg, String systemKey, String hibernateKey) {
		String value = System.getProperty(systemKey);
		// Only an absent property is ignored; an empty value still replaces the configured one.
		if (value != null) {
			cfg.setProperty(hibernateKey, value);
		}
	}

	/**
	 * 取得当前线程的 Session，没有或已关闭时打开一个新的
	 */
	public Session createSession() throws HibernateException {
		Session session = (Session) threadedSessions.get();
		// A session that was closed but left in the ThreadLocal is replaced here, so a later
		// createSession still gets an open session.
		if (session == null || !session.isOpen()) {
			session = getSessionFactory().openSession();
			threadedSessions.set(session);
		}
		return session;
	}

	/**
	 * 关闭当前线程的 Session
	 */
	public void closeSession() throws HibernateException {
		Session session = (Session) threadedSessions.get();
		// Cleared before closing, so even if close throws, the next createSession opens a fresh
		// session.
		threadedSessions.set(null);
		if (session != null && session.isOpen()) {
			session.close();
		}
	}

	public Object load(Class refClass, Serializable key) throws HibernateException {
		// The session is closed before the caller sees the result, so any lazy proxy returned by
		// load can no longer be initialized afterwards.
		Session s = getSessionFactory().openSession();
		try {
			return s.load(refClass, key);
		} finally {
			s.close();
		}
	}

	public Object load(Class refClass, Serializable key, Session s) throws HibernateException {
		return s.load(refClass, key);
	}

	public Serializable save(Object obj) throws HibernateException {
		return write(SAVE, obj);
	}

	public Serializable save(Object obj, Session s) throws HibernateException {
		return s.save(obj);
	}

	public void saveOrUpdate(Object obj) throws HibernateException {
		write(SAVE_OR_UPDATE, obj);
	}

	public void saveOrUpdate(Object obj, Session s) throws HibernateException {
		s.saveOrUpdate(obj);
	}

	public void update(Object obj) throws HibernateException {
		write(UPDATE, obj);
	}

	public void update(Object obj, Session s) throws HibernateException {
		s.update(obj);
	}

	public void delete(Object obj) throws HibernateException {
		write(DELETE, obj);
	}

	public void delete(Object obj, Session s) throws HibernateException {
		s.delete(obj);
	}

	private static final int SAVE = 0;
	private static final int SAVE_OR_UPDATE = 1;
	private static final int UPDATE = 2;
	private static final int DELETE = 3;

	/**
	 * 在一个新 Session 的事务中执行一次写操作，返回 save 的 id（其他操作为 null）
	 */
	private Serializable write(int op, Object obj) throws HibernateException {
		Session s = getSessionFactory().openSession();
		try {
			Transaction tx = s.beginTransaction();
			Serializable id = null;
			switch (op) {
			case SAVE:
				id = s.save(obj);
				break;
			case SAVE_OR_UPDATE:
				s.saveOrUpdate(obj);
				break;
			case UPDATE:
				s.update(obj);
				break;
			// Any op value other than the first three deletes.
			default:
				s.delete(obj);
			}
			tx.commit();
			// id stays null for every operation except SAVE.
			return id;
		} finally {
			s.close();
		}
	}

	public void refresh(Object obj, Session s) throws HibernateException {
		s.refresh(obj);
	}
}
