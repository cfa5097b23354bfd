/*
 * Logger subclass whose instances are registered with the global LogManager and fetched again by
 * name. Every public log method builds an SDKLogRecord and sets the source class and method from a
 * frame at a fixed depth on the current stack. The overridden log() then sends the record straight
 * to AppLog, choosing the AppLog call by level name. configure is separate from this path: it
 * resets the LogManager and loads properties from a LoggingConfig, which affects handlers and
 * levels of other loggers in the process.
 */
package com.midetec.common.logging;

import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.logging.LoggingConfig;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.logging2.AppLog;

/**
 * Logger that forwards its records to the application log.
 */
public class SDKLogger extends Logger
{

	protected SDKLogger(String name)
	{
		// Passes null as the resource bundle name, so messages are not localized.
		super(name, null);
	}

	/**
	 * Configures logging from the global SDK configuration, if one with logging settings is present.
	 */
	public static void configureFromSdkConfig()
	{
		// Does nothing when there is no config or the config has no logging settings, whereas
		// configure throws on a null config.
		if (Configuration.getConfig() != null && Configuration.getConfig().getLogging() != null)
		{
			configure(Configuration.getConfig().getLogging());
		}
	}

	/**
	 * Resets the log manager and reads its configuration from the given {@link LoggingConfig}.
	 */
	public static void configure(LoggingConfig loggingConfig)
	{
		if (loggingConfig == null)
		{
			throw new RuntimeException("Logging Config cannot be found in SDKConfig");
		}
		try
		{
			LogManager logManager = LogManager.getLogManager();
			// reset removes every handler and level before the new properties are read. The global
			// logger is set to INFO afterwards, which overrides any level the properties give it.
			logManager.reset();
			logManager.readConfiguration(loggingConfig.toInputStream());
			Logger global = Logger.getLogger("global");
			global.setLevel(Level.INFO);
		}
		catch (IOException e)
		{
			throw new RuntimeException("cannot config SDKLogging", e);
		}
	}

	private String describe(Throwable t)
	{
		// For example, an IOException with message "closed" gives "java.io.IOException: closed". A
		// null throwable gives null.
		return t == null? null : t.getClass().getCanonicalName() + ": " + t.getMessage();
	}

	/**
	 * On a JVM whose trace starts with getStackTrace itself, index 5 through createLogRecord is
	 * the code that called the public log method: getStackTrace 0, getCallerElement 1,
	 * createRecord 2, createLogRecord 3, for example info 4, caller 5.
	 */
	private StackTraceElement getCallerElement(int referAt)
	{
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		if (ste != null && ste.length > referAt) // ~ magic number to refer the caller of the current method call
		{
			return ste[referAt];
		}
		else
		{
			// A stack that is too short leads createRecord to report "Unknown"/"unknown" as the
			// source.
			return null;
		}
	}

	private LogRecord createRecordAt(int referAt, Level level, String msg, Throwable t, Object... args)
	{
		return createRecord(null, referAt, level, msg, t, args);
	}

	/**
	 * referAt is the stack depth of the frame reported as the source (see getCallerElement). Args
	 * are formatted only when there is at least one arg and a message, so a literal percent sign
	 * without args stays as is.
	 */
	private LogRecord createRecord(String requestId, int referAt, Level logLevel, String msg, Throwable t,
			Object... args)
	{
		StackTraceElement ste = getCallerElement(referAt);
		if (args != null && args.length > 0 && msg != null)
		{
			msg = String.format(msg, args);
		}

		SDKLogRecord lr = new SDKLogRecord(logLevel, msg);
		lr.setRequestId(requestId);

		String className;
		String methodName;
		if (ste != null)
		{
			className = ste.getClassName();
			methodName = ste.getMethodName();
			// Replace the fully qualified package in the class name
			int replaceTo = className.lastIndexOf(".");
			if (replaceTo >= 0)
			{
				// For example, "com.x.Worker$Task" becomes "Worker$Task", because nested class
				// names keep their "$" part.
				className = className.substring(className.lastIndexOf(".") + 1);
			}
		}
		else
		{
			className = "Unknown";
			methodName = "unknown";
		}
		lr.setSourceClassName(className);
		lr.setSourceMethodName(methodName);
		lr.setThrown(t);
		// log() tags the AppLog entry with this name.
		lr.setLoggerName(getName());
		return lr;
	}

	private LogRecord createRequestRecord(String requestId, Level level, String msg, Throwable t, Object... args)
	{
		return createRecord(requestId, 5, level, msg, t, args);
	}

	private LogRecord createLogRecord(Level level, String msg, Throwable t, Object... args)
	{
		return createRecord(null, 5, level, msg, t, args);
	}

	public static SDKLogger getLogger(Class clazz)
	{
		String canonicalClazzName = null;
		try
		{
			// getName gives the binary name, so a nested class registers as "a.B$C".
			canonicalClazzName = clazz.getName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			canonicalClazzName = "UnknowClassNameAfterProguard";
		}
		return getLoggerByName(canonicalClazzName);
	}

