/*
 * Progress callback contract with tagged and leveled logging, a cancellation query and progress
 * increments.
 */
package app.progress2;

public interface ExtendedProgressReporter {
    void logMessage(String tag, String message);

    void logLevelMessage(int level, String tag, String message);

    boolean isCancelled();

    void recordProgress(long delta);
}
