/*
 * Builds SQL text and parameter lists from JavaBean-style objects by reflection over their
 * declared get methods, and maps JDBC result rows back onto new bean instances through their
 * declared set methods. The SQL builders take a caller-owned List and append parameter values, or
 * for some variants column names, in the same order as the ? placeholders they write, so the
 * returned string and that list have to be used together with a PreparedStatement. The condition
 * builders return fragments that start with AND, for appending to an existing WHERE clause. Column
 * order follows Class.getDeclaredMethods, which returns methods in no defined order. Several
 * readers rewind the set when the cursor allows it and close it once reading ends.
 */
package com.ws.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.RowSet;

/**
 * Every member is static and no field is shared. The only pairing to keep is between a generated
 * SQL string and the list filled during the same call.
 */
public class SQLHelper
{
    /*
     *  把 SQL 中的占位符 ? 依次替换为列表中的参数值，返回拼接后的完整 SQL
     *  字符型加单引号，时间戳与日期用 to_date 包装，其它类型直接输出
     */
    public static String parseSQL(String ps, List lst)
    {
        // lp holds the parameter count, and i1 is the index of the next ? in the remainder of ps,
        // which shrinks as placeholders are consumed.
        int i1, lp = 0;
        Object po = null;
        StringBuffer sb = new StringBuffer(128);
        
        // With a null list the SQL comes back untouched, placeholders included.
        if(lst==null){
        	return ps;
        }

        lp = lst.size();
        // Each parameter consumes the first ? still left in ps. Extra parameters are dropped
        // because indexOf returns -1. With fewer parameters, the leftover ? marks stay in the tail
        // appended at the end. Example: ps "a=? and b=?" with ["it's", 5] yields "a='it''s' and
        // b=5".
        for(int i=0; i<lp; i++)
        {
            po = lst.get(i);
            
            i1 = ps.indexOf("?");    // 寻找占位符 ?
            if(i1 >= 0)
            {
                // Copies the text before the placeholder. The placeholder itself is skipped
                // because ps is cut at i1+1 afterwards.
                sb.append(ps.subSequence(0,i1));     //    记录 ? 符号之前的 SQL 内容
                // A null parameter becomes the bare SQL keyword null, not a quoted string.
                if(po==null) sb.append("null");

                else if(po.getClass().getName().equals("java.lang.String") || po.getClass().getName().equals(""))
                {
                    sb.append("'");                         /*  字符型的值，单引号写两次  */
                    // Doubling each single quote keeps a quote inside the value from ending the
                    // literal, so it's becomes 'it''s'.
                    sb.append(lst.get(i).toString().replaceAll("'", "''")); 
                    sb.append("'");
                }
                
                else if(po.getClass().getName().equals("java.sql.Timestamp"))  
                {                                    /*  时间戳类型的值  */                
                    sb.append("to_date('");
                    // Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.fffffffff. The first 19
                    // characters keep the date and time to the second and drop the fraction,
                    // matching the to_date mask.
                    sb.append(lst.get(i).toString().substring(0,19));
                    sb.append("','yyyy-mm-dd hh24:mi:ss')");                 
                }
                else if(po.getClass().getName().equals("java.sql.Date"))  
                {                                    /*  日期类型的值  */                
                    sb.append("to_date('");
                    // java.sql.Date.toString gives yyyy-mm-dd, which is exactly the mask passed to
                    // to_date, so no trimming is needed.
                    sb.append(lst.get(i).toString());
                    sb.append("','yyyy-mm-dd')");
                }
                     
                else   sb.append(lst.get(i));           /*  其它类型值，包括数值  */
                
                // Drops everything up to and including the consumed ?, so the next indexOf finds
                // the following placeholder.
                ps = ps.substring(i1+1);
            }
        }
        
        // Appends whatever follows the last consumed placeholder, or all of ps when no ? was
        // found.
        sb.append(ps);
       
        return sb.toString();    
    }

    
//-----------------------------------------------------------------------------------------------
    /*
     *  把 RowSet 数据集转换为返回 List ，用于直接输出
     */
    public static List RowSet2List(Object bo, RowSet rs) throws Exception
    {        
        // bo serves only as a sample of the target class; a fresh instance is created per row.
        // lngDataType holds the getType code of the current setter.
        int i, lngDataType;

        Class lc = bo.getClass();
        List llstRet = new ArrayList();
        // Keys are the setter names minus the set prefix, in upper case: setUserName is stored
        // under USERNAME. When two declared setters share a name, whichever is met later replaces
        // the earlier one.
        Map mapMethods = new Hashtable();

        //  解析出 Bean 对象的 Setter 方法集合（Map）
        Method[] lms = lc.getDeclaredMethods();
        // Only setters declared directly on the bean's class are found, because getDeclaredMethods
        // does not return inherited methods.
        for(i=0; i<lms.length; i++){
            if(lms[i].getName().startsWith("set")) mapMethods.put(lms[i].getName().substring(3).toUpperCase(), lms[i]);    // 全大写字符
        }

        //局部变量预处理
        Object[] llpParams = new Object[1];
        Method lmSetter;
        Object objData;
        Object  boTMP=null;
        
        //  处理 rsData 到 List 的映射
        try{ rs.beforeFirst(); } catch (Exception ex){ };     //--- 确保数据集指针在头部

        // The rewind just before this is attempted and any failure ignored. A forward-only set
        // that has already moved is therefore read from its current row onward.
        ResultSetMetaData rsmd = rs.getMetaData();
        int lngColCount = rsmd.getColumnCount();
        String[] arrstrColNames = new String[lngColCount];
        // Column names are read once and cached. JDBC columns are 1-based while the array is
        // 0-based, hence i-1.
        for (i=1; i<=lngColCount; i++ ) arrstrColNames[i-1] = rsmd.getColumnName(i);

        while( rs.next() )
        {
            // A new bean per row. newInstance throws if the class lacks an accessible no-argument
            // constructor, which ends the whole conversion.
            boTMP = lc.newInstance();
            for (i=1; i<=lngColCount; i++ )    //---- 遍历全部字段成员, 类成员方法中有相应名字的才写入 Bean 对象中
            {
                // The lookup is exact on the name the metadata returns. A column matches only if
                // the driver reports it in upper case, like the map keys; a lower-case or
                // mixed-case label is ignored.
                if(mapMethods.containsKey(arrstrColNames[i-1]))
                {
                    lmSetter =(Method)mapMethods.get(arrstrColNames[i-1]);
                    // The setter's single parameter type picks the JDBC getter. For example, an
                    // int parameter gives code 4, so rs.getInt is used and the result is boxed as
                    // Integer for invoke.
                    lngDataType = getType(lmSetter.getParameterTypes()[0].getName());
                    switch(lngDataType)
                    {
                    // For the primitive codes 1, 3, 4, 6, 7, 9 and 10, SQL NULL comes back from
                    // JDBC as 0 or false, so the bean receives that value. Codes 11 to 13 use the
                    // same primitive getters and likewise never receive null.
                    case 0 :    objData = rs.getString(i);                         break;
                    case 1 :    objData = new Long(rs.getLong(i));              break;
                    // The Timestamp case passes the driver's object as returned, so the setter
                    // call works only when that object is a Timestamp or null.
                    case 2 :    objData = rs.getObject(i);                             break;
                    case 3 :    objData = new Double(rs.getDouble(i));         break;
                    case 4 :     objData = new Integer(rs.getInt(i));             break;
                    case 5 :     objData = rs.getDate(i);                               break;
                    case 6 :     objData = new Float(rs.getFloat(i));             break;
                    case 7 :     objData = new Byte(rs.getByte(i));                  break;
                    case 8 :     objData = rs.getBigDecimal(i);                       break;
                    case 9 :     objData = new Boolean(rs.getBoolean(i));        break;
                    case 10 :   objData = new Short(rs.getShort(i));              break;
                    case 11 :   objData = new Integer(rs.getInt(i));               break;
                    case 12 :   objData = new Double(rs.getDouble(i));          break;
                    case 13 :   objData = new Float(rs.getFloat(i));               break;
                    // For parameter types getType does not list, including the Long, Short, Byte
                    // and Boolean wrappers, null is passed. A reference-typed setter accepts it; a
                    // primitive-typed setter makes invoke throw IllegalArgumentException.
                    default :    objData = null;
                    }

                    // llpParams is reused for every call, and its one slot means only
                    // single-argument setters can be invoked.
                    llpParams[0] = objData;
                    // An exception thrown inside the setter reaches the caller wrapped in
                    // InvocationTargetException.
                    lmSetter.invoke(boTMP, llpParams);       //--  利用反射，实现 Bean 类成员写入
                }
            }
            // The bean is added even when none of its setters was called, keeping one list entry
            // per row.
            llstRet.add(boTMP);
        }
        
        // Closes the set after the last row, so the caller must not read rs afterwards.
        rs.close();
        return llstRet;          //---- 正常返回
    }
    
