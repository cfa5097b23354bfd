/*
 * Holds an arm schedule as one nullable string per weekday.
 */
package com.jaltatia.libtapocameranetwork.model

data class ArmScheduleInfo(
    val monday: String?,
    val tuesday: String?,
    val wednesday: String?,
    val thursday: String?,
    val friday: String?,
    val saturday: String?,
    val sunday: String?
)
