/*
 * Extends Spring's JdbcTemplate with reflection-driven insert, update, delete and single-object
 * queries whose SQL and bind values come from SQLHelper, plus optionally paged queries that return
 * a CachedRowSet, a bean list or an array list. Each public query borrows a connection through
 * DataSourceUtils, binds values with setParam, executes, logs through logInfo when tracing is on,
 * and releases the result set, statement and connection before returning. Paged variants first run
 * queryTotalCnt on the same connection, then wrap the caller's SQL in an Oracle-style ROWNUM
 * window; the row total is kept per thread for getTotalcnt. SQL failures are logged and rethrown
 * through the template's exception translation.
 */
package com.ws.db;

import com.ws.logger.Log4jLogger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlTypeValue;
import org.springframework.jdbc.core.StatementCreatorUtils;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.support.JdbcUtils;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 以JDBC方式操作数据库,Spring的JdbcTemplate类已经有很完善的方法来操作数据库,而DBHelperImpl继承JdbcTemplate增加了部分数据库操作方法,具体如下方法:
 * <p> 1 insert(Object obj, String tableName) 生成sql并执行插入操作
 * <p> 2 delete(Object obj, String[] colDef, String tableName) 生成sql并执行删除操作
 * <p> 3 update(Object obj, String[] colDef, String tableName) 生成sql并执行更新操作
 * <p> 4 queryRowset(String sql, int pageSize) 对结果集进行分页
 * <p> 5 queryRowset(String sql, int offset, int pageSize, List vlist)
 * <p> 6 queryList(String sql, Object obj) 把查询的ResultSet转为java bean为对象操作
 * <p> 7 query4Int(String sql,List value)
 * <p> 8 query4String(String sql,List value)
 *
 * 对于insert,delete,update的处理方式大致为:
 * <p> 根据参数colDef进行条件查询. 如果不提供colDef参数,则根据obj值不为空的属性作为查询条件,
 * <p> obj属性名应该和table列名一致而且对应的数据类型一致
 *  */
public class DBHelperImpl extends JdbcTemplate implements DBHelper {

    //查询的总记录数,该属性使用ThreadLocal,保证线程安全
    private static ThreadLocal totalCount = new ThreadLocal();
    //getConnection 打开的连接,按线程保存,保证线程安全
    private ThreadLocal connection = new ThreadLocal();
    /**
     * Zero turns SQL tracing off in logInfo; any other value, set through setTraceSql, logs each
     * statement with its bound values and elapsed milliseconds.
     */
    private int traceSql = 0;
    /**
     * Selectors passed to queryValue that decide how the first column is read: getInt, getString
     * or getFloat.
     */
    private static final int QUERY_INTEGER=0;
    private static final int QUERY_STRING=1;
    private static final int QUERY_FLOAT=2;
    /**
     * 构造方法
     * */

    public DBHelperImpl()  throws Exception {
        // No data source is set here; it has to be given to the inherited template before any
        // method runs, because every call goes through getDataSource.
        super();
    }


    /**
     * Reads the per-thread total left by the latest query on this thread: the count(*) of the
     * whole result for a paged query, or the number of rows fetched for an unpaged one. The
     * ThreadLocal is static, so every instance on the same thread shares the value.
     */
    public int getTotalcnt() {
        return ((Integer) totalCount.get()).intValue();
    }

    public Connection getConnection(){


        // Stores the connection for this thread so that closeConnection, called later on the same
        // thread, can release it; calling this twice before closeConnection replaces the stored
        // reference. If a Spring-managed transaction is active, DataSourceUtils hands back the
        // connection bound to it.
        connection.set(DataSourceUtils.getConnection(this.getDataSource()));
        return (Connection) connection.get();
    }
    /**
     * <p>把生成的sql插入到数据库中
     * @param obj 需要向数据库插入的对象
     * @param tableName  要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致，忽略大小写
     * <p>  如果obj的属性是自增序列，可以把序列定义为id,如果添加序列，可以设置一个对象的属性值为id
     **/
    public void insert(Object obj, String tableName) throws Exception {

        // SQLHelper fills this list with the bind values in placeholder order while it builds the
        // insert; execute then binds them by position.
        List list = new ArrayList();


        String sql = SQLHelper.getInsertSQL(tableName, obj, list);
        this.execute(sql, list);
    }


