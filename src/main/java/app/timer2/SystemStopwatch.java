package app.timer2;

import android.os.SystemClock;

/**
 * Backed by SystemClock.elapsedRealtimeNanos, which keeps counting through deep sleep, so elapsed
 * time survives the device sleeping.
 */
public class SystemStopwatch implements Stopwatch
{
    /**
     * The length of the complete timer interval, or the amount of time on the timer
     * if it is paused. If unset, -1.
     */
    private long durationMillis = -1;
    private long startNanos = -1;
    private boolean paused = false;

    /**
     * Gets the duration in seconds
     */
    @Override
    public long getDurationSeconds()
    {
        return durationMillis / 1000;
    }

    /**
     * Starts the timer with the given duration.
     */
    @Override
    public void setDuration(long duration)
    {
        // Zero or negative durations are ignored, so the timer keeps its previous state and an
        // unset timer stays unset.
        if (duration > 0)
        {
            // Stored in milliseconds: a duration of 90 becomes 90000.
            durationMillis = duration * 1000;
            startNanos = SystemClock.elapsedRealtimeNanos();
        }
    }

    @Override
    public boolean isUnset()
    {
        return durationMillis == -1;
    }

    /**
     * Gets the number of elapsed seconds
     */
    @Override
    public long getElapsedSeconds()
    {
        // Checked first so the -1 sentinel in durationMillis is never turned into a seconds value.
        if (isUnset()) return -1;
        if (paused) return durationMillis / 1000;
        long elapsedNanos = SystemClock.elapsedRealtimeNanos() - startNanos;
        // elapsedNanos is converted to milliseconds before being added to durationMillis, and the
        // sum is divided by 1000.
        return (elapsedNanos / 1000000 + durationMillis) / 1000;
    }

    @Override
    public void pause()
    {
        if (paused) return;
        paused = true;
        // The nanosecond delta since startNanos is converted to milliseconds and added to
        // durationMillis.
        durationMillis += (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000000;
    }

    @Override
    public void reset()
    {
        durationMillis = -1;
        startNanos = -1;
        paused = false;
    }

    @Override
    public void resume()
    {
        if (!paused) return;
        paused = false;
        // Restarting the reference point means the time spent paused is not counted.
        startNanos = SystemClock.elapsedRealtimeNanos();
    }
}
