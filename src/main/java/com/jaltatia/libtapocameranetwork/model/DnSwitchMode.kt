/*
 * Day/night switch modes, each holding its wire string, "normal" or "starlight".
 */
package com.jaltatia.libtapocameranetwork.model

enum class DnSwitchMode(val value: String) {
    NORMAL("normal"),
    STAR_LIGHT("starlight")
}
