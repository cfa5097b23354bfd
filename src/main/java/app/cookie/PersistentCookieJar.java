/*
 * Adapts a CookieStore to OkHttp's CookieJar, so the HTTP client reads and writes cookies through
 * it. Both callbacks are synchronized on the jar, so a load and a save never run at the same time
 * on one jar.
 */
package app.cookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private CookieStore cookieStore;

    public PersistentCookieJar(CookieStore cookieStore) {
        if (cookieStore != null) {
            this.cookieStore = cookieStore;
            return;
        }
        // A store is required at construction, so the later calls need no null check.
        throw new IllegalArgumentException("cookieStore can not be null.");
    }

    public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
        if (!this.cookieStore.isEnabled()) {
            // When the store is disabled, no cookies are sent, but the stored ones are left
            // untouched.
            return new ArrayList();
        }
        List<Cookie> cookies = this.cookieStore.getCookies(httpUrl);
        if (cookies == null) {
            cookies = new ArrayList<>();
        }
        if (cookies.isEmpty()) {
            // Any request with no matching cookies triggers clearAll, which wipes the whole store,
            // not just the cookies for this URL.
            this.cookieStore.clearAll();
        }
        return cookies;
    }

    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        this.cookieStore.saveCookies(httpUrl, list);
    }
}
