package app.dialog

import android.content.Context
import com.jaltatia.kasa_android.R

/**
 * Texts the login security dialogs show.
 */
object DialogHelper {

    /** A terminal's name, or the localized unknown text when it has none (null or empty). */
    @JvmStatic
    fun getDisplayOrUnknown(context: Context, value: String?): String {
        return if (value.isNullOrEmpty()) context.getString(R.string.text_unknown) else value
    }
}
