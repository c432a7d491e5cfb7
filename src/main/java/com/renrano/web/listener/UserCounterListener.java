package com.renrano.web.listener;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用户计数器。
 * 
 */
public class UserCounterListener implements ServletContextListener,
		HttpSessionAttributeListener {

	/** 保存用户数的application属性的key。 */
	public static final String COUNT_KEY = "userCounter";

	/** 保存当前用户名称列表的application属性的key。 */
	public static final String USERS_KEY = "userNames";

	/** 使用commons-logging记录错误和调试信息。 */
	private final transient Log log = LogFactory
			.getLog(UserCounterListener.class);

	/**
	 * The user count lives in the context attribute COUNT_KEY as a String, and the user set lives
	 * in USERS_KEY. The attributes, not these fields, are read back on each change.
	 */
	private transient ServletContext servletContext;
	private int counter;
	private Set users;

	/**
	 * 当Web应用初始化时调用此方法。
	 * 
	 * @param sce
	 *            Web应用上下文对象。
	 */
	public synchronized void contextInitialized(ServletContextEvent sce) {
		servletContext = sce.getServletContext();
		servletContext.setAttribute(COUNT_KEY, Integer.toString(counter));
	}

	/**
	 * 当Web应用销毁时调用此方法。
	 * 
	 * @param event
	 *            context event
	 */
	public synchronized void contextDestroyed(ServletContextEvent event) {
		// allow garbage collection
		servletContext = null;
		users = null;
		counter = 0;
	}

	/**
	 * 增加用户计数器。
	 */
	synchronized void incrementUserCounter() {
		// The count is read back from the context, so a missing or non-numeric attribute throws
		// NumberFormatException, and a non-String value throws ClassCastException.
		counter = Integer.parseInt((String) servletContext
				.getAttribute(COUNT_KEY));
		counter++;
		servletContext.setAttribute(COUNT_KEY, Integer.toString(counter));
		if (log.isDebugEnabled()) {
			log.debug("User Count: " + counter);
		}
	}

	/**
	 * 减少用户计数器。
	 */
	synchronized void decrementUserCounter() {
		// This local counter shadows the field, so only the attribute is decremented. It never
		// goes below zero.
		int counter = Integer.parseInt((String) servletContext
				.getAttribute(COUNT_KEY));
		counter--;
		if (counter < 0) {
			counter = 0;
		}
		servletContext.setAttribute(COUNT_KEY, Integer.toString(counter));
		if (log.isDebugEnabled()) {
			log.debug("User Count: " + counter);
		}
	}

	/**
	 * 在保存当前用户名称的列表里添加一个用户名。
	 * 
	 * @param user
	 *            用户
	 */
	synchronized void addUsername(Object user) {
		// The set is created once, stored in the context, and then changed in place.
		users = (Set) servletContext.getAttribute(USERS_KEY);
		if (users == null) {
			users = new HashSet();
			servletContext.setAttribute(USERS_KEY, users);
		}
		// A user already in the set is not counted again. Sameness depends on the user object's
		// equals and hashCode.
		if (users.contains(user)) {
			log.debug("User already logged in, adding anyway...");
		} else {
			users.add(user);
			incrementUserCounter();
		}
	}

	/**
	 * 从保存当前用户名称的列表中删除一个用户名。
	 * 
	 * @param user
	 *            用户
	 */
	synchronized void removeUsername(Object user) {
		users = (Set) servletContext.getAttribute(USERS_KEY);
		if (users != null) {
			// The count drops only when the user was actually in the set.
			if (users.remove(user)) {
				decrementUserCounter();
			}
		}
	}

	/**
	 * Handles new attributes being added to session and stored on application
	 * scope.
	 * 
	 * @param event
	 *            session binding
	 */
	public void attributeAdded(HttpSessionBindingEvent event) {
		// Only the session attribute named COM.RENRANO.JAPS.USER affects the count.
		if (event.getName().equals("COM.RENRANO.JAPS.USER")) {
			addUsername(event.getValue());
		}
	}

	/**
	 * Handles new attributes being removed from session and stored on
	 * application scope.
	 * 
	 * @param event
	 *            session binding
	 */
	public void attributeRemoved(HttpSessionBindingEvent event) {
		if (event.getName().equals("COM.RENRANO.JAPS.USER")) {
			removeUsername(event.getValue());
		}
	}

	/**
	 * Handles new attributes being replaced in session and stored on
	 * application scope.
	 * 
	 * @param event
	 *            session binding
	 */
	public void attributeReplaced(HttpSessionBindingEvent event) {
		if (event.getName().equals("COM.RENRANO.JAPS.USER")) {
			// On replace, the event value is the old user and the session now holds the new one,
			// so the old user is removed before the new one is added.
			removeUsername(event.getValue());
			addUsername(event.getSession().getAttribute("COM.RENRANO.JAPS.USER"));
		}
	}
}
