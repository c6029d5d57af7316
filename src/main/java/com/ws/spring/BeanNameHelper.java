/*
 * Holds bean ids as shared string constants for a data source, a socket source and a database
 * helper.
 */
package com.ws.spring;

public class BeanNameHelper {
	/** 数据库连接池 **/
	public static final String DATASOURCE = "dataSource";
	public static final String SOCKETSOURCE = "socketSource";
	/** DBOO操作工具 **/
	public static final String DBHELPER = "DBHelper";

}
