/*
 * Exercises DBHelper against table tb_param. It inserts a Param whose name comes from
 * query4SeqValue on seq_test and whose value is the current time in milliseconds, then prints a
 * fixed query. It then updates the value and reads matching rows back through a bound query,
 * printing each name and value. setDbHelper must be called before test().
 */
package com.ws.db.test;

import com.ws.db.DBHelper;
import com.ws.db.SQLHelper;

import java.util.List;

import javax.sql.RowSet;

public class DBTestCase {
	private DBHelper dbHelper;
	
	public void setDbHelper(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public DBHelper getDbHelper() {
		return dbHelper;
	}

	public void test() throws Exception {
		Param param = new Param();
		param.setParam_name(dbHelper.query4SeqValue("seq_test"));
		param.setParam_value(Long.toString(System.currentTimeMillis()));
		dbHelper.insert(param, "tb_param");

		RowSet rs = dbHelper.queryRowset("select * from tb_param where param_name='test' and param_value='test_value'");
		SQLHelper.printRowSet(rs);
		param.setParam_value(Long.toString(System.currentTimeMillis()));
		// The columns named in param.keys decide which row the update touches.
		dbHelper.update(param, param.keys, "tb_param");
		List paramList = SQLHelper.getParam(param);
		List list = dbHelper.queryList("select * from tb_param where param_name=? and param_value=?", paramList, param);
		for(int i = 0; i < list.size(); i++) {
			// Each row is cast to Param, so any other element type in the list fails here with
			// ClassCastException.
			Param p = (Param) list.get(i);
			System.out.println(p.getParam_name());
			System.out.println(p.getParam_value());
		}
		
	}
}
