package brand

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys

/**
 * Resources that differ by the app's brand: this app's own in production, the other app's otherwise.
 */
object BrandResources {
    @JvmStatic
    fun getAppNameResId(): Int = if (ServiceKeys.isProduction()) R.string.text_kasa else R.string.text_tapo
}
