/*
 * Unit tests of SQLHelper's SQL text builders, which read a bean's getters: each getXxx becomes a
 * column Xxx, and key names match it whatever the case. Null properties are left out unless a
 * WithNull or flag variant is used, and bound values are added to the caller's list in placeholder
 * order. No database is needed; the tests compare the generated strings and lists.
 */
package com.ws.db;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SQLHelperTest {

	/** 方法名不足三个字符的 bean */
	public static class ShortName {
		/**
		 * Only getA becomes a column, as the single bound value a shows, so both the short method
		 * of and the inherited getClass are skipped.
		 */
		public String getA() { return "a"; }
		public String of() { return "x"; }
	}

	@Test
	public void insertLeavesOutNulls() throws Exception {
		List lst = new ArrayList();
		// Item("1", null, 5) has Id and Qty set, giving two columns, two placeholders and two
		// bound values.
		String sql = SQLHelper.getInsertSQL("tb_item", new Item("1", null, new Integer(5)), lst);
		assertTrue(sql.startsWith("INSERT INTO tb_item"));
		assertTrue(sql.contains("Id") && sql.contains("Qty"));
		assertFalse(sql.contains("Name") || sql.contains("Opened"));
		assertTrue(sql.contains("VALUES (?, ?"));
		assertEquals(2, lst.size());
		assertTrue(lst.contains("1") && lst.contains(new Integer(5)));

		lst = new ArrayList();
		assertTrue(SQLHelper.getInsertSQL("t", new ShortName(), lst).contains("( A\n"));
		assertEquals(Arrays.asList(new Object[] { "a" }), lst);
	}

	@Test
	public void insertWithSequence() throws Exception {
		List lst = new ArrayList();
		// With a sequence, the id column gets SEQ.nextval instead of a placeholder, so only name's
		// value n is bound.
		String sql = SQLHelper.getInsertSQL("tb_item", new Item(null, "n", null), lst, "id", "SEQ");
		assertTrue(sql.contains("Id") && sql.contains("Name"));
		assertTrue(sql.contains("SEQ.nextval"));
		assertFalse(sql.contains("Qty"));
		assertEquals(Arrays.asList(new Object[] { "n" }), lst);

		lst = new ArrayList();
		// The sequence name comes before the key column here, the reverse of getInsertSQL; null
		// properties stay in, so besides id the other three are bound, all as null.
		sql = SQLHelper.getInsertSQLWithNull("tb_item", new Item(), lst, "SEQ", "id");
		assertTrue(sql.contains("SEQ.nextval"));
		assertEquals(3, lst.size());
		assertFalse(lst.contains("id"));
	}

	@Test
	public void updateByKey() throws Exception {
		List lst = new ArrayList();
		// Both non-null properties, the key included, go into SET, and the key is bound again for
		// WHERE, giving three values with 1 last.
		String sql = SQLHelper.getUpdateSQL(new Item("1", "n", null), new String[] { "id" }, "tb_item", lst);
		assertTrue(sql.startsWith("UPDATE tb_item\n   SET "));
		assertTrue(sql.trim().endsWith(" WHERE Id = ?"));
		assertTrue(sql.contains("Name = ?"));
		assertFalse(sql.contains("Qty"));
		assertEquals(3, lst.size());
		assertEquals("1", lst.get(2));

		lst = new ArrayList();
		// The true flag writes null properties as a literal = null instead of skipping them.
		sql = SQLHelper.getUpdateSQL(new Item("1", "n", null), new String[] { "id" }, "tb_item", lst, true);
		assertTrue(sql.contains("Qty = null") && sql.contains("Opened = null"));
		assertEquals("1", lst.get(lst.size() - 1));
	}

	@Test
	public void deleteByKey() throws Exception {
		List lst = new ArrayList();
		// The whole string is compared, including the trailing newline and spaces.
		assertEquals("DELETE FROM tb_item\n WHERE Id = ?\n  ",
				SQLHelper.getDeleteSQL(new Item("1", "n", null), new String[] { "id" }, "tb_item", lst));
		assertEquals(Arrays.asList(new Object[] { "1" }), lst);

		lst = new ArrayList();
		// A null key value becomes is null, with nothing bound.
		assertEquals("DELETE FROM tb_item\n WHERE Id is null\n  ",
				SQLHelper.getDeleteSQL(new Item(null, "n", null), new String[] { "id" }, "tb_item", lst));
		assertTrue(lst.isEmpty());
	}

	@Test
	public void conditionsLeaveOutZeroAndEmpty() throws Exception {
		List lst = new ArrayList();
		// An empty string and a zero Integer both count as unset, so there is no condition and no
		// value.
		assertEquals("", SQLHelper.getCondition(new Item("", null, new Integer(0)), lst, null));
		assertTrue(lst.isEmpty());

		// The expected text differs in case and trailing newline between these two calls, so both
		// formats must be kept; lst keeps growing across the calls, 3 then 1.
		assertEquals(" and t.Qty=?", SQLHelper.getCondition(new Item(null, null, new Integer(3)), lst, "t"));
		assertEquals(" AND Id=?\n", SQLHelper.getCondition(new Item("1", null, null), lst, ""));
		assertEquals(Arrays.asList(new Object[] { new Integer(3), "1" }), lst);

		lst = new ArrayList();
		// Only the key columns are used, so name and qty are ignored even though they are set.
		assertEquals(" AND t.Id=?\n",
				SQLHelper.getConditionWithKey(new Item("1", "n", new Integer(3)), lst, "t", new String[] { "id" }));
		assertEquals(Arrays.asList(new Object[] { "1" }), lst);
	}

	@Test
	public void likeConditions() throws Exception {
		Item item = new Item(null, "ab", new Integer(0));
		List lst = new ArrayList();
		// Rlike adds a trailing % to the listed columns' values, and Llike adds a leading one; the
		// zero qty is left out in both.
		assertEquals(" AND Name like ?\n", SQLHelper.getConditionRlike(item, lst, null, new String[] { "name" }));
		assertEquals("ab%", lst.get(0));
		lst = new ArrayList();
		assertEquals(" AND Name like ?\n", SQLHelper.getConditionLlike(item, lst, null, new String[] { "name" }));
		assertEquals("%ab", lst.get(0));
		lst = new ArrayList();
		// With no column list, Rlike falls back to an exact match on the plain value.
		assertEquals(" AND Name=?\n", SQLHelper.getConditionRlike(item, lst, null, null));
		assertEquals("ab", lst.get(0));
	}

	@Test
	public void parseSQL() {
		List lst = new ArrayList();
		lst.add("a");
		// Strings are single-quoted, the Timestamp becomes a to_date call, null becomes the word
		// null and numbers go in unquoted.
		lst.add(Timestamp.valueOf("2026-12-10 17:30:00"));
		lst.add(null);
		lst.add(new Integer(5));
		assertEquals("select 'a', to_date('2026-12-10 17:30:00','yyyy-mm-dd hh24:mi:ss'), null, 5 from dual",
				SQLHelper.parseSQL("select ?, ?, ?, ? from dual", lst));
		// A null list leaves the placeholders as they are.
		assertEquals("select ?", SQLHelper.parseSQL("select ?", null));
		// A single quote inside a string is doubled.
		assertEquals("where a='O''Neil'", SQLHelper.parseSQL("where a=?", Arrays.asList(new Object[] { "O'Neil" })));
	}

	/**
	 * Builds a map keyed "0", "1", and so on, with one single-column row per value.
	 */
	private Map rows(String col, String[] values) {
		Map map = new HashMap();
		for (int i = 0; i < values.length; i++) {
			Map row = new HashMap();
			row.put(col, values[i]);
			map.put(Integer.toString(i), row);
		}
		return map;
	}

	@Test
	public void combineMap() throws Exception {
		// The second map's rows are renumbered after the first's, so its row "0" becomes key "2".
		Map map = SQLHelper.combineMap(rows("a", new String[] { "1", "2" }), rows("a", new String[] { "3" }));
		assertEquals(3, map.size());
		assertEquals("3", ((Map) map.get("2")).get("a"));
		assertEquals("1", ((Map) map.get("0")).get("a"));
		try {
			// Rows with different column names can't be merged, and combineMap throws with this
			// message.
			SQLHelper.combineMap(rows("a", new String[] { "1" }), rows("b", new String[] { "2" }));
			fail();
		} catch (Exception e) {
			assertEquals("两个 Map 的结构不相同，不能合并！", e.getMessage());
		}
	}
}
