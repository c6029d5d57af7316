/*
 * Same static methods as Log4jLogger but routed through one commons-logging Log named after this
 * class, so the backend is chosen by commons-logging configuration. Throwable overloads pass the
 * stack trace along; logFatal with a Throwable also prints it to standard error.
 */
package com.ws.logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Logger
{

    private static final Log logger = LogFactory.getLog(Logger.class);

    public Logger()
    {
        
    }

    public static void logDebug(String s)
    {
        logger.debug(s);
    }

    public static void logInfo(String s)
    {
        logger.info(s);
    }

    public static void logWarn(String s)
    {
        logger.warn(s);
    }

    public static void logErr(String s)
    {
        logger.error(s);
    }
    public static void logErr(String msg, Throwable e)
    {
        logger.error(msg, e);
    }
    public static void logErr(Throwable e)
    {
        logger.error(e.getMessage(), e);
    }

    public static void logFatal(String msg)
    {
        logger.fatal(msg);
    }
    public static void logFatal(String msg, Throwable e)
    {
    	e.printStackTrace() ;
        logger.fatal(msg, e);
    }

}
