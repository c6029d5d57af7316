/*
 * Struts plug-in that registers SQL date and timestamp converters for form population when the
 * module starts, and resets BeanUtils' converters when it is destroyed.
 */
package com.ws.struts;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.SqlDateConverter;
import org.apache.commons.beanutils.converters.SqlTimestampConverter;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

public class ConverterPlugIn implements PlugIn {

        public void init(ActionServlet servlet, ModuleConfig config) {
          // The null default makes a blank or malformed field set the property to null instead of
          // throwing a conversion exception.
          ConvertUtils.register(new SqlDateConverter(null), java.sql.Date.class);
          ConvertUtils.register(new SqlTimestampConverter(null), java.sql.Timestamp.class);
        }
        
        public void destroy() {
          ConvertUtils.deregister();
        }


}
