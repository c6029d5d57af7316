/*
 * Integration tests for DBHelper and parts of SQLHelper against a live database that holds
 * tb_param and the sequence seq_test. The SQL uses dual, nextval and to_date, so an Oracle-style
 * database is expected. Before each test the table is emptied and refilled with rows r1..r5 valued
 * v1..v5, so every count, page and name string below depends on that data and on ordering by
 * param_name. The names helper joins param names so that a result list can be compared as one
 * string such as r1r2.
 */
package com.ws.db;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.RowSet;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.BadSqlGrammarException;

import com.ws.db.test.DBTestCase;
import com.ws.db.test.Param;
import com.ws.logger.Log4jLogger;
import com.ws.spring.BeanHelper;

public class DBHelperTest {

	DBHelper db = (DBHelper) BeanHelper.getBean("DBHelper");

	/**
	 * Ordering by param_name gives the fixed sequence r1..r5 that the paging assertions count on.
	 */
	static final String ALL = "select * from tb_param order by param_name";

	private Param param(String name, String value) {
		Param p = new Param();
		p.setParam_name(name);
		p.setParam_value(value);
		return p;
	}

	/**
	 * Copies into an ArrayList because Arrays.asList returns a fixed-size list.
	 */
	private List list(Object[] values) {
		return new ArrayList(Arrays.asList(values));
	}

