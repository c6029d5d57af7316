package com.ws.struts;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.SqlDateConverter;
import org.apache.commons.beanutils.converters.SqlTimestampConverter;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

public class ConverterPlugIn implements PlugIn {

        public void init(ActionServlet servlet, ModuleConfig config) {
          ConvertUtils.register(new SqlDateConverter(null), sqlDateClass
                  == null ? (sqlDateClass = classForName("java.sql.Date"))
                          : sqlDateClass);
          ConvertUtils.register(new SqlTimestampConverter(null), sqlTimestampClass
                  == null ? (sqlTimestampClass = classForName("java.sql.Timestamp"))
                          : sqlTimestampClass);
        }
        
        public void destroy() {
          ConvertUtils.deregister();
        }

        // 缓存已加载的类
        static Class sqlDateClass = null;
        static Class sqlTimestampClass = null;

        static Class classForName(String name) {
          try {
            return Class.forName(name);
          } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
          }
        }


}
