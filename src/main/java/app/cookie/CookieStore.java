/*
 * Contract for the cookie storage that PersistentCookieJar delegates to: saving, URL-matched
 * lookup, clearing everything and an on/off switch.
 */
package app.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void clearAll();

    List<Cookie> getCookies(HttpUrl httpUrl);

    boolean isEnabled();

    void saveCookies(HttpUrl httpUrl, List<Cookie> list);
}
