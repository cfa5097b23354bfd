/*
 * Callback that receives an event range as start and end values, together with a separate time
 * value.
 */
package app.cvr;

public interface CvrEventListener {
    void onEventRange(long startTime, long endTime, long time);
}
