/*
 * Wraps the single id-less trigger that ThingTriggerCollector returns alone.
 */
package app.smart.trigger

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger

class ThingTriggerItem(val thingTrigger: SmartThingTrigger) : TriggerItem() {
}