    /**
     * <p>把生成的sql插入到数据库中
     * @param obj 需要向数据库插入的对象
     * @param tableName  要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致，忽略大小写
     * <p>  如果obj的属性是自增序列，可以把序列定义为id,如果添加序列，可以设置一个对象的属性值为id
     *
     **/
    public void insert(Object obj, String tableName,String seq,String seqName) throws Exception {

        List list = new ArrayList();


        // seq and seqName go to SQLHelper unchanged, and the statement it returns decides how the
        // sequence is used.
        String sql = SQLHelper.getInsertSQL(tableName, obj, list,seq,seqName);
        this.execute(sql, list);
    }


    /**
     * <p> 生成SQL并执行数据库删除
     * @param obj 需要向数据库插入的对象
     * @param colDef 查询条件sql，如果为空，则查询条件默认为所有对象中不为空的属性即为查询条件，如果不为空，则查询条件和此sql有关系
     * @param tableName 要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致,忽略大小写
     * <p>  colDef的定义需要参照SQLHelper.getWhereSQL方法的描述
     **/
    public void delete(Object obj, String[] colDef, String tableName) throws Exception {

        // vlist receives the where-clause values in placeholder order; colDef is passed to
        // SQLHelper unchanged.
        List vlist = new ArrayList();
        String sql = SQLHelper.getDeleteSQL(obj, colDef, tableName, vlist);
        execute(sql, vlist);
    }

    /**
     * <p>生成SQL并执行数据库更新
     * @param obj 需要向数据库插入的对象
     * @param colDef 查询条件sql，如果为空，则查询条件默认为所有对象中不为空的属性即为查询条件，如果不为空，则查询条件和此sql有关系
     * @param tableName 要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致,忽略大小写
     * <p>  colDef的定义需要参照SQLHelper.getWhereSQL方法的描述
     **/
    public void update(Object obj, String[] colDef, String tableName) throws Exception {
          List vlist = new ArrayList();
          // Same flow as delete: the generated statement and its collected values go straight to
          // execute, which borrows its own connection.
          String sql = SQLHelper.getUpdateSQL(obj, colDef,tableName, vlist);
          execute(sql, vlist);
    }

    public RowSet queryRowset(String sql) {

        // Offset 0 and pageSize 0 select the unpaged path of the four-argument overload, so the
        // whole result is cached and getTotalcnt then reports its row count.
        return queryRowset(sql, 0, 0, null);
    }

    public RowSet queryRowset(String sql, int pageSize, List vlist) {

        // Pages from the first row: with pageSize 10 the window covers rows 1 to 10.
        return queryRowset(sql, 0, pageSize, vlist);
    }

    public RowSet queryRowset(String sql, int pageSize) {

        return queryRowset(sql, 0, pageSize, null);
    }

    public RowSet queryRowset(String sql, List vlist) {

        return queryRowset(sql, 0, 0, vlist);
    }

