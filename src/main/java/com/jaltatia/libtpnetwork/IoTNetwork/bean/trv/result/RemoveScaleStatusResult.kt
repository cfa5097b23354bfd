/*
 * Holds a remove-scale status code, with constants for idle and removing.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result

data class RemoveScaleStatusResult(
    var status: Int
) {
    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_REMOVING = 1
    }
}