	private String names(List params) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < params.size(); i++)
			sb.append(((Param) params.get(i)).getParam_name());
		return sb.toString();
	}

	@Before
	public void fiveRows() throws Exception {
		db.execute("delete from tb_param", new ArrayList());
		for (int i = 1; i <= 5; i++)
			db.insert(param("r" + i, "v" + i), "tb_param");
	}

	@Test
	public void insertUpdateDeleteAndQueryBack() throws Exception {
		// A null value checks that insert stores a null column and that the row reads back with a
		// null value.
		Param p = param("a", null);
		db.insert(p, "tb_param");
		// The lookup bean carries a different value, so the match has to come from the key field
		// alone.
		Param back = (Param) db.queryObjectByPK(param("a", "ignored"), "tb_param", p.keys);
		assertEquals("a", back.getParam_name());
		assertNull(back.getParam_value());

		p.setParam_value("v");
		db.update(p, p.keys, "tb_param");
		// queryObject matches on the non-null property only, here param_value v.
		back = (Param) db.queryObject(param(null, "v"), "tb_param");
		assertEquals("a", back.getParam_name());

		// The key in this bean is null, so no row matches; the count stays 6 (five seeded rows
		// plus a), because a null key becomes an is null test and no row has a null name.
		db.delete(param(null, "v"), p.keys, "tb_param");
		assertEquals(6, db.query4Int("select count(*) from tb_param", null));
		db.delete(p, p.keys, "tb_param");
		// queryObjectByPK returns null when no row matches.
		assertNull(db.queryObjectByPK(p, "tb_param", p.keys));
		assertEquals(5, db.query4Int("select count(*) from tb_param", null));
	}

	@Test
	public void insertWithSequence() throws Exception {
		// The param_name column is filled from seq_test.nextval, so the stored name must parse as
		// a number; parseLong throws and fails the test if it does not.
		db.insert(param(null, "seq"), "tb_param", "param_name", "seq_test");
		String name = db.query4String("select param_name from tb_param where param_value=?", list(new Object[] { "seq" }));
		Long.parseLong(name);
	}

	@Test
	public void queryRowsetAllAndByPages() throws Exception {
		RowSet rs = db.queryRowset(ALL);
		assertEquals(5, SQLHelper.rowset2StrLst(rs).size());
		// getTotalcnt reports the full row count of the last query, not the size of the page.
		assertEquals(5, db.getTotalcnt());

		rs = db.queryRowset("select param_name from tb_param where param_name > ? order by 1", list(new Object[] { "r3" }));
		assertEquals(Arrays.asList(new Object[] { "r4", "r5" }), SQLHelper.rowset2StrLst(rs));

		// With a page size of 2 and no page number, the first page, r1r2, comes back while the
		// total stays 5.
		rs = db.queryRowset(ALL, 2);
		assertEquals("r1r2", names(SQLHelper.RowSet2List(new Param(), rs)));
		assertEquals(5, db.getTotalcnt());
		// The second page of two rows is r3r4.
		rs = db.queryRowset(ALL, 2, 2, null);
		assertEquals("r3r4", names(SQLHelper.RowSet2List(new Param(), rs)));
		// The page size comes before the bind values; with r1 filtered out, the first page is r2r3
		// and the total drops to 4.
		rs = db.queryRowset("select * from tb_param where param_name <> ? order by param_name", 2, list(new Object[] { "r1" }));
		assertEquals("r2r3", names(SQLHelper.RowSet2List(new Param(), rs)));
		assertEquals(4, db.getTotalcnt());
	}

	@Test
	public void rowsetMapping() throws Exception {
		// RowSet2Obj maps only the first row, so the value is v1.
		Param first = (Param) SQLHelper.RowSet2Obj(new Param(), db.queryRowset(ALL));
		assertEquals("v1", first.getParam_value());
		List rows = SQLHelper.rowset2StrAryLst(db.queryRowset("select param_name, param_value from tb_param order by 1"));
		// rowset2StrAryLst gives one String[] per row in column order; index 4 is the last of the
		// five rows.
		assertArrayEquals(new String[] { "r5", "v5" }, (String[]) rows.get(4));
	}

	@Test
	public void queryListAndArrayList() throws Exception {
		assertEquals("r1r2r3r4r5", names(db.queryList(ALL, new Param())));
		assertEquals("r1r2", names(db.queryList(ALL, 2, new Param())));
		// Page size 3, page 2 covers rows 4 to 6, and only r4 and r5 exist there.
		assertEquals("r4r5", names(db.queryList(ALL, 3, 2, null, new Param())));
		assertEquals("r3r4", names(db.queryList("select * from tb_param where param_name > ? order by param_name", 2,
				list(new Object[] { "r2" }), new Param())));
		assertEquals("r5", names(db.queryList("select * from tb_param where param_value=?", list(new Object[] { "v5" }), new Param())));

		// Zeros for the paging arguments return all five rows unpaged.
		List rows = db.queryArrayList("select param_name, param_value from tb_param order by 1", 0, 0, null);
		assertEquals(5, rows.size());
		assertArrayEquals(new String[] { "r1", "v1" }, (String[]) rows.get(0));
		// Page size 4, page 2 leaves only the fifth row.
		rows = db.queryArrayList("select param_name from tb_param order by 1", 4, 2, null);
		assertEquals(1, rows.size());
		assertEquals("5", ((String[]) rows.get(0))[0]);
	}

	@Test
	public void resultSetIntoDateAndNumbers() throws Exception {
		// Checks typed mapping: the numeric literal lands in an Integer and the date literal in a
		// java.sql.Date, while name, which has no column here, stays unset.
		List items = db.queryList("select 'x' as id, 7 as qty, DATE '2026-12-10' as opened from dual", new Item());
		Item item = (Item) items.get(0);
		assertEquals("x", item.getId());
		assertEquals(new Integer(7), item.getQty());
		assertEquals(java.sql.Date.valueOf("2026-12-10"), item.getOpened());
	}

	@Test
	public void singleValuesAndExecute() throws Exception {
		// r1 gets a decimal string so that query4Float can parse it.
		db.execute("update tb_param set param_value=? where param_name=?", list(new Object[] { "2.5", "r1" }));
		assertEquals("2.5", db.query4String("select param_value from tb_param where param_name=?", list(new Object[] { "r1" })));
		assertEquals(2.5f, db.query4Float("select param_value from tb_param where param_name='r1'", null), 0);
		assertEquals(5, db.query4Int("select count(*) from tb_param", null));
		// An empty result gives 0 from both query4Int and query4Float rather than an error.
		assertEquals(0, db.query4Int("select 1 from tb_param where 1=0", null));
		assertEquals(0f, db.query4Float("select 1 from tb_param where 1=0", null), 0);
		long seq = Long.parseLong(db.query4SeqValue("seq_test"));
		// Two calls return consecutive values only when the sequence steps by 1 and nothing else
		// draws from it in between.
		assertEquals(seq + 1, Long.parseLong(db.query4SeqValue("seq_test")));
	}

	@Test
	public void connectionOpenAndClose() throws Exception {
		// Connections are per thread: the one fetched on another thread is a separate object, and
		// closeConnection on this thread leaves it open.
		Connection conn = db.getConnection();
		assertFalse(conn.isClosed());
		final Connection[] other = new Connection[1];
		Thread thread = new Thread() {
			public void run() {
				other[0] = db.getConnection();
			}
		};
		thread.start();
		thread.join();
		db.closeConnection();
		assertTrue(conn.isClosed());
		assertFalse(other[0].isClosed());
		// The other thread has already ended, so its connection is closed here directly.
		other[0].close();
	}

	@Test
	public void badSqlIsTranslatedAndLogged() {
		StringWriter log = new StringWriter();
		// Captures output from the Log4jLogger class's logger so the test can check that the
		// failing SQL text is logged.
		org.apache.log4j.Logger.getLogger(Log4jLogger.class).addAppender(new WriterAppender(new SimpleLayout(), log));
		try {
			db.queryRowset("select * from no_such_table");
			fail();
		} catch (BadSqlGrammarException e) {
			assertTrue(log.toString().contains("select * from no_such_table"));
		}
		try {
			// The exception message has to contain the SQL with the bound values inlined and
			// quoted, in the form SQLHelper.parseSQL produces.
			db.query4String("select coalesce(?, ?) from dual", list(new Object[] { "a", "b" }));
			fail();
		} catch (DataAccessException e) {
			assertTrue(e.getMessage().contains("coalesce('a', 'b')"));
		}
	}

	@Test
	public void rowCallBackFillsResult() throws Exception {
		// RowCallBackHelper builds one object per row from the template set with setObj, and
		// getResult returns them in query order.
		RowCallBackHelper helper = new RowCallBackHelper();
		helper.setObj(new Param());
		db.query(ALL, helper);
		assertEquals("r1r2r3r4r5", names(helper.getResult()));
	}

	@Test
	public void dbTestCaseRuns() throws Exception {
		DBTestCase testCase = new DBTestCase();
		testCase.setDbHelper(db);
		testCase.test();
		// DBTestCase leaves one extra row behind, so the count goes from 5 to 6.
		assertEquals(6, db.query4Int("select count(*) from tb_param", null));
	}
}
