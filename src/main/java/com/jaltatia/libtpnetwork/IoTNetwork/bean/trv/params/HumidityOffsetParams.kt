/*
 * Holds one non-null integer humidity offset, read-only after construction.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params

data class HumidityOffsetParams (
    val offset: Int
)
