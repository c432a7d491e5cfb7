/*
 * Servlet filter that admits a request if the session holds an Employee under USER_KEY, if the
 * path does not end in .jsp or .do, or if it ends with one of the guest URIs; any other request is
 * forwarded to the logon page. Admitted requests pass down the chain inside a wrapper that logs
 * any Throwable and throws it again.
 */
package com.renrano.jpas;

import com.renrano.jpas.model.Employee;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogonFilter implements Filter
{
	private static final Log log = LogFactory.getLog( LogonFilter.class );
	
	private FilterConfig config = null;

	public void init( FilterConfig config ) throws ServletException
	{
		this.config = config;
	}
	
	public void destroy()
	{
		this.config = null;
	}
	
	public void doFilter( ServletRequest srequest,
			              ServletResponse sresponse,
			              FilterChain chain )
		throws IOException, ServletException
	{
		HttpServletRequest request = (HttpServletRequest) srequest; 

		// getSession() with no argument creates a session when none exists, so every request that
		// reaches this filter ends up with one.
		HttpSession hs = request.getSession();
		
		boolean pass = false;
		Employee emp = (Employee)hs.getAttribute( JPASConstant.USER_KEY );		
		if( emp != null ) pass = true;
		if( !pass )
		{
		    // The path is the servlet path plus any path info, so the context path and the query
		    // string are not part of the check.
		    String uri = request.getServletPath();
		    if( request.getPathInfo() != null )
		    {
		        uri = uri + request.getPathInfo();
		    }
		    // Only .jsp and .do paths are guarded; for example "/css/a.css" always passes, while
		    // "/main.do" with no user in the session is forwarded unless it matches a guest URI.
		    if( uri.endsWith(".jsp") || uri.endsWith(".do") )
		    {
                String[] guestVisitableURI = JPASConstant.GUEST_VISITABLE_URI;
                for( int i = 0; i < guestVisitableURI.length; i ++ )
                {
                    // The test is endsWith, so "/x/logon.jsp" counts as a guest URI as well.
                    if( uri.endsWith( guestVisitableURI[i] ) )
                    {
                        pass = true;
                        break;
                    }
                }
		    }
		    else
		    {
		        pass = true;
		    }
		}
		
		if( !pass )
		{
		    // A forward, not a redirect, so the browser keeps showing the URL it asked for; the
		    // path is the same string as LOGON_URI.
		    RequestDispatcher rd = request.getRequestDispatcher( "/logon.jsp" );
		    rd.forward( srequest, sresponse );
		    return;
		}
		
		try
		{
			chain.doFilter( srequest, sresponse );
		}
		catch( Throwable t )
		{
			// Known types are thrown again as they are, keeping their original class; any other
			// checked Throwable is wrapped in a ServletException.
			log.error( "LogonFilter", t );
			if( t instanceof IOException ) throw (IOException) t;
			if( t instanceof ServletException ) throw (ServletException) t;
			if( t instanceof RuntimeException ) throw (RuntimeException) t;
			if( t instanceof Error ) throw (Error) t;
			throw new ServletException( t );
		}
	}
}
