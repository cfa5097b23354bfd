/*
 * Callers feed a running count, and a worker thread started by the constructor turns it each
 * second into the growth since the last tick, stored in an eight-slot ring. Both sides read and
 * write the count under this object's lock. The integer mean goes to the listener only once all
 * eight slots are non-negative, so the first report comes after about eight seconds.
 */
package app.power.sampling;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Averages the per-second growth of the running count over the last eight seconds.
 */
public class WindowedAverager implements Runnable
{
    private AverageListener listener;
    private volatile boolean running = true;
    private int totalCount = 0;

    public WindowedAverager()
    {
        new Thread(this).start();
    }

    /**
     * Integer mean over all eight slots: with growths 2,4,4,4,4,4,4,6 the sum is 32 and the result
     * is 4, while a sum of 50 gives 6 because the division truncates.
     */
    private int average(int[] window)
    {
        int sum = 0;
        if (window != null)
        {
            for (int w : window)
            {
                if (w >= 0)
                {
                    sum += w;
                }
            }

            return sum / window.length;
        }
        else
        {
            return 0;
        }
    }

    private boolean allSamplesValid(int[] window)
    {
        if (window != null)
        {
            for (int i = 0; i < window.length; i++)
            {
                if (window[i] < 0)
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    public synchronized void addSample(int count)
    {
        this.totalCount += count;
    }

    /**
     * The worker notices the flag only after its current sleep ends, up to a second later.
     */
    public void stop()
    {
        this.running = false;
        this.listener = null;
    }

    public void setListener(AverageListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Slots hold -1 until filled, so no average is reported before the window is full
        int[] window = new int[8];
        Arrays.fill(window, -1);
        int lastCount = 0;
        int idx = 0;

        while (this.running)
        {
            try
            {
                Thread.sleep(1000);
                int current;
                synchronized (this)
                {
                    current = this.totalCount;
                }
                // Scaling an integer to one decimal and back leaves it unchanged, so power is just
                // the growth since the last tick; a negative growth makes that slot invalid and
                // holds back reports until the slot is overwritten eight ticks later.
                int power = new BigDecimal(current - lastCount).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                lastCount = current;

                window[idx] = power;
                idx++;
                idx %= window.length;

                if (allSamplesValid(window))
                {
                    int average = average(window);
                    AverageListener listener = this.listener;
                    if (listener != null)
                    {
                        listener.onAverage(average);
                    }
                }
            }
            catch (InterruptedException e)
            {
                this.stop();
            }
        }
    }
}
