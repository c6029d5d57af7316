/*
 * Runs SQL through the DBHelper bean fetched from BeanHelper and turns the results into HTML
 * option lists, single string values or XML text. For option lists, findList returns rows as
 * String arrays and makeListStrAry renders them. genHtmlList joins the two, logging and returning
 * null on failure. The organisation, menu, role and code helpers build plain or Oracle
 * hierarchical queries and pass them to genHtmlList or findValue, catching exceptions instead of
 * throwing. The XMLOut variants build a DOM under a catalog root and serialise it through
 * transformDomToXmlstr.
 */
package com.ws.helper;

import com.ws.db.DBHelper;
import com.ws.logger.Log4jLogger;
import com.ws.spring.BeanHelper;
import com.ws.spring.BeanNameHelper;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.sql.RowSet;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * HttpHelper类
 */
public class HttpHelper {
	/**
	 * 根据sql语句查找一个字符串值
	 * 
	 * @param sql
	 * @param args
	 * @return 第一行第一列的值
	 */
	public static String findValue(String sql, String[] args) throws Exception {
		// A null args array leaves the parameter list null; otherwise every entry is bound in
		// order, nulls and empty strings included.
		List lparam = null;
		if (args != null) {
			lparam = new Vector();
			for (int i = 0; i < args.length; i++) {
				lparam.add(args[i]);
			}

		}
		// The DBHelper bean is looked up by name on every call rather than cached.
		DBHelper dbHelper = (DBHelper) BeanHelper.getBean(BeanNameHelper.DBHELPER);
		RowSet rs = dbHelper.queryRowset(sql, lparam);
		// No rows yields "" rather than null; with several rows only column 1 of the first row is
		// returned.
		String newValue = "";
		if (rs.next())
			newValue = rs.getString(1);
		rs.close();
		return newValue;
	}

	/**
	 * 根据arraylist传递value生成html的option的值
	 * 
	 * @param list
	 * @param value
	 * @return option列表
	 */
	public static String makeListStrAry(List list, String value)
			throws Exception {
		// Each list element must be a String array holding the option value at index 0 and the
		// label at index 1. A null value is treated as "", so it selects only a row whose value is
		// "". Example: {"1","A"},{"2","B"} with value "2" gives <option
		// value="1">A</option><option value="2" selected>B</option>. A null or empty list returns
		// "".
		String holdValue = "";
		StringBuffer bufValue = new StringBuffer();
		if (list == null)
			return holdValue;
		if (list.size() > 0) {
			if (value == null)
				value = "";
			int ii;
			String[] lsStrAry = null;
			int idx = list.size();
			for (ii = 0; ii < idx; ii++) {
				lsStrAry = (String[]) list.get(ii);

				if (lsStrAry[0].equals(value))
					bufValue.append("<option value=\"").append(lsStrAry[0])
							.append("\" selected>");
				else
					bufValue.append("<option value=\"").append(lsStrAry[0])
							.append("\">");
				bufValue.append(lsStrAry[1]).append("</option>");

			}
			holdValue = bufValue.toString();
		}
		return holdValue;
	}

	/**
	 * 生成一个页面用的List的option部份
	 * 
	 * @param sqlStr
	 *            相应的sql语句
	 * @param args
	 *            对应的参数
	 * @param newValue
	 *            选择的值
	 * @return 完整的页面部份。
	 */
	public static String genHtmlList(String sqlStr, String[] args,
			String newValue) {
		String lrlt = "";
		try {
			// Any exception from the query or rendering is logged and turned into a null result,
			// which findOrg and findAllOrg later map to "".
			lrlt = makeListStrAry(findList(sqlStr, args), newValue);
		} catch (Exception e) {
			Log4jLogger.logErr("获取List数据出错", e);
			return null;
		}
		return lrlt;
	}

