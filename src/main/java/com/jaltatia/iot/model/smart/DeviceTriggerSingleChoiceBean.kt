/*
 * Describes one selectable trigger option, with an optional payload, an enabled flag, a subtitle
 * and a list position.
 */
package com.jaltatia.iot.model.smart

data class DeviceTriggerSingleChoiceBean(
    var triggerId: String,
    var triggerText: String,
    var data: Any? = null,
    var enabled: Boolean = true,
    var subTitle: String? = null
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore it;
     * defaults to 0.
     */
    var position = 0

    constructor(
        triggerId: String,
        triggerText: String,
        position: Int,
        data: Any? = null,
        enabled: Boolean = true,
        subTitle: String? = null
    ) : this(triggerId, triggerText, data, enabled, subTitle) {
        this.position = position
    }
}
