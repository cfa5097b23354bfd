package app.base4;

/** The session a cookie store ends when its session cookie goes, and whether it keeps cookies at all. */
public interface SessionStore {

    void clearSession();

    boolean isCookieEnabled();
}