    /**
     * Any pageSize above zero turns on the count query and the ROWNUM window. Zero or less runs
     * the SQL as given and ignores offset, because setParam binds the window values only when
     * paging.
     */
    public RowSet queryRowset(String sql, int offset, int pageSize, List vlist) {

        Connection conn = null;
        StringBuffer queryStr = new StringBuffer();
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        CachedRowSet crs = null;
        try {
            conn =DataSourceUtils.getConnection(this.getDataSource());
             if (pageSize > 0) {
                // The count runs before the windowed query, on the same connection and with the
                // same values, so getTotalcnt gives the size of the full result rather than of the
                // page.
                queryTotalCnt(sql, vlist, conn);

                // The inner select numbers the rows with ROWNUM and keeps those up to
                // offset+pageSize, and the outer select drops the first offset rows. For example,
                // offset 20 and pageSize 10 bind 30 and 20 and return rows 21 to 30. Both
                // placeholders follow the caller's SQL, so setParam binds them last.
                queryStr.append("select * from (select rownum myrownum,newtable.* from (\n");
                queryStr.append(sql).append("\n) newtable where rownum <= ?) where myrownum > ?");
            } else {
                queryStr.append(sql);
            }

            // A scroll-insensitive, read-only cursor; callers move through the cached copy,
            // previous() included, not through this cursor.
            pstmt = conn.prepareStatement(queryStr.toString(), java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);


            // The caller's values take positions 1 to n in list order; when paging, position n+1
            // gets offset+pageSize and n+2 gets offset.
            setParam(pstmt, vlist, offset, pageSize);



            //Execute statement.
            long starttime = System.currentTimeMillis();

            rs = pstmt.executeQuery();
            logInfo(sql.toString(), vlist, starttime);
            crs = new CachedRowSet();
            // populate copies every row into memory, which keeps the rowset usable after finally
            // has closed rs, the statement and the connection; it must run before that.
            crs.populate(rs);
            if (pageSize == 0) {
                // With paging off, the total is the number of rows actually fetched.
                totalCount.set(new Integer(crs.size()));
            }

        } catch (SQLException se) {

            // The references are nulled after closing so that the finally block's calls do nothing
            // for them, since the JdbcUtils and DataSourceUtils helpers skip null arguments.
            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(sql.toString(), vlist, se);

            // translateException turns the SQLException into Spring's unchecked
            // DataAccessException, with the task name and the SQL, its values merged by
            // SQLHelper.parseSQL, in the message.
            throw this.translateException("StatementCallback", SQLHelper.parseSQL(sql.toString(), vlist), se);
        } finally {

            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
        }

        return crs;
    }

    /**
     * <p> 返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询。
     */
    public List queryList(String sql, Object obj) throws SQLException {

        // Unpaged and with no bind values, so sql must have no placeholders.
        return this.queryList(sql, 0, 0, null, obj);
    }

    public List queryList(String sql, int pageSize, List vlist, Object obj) throws SQLException {

        return queryList(sql, 0, pageSize, vlist, obj);
    }
    /**
     * <p> 返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询。
     */
    public List queryList(String sql, int pageSize, Object obj) throws SQLException {

        return this.queryList(sql, 0, pageSize, null, obj);
    }
    /**
     * <p> 返回<code>List</code>结果集
     * @param sql   带参数的查询SQL语句
     * @param vlist sql执行时需要的参数
     */
    public List queryList(String sql, List vlist, Object obj) throws SQLException {

        return this.queryList(sql, 0, 0, vlist, obj);
    }

    /**
     * <p> 返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询.

     */
    public List queryList(String sql, int offset, int pageSize, List vlist, Object obj) throws SQLException {
        // Same flow as the paged queryRowset, but SQLHelper.ResultSet2List turns the rows into
        // objects using obj.
        Connection conn = null;
        StringBuffer queryStr = new StringBuffer();
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        List list = null;
        try {
            conn =DataSourceUtils.getConnection(this.getDataSource());
             if (pageSize > 0) {
                 this.queryTotalCnt(sql, vlist, conn);

                queryStr.append("select * from (select rownum myrownum,newtable.* from (\n");
                queryStr.append(sql).append("\n) newtable where rownum <= ?) where myrownum > ?");
            } else {
                queryStr.append(sql);
            }

            pstmt = conn.prepareStatement(queryStr.toString());
            setParam(pstmt, vlist, offset, pageSize);        //Execute statement

            long starttime = System.currentTimeMillis();

            rs = pstmt.executeQuery();
            logInfo(sql.toString(), vlist, starttime);
            // The mapping reads rs while it is still open, so it has to finish before the finally
            // block closes it.
            list = SQLHelper.ResultSet2List(obj, rs);
            if (pageSize == 0) {
                totalCount.set(new Integer(list.size()));
            }

        } catch (SQLException se) {

            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(sql.toString(), vlist, se);

            throw this.translateException("StatementCallback", SQLHelper.parseSQL(sql.toString(), vlist), se);
        } catch (Exception e) {

            // Any other exception from the try block, for example one thrown by ResultSet2List, is
            // logged and wrapped in a SQLException that keeps the original as its cause, which
            // matches the method's throws clause.
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(sql.toString(), vlist, e);

            throw new SQLException("query 方法出错" + e.getMessage(), e);

        }  finally {

            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            DataSourceUtils.releaseConnection(conn, this.getDataSource());

        }

        return list;
    }

