/*
 * Extends the java.util.logging record with the creating thread's name, a LogLevel derived from
 * the level, and a Date built from the record's timestamp, all fixed at construction.
 */
package pl.brightinventions.slf4android;

import java.util.Date;
import java.util.logging.Level;

public class LogRecord extends java.util.logging.LogRecord {
    /**
     * initialValue runs once per thread, so each thread's name is captured on its first record and
     * renaming the thread later does not change it.
     */
    private static ThreadLocal<String> currentThreadName = new ThreadLocal<String>() {

        @Override
        protected String initialValue() {
            return Thread.currentThread().getName();
        }
    };
    private final String threadName = currentThreadName.get();
    private final LogLevel logLevel;
    private final Date date;

    public LogRecord(Level level, String msg) {
        super(level, msg);
        // Derived after super has stored the level, so it reflects the constructor's argument.
        logLevel = LogLevel.valueOf(getLevel());
        // Copied from getMillis at construction; a later setMillis does not update it.
        date = new Date(getMillis());
    }

    /**
     * Existing instances are returned as they are; other records are copied by level, message,
     * parameters, logger name, thread id and thrown exception, and get a new timestamp.
     */
    public static LogRecord fromRecord(java.util.logging.LogRecord record) {
        if(record instanceof LogRecord) {
            return (LogRecord) record;
        } else {
            LogRecord logRecord = new LogRecord(record.getLevel(), record.getMessage());
            logRecord.setParameters(record.getParameters());
            logRecord.setLoggerName(record.getLoggerName());
            logRecord.setThreadID(record.getThreadID());
            logRecord.setThrown(record.getThrown());
            return logRecord;
        }
    }

    public Date getDate() {
        return date;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public String getThreadName() {
        return threadName;
    }
}
