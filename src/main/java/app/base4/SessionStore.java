package app.base4;

/**
 * Session behind a cookie store: whether cookies are kept, and dropping the session when its cookie goes.
 */
public interface SessionStore {

    void clearSession();

    boolean isCookieEnabled();
}