    public List queryArrayList(String sql, int offset, int pageSize, List vlist) {
          // Same windowing and total handling as queryList, but SQLHelper.ResultSet2Array builds
          // the list without a target object; only SQLException is caught and translated here.
          Connection conn = null;
          StringBuffer queryStr = new StringBuffer();
          ResultSet rs = null;
          PreparedStatement pstmt = null;
          List list = null;
          try {
              conn =DataSourceUtils.getConnection(this.getDataSource());
              if (pageSize > 0) {
                  this.queryTotalCnt(sql, vlist, conn);

                  queryStr.append("select * from (select rownum myrownum,newtable.* from (\n");
                  queryStr.append(sql).append("\n) newtable where rownum <= ?) where myrownum > ?");
              } else {
                  queryStr.append(sql);
              }

              pstmt = conn.prepareStatement(queryStr.toString());
              setParam(pstmt, vlist, offset, pageSize);        //Execute statement

              long starttime = System.currentTimeMillis();

              rs = pstmt.executeQuery();
              logInfo(sql.toString(), vlist, starttime);
              list = SQLHelper.ResultSet2Array(rs);
              if (pageSize == 0) {
                  totalCount.set(new Integer(list.size()));
              }

          } catch (SQLException se) {

              JdbcUtils.closeStatement(pstmt);
              pstmt = null;
              DataSourceUtils.releaseConnection(conn, this.getDataSource());
              conn = null;
              logError(sql.toString(), vlist, se);

              throw this.translateException("StatementCallback", SQLHelper.parseSQL(sql.toString(), vlist), se);
          } finally {

              JdbcUtils.closeResultSet(rs);
              JdbcUtils.closeStatement(pstmt);
              DataSourceUtils.releaseConnection(conn, this.getDataSource());

          }

          return list;
    }
    /* (non-Javadoc)
     * @see com.ws.db.DBHelper#queryObject(java.lang.Object, java.lang.String)
     */
    public Object queryObject(Object obj, String tableName) throws Exception {
        List vlist = new ArrayList();
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        Object retObj = null;
        StringBuffer queryStr = new StringBuffer();
        try {
            // getCondition fills vlist and returns the condition text. Its first four characters
            // are cut off and the rest becomes the where clause, so a condition of four characters
            // or fewer selects the whole table.
            String sql = SQLHelper.getCondition(obj, vlist, tableName);
            queryStr.append("select * from ").append(tableName);
            if(sql.length()>4){
                queryStr.append(" where ").append(sql.substring(4));            }
            conn =DataSourceUtils.getConnection(this.getDataSource());
            pstmt = conn.prepareStatement(queryStr.toString());
            setParam(pstmt, vlist, 0, 0);        //Execute statement
            long starttime = System.currentTimeMillis();

            rs = pstmt.executeQuery();
            logInfo(queryStr.toString(), vlist, starttime);
            // Returning inside try still runs finally, so rs, the statement and the connection are
            // closed only after ResultSet2Obj has read the rows.
            retObj = SQLHelper.ResultSet2Obj(obj, rs);
            return retObj;

        } catch (SQLException se) {

            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(queryStr.toString(), vlist, se);

            throw this.translateException("StatementCallback", SQLHelper.parseSQL(queryStr.toString(), vlist), se);
        } catch (Exception e) {

            // Other exceptions are logged with the generated SQL and rethrown unchanged, which is
            // why the method declares Exception.
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(queryStr.toString(), vlist, e);

            throw e;

        } finally {

            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            DataSourceUtils.releaseConnection(conn,this.getDataSource());

        }
    }

