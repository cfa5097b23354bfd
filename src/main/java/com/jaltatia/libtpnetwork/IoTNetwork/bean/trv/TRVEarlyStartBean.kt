/*
 * Wraps one mutable enable flag for the early-start setting.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

data class TRVEarlyStartBean(
    var enable: Boolean
)
