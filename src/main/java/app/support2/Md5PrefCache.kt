/*
 * Caches string values in a private SharedPreferences file, keyed by the given md5 string; every
 * instance from create shares one file.
 */
package app.support2

import android.content.Context
import android.content.SharedPreferences

class Md5PrefCache private constructor(context: Context) {
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Returns null when nothing is stored under the key.
     */
    fun getCachedValue(md5: String): String? = prefs.getString(md5, null)

    fun putCachedValue(md5: String, value: String) {
        prefs.edit().putString(md5, value).apply()
    }

    companion object {
        private val prefsName = "${Md5PrefCache::class.java.simpleName}_SHARE_PREF_NAME"

        fun create(context: Context) = Md5PrefCache(context)
    }
}
