/*
 * Declares a named logger with per-level enabled checks; critical, error, fatal, trace and warn
 * take a Throwable, while debug, info, notice, verbose and warnMessage take only a message.
 */
package com.obverex.infinytrade.view;

public interface Logger {
   void critical(String message, Throwable throwable);

   void debug(String message);

   void error(String message, Throwable throwable);

   void fatal(String message, Throwable throwable);

   String getName();

   void info(String message);

   boolean isDebugEnabled();

   boolean isErrorEnabled();

   boolean isInfoEnabled();

   boolean isTraceEnabled();

   boolean isWarnEnabled();

   void notice(String message);

   void trace(String message, Throwable throwable);

   void verbose(String message);

   void warn(String message, Throwable throwable);

   void warnMessage(String message);
}
