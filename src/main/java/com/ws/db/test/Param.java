package com.ws.db.test;

/**
 * 表 tb_param 对应的 bean
 */
public class Param {
	// 主键字段(用字段而不是 getter, 因为 SQLHelper 把每个 getter 当作一列)
	public String[] keys = {"param_name"};

	private String param_name;
	private String param_value;

	/**
	 * SQLHelper turns each getter name minus get into a column, so getParam_name maps to column
	 * param_name.
	 */
	public String getParam_name() {
		return param_name;
	}

	public void setParam_name(String param_name) {
		this.param_name = param_name;
	}

	public String getParam_value() {
		return param_value;
	}

	public void setParam_value(String param_value) {
		this.param_value = param_value;
	}
}
