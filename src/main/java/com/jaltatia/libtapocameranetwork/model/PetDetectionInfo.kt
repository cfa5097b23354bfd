/*
 * Carries the pet-detection enabled flag as text; the Boolean constructor writes "on" or "off".
 */
package com.jaltatia.libtapocameranetwork.model

data class PetDetectionInfo(
    val enabled: String?
) {
    constructor(enable: Boolean) : this(if (enable) "on" else "off")
}
