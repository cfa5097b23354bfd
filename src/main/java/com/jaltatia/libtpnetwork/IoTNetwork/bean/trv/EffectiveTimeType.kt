/*
 * A marker annotation kept at runtime, whose companion holds the two type string constants.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

@Retention(AnnotationRetention.RUNTIME)
annotation class EffectiveTimeType {
    companion object {
        const val SUNRISE_SUNSET = "sunrise_sunset"
        const val CUSTOM = "custom"
    }
}
