/*
 * Cookie jar that keeps no cookies: both callbacks pass the weakly held owner to p_2.a, loading
 * returns a new empty list each time, and the domain is stored but never read.
 */
package cookies;

import com.airbnb.lottie.p_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WeakCookieJar implements CookieJar {
    private String domain;
    /**
     * After the owner is garbage-collected, get() returns null, and that null is what gets passed
     * on.
     */
    private WeakReference viewRef;

    public WeakCookieJar(CookieJarOwner view, String str) {
        this.viewRef = new WeakReference<>(view);
        this.domain = str;
    }

    @Override
    public List loadForRequest(HttpUrl httpUrl) {
        p_2.a(this.viewRef.get());
        return new ArrayList();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List list) {
        p_2.a(this.viewRef.get());
    }
}
