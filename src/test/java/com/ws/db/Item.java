/*
 * Plain bean read by the SQLHelper, DBHelper and HttpHelper tests. Its four properties can be
 * null, and the three-argument constructor leaves opened null.
 */
package com.ws.db;

/** 测试用 bean */
public class Item {
	private String id;
	private String name;
	private Integer qty;
	private java.sql.Date opened;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Integer getQty() { return qty; }
	public void setQty(Integer qty) { this.qty = qty; }
	public java.sql.Date getOpened() { return opened; }
	public void setOpened(java.sql.Date opened) { this.opened = opened; }

	public Item() {
	}

	public Item(String id, String name, Integer qty) {
		this.id = id;
		this.name = name;
		this.qty = qty;
	}
}
