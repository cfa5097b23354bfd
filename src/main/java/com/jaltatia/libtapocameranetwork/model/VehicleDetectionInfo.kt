/*
 * Vehicle detection setting as text; true becomes "on", false "off".
 */
package com.jaltatia.libtapocameranetwork.model

data class VehicleDetectionInfo(
    val enabled: String?
) {

    constructor(
        enable: Boolean
    ): this(
        if (enable) "on" else "off"
    )

}
