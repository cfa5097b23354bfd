package thsutils

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice

object ThsDeviceHelper {

    /** A newer-generation device that keeps a temperature and humidity record (the T310/T315 sensors). */
    @JvmStatic
    fun supportsTempAndHumidity(device: BaseALIoTDevice?): Boolean =
        (device as? ALIoTDevice)?.isSupportTempAndHumidity == true
}
