/*
 * Decides whether a device can be reached over the local HTTP path, judging only by the encryption
 * type it reports.
 */
package app.localhttp

import app.logging2.AppLog
import com.jaltatia.libtdp.bean.TDPIoTDevice
import java.util.Locale

object LocalHttpSupport {
    private val SUPPORTED_ENCRYPT_TYPES = listOf("AES", "KLAP", "TPAP")

    // A device that reports no encryption type counts as supported.
    @JvmStatic
    fun isEncryptTypeSupported(encryptType: String?): Boolean {
        if (encryptType.isNullOrEmpty()) {
            return true
        }
        // Matching ignores case, so "klap" passes as KLAP; any other non-empty value fails.
        return SUPPORTED_ENCRYPT_TYPES.contains(encryptType.uppercase(Locale.ROOT))
    }

    @JvmStatic
    fun isLocalHttpSupported(device: TDPIoTDevice?): Boolean {
        // A missing device is never treated as supported.
        if (device == null) {
            return false
        }

        if (!isEncryptTypeSupported(device.tdpEncryptType)) {
            // Logs the rejected encryption type and device details before returning false.
            AppLog.logInfo("isAppSupportLocalHttpProtocol disable transport, tdpEncryptType = ${device.tdpEncryptType}, deviceIdMD5=${device.deviceIdMd5}, deviceModel=${device.deviceModel}")
            return false
        }

        return true
    }
}