	/**
	 * 根据sql语句返回一个数组值
	 * 
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句参数
	 * @return 查询的结果
	 */
	public static List findList(String sql, String[] args) throws Exception {
		List lparam = null;
		if (args != null) {
			lparam = new ArrayList();
			for (int i = 0; i < args.length; i++) {
				// Null and empty entries are dropped, so the remaining arguments move up to fill
				// the earlier placeholders in order.
				if (args[i] != null && !args[i].equals(""))
					lparam.add(args[i]);
			}

		}
		return findList(sql, lparam);
	}

	/**
	 * 根据sql语句返回一个数组值
	 * 
	 * @param sql
	 *            sql语句
	 * @param lparam
	 *            sql语句参数
	 * @return 查询的结果
	 */
	public static List findList(String sql, List lparam) throws Exception {
		DBHelper dbHelper = (DBHelper) BeanHelper.getBean(BeanNameHelper.DBHELPER);
		return dbHelper.queryArrayList(sql, 0, 0, lparam);
	}

	/**
	 * Builds one passName element per list item under a catalog root. Each no-argument method of
	 * the item's own class whose name starts with "get" becomes a child element holding the
	 * returned value's toString.
	 */
	public static String XMLOut(List list, String passName)
			throws ParserConfigurationException,
			TransformerConfigurationException, TransformerException {
		Document doc = null;
		Element root = null;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		doc = db.newDocument();

		/* add this points for gen xml document */
		root = doc.createElement("catalog");
		doc.appendChild(root);

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// 将list中的一个obj对象 生成一个passName节点
				Object objIsAry = list.get(i);
				Element fnd = doc.createElement(passName);
				root.appendChild(fnd);
				try {
					// getDeclaredMethods returns only methods declared by the object's own class,
					// not inherited getters, and reflection gives no fixed order for them.
					Method[] methodAry = objIsAry.getClass()
							.getDeclaredMethods();
					for (int j = 0; j < methodAry.length; j++) {
						if (methodAry[j].getName().startsWith("get")
								&& methodAry[j].getParameterTypes().length == 0) {

							Object methodIsVal = methodAry[j].invoke(objIsAry,
									(Object[]) null);

							// Null or empty getter results produce no child element at all.
							if (methodIsVal == null
									|| methodIsVal.toString().equals(""))
								continue;

							// The element name is the getter name without "get", lowercased, e.g.
							// getParam_name becomes param_name.
							Element id = doc.createElement(methodAry[j]
									.getName().substring(3).toLowerCase());
							fnd.appendChild(id);
							Text idtxt = doc.createTextNode(methodIsVal
									.toString());
							id.appendChild(idtxt);
						}
					}
				} catch (IllegalAccessException e) {
					Log4jLogger.logErr("非法权限错误", e);
				} catch (InvocationTargetException e) {
					Log4jLogger.logErr("调用目标错误", e);
				}

			}
		}

		String nextXml = transformDomToXmlstr(doc);
		return nextXml;

	}

	public static String XMLOut(Object obj, String passName)
			throws ParserConfigurationException,
			TransformerConfigurationException, TransformerException {
		Element fnd = null;// obj对象
		Document doc = null;
		Element root = null;
		String nextXml = "";

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		doc = db.newDocument();

		/* add this points for gen xml document */
		root = doc.createElement("catalog");
		doc.appendChild(root);

		// A null object skips serialisation entirely and returns "", unlike the list variant,
		// which still returns an empty catalog document.
		if (obj != null) {
			fnd = doc.createElement(passName);
			root.appendChild(fnd);

			try {
				Method[] methodAry = obj.getClass().getDeclaredMethods();
				for (int j = 0; j < methodAry.length; j++) {
					if (methodAry[j].getName().startsWith("get")
							&& methodAry[j].getParameterTypes().length == 0) {

						Object methodIsVal = methodAry[j]
								.invoke(obj, (Object[]) null);

						if (methodIsVal == null
								|| methodIsVal.toString().equals(""))
							continue;

						Element id = doc.createElement(methodAry[j].getName()
								.substring(3).toLowerCase());
						fnd.appendChild(id);

						Text idtxt = doc.createTextNode(methodIsVal
								.toString());
						id.appendChild(idtxt);

					}
				}
			} catch (IllegalAccessException e) {
				Log4jLogger.logErr("非法权限错误", e);
			} catch (InvocationTargetException e) {
				Log4jLogger.logErr("调用目标错误", e);
			}

			nextXml = transformDomToXmlstr(doc);
		}
		return nextXml;
	}

	/**
	 * Each String array becomes a fnd element with id from index 0 and val from index 1; null
	 * entries become empty text.
	 */
	public static String XMLOut(List list) throws ParserConfigurationException,
			TransformerConfigurationException, TransformerException {
		Element fnd = null;
		Element id = null;
		Element val = null;
		Document doc = null;
		Element root = null;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		doc = db.newDocument();

		/* add this points for gen xml document */
		root = doc.createElement("catalog");
		doc.appendChild(root);
		String[] sa = null;

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				sa = (String[]) list.get(i);
				fnd = doc.createElement("fnd");
				root.appendChild(fnd);
				id = doc.createElement("id");
				fnd.appendChild(id);
				Text idtxt = doc.createTextNode(sa[0] == null ? "" : sa[0]);
				id.appendChild(idtxt);
				val = doc.createElement("val");
				fnd.appendChild(val);
				Text valtxt = doc
						.createTextNode(sa[1] == null ? "" : sa[1]);
				val.appendChild(valtxt);

			}
		}

		String nextXml = transformDomToXmlstr(doc);
		return nextXml;

	}

	/**
	 * 将Document对象 转化为 xml 字符串
	 * 
	 * @param doc
	 * @return xml 字符串
	 * @exception TransformerConfigurationException
	 * @exception TransformerException
	 */
	public static String transformDomToXmlstr(Document doc)
			throws TransformerConfigurationException, TransformerException {
		Transformer transformer = TransformerFactory.newInstance()
				.newTransformer();
		// Because output goes to a StringWriter, this encoding only names the encoding in the XML
		// declaration and does not change the returned characters.
		transformer.setOutputProperty(OutputKeys.ENCODING, "GB2312");
		DOMSource source = new DOMSource(doc);
		StringWriter sw = new StringWriter();
		StreamResult result = new StreamResult(sw);
		transformer.transform(source, result);
		return sw.toString();
	}

	/**
	 * 根据org_id,查找机构名称
	 */
	public static String findOrgName(String org_id) {
		// Returns "" when no organisation matches or the query fails.
		String orgName = "";

		try {
			orgName = HttpHelper
					.findValue(
							"select cn_name from tb_organ where org_id=?",
							new String[] { org_id });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orgName;
	}

	/**
	 * 根据下级org_id生成org范围
	 * 
	 * @param org_id
	 *            org_id
	 * @param upper_org_id
	 *            upper_org_id
	 * @return String
	 */
	public static String findOrg(Object org_id, Object upper_org_id) {
		return findOrg(org_id, upper_org_id, null);
	}

	/**
	 * 根据下级org_id生成org范围
	 * 
	 * @param org_id
	 *            org_id
	 * @param upper_org_id
	 *            upper_org_id
	 * @param selectOrgId
	 *            selectOrgId
	 * @return String
	 */
	public static String findOrg(Object org_id, Object upper_org_id,
			String selectOrgId) {
		String orList = "";
		String orgUpper = "";

		try {
			// Organisation "1" lists from root upper id "0" with a fixed top option of value 0 in
			// front. Any other organisation lists under the given upper_org_id with nothing
			// prepended. A non-String upper_org_id fails the cast, and the catch leaves "".
			if ("1".equals(org_id)) {
				upper_org_id = "0";
				orgUpper = "<option value=\"0\">顶级机构</option>";
			}

			orList = findOrgList((String) upper_org_id, selectOrgId);
			// genHtmlList returns null on failure, so the null is replaced with "" before joining.
			orList = orgUpper + (orList == null ? "" : orList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orList;
	}

	/**
	 * 根据下级org_id生成org范围
	 * 
	 * @param org_id
	 *            org_id
	 * @param upper_org_id
	 *            upper_org_id
	 * @return String
	 */
	public static String findAllOrg(Object org_id, Object upper_org_id) {
		return findAllOrg(org_id, upper_org_id, null);
	}

	/**
	 * 根据下级org_id生成org范围
	 * 
	 * @param org_id
	 *            org_id
	 * @param upper_org_id
	 *            upper_org_id
	 * @param selectOrgId
	 *            selectOrgId
	 * @return String
	 */
	public static String findAllOrg(Object org_id, Object upper_org_id,
			String selectOrgId) {
		String orList = "";
		String orgUpper = "";

		try {
			// Always prepends an "all" option, whose value is "0" for organisation "1" and the
			// given upper_org_id otherwise.
			if ("1".equals(org_id)) {
				upper_org_id = "0";
				orgUpper = "<option value=\"0\">全部</option>";
			} else {

				orgUpper = "<option value=\"" + upper_org_id + "\">全部</option>";
			}

			orList = findOrgList((String) upper_org_id, selectOrgId);
			orList = orgUpper + (orList == null ? "" : orList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orList;
	}

	/**
	 * 根据下级org_id生成org范围
	 * 
	 * @param upper_org_id
	 *            upper_org_id
	 * @param selectOrgId
	 *            selectOrgId
	 * @return String
	 */
	public static String findOrgList(String upper_org_id, String selectOrgId) {
		String sql = "";
		String orList = "";

		try {
			StringBuffer buf = new StringBuffer();
			// Oracle hierarchical query: START WITH takes the direct children of upper_org_id as
			// level 1, and CONNECT BY walks downward. The lpad indents labels: level 1 pads to
			// length 0, which is NULL, so the name is unchanged. Level 2 pads to 12 characters
			// ("&nbsp;&nbsp;") and level 3 to 24, two non-breaking spaces more per level.
			buf.append("SELECT     org_id,lpad('&nbsp;',(level-1)*12,'&nbsp;')||cn_name cn_name\n");
			buf.append("      FROM tb_organ\n");
			// In a hierarchical query Oracle applies WHERE after CONNECT BY, so the status filter
			// drops individual rows but does not stop the walk into their children.
			buf.append("     WHERE org_status = '0'\n");
			buf.append("START WITH upper_org_id = ?\n");
			buf.append("CONNECT BY PRIOR org_id = upper_org_id\n");

			sql = buf.toString();
			orList = HttpHelper.genHtmlList(sql, new String[] { upper_org_id },
					selectOrgId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orList;
	}
	
	/**
	 * 根据下级org_id生成org范围
	 * 
	 * @param orgRelType
	 *            orgRelType
	 * @param org_id
	 *            org_id
	 * @param selectOrgId
	 *            selectOrgId
	 * @return String
	 */
	public static String findOrgByRel(String orgRelType,String org_id
			,String selectOrgId) {
		String sql = "";
		String orList = "";

		try {
			StringBuffer buf = new StringBuffer();
			// Unlike findOrgList, the walk starts at org_id itself, so that organisation is the
			// unindented level 1 row. Indentation uses the inner lv column, and names come from
			// joining tb_organ.
			buf.append("SELECT a.org_id,lpad('&nbsp;',(lv-1)*12,'&nbsp;')||cn_name cn_name\n");
			buf.append("  FROM (SELECT     org_id,level as lv\n");
			buf.append("              FROM tb_org_rel\n");
			buf.append("             WHERE orgreltype = ?\n");
			buf.append("        START WITH org_id = ?\n");
			buf.append("        CONNECT BY PRIOR org_id = upper_org_id) a, tb_organ b\n");
			buf.append(" WHERE a.org_id = b.org_id\n");

			sql = buf.toString();
			// The bind order, relation type then org_id, matches the order of the two
			// placeholders.
			orList = HttpHelper.genHtmlList(sql, new String[] { orgRelType,org_id},
					selectOrgId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orList;
	}	
	
	/**
	 * 生成菜单
	 * 
	 * @return String
	 */
	public static String findMenu() {
		String sql = "";
		String menuList = "";
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT     menu_id, lpad('&nbsp;',(level-1)*12,'&nbsp;')||menu_name menu_name\n");
			sb.append("      FROM tb_menu\n");
			sb.append("START WITH upper_menu_id = ?\n");
			sb.append("CONNECT BY PRIOR menu_id = upper_menu_id\n");

			sql = sb.toString();
			// Menus are walked from root parent "0", and nothing is preselected.
			menuList = HttpHelper.genHtmlList(sql, new String[] {"0"}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return menuList;
	}
	
	/**
	 * 生成角色列表
	 * 
	 * @return String
	 */
	public static String findRole() {
		String sql = "";
		String roleList = "";
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("select role_id,role_name from tb_role");

			sql = sb.toString();
			// Null args leaves the query without bound parameters.
			roleList = HttpHelper.genHtmlList(sql, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return roleList;
	}	
	
	/**
	 * 根据code_type_id, code_id,查找代码名称
	 */
	public static String findCodeName(String code_type_id,String code_id) {
		String codeName = "";
		
			try {
				StringBuffer codeNameSql = new StringBuffer();
				codeNameSql.append("SELECT   code_name\n");
				codeNameSql.append("    FROM tb_code\n");
				codeNameSql.append("   WHERE code_id = ?\n");
				codeNameSql.append("     AND code_type_id = ?\n");
				
				// code_id is bound first because its placeholder comes first in the SQL.
				codeName =HttpHelper.findValue(codeNameSql.toString(),new String[]{code_id,code_type_id} );
			} catch (Exception e) {
				e.printStackTrace();
				}	

		return codeName;
	}
	
	/**
	 * 根据code_type_id, code_id,生成option列表
	 * 
	 * @param codeTypeID
	 *            codeTypeID
	 * @param codeId
	 *            codeId
	 * @return String
	 */
	public static String findOneCodeList(String codeTypeID,String codeId) {
		String codeList = "";
		
			try {
				// Emits a single option that is not marked selected; if the lookup fails, the
				// label is empty.
				codeList += ("<option value=\""+codeId+"\">");
				codeList +=findCodeName(codeTypeID,codeId)+"</option>";
			} catch (Exception e) {
				e.printStackTrace();
				}	

		return codeList;
	}

	
	/**
	 * 根据codeTypeID,生成代码列表
	 * 
	 * @param codeTypeID
	 *            codeTypeID
	 * @return String
	 */
	public static String findCodeList(String codeTypeID) {
		return findCodeList(codeTypeID, null);
	}
	
	/**
	 * 根据codeTypeID,生成代码列表
	 * 
	 * @param codeTypeID
	 *            codeTypeID
	 * @param codeId
	 *            codeId
	 * @return String
	 */
	public static String findCodeList(String codeTypeID,String codeId) {
		String sql = "";
		String codeList = "";

		try {
			StringBuffer buf = new StringBuffer();
			buf.append("SELECT   code_id,code_name\n");
			buf.append("    FROM tb_code\n");
			buf.append("   WHERE code_type_id = ?\n");
			buf.append("ORDER BY sort_num\n");
			sql =buf.toString();
			// Options follow sort_num order, and codeId, when it matches a code_id, marks that
			// option selected.
			codeList = HttpHelper.genHtmlList(sql, new String[] { codeTypeID },codeId );
		} catch (Exception e) {
			e.printStackTrace();
		}

		return codeList;
	}	
}
