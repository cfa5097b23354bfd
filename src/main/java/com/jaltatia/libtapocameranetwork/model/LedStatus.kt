package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's led status section of a reply: its on/off switch.
 */
data class LedStatus(val enabled: String?)
