/*
 * Callback that receives each whole-number average a sampler reports.
 */
package app.power.sampling;

public interface AverageListener
{
    void onAverage(int average);
}
