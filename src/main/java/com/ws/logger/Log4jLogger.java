/*
 * Static wrappers sending debug-to-fatal messages to one log4j logger named after this class, so
 * all callers share that category. Throwable overloads log the stack trace; logFatal with a
 * Throwable also prints it to standard error.
 */
package com.ws.logger;

public class Log4jLogger{
	static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(Log4jLogger.class);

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
