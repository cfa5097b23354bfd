package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

/**
 * Holds one flag, auto, with no serialized-name annotation.
 */
data class RemoveScaleInfoBean(
    var auto: Boolean
) {
}
