package com.ws.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.sql.RowSet;

import org.springframework.jdbc.core.JdbcOperations;

/**
 * <p> JDBC数据库操作封装类.
 *
 * <p>DBHelperImpl类继承了Spring的JdbcTemplate类有关SQL操作的方法，添加了包括查询翻页数据以及把对象封装到数据库的方法。
 * @see org.springframework.jdbc.core.JdbcTemplate
 * */

public interface DBHelper extends JdbcOperations {

    /**
     * 方法被调用后,会打开一个数据库连接,并返回连接.事务处理提交后需要使用closeConnection来关闭该连接
     * */
    public Connection getConnection();
    /**
     * <p> 取得当前的查询记录数
     * */
    public int getTotalcnt();

    /**
     * 把生成的sql插入到数据库中
     *  @param obj 需要向数据库插入的对象
     *  @param tableName  要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致，忽略大小写
     *            如果obj的属性是自增序列，可以把序列定义为id,如果添加序列，可以设置一个对象的属性值为id
     **/
    public void insert(Object obj, String tableName) throws Exception;

    /**
     * 把生成的sql插入到数据库中
     *  @param obj 需要向数据库插入的对象
     *  @param tableName  要插入的目标表
     *  @param seq		           使用的序列名
     *  @param seqName     序列在对象中的属性
     *
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致，忽略大小写
     *            如果obj的属性是自增序列，可以把序列定义为id,如果添加序列，可以设置一个对象的属性值为id
     *
     **/
    public void insert(Object obj, String tableName,String seq,String seqName) throws Exception;


    /**
     * 生成SQL并执行数据库删除
     * @param obj 需要向数据库插入的对象
     * @param colDef 查询条件sql，如果为空，则查询条件默认为所有对象中不为空的属性即为查询条件，如果不为空，则查询条件和此sql有关系
     * @param tableName 要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致,忽略大小写
     * <p>  colDef的定义需要参照SQLHelper.getWhereSQL方法的描述
     **/
    public void delete(Object obj, String[] colDef, String tableName) throws Exception;


    /**
     * 生成SQL并执行数据库更新
     * @param obj 需要向数据库插入的对象
     * @param colDef 查询条件sql，如果为空，则查询条件默认为所有对象中不为空的属性即为查询条件，如果不为空，则查询条件和此sql有关系
     * @param tableName 要插入的目标表
     * <p>  插入的obj的对象的属性名要与tableName的字段名一致并且数据类型一致,忽略大小写
     * <p>  colDef的定义需要参照SQLHelper.getWhereSQL方法的描述
     **/
    public void update(Object obj, String[] colDef, String tableName) throws Exception;
    /**
     *  <p> 执行数据库sql语句,用户自己组装sql
     *  @param sql 带参数的SQL语句
     *  @param values  sql执行时需要的参数
     */
    public void execute(String sql, List values);
    /**
     * <p> 关闭方法调用开的连接
     * */
    public void closeConnection();
    /**
     * <p>返回RowSet类的结果集,可以以游标的形式来操作返回的结果,
     * 用户可以在调用结果使用rowset.previous()等结果操作方法
     * @param sql 查询用sql
     * @return 返回RowSet类的结果集]
     * */
    public RowSet queryRowset(String sql);

    /**
     * <p>返回RowSet类的结果集,可以以游标的形式来操作返回的结果,
     * 用户可以在调用结果使用rowset.previous()等结果操作方法
     * @param sql 查询用sql
     * @param pageSize 需要返回的记录数量
     * @param vlist sql参数集合
     * @return 返回RowSet类的结果集]
     * */
    public RowSet queryRowset(String sql, int pageSize, List vlist);

