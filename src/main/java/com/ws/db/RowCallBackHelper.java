/*
 * Wraps SQLHelper.ResultSet2List as a Spring ResultSetExtractor. extractData converts the whole
 * result set in one call, using the object set through setObj, and returns the list, which also
 * stays in the result field for getResult. Exceptions other than SQLException from the conversion
 * are rethrown as SQLException with the original message and stack trace.
 */
package com.ws.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 *
 * 帮助Spring JdbcTemplate 类来实现SQL查询结果集的处理
 * 功能为把ResultSet转换为需要的List.
 *
 * @see org.springframework.jdbc.core.RowCallbackHandler
 */
public class RowCallBackHelper implements ResultSetExtractor {

    private List result     = null;
    private Object obj      = null;

    public List getResult() {
        return result;
    }

    public RowCallBackHelper(){

    }

    public void setObj(Object obj) {
        this.obj=obj;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Set result.
     *
     * @param result
     *            The result to set
     */
    public void setResult(List result) {
        this.result = result;
    }

    /**
     * Implementation of ResultSetExtractor: 整个结果集一次转换.
     */
    public Object extractData(ResultSet rs) throws SQLException {
        processRow(rs);
        return result;
    }

    /**
     * Implementation of RowCallbackHandler.
     *
     * @see RowCallbackHandler#processRow
     */
    public final void processRow(ResultSet rs) throws SQLException {
                    try {
                    // Converts every remaining row in one call rather than a single row. A
                    // SQLException is printed and rethrown as it is.
                    result = SQLHelper.ResultSet2List(obj, rs);
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    SQLException se = new SQLException(e.getMessage());
                    se.setStackTrace(e.getStackTrace());
                    throw se;
                }
    }

}