    public Object queryObjectByPK(Object obj, String tableName, String[] keys) throws Exception {
        List vlist = new ArrayList();
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        Object retObj = null;
        StringBuffer queryStr = new StringBuffer();
        try {
            // Same flow as queryObject, except getConditionWithKey builds the condition and is
            // also given keys.
            String sql = SQLHelper.getConditionWithKey(obj, vlist, tableName, keys);
            queryStr.append("select * from ").append(tableName);
            if(sql.length()>4){
                queryStr.append(" where ").append(sql.substring(4));            }
            conn =DataSourceUtils.getConnection(this.getDataSource());
            pstmt = conn.prepareStatement(queryStr.toString());
            setParam(pstmt, vlist, 0, 0);        //Execute statement
            long starttime = System.currentTimeMillis();

            rs = pstmt.executeQuery();
            logInfo(queryStr.toString(), vlist, starttime);
            retObj = SQLHelper.ResultSet2Obj(obj, rs);
            return retObj;

        } catch (SQLException se) {

            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(queryStr.toString(), vlist, se);

            throw this.translateException("StatementCallback", SQLHelper.parseSQL(queryStr.toString(), vlist), se);
        } catch (Exception e) {

            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            pstmt = null;
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
            conn = null;
            logError(queryStr.toString(), vlist, e);

            throw e;

        } finally {

            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
            DataSourceUtils.releaseConnection(conn,this.getDataSource());

        }

    }

    /**
     * Counts the full result by wrapping sql in a derived table. The values in vlist bind to the
     * same placeholders, because queryValue binds with pageSize 0 and adds no window values. The
     * Integer it reads goes into the per-thread total.
     */
    private void queryTotalCnt(String sql, List vlist, Connection conn) {
        StringBuffer sb = new StringBuffer("select count(*) from (");
        sb.append(sql).append(")");
        this.totalCount.set(this.queryValue(sb.toString(), vlist, conn, this.QUERY_INTEGER));
    }
    
  
    /**
     *  返回Int类型的结果集
     * @param sql   带参数的查询SQL语句
     * @param value sql执行时需要的参数
     */
    public int query4Int(String sql, List value) {
        
        // The connection is borrowed here and released in finally; queryValue closes only its own
        // statement and result set.
        Connection conn = null;
        int returnValue=0;
        try
        {
            
            conn =DataSourceUtils.getConnection(this.getDataSource());
            Object ret = queryValue(sql, value, conn,this.QUERY_INTEGER);
            // No row gives 0; a SQL NULL in the first column also reads as 0, since getInt returns
            // 0 for NULL.
            return ret == null ? returnValue : ((Integer)ret).intValue();
        }finally{
           DataSourceUtils.releaseConnection(conn, this.getDataSource());
        }
        
    }
    
   
    /**
     *  返回Float类型的结果集
     * @param sql   带参数的查询SQL语句
     * @param value sql执行时需要的参数
     */
    public float query4Float(String sql, List value) {
        
        Connection conn = null;
        float returnValue=0;
        try
        {
            
            conn =DataSourceUtils.getConnection(this.getDataSource());
            Object ret = queryValue(sql, value, conn,this.QUERY_FLOAT);
            // No row gives 0, and getFloat also reads a SQL NULL as 0.
            return ret == null ? returnValue : ((Float)ret).floatValue();
        }finally{
           DataSourceUtils.releaseConnection(conn, this.getDataSource());
        }
    }
   
    /**
     * 返回String类型的结果集
     *
     * @param sql   带参数的查询SQL语句
     * @param value sql执行时需要的参数
     */
    public String query4String(String sql, List value) {
        Connection conn = null;
        try
        {
            
           conn =DataSourceUtils.getConnection(this.getDataSource());
            // Null comes back when there is no row or when the first column is SQL NULL.
            return (String)queryValue(sql, value, conn,this.QUERY_STRING);
        }finally{
            DataSourceUtils.releaseConnection(conn, this.getDataSource());
        }
    }
    
    /**
    *  返回序列号
    * @param seqName   
    *
    */
    public String query4SeqValue(String seqName) {
       
       Connection conn = DataSourceUtils.getConnection(this.getDataSource());
       try
       {
           StringBuffer sql=new StringBuffer();
           // Builds "select <seqName>.nextval from dual", the Oracle form that draws the next
           // sequence value; each call moves the sequence forward. seqName is joined into the SQL
           // text rather than bound, and getString returns the number as text.
           sql.append("select ").append(seqName);
           sql.append(".nextval from dual");
           return (String)queryValue(sql.toString(), null, conn,this.QUERY_STRING);
       }finally{
           DataSourceUtils.releaseConnection(conn, this.getDataSource());
       }
    }
   
