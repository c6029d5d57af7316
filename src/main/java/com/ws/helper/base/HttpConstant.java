/*
 * Shared string constants: a CRLF line break, the login page and login action paths, attribute
 * names for forwarded and upload form beans, paging keys with a default page size of 10, result
 * and error keys, and session keys for the user, organization, super administrator and menu
 * access.
 */
package com.ws.helper.base;

public class HttpConstant {

	public static final String CRLF = "\r\n";
	
	public static final String FORM_BEAN = "formBean";  //用于在Forward传递 的表单Bean在APPLICATION或SESSION或Request中存储的名称
	
	public final static String LOGIN_URL = "/login/login.jsp" ;
	public final static String LOGIN_Action = "/LoginAction.do";
	
	public final static String UPLOAD_FORM = "UpdateForm";   //上传文件的FormBean的键名
	
	public final static int DEFAULT_REQUEST_ITEMS = 10;
	
	/**
	 * Names of the paging values: total row count, page size, last-page flag and current page.
	 */
	public final static String TOTAL_COUNT = "totalCount";
	public final static String REQUEST_ITEMS = "requestItems";
	public final static String IS_LAST = "isLast";
	public final static String CUR_PAGE = "curPage";
	public final static String ERR_MSG = "ErrMsg";   //错误信息编号

	public final static String RESULT_LISTS = "resultLists";   //用于返回结果集合的名称
	
	/***
	 * User信息的SESSION 常量
	 */
	public final static String USER = "user";
	public final static String USER_ID = "user_id";
	public final static String USER_NAME = "user_name";
	
	public final static String ORGAN = "organ";
	public final static String ORG_ID = "org_id";
	public final static String ORG_CODE = "org_code";
	public final static String ORG_CN_NAME = "org_cn_name";
	public final static String ORG_CN_SHORTNAME = "org_cn_shortname";
	
	public final static String SUPER_MANAGER = "super_admin";
	
	public final static String MENU_ACCESS = "menu_access";
	
}
