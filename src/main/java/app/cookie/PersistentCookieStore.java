/*
 * Keeps cookies in memory, keyed by name plus domain, and ties cookie removal to the session held
 * by SessionStore. Expired cookies are pruned lazily, both during lookup and when the server sends
 * them again already expired. Removing a session cookie also clears the stored session and the
 * local session id. Whether cookies are enabled at all is decided by SessionStore.
 */
package app.cookie;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.base4.SessionStore;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private String sessionId;
    /**
     * Keys are the name followed by the domain; for example, name "sid" with domain "d" gives
     * "sidd". Cookies that differ only in path therefore share one entry and replace each other.
     */
    private ConcurrentHashMap<String, Cookie> cookieMap = new ConcurrentHashMap<>();
    private SessionStore sessionStore;

    public PersistentCookieStore(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    private void handleSessionCookie(Cookie cookie) {
        // Any name containing "SESSIONID" matches, which already covers "TP_SESSIONID"; a null
        // cookie also clears the session.
        if (cookie == null || TextUtils.equals(cookie.name(), "TP_SESSIONID") || (!TextUtils.isEmpty(cookie.name()) && cookie.name().contains("SESSIONID"))) {
            this.sessionStore.clearSession();
            clearSessionId();
        }
    }

    private String getCookieKey(Cookie cookie) {
        if (cookie == null) {
            return "";
        }
        return cookie.name() + cookie.domain();
    }

    private boolean isExpired(Cookie cookie) {
        // expiresAt and currentTimeMillis are both in epoch milliseconds; a null cookie counts as
        // expired so callers drop it.
        if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    private boolean removeCookie(Cookie cookie) {
        if (cookie == null) {
            return false;
        }
        String cookieKey = getCookieKey(cookie);
        if (!this.cookieMap.containsKey(cookieKey)) {
            return false;
        }
        this.cookieMap.remove(cookieKey);
        // Runs only after an entry was actually removed, so an expired cookie that was never
        // stored does not clear the session.
        handleSessionCookie(cookie);
        return true;
    }

    public void clearAll() {
        // Clears the session store first, then the cookie map; sessionId is left as it is.
        this.sessionStore.clearSession();
        clearCookies();
    }

    public List<Cookie> getCookies(HttpUrl httpUrl) {
        ArrayList arrayList = new ArrayList();
        // ConcurrentHashMap iteration tolerates removal during the loop. Expired cookies are
        // pruned here rather than returned, and only cookies matching the HttpUrl are returned.
        for (Cookie cookie : this.cookieMap.values()) {
            if (isExpired(cookie)) {
                removeCookie(cookie);
            } else if (cookie.matches(httpUrl)) {
                arrayList.add(cookie);
            }
        }
        return arrayList;
    }

    public boolean isEnabled() {
        return this.sessionStore.isCookieEnabled();
    }

    public void saveCookies(HttpUrl httpUrl, List<Cookie> list) {
        for (Cookie next : list) {
            // Cookies that are already expired are never stored, and a server's expiring cookie
            // removes the stored one.
            if (!isExpired(next)) {
                addCookie(httpUrl, next);
            } else {
                removeCookie(next);
            }
        }
    }

    public void addCookie(HttpUrl httpUrl, Cookie cookie) {
        if (cookie == null) {
            return;
        }
        // Uses the same key as removeCookie, so a newer cookie with the same name and domain
        // overwrites the old one.
        this.cookieMap.put(getCookieKey(cookie), cookie);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public boolean clearCookies() {
        this.cookieMap.clear();
        return true;
    }

    public void clearSessionId() {
        this.sessionId = null;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
