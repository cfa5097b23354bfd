package net.melbetec

import app.cookie.CookieStore
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * A simple [CookieStore] implementation that keeps cookies in memory.
 */
class InMemoryCookieJar : CookieStore {

    /**
     * Keyed by cookie name followed by domain, so a new cookie with the same name and domain
     * replaces the stored one. Path plays no part in the key.
     */
    private val cookies = ConcurrentHashMap<String, Cookie>()

    private fun cookieKey(cookie: Cookie?): String = cookie?.run {
        "${name}${domain}"
    } ?: ""

    /**
     * A null cookie counts as expired, because -1 is below the current time.
     */
    private fun isExpired(cookie: Cookie?): Boolean =
            (cookie?.expiresAt ?: -1) < System.currentTimeMillis()

    private fun removeCookie(cookie: Cookie?): Boolean = cookie?.run {
        if (cookies.containsKey(cookieKey(cookie))) {
            val key = cookieKey(cookie)
            cookies.remove(key)
            true
        } else {
            false
        }
    } ?: false

    override fun clearAll() {
        clearCookies()
    }

    override fun getCookies(url: HttpUrl): MutableList<Cookie> {
        val validCookies = mutableListOf<Cookie>()
        // Expired cookies are removed while iterating, which ConcurrentHashMap permits. Only
        // unexpired cookies matching the url are returned.
        for (cookie in cookies.values) {
            if (isExpired(cookie)) {
                removeCookie(cookie)
            } else if (cookie.matches(url)) {
                validCookies.add(cookie)
            }
        }
        return validCookies
    }

    override fun isEnabled(): Boolean =
            true

    override fun saveCookies(url: HttpUrl, cookies: MutableList<Cookie>?) {
        cookies?.forEach {
            // Cookies that are already expired are never stored, and remove the stored one.
            if (!isExpired(it)) {
                saveCookie(url, it)
            } else {
                removeCookie(it)
            }
        }
    }

    fun saveCookie(url: HttpUrl, cookie: Cookie?) {
        cookie?.run {
            cookies.put(cookieKey(cookie), cookie)
        }
    }

    fun clearCookies(): Boolean {
        cookies.clear()
        return true
    }
}