    /**
     * Same mapping as RowSet2List over a plain ResultSet, differing only in how java.sql.Date
     * setters are filled. The column is read with getTimestamp and converted, so the Date carries
     * the full millisecond value, time of day included, instead of going through rs.getDate.
     */
    public static List ResultSet2List(Object bo, ResultSet rs) throws Exception
    {        
        int i, lngDataType;

        Class lc = bo.getClass();
        List llstRet = new ArrayList();
        Map mapMethods = new Hashtable();

        //  解析出 Bean 对象的 Setter 方法集合（Map）
        Method[] lms = lc.getDeclaredMethods();
        for(i=0; i<lms.length; i++){
            if(lms[i].getName().startsWith("set")) mapMethods.put(lms[i].getName().substring(3).toUpperCase(), lms[i]);    // 全大写字符
        }

        //局部变量预处理
        Object[] llpParams = new Object[1];
        Method lmSetter;
        Object objData;
        Object  boTMP=null;
        // x holds the Timestamp read for a Date column, so its null can be tested before
        // converting.
        Timestamp x=null;
        
        //  处理 rsData 到 List 的映射
        try{ rs.beforeFirst(); } catch (Exception ex){ };     //--- 确保数据集指针在头部

        ResultSetMetaData rsmd = rs.getMetaData();
        int lngColCount = rsmd.getColumnCount();
        String[] arrstrColNames = new String[lngColCount];
        for (i=1; i<=lngColCount; i++ ) arrstrColNames[i-1] = rsmd.getColumnName(i);

        while( rs.next() )
        {
            boTMP = lc.newInstance();
            for (i=1; i<=lngColCount; i++ )    //---- 遍历全部字段成员, 类成员方法中有相应名字的才写入 Bean 对象中
            {
                if(mapMethods.containsKey(arrstrColNames[i-1]))
                {
                    lmSetter =(Method)mapMethods.get(arrstrColNames[i-1]);
                    lngDataType = getType(lmSetter.getParameterTypes()[0].getName());
                    switch(lngDataType)
                    {
                    case 0 :    objData = rs.getString(i);                         break;
                    case 1 :    objData = new Long(rs.getLong(i));              break;
                    case 2 :    objData = rs.getObject(i);                             break;
                    case 3 :    objData = new Double(rs.getDouble(i));         break;
                    case 4 :     objData = new Integer(rs.getInt(i));             break;
                    case 5 :     // 按时间戳读取，再转为日期
                    	   // The null test is needed because x.getTime() would throw
                    	   // NullPointerException. SQL NULL therefore reaches the setter as null.
                    	   x = rs.getTimestamp(i);
                    	   if(x==null){objData=null;}
                    	   else{objData = new java.sql.Date(x.getTime());}                               		
                    	   break;
                    case 6 :     objData = new Float(rs.getFloat(i));             break;
                    case 7 :     objData = new Byte(rs.getByte(i));                  break;
                    case 8 :     objData = rs.getBigDecimal(i);                       break;
                    case 9 :     objData = new Boolean(rs.getBoolean(i));        break;
                    case 10 :   objData = new Short(rs.getShort(i));              break;
                    case 11 :   objData = new Integer(rs.getInt(i));               break;
                    case 12 :   objData = new Double(rs.getDouble(i));          break;
                    case 13 :   objData = new Float(rs.getFloat(i));               break;
                    default :    objData = null;
                    }

                    llpParams[0] = objData;
                    lmSetter.invoke(boTMP, llpParams);       //--  利用反射，实现 Bean 类成员写入
                }
            }
            llstRet.add(boTMP);
        }
        rs.close();
        return llstRet;
    }    

