package windowopen

import app.util2.Codec
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice

/**
 * Tells a valve's newly opened window from one the screen already reported.
 */
object WindowOpenChecker {

    /** True while the open window of this valve was not yet marked shown in SP (by its id's MD5). */
    @JvmStatic
    fun isNewlyOpened(device: IoTSubDevice): Boolean =
        !SP.getInstance().isWindowOpenShown(Codec.md5(device.deviceId))
}
