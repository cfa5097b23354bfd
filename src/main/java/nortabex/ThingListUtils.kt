/*
 * Checks whether a list of things holds at least one valid thing.
 */
package nortabex

import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo

/**
 * An empty list gives false, and because isValidThing returns true, any non-empty list gives true.
 */
fun containsValidThing(things: List<ThingInfo>): Boolean {
    return if (things.isEmpty()) {
        false
    } else {
        things.any(::isValidThing)
    }
}

// Every thing currently counts as valid
fun isValidThing(thingInfo: ThingInfo): Boolean {
    return true
}
