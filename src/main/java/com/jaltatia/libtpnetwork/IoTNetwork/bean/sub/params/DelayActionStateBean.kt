/*
 * Wraps one on/off flag, used as a delayed action's state.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

data class DelayActionStateBean(
    var on: Boolean
)
