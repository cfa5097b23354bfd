/*
 * Thin wrapper over AppLog that tags each line with the logger name. It prefixes every message
 * with the current DateTime and "(name) ", giving a line such as "[<time>] (name) text".
 */
package com.midetec.common.logging;

import org.joda.time.DateTime;

import app.logging2.AppLog;

public class ConsoleLogger
{
	private String name;

	public ConsoleLogger(String name)
	{
		this.name = name;
	}

	public static ConsoleLogger create(String name)
	{
		return new ConsoleLogger(name);
	}

	private String prefix()
	{
		return "(" + name + ")" + " ";
	}

	private String header()
	{
		return "[" + (new DateTime()).toString() + "] " + prefix();
	}

	/**
	 * Error messages go through logVerboseTagged with no throwable.
	 */
	public void error(String msg)
	{
		AppLog.logVerboseTagged(name, header() + msg);
	}

	public void errorWithCause(String msg, Throwable t)
	{
		AppLog.logErrorWithThrowable(name, t, header() + msg);
	}

	public void info(String msg)
	{
		AppLog.logKeyed(name, header() + msg);
	}

	public void infoFormatted(String format, Object... args)
	{
		AppLog.logKeyed(name, header() + String.format(format, args));
	}

}
