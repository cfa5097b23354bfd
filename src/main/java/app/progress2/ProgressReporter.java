/*
 * Progress callback contract for message and value log lines, optionally leveled, plus progress
 * increments.
 */
package app.progress2;

public interface ProgressReporter {
    void logMessage(String message, String value);

    void logLevelMessage(int level, String message, String value);

    void recordProgress(long delta);
}
