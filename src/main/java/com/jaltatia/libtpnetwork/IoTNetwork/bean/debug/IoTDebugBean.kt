/*
 * Groups an obj and a method string with a params value of any caller-chosen type T.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.debug

data class IoTDebugBean <T> (
        val obj : String,
        val method : String,
        val params : T
)
