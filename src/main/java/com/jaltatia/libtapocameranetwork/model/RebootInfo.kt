/*
 * Holds reboot schedule settings; only enabled is non-null, and random_range is an integer.
 */
package com.jaltatia.libtapocameranetwork.model

data class RebootInfo(
        val now:String?,
        var day:String?,
        var enabled: String,
        var time: String?,
        var random_range: Int?


)
