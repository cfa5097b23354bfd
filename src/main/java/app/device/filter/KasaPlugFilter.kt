package app.device.filter

import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Kasa devices and Tapo remodelled Kasa plugs pass only when [isKasaPlugOptimization] is set
 * and [SmartUtils.isSupportedForSmart] accepts them. All other devices are excluded.
 */
open class KasaPlugFilter(private val isKasaPlugOptimization: Boolean) : DevicePredicate {

    /**
     * The flag is checked first, so with optimization off even supported Kasa devices are excluded
     * without calling the support check.
     */
    override fun test(device: BaseALIoTDevice): Boolean {
        val eligible = (device.isKasa || device.isTapoRemodelKasaPlug) && isKasaPlugOptimization
        if (!eligible) return false
        return SmartUtils.isSupportedForSmart(device)
    }

    /**
     * Always excludes, regardless of device, without reading the flag.
     */
    class DisabledKasaPlugFilter : KasaPlugFilter(false) {
        override fun test(device: BaseALIoTDevice): Boolean = false
    }
}
