/*
 * Same delay fields as DelayActionInfoBean, but without the delay_trigger field.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

data class DelayActionInfoBeanV1(
    var state: DelayActionStateBean?,
    var enabled: Boolean,
    var time: Int
)
