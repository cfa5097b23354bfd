/*
 * Stores the cover flag as text: true becomes "on", false becomes "off".
 */
package com.jaltatia.libtapocameranetwork.model

data class CoverConfig(val enabled: String) {
    constructor(enable: Boolean): this(if (enable) "on" else "off")
}
