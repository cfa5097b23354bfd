/*
 * Pairs an optional OptionSwitch enable state with an optional time string.
 */
package com.jaltatia.libtapocameranetwork.model

data class RebootInfoCache (
        var enable: OptionSwitch?,
        var time: String?
)
