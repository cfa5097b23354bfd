/*
 * Collects SmartThingTriggers for one thing name and turns them into trigger items. A trigger with
 * no id becomes the root, and the others are grouped by id in insertion order. Call add for each
 * trigger, then build.
 */
package app.smart.trigger

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger

class ThingTriggerCollector(private val thingName: String) {
    private var rootTrigger: SmartThingTrigger? = null
    private val triggersById = LinkedHashMap<String, MutableList<SmartThingTrigger>>()

    fun add(thingTrigger: SmartThingTrigger) {
        // Triggers belonging to other thing names are dropped without notice.
        if (thingTrigger.thingName != thingName) return
        val id = thingTrigger.thingTriggerId
        if (id.isNullOrEmpty()) {
            // A later trigger with no id replaces any earlier root.
            rootTrigger = thingTrigger
            return
        }
        triggersById.getOrPut(id) { mutableListOf() }.add(thingTrigger)
    }

    fun build(): List<TriggerItem> {
        val root = rootTrigger
        // A root wins over everything else. For example, adding ids "a", "a", then null yields one
        // ThingTriggerItem and no groups, while adding nothing yields an empty list.
        if (root != null) {
            return listOf(ThingTriggerItem(root))
        }
        return triggersById.map { (id, triggers) ->
            ThingTriggerGroup(thingName, id, triggers)
        }
    }
}
