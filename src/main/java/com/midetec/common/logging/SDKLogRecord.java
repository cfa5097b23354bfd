/*
 * LogRecord that carries an extra request id, which SDKLogFormatter puts in front of the message
 * and stack trace lines.
 */
package com.midetec.common.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

public class SDKLogRecord extends LogRecord
{

	private String requestId;
	public SDKLogRecord(Level level, String msg)
	{
		super(level, msg);
	}

	public String getRequestId()
	{
		return requestId;
	}

	public void setRequestId(String requestId)
	{
		this.requestId = requestId;
	}

}
