package com.jaltatia.libtapocameranetwork.model

/**
 * The hub's ring plan: whether it is on ("on"/"off") and its plan string.
 */
data class HubRingPlan(
    var enabled: String,
    var plan: String?
) {
    constructor(enabled: Boolean, plan: String?) : this(OptionSwitch.fromBoolean(enabled).raw, plan)
}
