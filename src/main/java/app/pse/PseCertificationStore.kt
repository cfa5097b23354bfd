/*
 * Stores one integer per key in a private SharedPreferences file and serves as an
 * ActionCallback<Int>. Writes and removals log any exception and swallow it, so callers never see
 * a failure. Reads return -1 for a missing key.
 */
package app.pse

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.storage.ActionCallback
import com.jaltatia.hellotp.util.AppLog

class PseCertificationStore(context: Context) : ActionCallback<Int> {
    /**
     * The file is opened through the application context, not the context passed in.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("pse_certification_pref_file", Context.MODE_PRIVATE)

    override fun remove(key: String) {
        try {
            prefs.edit {
                remove(key)
            }
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    override fun put(key: String, value: Int) {
        this.putInt(key, value)
    }

    override fun get(key: String): Int {
        return this.prefs.getInt(key, -1)
    }

    fun putInt(key: String, value: Int) {
        try {
            this.prefs.edit {
                putInt(key, value)
            }
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    override fun getAll(): List<Int> {
        // Any value that is not an Int maps to -1, giving one entry per stored key without the
        // keys themselves.
        return prefs.getAll().values.map { it as? Int ?: -1 }
    }

    companion object {
        private val TAG = PseCertificationStore::class.java.simpleName
    }
}