    /**
     * <p>返回RowSet类的结果集,该方法只返回当前页的记录,
     * 如果要返回前一页的记录.用户可以在调用结果使用rowset.previous()等结果操作方法
     * @param sql 查询用sql
     * @param pageSize 每次返回的记录数量.
sql中不需要包含分页的信息,但是在程序运行过程中，
     * <p>pageSize需要保持不变,如果以后对sql的查询结果有变化,用户可以使用getTotalcnt()来判断
     * @return 返回RowSet类的结果集
     * */
    public RowSet queryRowset(String sql, int pageSize);
    /**
     * <p>返回RowSet类的结果集,可以以游标的形式来操作返回的结果,
     * 用户可以在调用结果使用rowset.previous()等结果操作方法
     * @param sql 查询用sql
     * @param vlist sql参数集合
     * @return 返回RowSet类的结果集
     *
     * */
    public RowSet queryRowset(String sql,List vlist);
    /**
     * <p>返回RowSet类的结果集,该方法只返回当前页的记录,
     * 如果要返回前一页的记录.用户可以在调用结果使用rowset.previous()等结果操作方法
     * @param sql 查询用sql
     * @param pageSize 每次返回的记录数量.
     * @param offset 查询起始记录
     * @param vlist sql参数集合
     * @return 返回RowSet类的结果集
     * */
    public RowSet queryRowset(String sql,int offset,int pageSize,List vlist);
    /**
     * <p> 返回Int类型的结果集
     * @param sql
     * @param value sql参数集合
     * @return 返回int类型的结果集
     * */
    public int query4Int(String sql,List value);
    /**
     * <p> 返回Float类型的结果集
     * @param sql
     * @param value sql参数集合
     * @return 返回float类型的结果集
     * */
    public float query4Float(String sql,List value);
    /**
     * <p>返回String类型的结果集
     * @param sql
     * @param value sql参数集合
     * @return 返回String类型的结果集
     * */
    public String query4String(String sql,List value);
    /**
     * <p>返回序列值
     * @param seqName 序列名
     *
     * @return 返回String类型的序列值
     * */
    public String query4SeqValue(String seqName);



    /**
     * <p>返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询。
     * @param sql 查询的sql字符串。
     * @param obj  传入的一个无值对象
     * @return <code>List</code>结果集
     * */
    public List queryList(String sql,Object obj) throws SQLException;
    /**
     * <p>返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询。
     * @param sql 查询的sql字符串。 sql中不需要包含分页的信息,但是在程序运行过程中，
     * <p>pageSize需要保持不变,如果以后对sql的查询结果有变化,用户可以使用getTotalcnt()来判断

     * @param pageSize 每次返回的记录数量.
     * @param offset 查询起始记录
     * @param vlist sql参数集合
     * @return <code>List</code>结果集
     * @throws SQLException
     * */
    public List queryList(String sql,int offset,int pageSize,List vlist,Object obj) throws SQLException ;
    /**
     * <p>返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询。
     * @param sql 查询的sql字符串。 sql中不需要包含分页的信息,但是在程序运行过程中，
     * <p>pageSize需要保持不变,如果以后对sql的查询结果有变化,用户可以使用getTotalcnt()来判断

     * @param pageSize 每次返回的记录数量.
     * @param vlist sql参数集合
     * @return <code>List</code>结果集
     * @throws SQLException
     * */
    public List queryList(String sql, int pageSize, List vlist, Object obj) throws SQLException;

    /**
     * <p>返回<code>List</code>结果集
     * @param sql 查询的sql字符串。
     * @param vlist sql参数集合
     * @param obj  传入的一个无值对象
     * @return <code>List</code>结果集
     * @throws SQLException
     * */
    public List queryList(String sql, List vlist, Object obj) throws SQLException;

    /**
     * 返回ArrayList类型结果
     *
     * @param sql
     * @param offset
     * @param pageSize
     * @param vlist
     *
     * @return
     */
    public List queryArrayList(String sql, int offset, int pageSize, List vlist);
    /**
     * <p>返回<code>List</code>结果集，该方法需要传入一个**无任何属性值**的obj, 该obj中定义了sql中所有列字段名，
     * 在程序运行时，程序会利用反向操作从数据库中去除该字段名的对象值并赋值于obj中。该方法在一定程度上会消耗一些系统资
     * 源，因为该方法需要使用java反向操作. 该方法会一次过把复合条件的所有记录都取出来，对跨业务逻辑处理的数据进行迭代
     * 翻页不是很方便。对于此问题，需要迭代翻页时可以使用queryRowset来进行查询。
     * @param sql 查询的sql字符串。
     * @param pageSize 每次返回的记录数量.
sql中不需要包含分页的信息,但是在程序运行过程中，
     * <p>pageSize需要保持不变,如果以后对sql的查询结果有变化,用户可以使用getTotalcnt()来判断

     * @return <code>List</code>结果集
     * @throws SQLException
     * */
    public List queryList(String sql,int pageSize,Object obj) throws SQLException ;

    /**
     * <p>返回一个对象结果集
     *
     * @param obj 需要填充结果的对象,返回的结果集属性名要和obj的属性名一致，忽略大小写
     * @param tableName 需要查询的表
     * @return 返回需要查询的对象
     * */
    public Object queryObject(Object obj, String tableName) throws Exception;

    /**
     * <p>返回一个对象结果集
     *
     * @param obj 需要填充结果的对象,返回的结果集属性名要和obj的属性名一致，忽略大小写
     * @param tableName 表名
     * @param keys 关键字列表
     *
     * @return
     */
    public Object queryObjectByPK(Object obj, String tableName, String[] keys) throws Exception;
}
