package app.power.sampling;

import java.math.BigDecimal;

/**
 * Once a second reports the growth of the running count since the last report, divided by 1024.
 */
public class PowerSampler implements Runnable
{
    private final PowerListener[] listeners;
    /**
     * Written by callers under this sampler's lock and read by the worker as a volatile field.
     */
    private volatile int totalCount;
    private final Thread worker;

    public PowerSampler()
    {
        this.listeners = new PowerListener[1];
        this.totalCount = 0;
        this.worker = new Thread(this);

        // Sampling starts in the constructor, so reports begin one second after construction.
        this.worker.start();
    }

    public synchronized void addSample(int count)
    {
        this.totalCount += count;
    }


    public void stop()
    {
        this.worker.interrupt();
        // Clearing the listener stops a report that was already in flight from being delivered.
        this.listeners[0] = null;
    }

    public void setListener(PowerListener listener)
    {
        listeners[0] = listener;
    }

    @Override
    public void run()
    {
        float power;
        int lastCount = 0;

        while (!this.worker.isInterrupted())
        {
            try
            {
                Thread.sleep(1000);
                // Example: a growth of 2048 over the second gives 2.0; a drop in the count gives a
                // negative value.
                int currentCount = this.totalCount;
                power = (currentCount - lastCount) / 1024F;
                // Example: 1.25 rounds half up to 1.3.
                power = BigDecimal.valueOf(power).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                lastCount = currentCount;

                PowerListener listener = listeners[0];
                if (listener != null)
                {
                    listener.onPower(power);
                }
            }
            catch (InterruptedException ex)
            {
                // Sleeping clears the interrupt flag; restore it so the loop ends
                Thread.currentThread().interrupt();
            }
        }
    }
}
