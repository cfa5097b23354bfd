/*
 * Pairs an optional device with its checked state for selection lists.
 */
package n10

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

data class ConfiguredPlugItem(
    val device: BaseALIoTDevice?,
    var isChecked: Boolean,
)
