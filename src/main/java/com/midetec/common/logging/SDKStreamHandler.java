/*
 * Handler that writes formatted records to System.out or System.err depending on level. At
 * construction, configure reads the level, filter, formatter and encoding from LogManager
 * properties named after the concrete class, and only then does initStreams open writers on both
 * streams. The formatter's head goes to both streams once, before the first record written. close
 * writes the tail to both, closes them and clears the writers, after which isLoggable rejects
 * every record. Writes are buffered and appear only on flush or close.
 */
package com.midetec.common.logging;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;

public class SDKStreamHandler extends Handler
{

	private OutputStream stdout;
	private OutputStream stderr;
	/**
	 * True once getHead output has gone to both writers. initOutWriter and initErrorWriter reset
	 * it when they reopen.
	 */
	private boolean headWritten;
	/**
	 * Both writers are volatile because isLoggable reads them without holding the handler lock.
	 */
	private volatile Writer stdoutWriter;
	private volatile Writer stderrWriter;

	public SDKStreamHandler()
	{
		// The order matters: setEncoding inside configure returns early while the streams are
		// still null, so the writers are first built in initStreams with the encoding already
		// chosen.
		this.configure();
		this.initStreams();
	}

	private synchronized void flushAndClose()
	{
		try
		{
			// If no record was ever published, the head is written here so that the tail still
			// follows a head.
			if (!this.headWritten && this.stdoutWriter != null && this.stderrWriter != null)
			{
				this.stdoutWriter.write(this.getFormatter().getHead(this));
				this.stderrWriter.write(this.getFormatter().getHead(this));
				this.headWritten = true;
			}
		}
		catch (Exception e)
		{
			// Code 3 is ErrorManager.CLOSE_FAILURE; errors go to the handler's ErrorManager and
			// are not thrown.
			this.reportError(null, e, 3);
		}

		if (this.stdoutWriter != null)
		{
			try
			{
				this.stdoutWriter.write(this.getFormatter().getTail(this));
				this.stdoutWriter.flush();
				// Closing the writer also closes System.out, and System.err in the next block, for
				// the whole process.
				this.stdoutWriter.close();
			}
			catch (Exception e)
			{
				this.reportError(null, e, 3);
			}

			// Clearing the writers makes isLoggable reject records and makes flush a no-op.
			this.stdoutWriter = null;
			this.stdout = null;
		}

		if (this.stderrWriter != null)
		{
			try
			{
				this.stderrWriter.write(this.getFormatter().getTail(this));
				this.stderrWriter.flush();
				this.stderrWriter.close();
			}
			catch (Exception e)
			{
				this.reportError(null, e, 3);
			}

			this.stderrWriter = null;
			this.stderr = null;
		}
	}

	protected void configure()
	{
		String cname = this.getClass().getName();
		// A property such as "<handler class name>.level=FINE" sets the level. INFO is used when
		// the property is absent.
		this.setLevel(this.resolveLevel(cname + ".level", Level.INFO));
		this.setFilter(this.createFilter(cname + ".filter", (Filter) null));
		this.setFormatter(this.createFormatter(cname + ".formatter", new SDKLogFormatter()));

		try
		{
			this.setEncoding(this.resolveEncoding(cname + ".encoding", (String) null));
		}
		catch (Exception e)
		{
			try
			{
				// An encoding that is unknown or rejected falls back to the platform default.
				this.setEncoding((String) null);
			}
			catch (Exception ignored)
			{
				//ignored
			}
		}
	}

	Filter createFilter(String cname, Filter def)
	{
		String filterName = this.getProperty2(cname);
		if (filterName != null)
		{
			try
			{
				// Any failure, whether the class is missing, cannot be instantiated or is of the
				// wrong type, returns the default.
				Class clz = ClassLoader.getSystemClassLoader().loadClass(filterName);
				return (Filter) clz.newInstance();
			}
			catch (Exception e)
			{
				return def;
			}
		}
		return def;
	}

	@Override
	public synchronized void close()
	{
		this.flushAndClose();
	}

	Formatter createFormatter(String cname, Formatter def)
	{
		String formatterName = this.getProperty2(cname);
		if (formatterName != null)
		{
			try
			{
				Class clz = ClassLoader.getSystemClassLoader().loadClass(formatterName);
				return (Formatter) clz.newInstance();
			}
			catch (Exception e)
			{
				return def;
			}
		}
		return def;
	}

	Level resolveLevel(String cname, Level def)
	{
		String levelName = this.getProperty2(cname);
		if (levelName != null)
		{
			// Level.parse throws IllegalArgumentException for an unknown name. Nothing here
			// catches it, so a bad level property makes construction fail.
			Level l = Level.parse(levelName.trim());
			if (l != null)
			{
				return l;
			}
		}
		return def;
	}