    /*
     *   把 ResultSet 数据集转换为返回 List ，用于直接输出 - 这里返回的记录是字符数组，要二次处理才得到数据集
     */
    public static List ResultSet2Array(ResultSet rs) throws SQLException
    {
        // No rewind is attempted, so reading starts at the current cursor. Each row becomes a
        // String array of column-count length, so numbers and dates arrive as driver-formatted
        // text.
        int lngColLen = rs.getMetaData().getColumnCount();
        List llstRet = new ArrayList(); 
      
        while( rs.next() )
        {
            String[] arrstrRecords = new String[lngColLen];
            // Column i+1 goes to index i, and SQL NULL stays null in the array.
            for (int i=0; i<lngColLen; i++ ) arrstrRecords[i] = rs.getString(i+1);

            llstRet.add(arrstrRecords);
        }
        
        // The set is closed after the last row has been copied.
        rs.close();
        return llstRet;          //---- 正常返回
    }
    
//---------------------------------------------------------------------------------------------
    /*
     *  根据数据类型，取得对应的 List 集合中的对象值
     */
   private static int getType(String sType) throws Exception
    {
        // Returns a code from Class.getName() of the setter parameter. Primitives appear as long,
        // int and so on, classes by fully qualified name, and any unlisted name such as
        // java.lang.Long yields -1. The codes mean something only to the switch statements in the
        // four row-mapping methods, which have to stay in step with this list.
        int TypeFlag;//--- 结果集字段数据类型标识
        try
        {
            if(sType.equals("java.lang.String")) TypeFlag = 0; 
            else if(sType.equals("long")) TypeFlag = 1; 
            else if(sType.equals("java.sql.Timestamp")) TypeFlag = 2; 
            else if(sType.equals("double")) TypeFlag = 3; 
            else if(sType.equals("int")) TypeFlag = 4; 
            else if(sType.equals("java.sql.Date")) TypeFlag = 5; 
            else if(sType.equals("float")) TypeFlag = 6; 
            else if(sType.equals("byte")) TypeFlag = 7; 
            else if(sType.equals("java.math.BigDecimal")) TypeFlag = 8; 
            else if(sType.equals("boolean")) TypeFlag = 9; 
            else if(sType.equals("short")) TypeFlag = 10; 
            else if(sType.equals("java.lang.Integer")) TypeFlag = 11; 
            else if(sType.equals("java.lang.Double")) TypeFlag = 12; 
            else if(sType.equals("java.lang.Float")) TypeFlag = 13; 
            else TypeFlag = -1; 
        }catch(Exception ex){  throw ex; }
        
        return TypeFlag;
    }


//-------------------------------------------------------------------------------------------
    /* *    取得值不为空的 Sql 更新语句  *  通常作为 prepareStatement 的入参用  */   
    public static String getUpdateSQL(Object bo, String[] params, String TableName, List lst, boolean IsSetNull) throws Exception
    {
    	// strCol collects the "Col = ?" or "Col = null" items for SET, and strKey collects the
    	// WHERE comparisons. SET values go straight into lst, while key values wait in lstKey so
    	// they land after them.
    	StringBuffer strBuffer = new StringBuffer(128);
    	StringBuffer strCol = new StringBuffer(64);
        StringBuffer strKey = new StringBuffer(64);
        
        Method[] lms = bo.getClass().getDeclaredMethods();
        List lstKey = new ArrayList();        
        int i, j,lngKey, lngAllCol;
        Object objData;
        i=0;
        j=0;
        lngKey = 0;
        lngAllCol = 0;

        // Only getters declared on the bean's class are considered. Getters named rowid (any case)
        // and those returning Vector are excluded from both SET and WHERE.
        for (i=0; i<lms.length; i++ )  //---- 遍历全部字段成员数，忽略 rowid ，过滤内部数据集
        { 
            //---- 遍历字段成员数，忽略 rowid ，过滤内部数据集
            if(lms[i].getName().startsWith("get") && !lms[i].getName().substring(3).equalsIgnoreCase("rowid") && !lms[i].getReturnType().getName().equals("java.util.Vector"))
            {
                 lngAllCol++; 
                 // invoke with null arguments calls the no-argument getter. The column name is the
                 // getter name minus get, in its original case: getUserName gives UserName.
                 objData = lms[i].invoke(bo, null);       //-- 读取方法的值
                 
                 // A null value writes "Col = null" into SET only when IsSetNull is true.
                 // Otherwise the column is left out and gets no parameter.
                 if(objData==null)  // IsSetNull 为 true 表示为空值的也加入到 SQL 中，为 false 的话跳过
                 {
                     if(IsSetNull)   strCol.append(lms[i].getName().substring(3)+" = null").append(",");
                 }
                 else
                 {
                     // A value equal to the empty string is left out of SET whatever IsSetNull
                     // says, so this method never sets a column to an empty string.
                     if (!objData.equals(""))
                     { 
                         strCol.append(lms[i].getName().substring(3)+" = ?").append(",");
                         lst.add(objData);
                     }
                 }
                 
                 // A getter whose name matches a key name, ignoring case, is also compared in
                 // WHERE. With a value, it stays in SET too, so the key is written back with its
                 // own value. A null key yields "Col is null" and no parameter.
                 for(j=0; j<params.length; j++)
                 {
                     if(lms[i].getName().substring(3).equalsIgnoreCase(params[j]))
                     {
                         strKey.append(lms[i].getName().substring(3));
                         if(objData==null) strKey.append(" is null\n   AND ");
                         else{
                             strKey.append(" = ?").append("\n   AND ");
                             lstKey.add(objData);
                         }
                         lngKey++; break;
                     }
                 }
            }
        }
        
        // 主键参数追加到参数列表末尾
        if(lstKey.size()>0) lst.addAll(lstKey);
  		  
        // Key values were appended after all SET values, matching the placeholder order of SET
        // first and WHERE last. Example: Id=7 as key, Name="x", Memo=null with IsSetNull false
        // gives SET Id = ?,Name = ? and WHERE Id = ?, and lst gains 7, x, 7 (Id and Name in
        // declared-method order).
        strBuffer.append("UPDATE ").append(TableName+"\n");
        // Removes the trailing comma. If no column reached SET, strCol is empty and
        // substring(0,-1) throws StringIndexOutOfBoundsException.
        strBuffer.append("   SET ").append(strCol.substring(0,strCol.length()-1)+"\n");
        // Each key item ends with a newline, three spaces, AND and a space. Cutting five
        // characters removes the final " AND " and leaves a newline and two spaces. With no
        // matching key getter, strKey is empty and this substring throws, so no WHERE-less update
        // is produced.
        strBuffer.append(" WHERE ").append(strKey.substring(0,strKey.length()-5));
        return strBuffer.toString();
    }
    
    /*
     *      取得包含空值的 Sql 更新语句，同时在 lstColName 中记录对应的字段名
     */   
     public static String getUpdateSQLWithNull(Object Obj, String[] params, String TableName, List lst, List lstColName) throws Exception
     {
         // Unlike getUpdateSQL, every eligible getter goes into SET as "Col = ?" whatever its
         // value, and null keys are compared with "= ?" rather than is null. lst and lstColName
         // grow in parallel, so index k of lstColName names the column bound at index k of lst.
         StringBuffer strBuffer = new StringBuffer(128);
         StringBuffer strCol = new StringBuffer(64);
         StringBuffer strKey = new StringBuffer(64);
         
         Class lc = Obj.getClass();
         Method[] lms = lc.getDeclaredMethods();
         List lstKey = new ArrayList();
         List lstKeyColName = new ArrayList();
         
         int i, j, lngKey, lngAllCol;
         lngKey = 0;
         lngAllCol = 0;
         Object objData ;
         for (i=0; i<lms.length; i++ )
         {
             //---- 遍历字段成员数，忽略 rowid ，过滤内部数据集
             if(lms[i].getName().startsWith("get") && !lms[i].getName().substring(3).equalsIgnoreCase("rowid") && !lms[i].getReturnType().getName().equals("java.util.Vector"))
             {
                 lngAllCol++;
                 objData = lms[i].invoke(Obj, null);       //-- 读取方法的值
                 // Even null values get a placeholder, so binding the list must handle null
                 // parameters.
                 strCol.append(lms[i].getName().substring(3)+" = ?").append(",");         
                 lst.add(objData);
                 // Only the recorded names are lower-cased; the SQL text keeps the getter's case.
                 lstColName.add(lms[i].getName().substring(3).toLowerCase());

                 for(j=0; j<params.length; j++)
                 {
                     if(lms[i].getName().substring(3).equalsIgnoreCase(params[j]))
                     {
                         // A key column sits in both SET and WHERE, so its value and name are
                         // recorded twice: once in place and once after all SET entries.
                         strKey.append(lms[i].getName().substring(3));
                         strKey.append(" = ?").append("\n   AND ");
                         lstKey.add(objData);
                         lstKeyColName.add(lms[i].getName().substring(3).toLowerCase());
                         lngKey++; 
                         break;
                     }
                 }
             }
         }
         
         // 主键参数及字段名追加到列表末尾
         if(lstKey.size()>0)
         {
             // Key values and names go last in both lists, keeping each list aligned with the
             // WHERE placeholders that follow SET.
             lst.addAll(lstKey);
             lstColName.addAll(lstKeyColName);
         }
  		  
         strBuffer.append("UPDATE ").append(TableName+"\n");
         strBuffer.append("   SET ").append(strCol.substring(0,strCol.length()-1)+"\n");
         // The same trimming as getUpdateSQL applies: an empty SET or no matched key makes
         // substring throw.
         strBuffer.append(" WHERE ").append(strKey.substring(0,strKey.length()-5));

         return strBuffer.toString();
     }
     
