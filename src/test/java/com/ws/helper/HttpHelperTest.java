/*
 * Tests HttpHelper's HTML option and XML builders on in-memory rows, and its lookups that query
 * tb_code, tb_organ and tb_role through the DBHelper bean. Before each test those three tables are
 * emptied and refilled with fixed rows, so the expected option strings depend on that data.
 */
package com.ws.helper;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.ws.db.DBHelper;
import com.ws.db.Item;
import com.ws.spring.BeanHelper;

public class HttpHelperTest {

	/**
	 * Two rows of value and label, in the shape makeListStrAry and XMLOut expect.
	 */
	private List rows() {
		List list = new ArrayList();
		list.add(new String[] { "1", "A" });
		list.add(new String[] { "2", "B" });
		return list;
	}

	@Test
	public void optionList() throws Exception {
		// The row whose first element equals the selected value is marked selected; null selects
		// none, and a null list gives an empty string.
		assertEquals("<option value=\"1\">A</option><option value=\"2\" selected>B</option>",
				HttpHelper.makeListStrAry(rows(), "2"));
		assertEquals("<option value=\"1\">A</option><option value=\"2\">B</option>",
				HttpHelper.makeListStrAry(rows(), null));
		assertEquals("", HttpHelper.makeListStrAry(null, "1"));
	}

	@Test
	public void xmlOut() throws Exception {
		// Getter names become lower-case tags and null properties are left out, so qty gets no
		// tag.
		String xml = HttpHelper.XMLOut(new Item("1", "n", null), "item");
		assertTrue(xml.contains("<catalog><item>"));
		assertTrue(xml.contains("<id>1</id>") && xml.contains("<name>n</name>"));
		assertFalse(xml.contains("<qty>"));

		xml = HttpHelper.XMLOut(Arrays.asList(new Object[] { new Item("1", null, null), new Item("2", null, null) }), "item");
		assertTrue(xml.contains("<catalog><item><id>1</id></item><item><id>2</id></item></catalog>"));

		// String[] rows use the fixed tags fnd, id and val.
		xml = HttpHelper.XMLOut(rows());
		assertTrue(xml.contains("<catalog><fnd><id>1</id><val>A</val></fnd><fnd><id>2</id><val>B</val></fnd></catalog>"));
	}

	private void exec(String sql, String[] args) {
		DBHelper db = (DBHelper) BeanHelper.getBean("DBHelper");
		// Arrays.asList turns the strings into bind values; null means no parameters.
		db.execute(sql, args == null ? new ArrayList() : Arrays.asList(args));
	}

	@Before
	public void lookupRows() {
		exec("delete from tb_code", null);
		exec("delete from tb_organ", null);
		exec("delete from tb_role", null);
		// The T rows go in out of order so the results must come from the query's order by, and
		// the U row checks filtering by type.
		exec("insert into tb_code values ('T', '2', 'two', 2)", null);
		exec("insert into tb_code values ('T', '1', 'one', 1)", null);
		exec("insert into tb_code values ('U', '1', 'other', 1)", null);
		exec("insert into tb_organ values ('10', '0', '总行', '0')", null);
		exec("insert into tb_role values (?, ?)", new String[] { "1", "admin" });
	}

	@Test
	public void lookups() throws Exception {
		assertEquals("总行", HttpHelper.findValue("select cn_name from tb_organ where org_id=?", new String[] { "10" }));
		// A lookup with no matching row returns an empty string rather than null.
		assertEquals("", HttpHelper.findValue("select cn_name from tb_organ where org_id=?", new String[] { "99" }));
		assertEquals("总行", HttpHelper.findOrgName("10"));
		List list = HttpHelper.findList("select code_id, code_name from tb_code where code_type_id=? order by sort_num", new String[] { "T" });
		assertArrayEquals(new String[] { "1", "one" }, (String[]) list.get(0));
		assertEquals(2, list.size());
		assertEquals("<option value=\"1\">one</option><option value=\"2\" selected>two</option>",
				HttpHelper.genHtmlList("select code_id, code_name from tb_code where code_type_id=? order by sort_num", new String[] { "T" }, "2"));
		// A failing query makes genHtmlList return null instead of throwing.
		assertNull(HttpHelper.genHtmlList("select * from no_such_table", null, null));
	}

	@Test
	public void codesAndRoles() {
		assertEquals("<option value=\"1\">one</option><option value=\"2\">two</option>", HttpHelper.findCodeList("T"));
		// The second argument marks the matching code as selected.
		assertEquals("<option value=\"1\" selected>one</option><option value=\"2\">two</option>", HttpHelper.findCodeList("T", "1"));
		assertEquals("two", HttpHelper.findCodeName("T", "2"));
		// Lists only the one named code of the type.
		assertEquals("<option value=\"2\">two</option>", HttpHelper.findOneCodeList("T", "2"));
		// Each tb_role row becomes an option.
		assertEquals("<option value=\"1\">admin</option>", HttpHelper.findRole());
	}
}
