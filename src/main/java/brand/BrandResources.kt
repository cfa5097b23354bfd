package brand

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

/**
 * Resources that differ by the app's brand: the Kasa one in production, the Tapo one otherwise.
 */
object BrandResources {
    @JvmStatic
    fun getAppNameResId(): Int = if (ServiceKeys.isProduction()) R.string.text_kasa else R.string.text_tapo
}
