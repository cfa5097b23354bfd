/*
 * Lazily created process-wide holder of a seconds timestamp that starts at 0 until updateTime
 * runs.
 */
package app.tracking;

public class SessionClock {

    private static SessionClock instance;

    private int seconds = 0;

    private SessionClock() {};

    public static SessionClock getInstance() {
        if (instance == null) {
            synchronized (SessionClock.class) {
                if (instance == null) {
                    instance = new SessionClock();
                }
            }
        }
        return instance;
    }

    public int getSeconds() {
        return seconds;
    }

    public void updateTime() {
        // Truncates milliseconds to whole seconds; for example 5,250 ms becomes 5.
        seconds = (int) (System.currentTimeMillis() / 1000);
    }
}
