/*
 * Formats java.util.logging records and hands plain LogRecords on to SimpleFormatter unchanged.
 * For an SDKLogRecord it works out a source (class and method, or the logger name) and a message.
 * When the record has a request id, that id goes in front of the message and of each stack trace
 * line. A thrown exception is turned into one fully formatted line per stack trace line, and these
 * lines are passed as the sixth argument of the same pattern used for the main line. The pattern
 * comes from the global Configuration on every call, with a built-in fallback.
 */
package com.midetec.common.logging;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.config.Configuration;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class SDKLogFormatter extends SimpleFormatter
{

	/**
	 * The pattern gets positional arguments: 1 date, 2 source, 3 logger name, 4 level name, 5
	 * message, 6 throwable text. The fallback uses every argument except the logger name.
	 */
	private String resolveLogFormat()
	{
		String defaultLogFormat = null;
		if (Configuration.getConfig() != null)
		{
			defaultLogFormat = Configuration.getConfig().getLogging().getDefaultLogFormat();
		}
		if (defaultLogFormat == null)
		{
			return "[%4$s] %1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS.%1$tL (%2$s) %5$s%6$s%n";
		}
		return defaultLogFormat;
	}

	@Override
	public synchronized String format(LogRecord record)
	{
		if (!(record instanceof SDKLogRecord))
		{
			return super.format(record);
		}
		Date date = new Date(record.getMillis());
		String source;
		String message = null;
		String throwable = "";

		// The source reads as "ClassName methodName" when both are set, as the class name alone
		// without a method, or as the logger name without a class.
		if (record.getSourceClassName() != null)
		{
			source = record.getSourceClassName();
			if (record.getSourceMethodName() != null)
			{
				source += " " + record.getSourceMethodName();
			}
		}
		else
		{
			source = record.getLoggerName();
		}

		// formatMessage applies any resource bundle and parameters. The message stays null when
		// the record has no message.
		if (record.getMessage() != null)
		{
			message = formatMessage(record);

		}
		SDKLogRecord iotLogRecord = (SDKLogRecord) record;
		String requestId = iotLogRecord.getRequestId();

		// For example, request id "r1" and message "saved" give "[r1] saved".
		if (iotLogRecord.getRequestId() != null && message != null)
		{
			message = "[" + requestId + "] " + message;
		}

		if (record.getThrown() != null)
		{
			Throwable t = record.getThrown();
			// With no message, the first line is built from the exception: its error code for
			// IOTRuntimeException, else its simple class name. The trace's own first line
			// (t.toString()) then repeats it and is skipped below.
			String repeatedHead = null;
			if (message == null)
			{
				repeatedHead = t.toString();
				if (t instanceof IOTRuntimeException)
				{
					IOTRuntimeException iotException = (IOTRuntimeException) t;
					message = String.format("%d %s%s", iotException.getErrorCode(), iotException.getMessage(),
							System.lineSeparator());
				}
				else
				{
					message = String.format("%s: %s%s", t.getClass().getSimpleName(), t.getMessage(),
							System.lineSeparator());
				}
			}
			else
			{
				// A trailing separator makes the first stack trace line start on a new line after
				// the message.
				message = String.format("%s%s", message, System.lineSeparator());
			}
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// The leading println only yields an empty first element after the split, and the
			// blank check drops it.
			pw.println();
			record.getThrown().printStackTrace(pw);
			pw.close();
			// Each non-blank stack trace line is formatted as its own log line
			StringBuilder throwableBuilder = new StringBuilder();
			// printStackTrace ends its lines with the same System.lineSeparator, so the split
			// yields one stack trace line per element.
			for (String line : sw.toString().split(System.lineSeparator()))
			{
				if (line == null || line.trim().length() == 0 || line.equals(repeatedHead))
				{
					continue;
				}

				if (iotLogRecord.getRequestId() != null)
				{
					line = "[" + iotLogRecord.getRequestId() + "] " + line;
				}

				// Each line is formatted with an empty sixth argument, so every stack trace line
				// gets its own date, source and level header.
				String formattedThrowableLine = String.format(resolveLogFormat(), date, source, record.getLoggerName(),
						record.getLevel().getName(), line, "");
				// A stack trace line that matches the message text exactly is left out, so it does
				// not appear twice.
				if (!(line + System.lineSeparator()).equals(message))
				{
					throwableBuilder.append(formattedThrowableLine);
				}
			}
			throwable = throwableBuilder.toString();
		}
		// With the fallback pattern the final text is the header and message, then every formatted
		// stack trace line, then a newline.
		return String.format(resolveLogFormat(), date, source, record.getLoggerName(), record.getLevel().getName(),
				message, throwable);
	}
}
