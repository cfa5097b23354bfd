package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's record plan info section of a reply: the plan switch ("on"/"off") and one schedule string per weekday.
 */
data class RecordPlanInfo(
    var enabled: String?,
    var monday: String?,
    var tuesday: String?,
    var wednesday: String?,
    var thursday: String?,
    var friday: String?,
    var saturday: String?,
    var sunday: String?
)
