/*
 * Servlet that initialises the application: it stores the web application's root directory as the
 * license file path and then initialises the shared service. This happens both at servlet start-up
 * and again on each GET request.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;

/**
 * 在系统启动时初始化系统，GET请求时也会重新初始化
 */
public class InitSystem extends HttpServlet {

	/**
	 * Messages are logged under the Struts ActionServlet category, not under this class.
	 */
	private static final Log log = LogFactory.getLog(ActionServlet.class);

	public void init() throws ServletException {
		//初始化系统的路径，作为许可文件所存放的路径
        JPASConstant.LICENSE_PATH = getServletContext().getRealPath("/");
        // A failed service initialisation is only logged and not rethrown, so servlet start-up
        // does not fail.
        try{
        	JPASService.init();
        }
        catch(JPASException ex){
        	log.error(ex);
        }
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
			//初始化系统的路径，作为许可文件所存放的路径
        	JPASConstant.LICENSE_PATH = getServletContext().getRealPath("/");
        	try{
        		JPASService.init();
        	}
        	catch(JPASException ex){
        		log.error(ex);
        	}

    }

	public void destroy() {
		
	}

}
