/*
 * Holds one thing's triggers that share a single trigger id, as grouped by ThingTriggerCollector.
 */
package app.smart.trigger

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger

class ThingTriggerGroup(
    val thingName: String,
    val thingTriggerId: String,
    val thingTriggers: List<SmartThingTrigger>
) : TriggerItem() {
}