	public String getProperty2(String cname)
	{
		return LogManager.getLogManager().getProperty(cname);
	}

	@Override
	public synchronized void flush()
	{
		if (this.stdoutWriter != null)
		{
			try
			{
				this.stdoutWriter.flush();
			}
			catch (Exception e)
			{
				// Code 2 is ErrorManager.FLUSH_FAILURE.
				this.reportError(null, e, 2);
			}
		}
		if (this.stderrWriter != null)
		{
			try
			{
				this.stderrWriter.flush();
			}
			catch (Exception e)
			{
				this.reportError(null, e, 2);
			}
		}
	}

	String resolveEncoding(String cname, String def)
	{
		String encodingName = this.getProperty2(cname);
		return encodingName == null ? def : encodingName.trim();
	}

	protected void initStreams()
	{
		// The old writers are flushed and closed before new ones are opened. In the constructor
		// both are still null, so nothing is written.
		this.flushAndClose();
		this.initOutWriter();
		this.initErrorWriter();
	}

	protected synchronized void initErrorWriter()
	{
		this.stderr = System.err;
		this.headWritten = false;
		String encoding = this.getEncoding();

		if (encoding == null)
		{
			this.stderrWriter = new OutputStreamWriter(this.stderr);
		}
		else
		{
			try
			{
				this.stderrWriter = new OutputStreamWriter(this.stderr, encoding);
			}
			catch (UnsupportedEncodingException e)
			{
				// configure has already validated the encoding through super.setEncoding, so an
				// unsupported name is not expected here.
				throw new Error("Unexpected exception " + e);
			}
		}
	}

	@Override
	public boolean isLoggable(LogRecord record)
	{
		// Records that arrive after close or that are null are dropped before the level and filter
		// checks in super.
		if (this.stdoutWriter == null || this.stderrWriter == null || record == null)
		{
			return false;
		}

		return super.isLoggable(record);
	}

	protected synchronized void initOutWriter()
	{
		this.stdout = System.out;
		this.headWritten = false;
		String encoding = this.getEncoding();

		if (encoding == null)
		{
			this.stdoutWriter = new OutputStreamWriter(this.stdout);
		}
		else
		{
			try
			{
				this.stdoutWriter = new OutputStreamWriter(this.stdout, encoding);
			}
			catch (UnsupportedEncodingException e)
			{
				throw new Error("Unexpected exception " + e);
			}
		}
	}

	@Override
	public synchronized void publish(LogRecord record)
	{
		if (!this.isLoggable(record))
		{
			return;
		}

		String msg;
		try
		{
			msg = this.getFormatter().format(record);
		}
		catch (Exception e)
		{
			// Code 5 is FORMAT_FAILURE. The record is dropped and nothing is written.
			this.reportError(null, e, 5);
			return;
		}
		try
		{
			// The head is written to both streams before the first record, even though the record
			// itself goes to only one of them.
			if (!this.headWritten)
			{
				this.stdoutWriter.write(this.getFormatter().getHead(this));
				this.stderrWriter.write(this.getFormatter().getHead(this));
				this.headWritten = true;
			}
			// Records above INFO go to stderr, the rest to stdout
			if (record.getLevel().intValue() > Level.INFO.intValue())
			{
				// For example, WARNING (900) goes to stderr, while INFO (800) and CONFIG (700) go
				// to stdout.
				this.stderrWriter.write(msg);
			}
			else
			{
				this.stdoutWriter.write(msg);
			}
		}
		catch (Exception e)
		{
			// Code 1 is WRITE_FAILURE. The record is not flushed, so output waits for flush or
			// close.
			reportError(null, e, 1);
		}
	}

	@Override
	public synchronized void setEncoding(String encoding)
			throws SecurityException, UnsupportedEncodingException
	{
		super.setEncoding(encoding);
		// During configure the streams are still null, so only the handler's encoding is stored.
		if (this.stdout == null && this.stderr == null)
		{
			return;
		}
		// Text in the old writers is flushed before they are replaced. The old writers are not
		// closed, because that would close System.out and System.err.
		this.flush();
		if (encoding == null)
		{
			this.stdoutWriter = new OutputStreamWriter(this.stdout);
			this.stderrWriter = new OutputStreamWriter(this.stderr);
		}
		else
		{
			this.stdoutWriter = new OutputStreamWriter(this.stdout, encoding);
			this.stderrWriter = new OutputStreamWriter(this.stderr, encoding);
		}
	}

}
