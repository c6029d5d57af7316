package com.ws.logger;

public class Log4jLogger{
	static Class loggerClass;
	static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(loggerClass == null ? (loggerClass = classForName("com.ws.logger.Log4jLogger")) : loggerClass);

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
    
    
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
	
}
