/*
 * Pairs a device with checked state and an integer status defaulting to 3.
 */
package n10

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

data class SyncPlugItem(
    val device: BaseALIoTDevice,
    var isChecked: Boolean,
    var status:Int = 3
) {
    companion object
}
