/*
 * Struts action servlet that checks each request before normal Struts processing. Any request
 * except the login action needs an existing session holding a user id, or it is redirected to the
 * login page.
 */
package com.ws.struts;

import com.ws.helper.base.HttpConstant;
import com.ws.logger.Log4jLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionServlet;

/**
 * 
 * <p>
 * Description: struts引擎
 * </p>
 * 
 */
public class ServletHelper extends ActionServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param _request
	 *            HttpServletRequest
	 * @param _response
	 *            HttpServletResponse
	 * @throws IOException
	 * @throws ServletException
	 */
	protected void process(HttpServletRequest _request,
			HttpServletResponse _response) throws IOException, ServletException {
		// The encoding must be set before any parameter is read, which here is before Struts
		// parses the form, so UTF-8 input decodes correctly.
		_request.setCharacterEncoding("UTF-8");
		String strPath = _request.getServletPath();
		Log4jLogger.logDebug("请求servletPath:" + strPath);
		// Passing false keeps the call from creating a session, so an expired or absent session
		// stays null.
		HttpSession _session = _request.getSession(false);
		// 判断session是否失效
		if (_session == null && !strPath.equals(HttpConstant.LOGIN_Action)) {
			Log4jLogger.logInfo("session为空退回登录界面!");
			_response.sendRedirect(_request.getContextPath()
					+ HttpConstant.LOGIN_URL);
			return;
		}
		// 判断是否登陆
		if (!strPath.equals(HttpConstant.LOGIN_Action)
				&& _session.getAttribute(HttpConstant.USER_ID) == null) {
			Log4jLogger.logInfo("userid为空退回登录界面!");
			_response.sendRedirect(_request.getContextPath()
					+ HttpConstant.LOGIN_URL);
			return;
		}
		super.process(_request, _response);
	}
}
