/*
 * Servlet filter that counts requests per client IP and bans an IP for the filter's lifetime once
 * it exceeds a request limit within a time window. doFilter keeps one AccessInfo per IP in
 * accInfoMap and banned IPs in forbidIps, both guarded by the accInfoMap lock. Allowed requests
 * continue down the chain.
 */
package com.renrano.web.filter;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AntiFlush
 * 
 * 防刷新过滤器：同一IP访问过于频繁时拒绝其后续请求
 * 
 */

public class AntiFlush implements Filter {

	private static final Log log = LogFactory.getLog(AntiFlush.class);

	private HashSet forbidIps = new HashSet();
	private HashMap accInfoMap = new HashMap();

	public AntiFlush() {
	}

	/**
	 * Init parameters n and t set static fields of AccessInfo, shared by every instance; a
	 * non-numeric value throws NumberFormatException.
	 */
	public void init(FilterConfig config) throws ServletException {
		String strMaxCount = config.getInitParameter("n");
		String period = config.getInitParameter("t");

		if (strMaxCount != null) {
			AccessInfo.maxCount = Integer.parseInt(strMaxCount);
		}
		if (period != null) {
			AccessInfo.period = Integer.parseInt(period);
		}
	}

	public void destroy() {
		this.forbidIps.clear();
		this.accInfoMap.clear();
		forbidIps = null;
		accInfoMap = null;
	}

	public void doFilter(ServletRequest srequest, ServletResponse sresponse,
			FilterChain chain) throws IOException, ServletException {
		String ip = srequest.getRemoteAddr();
		Date now = new Date();
		synchronized (accInfoMap) {
			if (this.forbidIps.contains(ip)) {
				// A banned IP's request is dropped without reaching later filters or the servlet.
				return;
			}
			AccessInfo accInfo = (AccessInfo) accInfoMap.get(ip);
			if (accInfo == null) {
				accInfo = new AccessInfo(ip, now);
				accInfoMap.put(ip, accInfo);
			} else {
				accInfo.addAccCount();
				// The count is raised before the check: with n=2, the third request inside one
				// window exceeds the limit and bans the IP.
				if (accInfo.isFlushing(now)) {
					log.error("flushing attack form " + ip + ": access "
							+ accInfo.accCount + " times in "
							+ (now.getTime() - accInfo.start.getTime())
							+ "ms");
					this.forbidIps.add(ip);
					// Removing the entry frees its counter; the ban in forbidIps alone now blocks
					// the IP.
					this.accInfoMap.remove(ip);
					return;
				}
			}
		}

		// Any Throwable from later filters or the servlet is logged at debug level and passed
		// on to the container.
		try {
			// Pass the request on to the next entity in the chain
			chain.doFilter(srequest, sresponse);
		} catch (Throwable t) {
			if (log.isDebugEnabled()) {
				log.debug("error from AntiFlush.", t);
			}
			if (t instanceof IOException) {
				throw (IOException) t;
			}
			if (t instanceof ServletException) {
				throw (ServletException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			throw new ServletException(t);
		}
	}

}
