/*
 * Gson model holding the wake-up type string under wake_up_type.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class WakeUpConfig(@SerializedName("wake_up_type") val wakeUpType: String?) {
    /**
     * A null enum gives a null type.
     */
    constructor(type: WakeUpEnum?) : this(type?.value)
}