    /**
     * Used by the scalar queries and by queryTotalCnt. The caller owns conn and must release it.
     * Only the first column of the first row is read, and null is returned when there are no rows.
     */
    private Object queryValue(String sql,List value,Connection conn,int returnType){
        
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        Object ret = null;
       
        try{                        
            pstmt = conn.prepareStatement(sql);  
            setParam(pstmt, value, 0, 0);

            long starttime = System.currentTimeMillis();
            rs = pstmt.executeQuery();
            logInfo(sql, value, starttime);
           
            if (rs.next()) {
                
                // A returnType other than the three selectors leaves ret null.
                switch (returnType){
                    
                case QUERY_INTEGER:
                    ret = new Integer(rs.getInt(1));
                    break;
                case QUERY_STRING:
                    ret = rs.getString(1);
                    break;
                case QUERY_FLOAT:
                    ret = new Float(rs.getFloat(1));
                    break;                               
                }                
            } 
        }catch (SQLException se) {
            // The connection is left alone here because each caller releases it in its own
            // finally.
            JdbcUtils.closeStatement(pstmt);  
            pstmt=null;
            logError(sql, value, se);
            throw this.translateException("StatementCallback",
                                                   SQLHelper.parseSQL(sql, value), se);
        } finally {
            JdbcUtils.closeResultSet(rs);
            JdbcUtils.closeStatement(pstmt);
           
          
        }

        return ret; 
        
    }

    /**
     * 执行数据库sql语句,用户自己组装sql
     * @param sql  带参数的SQL语句
     * @param vlist  sql执行时需要的参数
     */
    public void execute(String sql, List vlist) {

           // Values are bound with setObject rather than setParam, so vlist must not be null and
           // the driver picks each type. Each call borrows and releases its own connection, which
           // is the transaction's connection when a Spring-managed transaction is active on the
           // thread.
           PreparedStatement pstmt = null;
           Connection conn = null;

           try {
               conn = DataSourceUtils.getConnection(this.getDataSource());
               pstmt = conn.prepareStatement(sql);

               int len = vlist.size();

               for (int i = 0; i < len; i++)
                   pstmt.setObject(i + 1, vlist.get(i));

               long starttime = System.currentTimeMillis();
               pstmt.execute();

               logInfo(sql.toString(), vlist, starttime);

           } catch (SQLException e) {

               JdbcUtils.closeStatement(pstmt);
               pstmt = null;
               DataSourceUtils.releaseConnection(conn, this.getDataSource());
               conn = null;

               logError(sql, vlist, e);

               throw this.translateException("StatementCallback",
                                                    SQLHelper.parseSQL(sql, vlist), e);
           } finally {

               JdbcUtils.closeStatement(pstmt);
               DataSourceUtils.releaseConnection(conn, this.getDataSource());
           }

    }

    /**
     * <p> 关闭方法调用开的连接
     */
    public void closeConnection() {

        // Must run on the thread that called getConnection. Clearing the slot afterwards keeps a
        // later call from releasing the same connection again.
        DataSourceUtils.releaseConnection((Connection) connection.get(), this.getDataSource());
        connection.set(null);
    }
    /**
     * With values present, logs the SQL after parseSQL merges them in; otherwise logs the raw SQL.
     */
    private void logError(String sql,List vlist,Exception e){
        if (vlist != null){

            Log4jLogger.logErr(SQLHelper.parseSQL(sql, vlist),e);
         }
         else{
            Log4jLogger.logErr(sql,e);         }
    }
    /**
     * Returns at once when tracing is off, so timing is logged only when traceSql is not zero.
     */
    private void logInfo(String sql,List vlist,long starttime){
        if(traceSql==0)  return;
        if (vlist != null){
            Log4jLogger.logInfo("Execute time is: "
                +  (System.currentTimeMillis() - starttime)
                + "ms\n" + SQLHelper.parseSQL(sql, vlist));
        }else{
              Log4jLogger.logInfo("Execute time is: "
                            + (System.currentTimeMillis() - starttime)
                            + "ms\n" + sql);
            }

    }

