/*
 * Callback pair that reports an integer status and a time value.
 */
package app.cvr;

public interface CvrStateListener {
    void onStatus(int status);

    void onTime(long time);
}