	public static SDKLogger getLoggerByName(String name)
	{
		LogManager logManager = LogManager.getLogManager();
		SDKLogger created = null;
		// addLogger keeps a name that is already taken, so the lookup after it returns whichever
		// logger holds the name. The cast throws ClassCastException if that logger is not an
		// SDKLogger. The local reference keeps the new logger reachable until it is returned,
		// because LogManager holds loggers weakly.
		if (logManager.getLogger(name) == null)
		{
			created = new SDKLogger(name);
			logManager.addLogger(created);
		}

		Logger registered = logManager.getLogger(name);
		return (SDKLogger) (registered != null ? registered : created);
	}

	public void logDebug(String requestId, String msg)
	{
		this.log(createRequestRecord(requestId, Level.FINE, msg, null));
	}

	public void logError(String requestId, String msg)
	{
		this.log(createRequestRecord(requestId, Level.SEVERE, msg, null));
	}

	public void logErrorWithCause(String requestId, String msg, Throwable t)
	{
		this.log(createRequestRecord(requestId, Level.SEVERE, msg, t));
	}

	public void logErrorWithException(String requestId, Throwable t)
	{
		this.log(createRequestRecord(requestId, Level.SEVERE, describe(t), t));
	}

	public void logInfo(String requestId, String msg)
	{
		this.log(createRequestRecord(requestId, Level.INFO, msg, null));
	}

	public void logErrorAt(String requestId, int referAt, String msg)
	{
		// Here referAt counts without the extra frame of createRecordAt, so 4 names the caller of
		// logErrorAt.
		this.log(createRecord(requestId, referAt, Level.SEVERE, msg, null));
	}

	public void logErrorAtWithCause(String requestId, int referAt, Throwable t)
	{
		// The message is null, so the text passed to AppLog ends in ": null" and the throwable
		// goes along with it.
		this.log(createRecord(requestId, referAt, Level.SEVERE, null, t));
	}

	/**
	 * Logs msg with no request id, and with no depth offset beyond the given referAt.
	 */
	public void logInfoAt(String msg, int referAt)
	{
		this.log(createRecordAt(referAt, Level.INFO, msg, null));
	}

	@Override
	public void info(String msg)
	{
		this.log(createLogRecord(Level.INFO, msg, null));
	}

	public void logDebugMessage(String msg)
	{
		this.log(createLogRecord(Level.FINE, msg, null));
	}

	public void logDebugWithCause(String msg, Throwable t)
	{
		this.log(createLogRecord(Level.FINE, msg, t));
	}

	/**
	 * Bypasses handlers and level checks and sends straight to the app log by level name. CONFIG
	 * matches no case, so CONFIG records are dropped.
	 */
	@Override
	public void log(LogRecord record)
	{
		// For example, "Worker/run: started". The message is used raw, with no resource bundle
		// lookup.
		String infoText =
				record.getSourceClassName() + "/" + record.getSourceMethodName() + ": " + record.getMessage();
		// Custom level names, like CONFIG, ALL and OFF, match no case and are dropped.
		switch (record.getLevel().getName())
		{
			case "FINEST":
			case "FINER":
			case "FINE":
				AppLog.logDebugTagged(record.getLoggerName(), infoText);
				break;
			case "INFO":
				AppLog.logKeyed(record.getLoggerName(), infoText);
				break;
			case "WARNING":
				AppLog.logAlert(record.getLoggerName(), infoText);
				break;
			case "SEVERE":
				if (record.getThrown() != null)
				{
					// Throwables that are not Exceptions, such as Errors, are not passed as a
					// throwable. Their class and message are written into the text instead, for
					// example "[java.lang.AssertionError: x] Worker/run: text".
					if (record.getThrown() instanceof Exception)
					{
						AppLog.logErrorWithThrowable(record.getLoggerName(), record.getThrown(), infoText);
					}
					else
					{
						AppLog.logVerboseTagged(record.getLoggerName(),
								"[" + record.getThrown().getClass().getCanonicalName() + ": " + record.getThrown()
										.getMessage() + "] " + infoText);
					}
				}
				else
				{
					AppLog.logVerboseTagged(record.getLoggerName(), infoText);
				}
				break;
		}
	}

	public void logSevere(String msg)
	{
		this.log(createLogRecord(Level.SEVERE, msg, null));
	}

	public void logSevereWithCause(String msg, Throwable t)
	{
		this.log(createLogRecord(Level.SEVERE, msg, t));
	}

	public void logSevereFormatted(String msgFormat, Object... msgObject)
	{
		this.log(createLogRecord(Level.SEVERE, msgFormat, null, msgObject));
	}

	public void logInfoFormatted(String msgFormat, Object... msgObject)
	{
		this.log(createLogRecord(Level.INFO, msgFormat, null, msgObject));
	}

	/**
	 * Always true, because log() applies no level check.
	 */
	public boolean isEnabled()
	{
		return true;
	}

	public void logWarning(String msg)
	{
		this.log(createLogRecord(Level.WARNING, msg, null));
	}

}
