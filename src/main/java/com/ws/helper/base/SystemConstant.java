/*
 * Fixed identifiers for the system manager role, system organization and root system.
 */
package com.ws.helper.base;

public class SystemConstant {

	public static final String SYSTEM_MANAGER_ROLE_ID = "1";
	
	public static final String SYSTEM_ORG_ID = "0";
	
	public static final String ROOT_SYSTEM = "root";
	
}
