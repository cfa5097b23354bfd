package app.timer2;

/**
 * Contract for a countdown-style timer measured in whole seconds; implementations use -1 to mean
 * unset.
 */
public interface Stopwatch
{
    /**
     * Returns the timer duration in seconds.
     */
    public long getDurationSeconds();

    /**
     * Sets the timer duration in seconds.
     */
    public void setDuration(long duration);

    /**
     * Returns true if the timer is unset.
     */
    public boolean isUnset();

    /**
     * Returns the number of elapsed seconds. If not set, returns -1.
     */
    public long getElapsedSeconds();

    /**
     * Pauses the timer. Does nothing if already paused.
     */
    public void pause();

    /**
     * Resets the timer back to the unset state.
     */
    public void reset();

    /**
     * Resumes a paused timer. Does nothing if already resumed.
     */
    public void resume();

}