    /**
     * Picks a setParam case by exact class-name match, so subclasses of the listed types get -1.
     * java.sql.Timestamp and java.sql.Date are matched by their own names before java.util.Date,
     * and null gets -1.
     */
    private int getObjectType(Object obj){
        if(obj==null) return -1;
        String clsName=obj.getClass().getName();
        if(clsName.equals("java.lang.String")) return 0;
        if(clsName.equals("java.lang.Long"))   return 1;
        if(clsName.equals("java.sql.Timestamp")) return 2;
        if(clsName.equals("java.lang.Double")) return 3;
        if(clsName.equals("java.lang.Integer")) return 4;
        if(clsName.equals("java.sql.Date")) return 5;
        if(clsName.equals("java.lang.Float")) return 6;
        if(clsName.equals("java.lang.Byte")) return 7;
        if(clsName.equals("java.math.BigDecimal")) return 8;
        if(clsName.equals("java.lang.Boolean")) return 9;
        if(clsName.equals("java.lang.Short")) return 10;
        if(clsName.equals("java.util.Date")) return 11;
       return -1;
    }
    /**
     * A null vlist is treated as empty. j moves up once per value in every case, so after the loop
     * it equals len and the window values go to len+1 and len+2. Example: two values, offset 20
     * and pageSize 10 bind position 3 to 30 and position 4 to 20.
     */
    private void setParam(PreparedStatement pstmt,
                          List  vlist,
                          int offset,
                          int pageSize) throws SQLException{
        if(vlist==null) vlist=new ArrayList();
        int len=vlist.size();        int j=0;
        for(int i=0;i<len;i++){
           Object obj=vlist.get(i);
           switch(this.getObjectType(obj)){
              case 0://String
                  j++;
                 pstmt.setString(j,(String)obj);
                 break;
              case 1://Long
                 j++;
                 pstmt.setLong(j,((Long)obj).longValue());
                  break;
               case 2: //TimeStamp
                  j++;
                  pstmt.setTimestamp(j,(Timestamp)obj);
                  break;
               case 3:
                  j++;
                  pstmt.setDouble(j,((Double)obj).doubleValue());
                  break;
               case 4:
                  j++;
                  pstmt.setInt(j,((Integer)obj).intValue());
                  break;
               case 5:
                   j++;
                   pstmt.setDate(j,(Date)obj);
                   break;
               case 6:
                   j++;
                   pstmt.setFloat(j,((Float)obj).floatValue());
                   break;
               case 7:
                   j++;
                   pstmt.setByte(j,((Byte)obj).byteValue());
                   break;
               case 8:
                   j++;
                   pstmt.setBigDecimal(j,(BigDecimal)obj);
                   break;
               case 9:
                   j++;
                   pstmt.setBoolean(j,((Boolean)obj).booleanValue());
                   break;
               case 10:
                   j++;
                   pstmt.setShort(j,((Short)obj).shortValue());
                   break;
               case 11:
                   j++;
                   // A java.util.Date is sent as a Timestamp built from its milliseconds, which
                   // keeps the time of day.
                   pstmt.setTimestamp(j,new Timestamp(((java.util.Date)obj).getTime()));
                   break;
               default:
                   // 其它类型及空值交给 Spring 绑定
                   j++;
                   // Null values and unlisted types go to Spring's StatementCreatorUtils with an
                   // unknown SQL type, and it chooses how to bind them.
                   StatementCreatorUtils.setParameterValue(pstmt, j, SqlTypeValue.TYPE_UNKNOWN, obj);
                   break;

           }

        }
        // These two values have to come last because the window's placeholders follow the caller's
        // SQL.
        if (pageSize > 0) {
            len++;
            pstmt.setInt(len, offset + pageSize);
            len++;
            pstmt.setInt(len, offset);
        }


    }

    public int getTraceSql() {
        return traceSql;
    }

    public void setTraceSql(int i) {
        traceSql = i;
    }
}