    /* *    取得值不为空的 Sql 更新语句（空值不更新）  *  通常作为 prepareStatement 的入参用  */   
    public static String getUpdateSQL(Object bo, String[] params, String TableName, List lst) throws Exception
    {        
        // Delegates with IsSetNull false, so nulls are omitted from SET and only non-empty values
        // become parameters.
        return getUpdateSQL(bo, params,TableName,lst,false);         // 此方法默认对空值的不更新
    }
    
//-------------------------------------------------------------------------------------------------
    /*
     * 把 Bean 映射为 sql 的插入语句，只插入值不为空的字段
     */
    public static String getInsertSQL(String tableName, Object bo, List lst) throws Exception
    {
        // Unlike the update builders, rowid and Vector getters are not skipped. Every declared get
        // method with a non-null value becomes a column and a placeholder, and empty strings are
        // inserted as values.
        StringBuffer strBuffer = new StringBuffer(128);
        strBuffer.append("INSERT INTO ").append(tableName).append("\n            (");    

        StringBuffer strColName = new StringBuffer(64);    
        StringBuffer strColValue = new StringBuffer(64);
        Method[] lms =  bo.getClass().getDeclaredMethods();
        
        String sName ;
        Object objData ;
        for(int i=0;i<lms.length;i++)
        {
            if (lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
            {
                 sName = (lms[i].getName().substring(3));
                 // The getter's value decides whether the column is included at all, so an
                 // all-null bean leaves both buffers empty.
                 objData = lms[i].invoke(bo, null);
                  
                 if (objData!=null )
                 {
                     // Each name is preceded by ", ". substring(1) later drops only the comma,
                     // leaving a leading space inside the parentheses.
                     strColName.append(", ").append(sName);      //---- 记录字段成员名
                     strColValue.append("?, ");     //---- 记录附加的 SQL 语句
                     lst.add(objData);                   //---- 记录参数列表
                 }
            }
        }
        // 连接起来
        strBuffer.append(strColName.substring(1)+"\n            )");
        // strColValue ends with "?, ", so dropping two characters leaves the last ?. Example:
        // getId returns 5 and getName returns null, giving only Id with VALUES (?), and lst gains
        // 5. If every getter returns null, both buffers are empty and the substring calls throw.
        strBuffer.append("\n     VALUES (").append(strColValue.substring(0,strColValue.length()-2)+"\n            )");
        
        return strBuffer.toString();                                             
    }
    
    
    /*
     *  把 Bean 映射为 sql 的插入语句  ，处理自增长的插入
     */
    public static String getInsertSQL(String TabName, Object Obj, List lst,String sField,String SeqName) throws Exception
    {
        // Works like the plain getInsertSQL, except that a null getter whose name equals sField,
        // ignoring case, gets SeqName.nextval in VALUES instead of being dropped. That column adds
        // no parameter. A non-null sField value is inserted as an ordinary parameter, so the
        // sequence is used only when the bean leaves that field null.
        StringBuffer strBuffer = new StringBuffer(128);
        strBuffer.append("INSERT INTO ").append(TabName).append("\n            (");    
        
        StringBuffer strColName = new StringBuffer(64);    
        StringBuffer strColValue = new StringBuffer(64);
        Method[] lms =  Obj.getClass().getDeclaredMethods();
        
        String sName ;
        Object objData ;
        for(int i=0;i<lms.length;i++)
        {
            
            if (lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
            {
                sName = (lms[i].getName().substring(3));
                objData = lms[i].invoke(Obj, null);
                
                if (objData!=null )
                {
                    strColName.append(", ").append(sName);      //---- 记录字段成员名
                    strColValue.append("?, ");     //---- 记录附加的 SQL 语句
                    lst.add(objData);                   //---- 记录参数列表
                }
                else if(sName.equalsIgnoreCase(sField))
                {
                	strColName.append(", ").append(sName);      //---- 记录字段成员名
                    // SeqName is written into the SQL exactly as given: S_ID produces
                    // S_ID.nextval.
                    strColValue.append(SeqName+".").append("nextval, ");     //---- 记录附加的 SQL 语句                    
                }
            }
        }
        // 连接起来
        strBuffer.append(strColName.substring(1)+"\n            )");
        strBuffer.append("\n     VALUES (").append(strColValue.substring(0,strColValue.length()-2)+"\n            )");
        
        return strBuffer.toString();                                             
    }
    
    
    /*
     * 把 Bean 映射为 sql 的插入语句  ，空值也插入
     */
    public static String getInsertSQLWithNull(String TabName, Object Obj, List lst) throws Exception
    {
    	// Passes null for both SeqName and sField, so the sField test in the five-argument method
    	// is always false and every getter gets a placeholder.
    	return getInsertSQLWithNull(TabName, Obj, lst, null, null);
    }
    
    /*
     * 把 Bean 映射为 sql 的插入语句  ，空值也插入；lst 中记录的是字段名
     */
    public static String getInsertSQLWithNull(String TabName, Object Obj, List lst, String SeqName, String sField) throws Exception
    {
        // SeqName comes before sField here, the reverse of the sequence variant of getInsertSQL.
        // Getters are not invoked. Every declared get method becomes a column, and lst receives
        // lower-case column names rather than values, one per ? in order, for the caller to fill.
        StringBuffer strBuffer = new StringBuffer(128);
        strBuffer.append("INSERT INTO ").append(TabName).append("\n            (");    

        StringBuffer strColName = new StringBuffer(64);    
        StringBuffer strColValue = new StringBuffer(64);
        
        Method[] lms =  Obj.getClass().getDeclaredMethods();        
        String sName ;
        for(int i=0;i<lms.length;i++)
        {
            if (lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
            {
                 sName = lms[i].getName().substring(3);
                 // A null sField disables the sequence column. On a match, the column takes
                 // SeqName.nextval and its name stays out of lst, keeping lst aligned with the ?
                 // marks only.
                 if(sField != null && sName.equalsIgnoreCase(sField))
                 {
                	 //保证序列正常
                     strColName.append(", ").append(sName);      //---- 记录字段成员名
                     strColValue.append(SeqName+".").append("nextval, ");     //---- 记录附加的 SQL 语句   
                 }
                 else
                 {
                     strColName.append(", ").append(sName);      //---- 记录字段成员名
                     strColValue.append("?, ");     //---- 记录附加的 SQL 语句   
                     // Lower-casing affects only the recorded name; the column list keeps the
                     // getter's case.
                     lst.add(sName.toLowerCase());      //---- 只记录有占位符的字段名
                 }
            }
        }

        // 连接起来
        strBuffer.append(strColName.substring(1)+"\n            )");
        // For a class that declares no get method, the buffers are empty and the substring calls
        // throw.
        strBuffer.append("\n     VALUES (").append(strColValue.substring(0,strColValue.length()-2)+"\n            )");
        
        return strBuffer.toString();                                             
    }    
    
//----------------- 根据 Bean 实体类取得参数列表 ---------------------------------------------------------------

    /*
     *   取得 Bean 类的值（包括 null 值）
     */
    public static List getParamWithNull(Object obj) throws Exception
    {
        // Collects one entry per declared get method, nulls included, with no rowid or Vector
        // filtering. These are the same getters that getInsertSQLWithNull turns into columns.
        List lst = new ArrayList();
        Method[] lms = obj.getClass().getDeclaredMethods();

        for(int i=0;i<lms.length;i++)
            if (lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
            {
                  Object objData = lms[i].invoke(obj, null);
                  // Both branches add objData, so a null simply holds its position and later
                  // values keep their indexes.
                  if (objData!=null )     lst.add(objData);           //---- 记录参数列表
                  else lst.add(null);
            }    
        return lst;
    }


//------------------------------------------------------------------------------------------------------------
    /*
     * 取得字段成员的值，返回到一个动态数组中
     */
    public static List getParam(Object bo) throws Exception
    {
        // Same walk as getParamWithNull but skips nulls, the same filter getInsertSQL applies when
        // choosing columns.
        List lst = new ArrayList();
        Method[] lms = bo.getClass().getDeclaredMethods();
        
        for(int i=0;i<lms.length;i++)
            if (lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
            {
                  Object objData = lms[i].invoke(bo, null);
                  if (objData!=null )     lst.add(objData);           //---- 记录参数列表
            }    
        return lst;
    }
    
    
    /*
     *  取得 Bean (主键信息）
     */
    public static List getParamWithKey(Object bean, String[] sFlds) throws Exception
    {
        List lst = new ArrayList();
        // Only the list is kept; the condition string built by getConditionWithKey is discarded.
        // The list holds the non-null values of getters named in sFlds.
        getConditionWithKey(bean, lst, "",  sFlds);
        return lst;
    }    
   
//----------------------------------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------------

    /*     * 从 Bean 类中构造删除 SQL 语句， sPrimaryKeys 主键字段集合 ， 暂不支持在 IN 中用  ?     */   
    public static String getDeleteSQL(Object bo, String[] sPrimaryKeys, String TableName, List lst) throws Exception

    {
        // Builds DELETE ... WHERE from the key getters alone; other getters are never invoked. A
        // null key gives "is null" with no parameter; any other key gives "= ?" and its value is
        // appended to lst.
        StringBuffer strBuffer = new StringBuffer(64);
        strBuffer.append("DELETE FROM ").append(TableName).append("\n WHERE ");     
        StringBuffer strKey = new StringBuffer(32);

        Method[] lms = bo.getClass().getDeclaredMethods();
        int i,j, lngKey = 0, lngFlag = 0;
        Object objData ;
        
        for (i=0; i<lms.length; i++)  //---- 遍历全部字段成员数，忽略 rowid ，过滤内部数据集
        {
            // The eligibility test matches the update builders, so rowid and Vector getters never
            // act as keys even if listed.
            if(lms[i].getName().startsWith("get") && !lms[i].getName().substring(3).equalsIgnoreCase("rowid") && !lms[i].getReturnType().getName().equals("java.util.Vector") )
            {
                for(j=0; j<sPrimaryKeys.length; j++)
                {
                    // 主键字段：值为空时构造 IS NULL 语句，否则取参数 ?
                    if(lms[i].getName().substring(3).equalsIgnoreCase(sPrimaryKeys[j]))
                    {
                        lngFlag++;
                        objData = lms[i].invoke(bo, null);       //-- 读取方法的值
                        strKey.append(lms[i].getName().substring(3));
                        
                        if(objData==null) strKey.append(" is null\n   AND ");                    
                        else{ strKey.append(" = ?\n   AND "); lst.add(objData);};
                        
                        lngKey++; break;
                    } 
                }
            }
        }

        // Trims the final " AND " as in getUpdateSQL. If no getter matches sPrimaryKeys, strKey is
        // empty and substring throws, so an unconditional delete is never returned.
        strBuffer.append(strKey.substring(0,strKey.length()-5));     // 去掉最后面的 AND 连接符
    
        return strBuffer.toString();
   }
    
//---------------------------------------------------------------------------------------------------------
    /*
     *  把 Bean 映射为数据集，只取第一条记录，用于客户端读取单条记录的时候
     */        
    public static Object RowSet2Obj(Object bo, RowSet rs) throws Exception
    {  
        // Maps at most one row, the first after the rewind. With no rows the result is null.
        // Otherwise it is a new instance of bo's class, filled by the same setter matching and
        // type codes as RowSet2List.
        int i, lngDataType;
        Object boTMP = null, objData;
        Class lc = bo.getClass();
        Map mapMethods = new Hashtable();         //-- 记录字段 - 方法 Map 
        
        //----------- 解析出对象方法到 Hash 表中 ----------
        Method[] lms = lc.getDeclaredMethods();
        for(i=0; i<lms.length; i++)
         if(lms[i].getName().startsWith("set")) mapMethods.put(lms[i].getName().substring(3).toUpperCase(), lms[i]);    // 全大写字符
        
        // 局部变量预处理
        Object[] llpParams = new Object[1];
        Method lmSetter;
        objData = null;
        boTMP = null;
        

        //----------------- 处理 rsData 到 Bean 的映射 ------
        try { rs.beforeFirst(); } catch (Exception ex) {   };     //--- 确保数据集指针在头部
        
        // Later rows are left unread, and the set is closed either way.
        if(rs.next())        //-- 只映射头一条记录
        {
            boTMP = lc.newInstance();
            ResultSetMetaData rsmd = rs.getMetaData();
            int lngColCount = rsmd.getColumnCount();
            for (i=1; i<=lngColCount; i++ )    //---- 遍历全部字段成员, 类成员方法中有相应名字的才写入 Bean 对象中
            {
                // Column names are fetched per column rather than cached. Matching still needs the
                // upper-case form the map keys use.
                if(mapMethods.containsKey(rsmd.getColumnName(i)))
                {
                    lmSetter =(Method)mapMethods.get(rsmd.getColumnName(i));
                    lngDataType = getType(lmSetter.getParameterTypes()[0].getName());
                    switch(lngDataType)
                    {
                    case 0 :    objData = rs.getString(i);                         break;
                    case 1 :    objData = new Long(rs.getLong(i));              break;
                    case 2 :    objData = rs.getObject(i);                             break;
                    case 3 :    objData = new Double(rs.getDouble(i));         break;
                    case 4 :     objData = new Integer(rs.getInt(i));             break;
                    case 5 :     objData = rs.getDate(i);                               break;
                    case 6 :     objData = new Float(rs.getFloat(i));             break;
                    case 7 :     objData = new Byte(rs.getByte(i));                  break;
                    case 8 :     objData = rs.getBigDecimal(i);                       break;
                    case 9 :     objData = new Boolean(rs.getBoolean(i));        break;
                    case 10 :   objData = new Short(rs.getShort(i));              break;
                    case 11 :   objData = new Integer(rs.getInt(i));               break;
                    case 12 :   objData = new Double(rs.getDouble(i));          break;
                    case 13 :   objData = new Float(rs.getFloat(i));               break;
                    default :    objData = null;
                    }
                    llpParams[0] = objData;
                    lmSetter.invoke(boTMP, llpParams);       //--  利用反射，实现 Bean 类成员写入
                }
            }
        }
        
        // The set is closed on normal completion; ResultSet2Obj does the same inside a finally
        // block.
        rs.close();
        return boTMP;          //---- 正常返回

    }
    
    /**
     * Same single-row mapping as RowSet2Obj for a plain ResultSet, but the close sits in a finally
     * block, so the set is closed even when a getter or setter throws. Date setters use rs.getDate
     * here, not the Timestamp conversion of ResultSet2List.
     */
    public static Object ResultSet2Obj(Object bo, ResultSet rs) throws Exception
    {  
        int i, lngDataType;
        Object boTMP = null, objData;
        Class lc = bo.getClass();
        Map mapMethods = new Hashtable();         //-- 记录字段 - 方法 Map 
        
        //----------- 解析出对象方法到 Hash 表中 ----------
        Method[] lms = lc.getDeclaredMethods();
        for(i=0; i<lms.length; i++)
         if(lms[i].getName().startsWith("set")) mapMethods.put(lms[i].getName().substring(3).toUpperCase(), lms[i]);    // 全大写字符
        
        // 局部变量预处理
        Object[] llpParams = new Object[1];
        Method lmSetter;
        objData = null;
        boTMP = null;
        
        //----------------- 处理 rsData 到 Bean 的映射 ------
        try { rs.beforeFirst(); } catch (Exception ex) {   };     //--- 确保数据集指针在头部
               
      try
      {
        if(rs.next())        //-- 只映射头一条记录
        {
            boTMP = lc.newInstance();
            ResultSetMetaData rsmd = rs.getMetaData();
            int lngColCount = rsmd.getColumnCount();
            for (i=1; i<=lngColCount; i++ )    //---- 遍历全部字段成员, 类成员方法中有相应名字的才写入 Bean 对象中
            {
                if(mapMethods.containsKey(rsmd.getColumnName(i)))
                {
                    lmSetter =(Method)mapMethods.get(rsmd.getColumnName(i));
                    lngDataType = getType(lmSetter.getParameterTypes()[0].getName());
                    switch(lngDataType)
                    {
                    case 0 :    objData = rs.getString(i);                         break;
                    case 1 :    objData = new Long(rs.getLong(i));              break;
                    case 2 :    objData = rs.getObject(i);                             break;
                    case 3 :    objData = new Double(rs.getDouble(i));         break;
                    case 4 :     objData = new Integer(rs.getInt(i));             break;
                    case 5 :     objData = rs.getDate(i);                               break;
                    case 6 :     objData = new Float(rs.getFloat(i));             break;
                    case 7 :     objData = new Byte(rs.getByte(i));                  break;
                    case 8 :     objData = rs.getBigDecimal(i);                       break;
                    case 9 :     objData = new Boolean(rs.getBoolean(i));        break;
                    case 10 :   objData = new Short(rs.getShort(i));              break;
                    case 11 :   objData = new Integer(rs.getInt(i));               break;
                    case 12 :   objData = new Double(rs.getDouble(i));          break;
                    case 13 :   objData = new Float(rs.getFloat(i));               break;
                    default :    objData = null;
                    }
                    llpParams[0] = objData;
                    lmSetter.invoke(boTMP, llpParams);       //--  利用反射，实现 Bean 类成员写入
                }
            }
        }
        
       }finally{
        // With a null rs, rs.next throws NullPointerException inside the try, and this test keeps
        // the finally block from raising a second one.
        if (rs != null) 
        { 
          rs.close(); 
        }
       }
       
        return boTMP;          //---- 正常返回

    }
//---------------------------------------------------------------------------------------------------
    
    /*
     *  把结果集转化为列表，列表中每条记录为由各字段值组成的字符串数组
     */
    public static List rowset2StrAryLst(RowSet rs) throws Exception
    {
        // A failed rewind is printed and ignored, so reading continues from the current cursor.
        // Unlike the bean mappers, this method leaves the set open.
        try{ rs.beforeFirst(); }catch(Exception e){ e.printStackTrace(); }
        List lst = new ArrayList();

        int lngColCount = rs.getMetaData().getColumnCount();      
        String[] arrstrRecords;
        while( rs.next()){
            arrstrRecords = new String[lngColCount];
            
            // Column i is stored at index i-1 as getString text, and SQL NULL stays null.
            for (int i = 1; i <= lngColCount; ++i) arrstrRecords[i-1]=rs.getString(i);
            
            lst.add(arrstrRecords);      //---- 保存这条记录，直到最后一条
        }
        return lst;
    }

    /*
     *           把结果集转化为字符串列表，只取每条记录的第一列
     */
    public static List rowset2StrLst(RowSet rs) throws Exception
    {
        // Only column 1 of each row is kept, and an empty set gives an empty list. The set is left
        // open.
        try{ rs.beforeFirst(); }catch(Exception e){ e.printStackTrace(); }
        List lst = new ArrayList();
        while( rs.next())
            lst.add(rs.getString(1));      //---- 保存这条记录，直到最后一条
        
        return lst;
    }
   
//----------------------------------------------------------------------------------
    /*
     *  取得 Bean 的有效属性成员的取值比较式，空值不出现在语句中
     *  注意：本方支持 sAlias 参数用在 Join 查询，但不是所有方法都能提供此功能
     */

    public static String getCondition(Object bean , List lstParams, String sAlias, String[] sPrimaryKeys) throws Exception
    {     

        StringBuffer strBuffer = new StringBuffer(64);
        String s = "";
        int i, j;
        
        try{
            Method[] lms;
            // s becomes "alias." or stays empty, and it prefixes every column name so the fragment
            // can qualify columns in a join.
            if(sAlias==null || sAlias.equals("")) s="";    //--支持输入别名
            else s =sAlias +"."; 

            // A null bean gives an empty condition and adds no parameters.
            if(bean!=null)
            {
                lms = bean.getClass().getDeclaredMethods();
                for (i=0; i<lms.length; i++)
                {
                    if(lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
                    {
                        Object objData = lms[i].invoke(bean, null);
                        // Nulls and values whose toString is empty are skipped, so they never
                        // restrict the query.
                        if (objData==null) continue;
                        if (objData.toString().equals("")) continue;
                        String strType=objData.getClass().getName();

                        if(strType.equals("java.lang.Integer")||strType.equals("java.lang.Float") ||strType.equals("java.lang.Double")||strType.equals("java.lang.Short")||strType.equals("java.lang.Long"))
                        {
                             // Numbers whose rounded value is 0 count as unset. Integer 0 and
                             // Double 0.4 are skipped; 0.6 rounds to 1 and is kept, with the
                             // original 0.6 as the parameter. Boxed types outside these five, such
                             // as BigDecimal, fall through to the string branch.
                             if (Math.round(Double.parseDouble(objData.toString())) != 0)
                             {
                                 strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                                 lstParams.add(objData);
                             }
                        }
                        else if (strType.equals("java.sql.Timestamp"))
                        {
                            // A Timestamp whose toString equals the fixed string here counts as
                            // unset and is skipped; any other Timestamp is compared with =.
                            if(!objData.toString().equals("1900-01-01 00:00:00.0"))
                            {
                                strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                                lstParams.add(objData);
                            }
                        }
                        else           //--- 注意：其它的类型按字符型处理
                        {            
                           boolean lbFlag = false;
                           // Every other type, Strings and java.sql.Date included, arrives here. A
                           // column named in sPrimaryKeys gets a contains match, so value ab
                           // becomes parameter %ab% with like; the rest use =.
                           if(sPrimaryKeys!=null&&sPrimaryKeys.length>0)
                           {
                               for(j=0; j<sPrimaryKeys.length; j++)
                               {
                                   if(lms[i].getName().substring(3).equalsIgnoreCase(sPrimaryKeys[j]))
                                   {
                                        lbFlag = true;
                                        strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append(" like ?\n");
                                        lstParams.add("%" + objData.toString()+"%");
                                        break;
                                   }
                               }
                           }
                           
                            if(!lbFlag){
                                 strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                                 lstParams.add(objData);
                            }
                        }
                    }
                }
            }
        }catch(IllegalAccessException iae){
            throw iae;
        }catch(InvocationTargetException ite){
            throw ite;
       }
        // Each fragment starts with " AND " and ends with a newline, so the result can only follow
        // a WHERE clause that already has a condition. lstParams holds values in fragment order.
        return strBuffer.toString();
    }
    
//-------------------------------------------------------------------------------------------------- 
    
    //  取得类的属性条件语句， 不考虑有 IN 的可能，也不考虑 like 模糊比对
    
    public static String getCondition(Object bean , List lstParams, String sAlias) throws Exception 
    {
        // Applies the same skipping rules as the four-argument getCondition: null, empty text,
        // rounded-zero numbers and the fixed Timestamp string. Every remaining value is compared
        // with =, and no like pattern is produced.
        int i;
        StringBuffer strBuffer = new StringBuffer(64);
        String s = "";
        
        if(sAlias==null || sAlias.equals("")) s="";    //--支持输入别名
        else s =sAlias +"."; 
        
        if(bean!=null)
        {      
            Method[] lms = bean.getClass().getDeclaredMethods();
            for (i=0; i<lms.length; i++ )
            {

                if(lms[i].getName().startsWith("get"))  
                {
                   //  只处理 get 开头的方法，
                    Object objData = lms[i].invoke(bean, null);
                    if (objData==null) continue;
                    if (objData.toString().equals("")) continue;
                    String strType = objData.getClass().getName();
                    if (strType.equals("java.lang.Integer") || strType.equals("java.lang.Float") || strType.equals("java.lang.Double") || strType.equals("java.lang.Short") || strType.equals("java.lang.Long"))
                    {
                         if (Math.round(Double.parseDouble(objData.toString())) != 0)
                         {
                             // The numeric fragment is written in lower case without a trailing
                             // newline. Concatenated with the others it still reads as a chain of
                             // AND comparisons.
                             strBuffer.append(" and ").append(s).append(lms[i].getName().substring(3)).append("=?");
                             lstParams.add(objData);
                         }
                    }
                    else if (strType.equals("java.sql.Timestamp"))
                    {
                        if(!objData.toString().equals("1900-01-01 00:00:00.0"))
                        {
                            strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                            lstParams.add(objData);
                        }
                    }
                    else   //--- 注意：其它的类型都按字符型处理，虽然数据库可能是数字
                    {
                           // Any remaining type, Strings and BigDecimal included, is bound as its
                           // own object with =.
                           strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                           lstParams.add(objData);
                    }
                }
            }
        }

        return strBuffer.toString();
    }
  
 //-------------------------------------------------------------------------------------------------------------------   
     /*
      *   取得 Bean 中主键成员的取值比较式, 别名可以没有 
      */
     public static String getConditionWithKey(Object bean , List lstParams, String sAlias, String[] sFields) throws Exception 
    {
        // Only getters whose names match sFields, ignoring case, are compared, always with =. Null
        // values add nothing, but unlike the other condition builders, empty strings and zeros are
        // kept. rowid and Vector getters are never used, and an empty sFields gives an empty
        // string.
        StringBuffer strBuffer = new StringBuffer(64);
        String s = "";
       
        if(sAlias==null || sAlias.equals("")) s="";    //--支持输入别名
        else s =sAlias +"."; 
        if(bean!=null)
        {
            Method[] lms = bean.getClass().getDeclaredMethods();
            int i,j,lngAllCol = 0;
            for (i=0; i<lms.length; i++ )
                    //---- 遍历字段成员
                     if(lms[i].getName().startsWith("get") && !lms[i].getName().substring(3).equalsIgnoreCase("rowid") && !lms[i].getReturnType().getName().equals("java.util.Vector"))
                     {                  
                          lngAllCol++; 
                          for(j=0; j<sFields.length; j++){
                            if(lms[i].getName().substring(3).equalsIgnoreCase(sFields[j]))
                            {
                                  // The getter runs only after its name has matched, so non-key
                                  // getters are never invoked.
                                  Object objData = lms[i].invoke(bean, null);
                                  if(objData!=null) {
                                        strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                                        lstParams.add(objData);
                                  }
                                  break;
                            }
                          }
                      }
        }
        return strBuffer.toString();
    }    
     
 //----------------------------------------------------------------
   //  取得类的属性条件语句， 考虑有 Like 语句的情况（右模糊匹配）
    public static String getConditionRlike(Object bean , List lstParams, String sAlias,String[] sPrimaryKeys) throws Exception 
    {
        // Same as the four-argument getCondition, except that listed string-type columns get a
        // prefix match: value ab becomes parameter ab%.
        int i, j;
        StringBuffer strBuffer = new StringBuffer(64);
        String s = "";
        
        if(sAlias==null || sAlias.equals("")) s="";    //--支持输入别名
        else s =sAlias +"."; 
        if(bean!=null)
        {
                                     
            Method[] lms = bean.getClass().getDeclaredMethods();
            for (i=0; i<lms.length; i++ )
            {
                if(lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
                {

                    Object objData = lms[i].invoke(bean, null);
                    if (objData==null) continue;
                    if (objData.toString().equals("")) continue;
                    String strType = objData.getClass().getName();
                    if (strType.equals("java.lang.Integer") || strType.equals("java.lang.Float") || strType.equals("java.lang.Double") || strType.equals("java.lang.Short") || strType.equals("java.lang.Long"))
                    {
                         if (Math.round(Double.parseDouble(objData.toString())) != 0)
                         {
                             strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                             lstParams.add(objData);
                         }
                    }
                    else if (strType.equals("java.sql.Timestamp"))
                    {
                        if(!objData.toString().equals("1900-01-01 00:00:00.0"))
                        {
                            strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                            lstParams.add(objData);
                        }
                    }
                    else           //--- 注意：其它的类型按字符型处理
                    {       
                       boolean lbFlag = false;
                       if(sPrimaryKeys!=null&&sPrimaryKeys.length>0)
                       {
                           for(j=0; j<sPrimaryKeys.length; j++)
                           {
                               if(lms[i].getName().substring(3).equalsIgnoreCase(sPrimaryKeys[j]))
                               {
                                    lbFlag = true;
                                    strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append(" like ?\n");
                                    // % is added only at the end. Any % or _ already in the value
                                    // keeps its like meaning.
                                    lstParams.add(objData.toString()+"%");
                                    break;
                               }
                           }
                       }
                       
                        if(!lbFlag){
                              strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                              lstParams.add(objData);
                        }
                    }
                }
            }
        }
        return strBuffer.toString();
    }
//---------------------------------------------------------------    
 // 取得类的属性条件语句， 考虑有 Like 语句的情况（左模糊匹配）
    public static String getConditionLlike(Object bean , List lstParams, String sAlias,String[] sPrimaryKeys) throws Exception 
    {
        // Mirror of getConditionRlike with a suffix match: value ab becomes %ab, so rows whose
        // column ends with ab match.
        int i, j ;
        StringBuffer strBuffer = new StringBuffer(64);
        String s = "";
        
        if(sAlias==null || sAlias.equals("")) s="";    //--支持输入别名
        else s =sAlias +"."; 
        if(bean!=null)
        {
                                     
            Method[] lms = bean.getClass().getDeclaredMethods();
            
            for (i=0; i<lms.length; i++ )
            {

                if(lms[i].getName().startsWith("get"))  // 只处理 get 开头的方法
                {
                    Object objData = lms[i].invoke(bean, null);
                    if (objData==null) continue;
                    if (objData.toString().equals("")) continue;
                    String strType = objData.getClass().getName();
                    if (strType.equals("java.lang.Integer") || strType.equals("java.lang.Float") || strType.equals("java.lang.Double") || strType.equals("java.lang.Short") || strType.equals("java.lang.Long"))
                    {
                         if (Math.round(Double.parseDouble(objData.toString())) != 0)
                         {
                             strBuffer.append(" and ").append(s).append(lms[i].getName().substring(3)).append("=?");
                             lstParams.add(objData);
                         }
                    }
                    else if (strType.equals("java.sql.Timestamp"))
                    {
                        if(!objData.toString().equals("1900-01-01 00:00:00.0"))
                        {
                            strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                            lstParams.add(objData);
                        }
                    }
                    else           //--- 注意：其它的类型按字符型处理
                    {           

                       boolean lbFlag = false;
                       if(sPrimaryKeys!=null&&sPrimaryKeys.length>0)
                       {
                           for(j=0; j<sPrimaryKeys.length; j++)
                           {
                               if(lms[i].getName().substring(3).equalsIgnoreCase(sPrimaryKeys[j]))
                               {
                                    lbFlag = true;
                                    strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append(" like ?\n");
                                    // Only a leading % is added, so the value must match the end
                                    // of the column text.
                                    lstParams.add("%"+objData.toString());
                                    break;
                               }
                           }
                       }
                       
                      if(!lbFlag){
                          strBuffer.append(" AND ").append(s).append(lms[i].getName().substring(3)).append("=?\n");
                          lstParams.add(objData);
                      }
                   }
                }
            }
        }
        return strBuffer.toString();
    }
    
  //==========================  合并2个 Map ========================================   
    /*
     *          合并两个 Map ，且 Map 中的数据结构一样，得到合并后的结果
     */
    public static Map combineMap(Map map1, Map map2) throws Exception
    {
        // Each map holds rows keyed by the strings "0", "1" and so on, and each row is a Map of
        // column name to value. When either map is null or empty, the other is returned itself,
        // not a copy, and two empty maps return map1.
        if(map1==null&&map2!=null) return map2;
        if(map1!=null&&map2==null) return map1;
        if(map1==null&&map2==null)return null;
        if(map1.size()==0&&map2.size()!=0) return map2;
        if(map1.size()!=0&&map2.size()==0) return map1;
        if(map1.size()==0&&map2.size()==0)return map1;
        
        // Row "0" of each map defines the structure, and only those key sets are compared; later
        // rows are not checked. A missing row "0" makes the cast yield null and keySet throw
        // NullPointerException.
        Set StruMap1 = ((Map)map1.get(new Integer(0).toString())).keySet();
        Set StruMap2 = ((Map)map2.get(new Integer(0).toString())).keySet();
        if(!StruMap1.equals(StruMap2)) throw new Exception("两个 Map 的结构不相同，不能合并！");   
        Map NewMap = new HashMap();
        
        String StrColValue;
        // Rows are fetched by index 0 to size-1, so row keys must be contiguous. A gap yields a
        // null row and a NullPointerException at tmpMap.get.
        for(int i=0;i<map1.size();i++)    
        {
            Iterator itStrMap = StruMap1.iterator();
            
            Map tmpMap = (Map)map1.get(new Integer(i).toString());    //取第一个 Map 中的第 i 行数据集
            Map tmpMap2 = new HashMap();                                       //利用 tmpMap2 接受           
            
            while(itStrMap.hasNext())                                               //遍历全部字段名
            {             
                 StrColValue = (String)itStrMap.next();
                 // Only the columns in row 0's key set are copied. Extra keys in later rows are
                 // dropped, and missing ones become null entries.
                 tmpMap2.put(StrColValue,tmpMap.get(StrColValue)); //把数据集装入 Map2 中，并以字段名为 key
            }
            
            NewMap.put(new Integer(i).toString(),tmpMap2);    //把 tmpMap2 附加到 NewMap 中
        }       
        
        for(int i=0;i<map2.size();i++)    
        {
            Iterator itStrMap = StruMap2.iterator(); 
            
            Map tmpMap = (Map)map2.get(new Integer(i).toString());    //取第二个 Map 中的第 i 行数据集
            Map tmpMap2 = new HashMap();                                       //利用 tmpMap2 接受     
            
            while(itStrMap.hasNext())                                               //遍历全部字段名
            {
                StrColValue = (String)itStrMap.next();
                tmpMap2.put(StrColValue,tmpMap.get(StrColValue));            //把数据集装入 Map2 中，并以字段名为 key
            }            
            // map2's rows are numbered after map1's. With map1 rows "0","1" and map2 row "0", the
            // result holds "0","1" from map1 and "2" from map2. Row maps are new HashMaps, while
            // the values are shared with the inputs.
            NewMap.put((new Integer(i+map1.size()).toString()),tmpMap2); //把 tmpMap2 顺延附加到 NewMap 中
        }       
        return NewMap;
    }
//-------------------------------------------------------------------------------
    /*
     * 输出结果集的全部数据，利于测试
     */
    public static void printResultSet(ResultSet rsQuery){
        // Prints the column labels, then each row's values as strings, each followed by " - ".
        // Reading starts at the current cursor without a rewind, and the set is not closed. Any
        // exception is printed rather than thrown.
        ResultSet rs = rsQuery;
        try {
            ResultSetMetaData rsmdResm;
            rsmdResm = rs.getMetaData();
            int ColCount = rsmdResm.getColumnCount();
            for(int i=1;i<=ColCount;i++ ){
                System.out.print(rsmdResm.getColumnLabel(i)+" - ");
            }
            System.out.println("");

            // The loop ends when rs.next returns false, leaving the cursor after the last row.
            for(;rs.next();) {
                for(int i=1;i<=ColCount;i++){
                    System.out.print(rs.getString(i) + " - ");
                }
                System.out.println(" ");
            }
        } catch (Exception e) {
            System.out.println("Cannot print resultSet."+e);
        }
    }
    
    /**
     * Rewinds when the set allows it, then prints one line per column per row with the column name
     * and value, or isNULL for SQL NULL. A null rs prints nothing, and failures are printed, not
     * thrown.
     */
    public static void printRowSet(RowSet rs){
        try {
            if (rs != null) {
                try { rs.beforeFirst(); } catch (Exception ex) {   };     //--- 确保数据集指针在头部
                 
                while (rs.next()) {
                    ResultSetMetaData metaData = rs.getMetaData();
                    for (int column = 1; column <= metaData.getColumnCount(); column++) {
                        System.out
                                .print("Column Name " + column + " : " + metaData.getColumnName(column));
                                // getObject is called twice for a non-null column, once for the
                                // test and once for printing.
                                if(rs.getObject(column)==null) System.out.println(" : isNULL");
                                else System.out.println(" : " + rs.getObject(column).toString());
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Cannot print resultSet."+e);
        }
    }
}
