package loginsecurity

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

/**
 * The login security pages' terminal icons: a terminal's meta names its kind of phone.
 */
object LoginSecurityUtils {

    /**
     * Unrecognised or null types fall back to the unknown-phone icon; every branch picks the
     * app's own variant in production.
     */
    @JvmStatic
    fun getPhoneTypeIcon(type: String?): Int = when (type) {
        "1" -> if (ServiceKeys.isProduction()) R.mipmap.android_phone_kasa else R.mipmap.android_phone
        "2" -> if (ServiceKeys.isProduction()) R.mipmap.iphone_full_screen_kasa else R.mipmap.iphone_full_screen
        "3" -> if (ServiceKeys.isProduction()) R.mipmap.iphone_not_full_screen_kasa else R.mipmap.iphone_not_full_screen
        "4" -> if (ServiceKeys.isProduction()) R.mipmap.pad_kasa else R.mipmap.pad
        else -> if (ServiceKeys.isProduction()) R.mipmap.phone_type_unknown_kasa else R.mipmap.phone_type_unknown
    }
}
