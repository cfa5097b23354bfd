/*
 * Turns a cached offline throwable into an OfflineReason: a DeviceOfflineReasonException yields
 * its msg as a described reason, and anything else yields the unknown reason.
 */
package app.device.offline

import com.jaltatia.libbasenetwork.utils.DeviceOfflineReasonException

class OfflineErrorWrapper(private val throwable: Throwable) {

    fun toReason(): OfflineReason {
        if (throwable is DeviceOfflineReasonException) {
            return OfflineReason.DescribedReason(throwable.msg)
        }
        return OfflineReason.UnknownReason
    }

}
