package session;

/**
 * Holds one string value for the current sign-in session, in memory only; logout empties it.
 */
public class SessionValueStore {

    private static final SessionValueStore INSTANCE = new SessionValueStore();

    private volatile String value = "";

    private SessionValueStore() {
    }

    public static SessionValueStore getInstance() {
        return INSTANCE;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }
}
