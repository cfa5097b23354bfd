/*
 * Gives one lazily created shared instance, guarded by a double null check. Its reset method does
 * nothing, so calling it changes no state.
 */
package app.home.accessibility;

public class SessionManager {
    private static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void reset() {
    }

}
