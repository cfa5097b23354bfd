/*
 * Runtime-retained annotation marking Int values that hold one of the three commissioning states
 * below.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

@Retention(AnnotationRetention.RUNTIME)
annotation class MatterCommissionedStatus() {
    companion object {
        const val UNBOUND: Int = 0
        const val COMMISSIONING = 1
        const val BOUND = 2
    }
}
