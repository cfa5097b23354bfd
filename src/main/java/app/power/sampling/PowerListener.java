/*
 * Callback that receives each per-second power value a sampler reports.
 */
package app.power.sampling;

public interface PowerListener
{
    void onPower(float power);
}
