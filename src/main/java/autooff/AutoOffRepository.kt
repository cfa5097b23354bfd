package autooff

import androidx.lifecycle.LiveData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import app.rx.a_2
import app.rx.r_2

/**
 * Looks up auto-off settings for one device, where V1 and V2 differ by the component version
 * reported by the device.
 */
internal interface AutoOffRepository {

    fun fetchConfig(): r_2<AutoOffConfig>

    fun supportsVersion(version: Int): Boolean

    fun getCachedConfig(): AutoOffConfig?

    fun cancelAutoOff(): a_2

    // No remaining time is reported unless an implementation provides it
    fun getRemainingTime(): r_2<*> {
        // Returns r_2.J instead of being abstract, so V1 needs no override.
        return r_2.J<Any>()
    }

    fun setConfig(config: AutoOffConfig): a_2

    fun getConfigLiveData(): LiveData<AutoOffConfig?>
}
