/*
 * A single process-wide log channel that drops throttled lines and sends the rest through a
 * SensitiveDataFileLogger. That logger writes to a file handler on its own HandlerThread. The
 * first getInstance call builds the instance using double-checked locking. Context, properties and
 * delegate passed on later calls are ignored. isLoggable defers to the delegate when one is set
 * and otherwise allows everything. flush returns the file handler's Future.
 */
package app.logging.tiny;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Pair;

import app.peltadex.NamedTimeout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import logger.HandlerLogWriter;
import logger.LogChannel;
import logger.LogFormatter;

public class TinyLoggerRegistry implements LogChannel {
    /**
     * volatile lets the unsynchronized first null check see a fully built instance.
     */
    private static volatile TinyLoggerRegistry instance;
    private LogChannel delegate;
    private final TinyLogHandler fileLogger;
    private final LogFormatter formatter;
    private List<NamedTimeout> filters = new ArrayList();
    /**
     * For each filter name, the time a line was last allowed.
     */
    private final Map<String, Long> lastLogged = new HashMap();

    private TinyLoggerRegistry(Context context, Map<String, Pair<Boolean, String>> properties, LogChannel delegate) {
        this.delegate = delegate;
        HandlerThread handlerThread = new HandlerThread("AndroidTinyFileLogger");
        handlerThread.start();
        this.fileLogger = new TinyLogHandler(context, handlerThread.getLooper());
        // onlyTag(false) means every tag is formatted, not only the builder's default tag.
        this.formatter = SensitiveDataFileLogger.builder(context).onlyTag(false).writer(new HandlerLogWriter(this.fileLogger)).withExtras(properties).build();
    }

    public static TinyLoggerRegistry getInstance(Context context) {
        return getInstance(context, Collections.emptyMap(), null);
    }

    public static TinyLoggerRegistry getInstance(Context context, Map<String, Pair<Boolean, String>> properties, LogChannel delegate) {
        if (instance == null) {
            synchronized (TinyLoggerRegistry.class) {
                if (instance == null) {
                    instance = new TinyLoggerRegistry(context, properties, delegate);
                }
            }
        }
        return instance;
    }

    // A line naming an active filter is dropped if that name was logged within the filter's timeout.
    private boolean isThrottled(String line) {
        List<NamedTimeout> list = this.filters;
        if (list != null && this.lastLogged != null) {
            for (NamedTimeout namedTimeout : list) {
                if (namedTimeout.isValid()) {
                    String name = namedTimeout.getName();
                    Long l = this.lastLogged.get(name);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The first check for a valid filter only starts its clock, whatever the line
                    // says, and then moves to the next filter. With a 1000 ms timeout set at t0, a
                    // line naming it at t0+500 is dropped. At t0+1500 it passes and resets the
                    // clock.
                    if (l == null) {
                        this.lastLogged.put(name, Long.valueOf(currentTimeMillis));
                    } else if (line.contains(name)) {
                        // Strictly greater than, so a line exactly at the timeout is still
                        // dropped. The first valid filter whose name appears in the line decides
                        // the result.
                        if (currentTimeMillis - l.longValue() > namedTimeout.getTimeoutMillis()) {
                            this.lastLogged.put(name, Long.valueOf(currentTimeMillis));
                            return false;
                        }
                        return true;
                    } else {
                        continue;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override // logger.LogChannel
    public void log(int priority, String tag, String message) {
        if (!isThrottled(message)) {
            this.formatter.log(priority, tag, message);
        }
    }

    @Override // logger.LogChannel
    public boolean isLoggable(int priority, String category) {
        LogChannel delegate = this.delegate;
        if (delegate != null) {
            return delegate.isLoggable(priority, category);
        }
        return true;
    }

    public Future flush() {
        return this.fileLogger.flush();
    }
}
