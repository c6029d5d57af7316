/*
 * 替代品(stand-in): Sun 旧版 rowset.jar 中的 sun.jdbc.rowset.CachedRowSet,
 * Maven Central 上没有该 jar. 这里直接继承 JDK 自带的 com.sun.rowset.CachedRowSetImpl,
 * 编译与运行时需要 --add-exports java.sql.rowset/com.sun.rowset=ALL-UNNAMED.
 */
package sun.jdbc.rowset;

import java.sql.SQLException;

import com.sun.rowset.CachedRowSetImpl;

public class CachedRowSet extends CachedRowSetImpl {

	private static final long serialVersionUID = 1L;

	public CachedRowSet() throws SQLException {
		super();
	}
}
