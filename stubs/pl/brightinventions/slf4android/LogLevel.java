// Replacement for slf4android's LogLevel (outside code no registry serves): the log level of a java.util.logging Level.
package pl.brightinventions.slf4android;

import java.util.logging.Level;

/**
 * The five log levels a record is shown at, from the java.util.logging level it was made with.
 */
public enum LogLevel {
    TRACE, DEBUG, INFO, WARNING, ERROR;

    public static LogLevel valueOf(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return ERROR;
        }
        if (value >= Level.WARNING.intValue()) {
            return WARNING;
        }
        if (value >= Level.INFO.intValue()) {
            return INFO;
        }
        if (value >= Level.FINE.intValue()) {
            return DEBUG;
        }
        return TRACE;
    }
}
