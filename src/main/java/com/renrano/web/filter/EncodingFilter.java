/*
 * Servlet filter that, when a request arrives without a declared character encoding, sets it to
 * UTF-8 before passing it down the chain; it holds no state and its init and destroy do nothing.
 */
package com.renrano.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 请求没有声明编码时按 UTF-8（页面的编码）读取，上传表单（multipart）中的中文字段才不会乱码
 */
public class EncodingFilter implements Filter {

	public void init(FilterConfig config) throws ServletException {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		if (request.getCharacterEncoding() == null) {
			request.setCharacterEncoding("UTF-8");
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
