/*
 * Builds the display text for device event log entries. getTriggerLogText converts a TriggerLog
 * into a ThingEventLog and hands it to getThingEventLogText, which picks one of three texts in
 * priority order: the names of the triggering smart actions, the name of the source automation, or
 * the plain event text. The caller's accessor supplies every name, and each name is quoted before
 * it fills the chosen string resource. The remaining helpers detect the no-events placeholder,
 * find the first log that is not filtered out, and copy TriggerLog fields into a ThingEventLog.
 */
@file:JvmName("EventLogTexts")

package app.eventlog

import android.content.Context
import app.viewmodel.ThingEventLogFilter
import com.jaltatia.iot.cloud.bean.smart.common.RelatedSmartInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog

fun getTriggerLogText(
    context: Context,
    triggerLog: TriggerLog,
    eventText: String,
    triggerBySmartResId: Int?,
    triggerByAutomationResId: Int?,
    lormeLorNameAccessor: (RelatedSmartInfo) -> String?
): String {
    return getThingEventLogText(
        context = context,
        thingEventLog = toThingEventLog(triggerLog),
        eventText = eventText,
        triggerBySmartResId = triggerBySmartResId,
        triggerByAutomationResId = triggerByAutomationResId,
        lormeLorNameAccessor = lormeLorNameAccessor
    )
}

fun getThingEventLogText(
    context: Context,
    thingEventLog: ThingEventLog,
    eventText: String,
    triggerBySmartResId: Int?,
    triggerByAutomationResId: Int?,
    lormeLorNameAccessor: (RelatedSmartInfo) -> String?
): String {
    val triggerSmartList = thingEventLog.triggerSmartList
    // The list must have at least one non-empty smart id before it is formatted;
    // formatTriggerSmartNames drops empty ids, and an empty result would make last() throw in its
    // final branch.
    if (triggerSmartList?.any { !it.smartId.isNullOrEmpty() } == true && triggerBySmartResId != null) {
        return formatTriggerSmartNames(context, triggerSmartList, triggerBySmartResId, lormeLorNameAccessor)
    }

    val relatedSmartInfo = thingEventLog.sourceSmart
    // Checked only when no smart id was usable or no smart resource was given, so a source
    // automation never overrides trigger smart names.
    if (relatedSmartInfo != null && triggerByAutomationResId != null) {
        return formatLormeLorName(context, relatedSmartInfo, triggerByAutomationResId, lormeLorNameAccessor)
    }

    // Also the result when a resource id is null, even if trigger data exists.
    return eventText
}

fun formatTriggerSmartNames(
    context: Context,
    triggerSmartList: List<RelatedSmartInfo>,
    triggerBySmartResId: Int,
    lormeLorNameAccessor: (RelatedSmartInfo) -> String?
): String {
    // One entry per smart id; a later entry replaces an earlier one only if it carries a name
    val uniqueTriggerSmartInfoList = triggerSmartList.mapNotNull { item ->
        val smartId = item.smartId
        if (smartId.isNullOrEmpty()) {
            null
        } else {
            Pair(smartId, item)
        }
    }.fold(mutableMapOf<CharSequence, RelatedSmartInfo>()) { acc, (smartId, triggerSmartInfo) ->
        if (acc.get(smartId) == null) {
            acc[smartId] = triggerSmartInfo
        } else if (!triggerSmartInfo.smartName.isNullOrEmpty()) {
            acc[smartId] = triggerSmartInfo
        }
        acc
    }.values.toList()

    return when (uniqueTriggerSmartInfoList.size) {
        1 -> {
            // With one name and a resource reading "Triggered by %s", the result is Triggered by
            // "Lamp".
            context.getString(triggerBySmartResId, "\"${lormeLorNameAccessor(uniqueTriggerSmartInfoList[0])}\"")
        }
        2 -> {
            val andConjunction = context.getString(R.string.event_log_conj_and)
            val triggerSmartName1 = lormeLorNameAccessor(uniqueTriggerSmartInfoList[0])
            val triggerSmartName2 = lormeLorNameAccessor(uniqueTriggerSmartInfoList[1])
            val smartNames = "\"$triggerSmartName1\" $andConjunction \"$triggerSmartName2\""
            context.getString(triggerBySmartResId, smartNames)
        }
        else -> {
            val andConjunction = context.getString(R.string.event_log_conj_and)
            // All names except the last get a quote and a comma. trim removes only the trailing
            // space, so x, y, z gives "x", "y", and "z" with a comma before the conjunction.
            val smartNames = (0..uniqueTriggerSmartInfoList.lastIndex - 1).fold("") { acc, index ->
                acc+"\"${lormeLorNameAccessor(uniqueTriggerSmartInfoList[index])}\", "
            }.trim() + " $andConjunction \"${lormeLorNameAccessor(uniqueTriggerSmartInfoList.last())}\""
            context.getString(triggerBySmartResId, smartNames)
        }
    }
}

fun formatLormeLorName(
    context: Context,
    sourceSmart: RelatedSmartInfo,
    triggerByAutomationResId: Int,
    lormeLorNameAccessor: (RelatedSmartInfo) -> String?
): String {
    // Only one name is formatted here, because a log has at most one source automation.
    return context.getString(triggerByAutomationResId, "\"${lormeLorNameAccessor(sourceSmart)}\"")
}

/**
 * Whether the log is an event the texts here describe; null and the no-events placeholder are not.
 */
fun isSupported(thingEventLog: ThingEventLog?): Boolean = !ThingEventLogFilter.isFilteredOut(thingEventLog)

/**
 * Returns the first log whose event id contains the marker, or null if none does.
 */
fun findNoEventsLog(list: List<TriggerLog>): TriggerLog? {
    return list.firstOrNull { triggerLog ->
        triggerLog.eventId?.contains("ThingEventLog.NoEvents") == true
    }
}

fun TriggerLog?.isNoEventsLog(): Boolean {
    // A null receiver, or an id of -1 even without the marker, also counts as the placeholder.
    return this == null || eventId?.contains("ThingEventLog.NoEvents") == true || id == -1
}

fun findFirstTriggerLog(list: List<ThingEventLog>): TriggerLog? {
    // Returns null when the list is empty or every log is filtered out.
    return list.find { thingEventLog ->
        !ThingEventLogFilter.isFilteredOut(thingEventLog)
    }?.let { thingEventLog ->
        TriggerLog(thingEventLog)
    }
}

val ThingEventLog?.hasTriggerSource: Boolean
    get() = this != null && (this.sourceSmart != null || !this.triggerSmartList.isNullOrEmpty())

/**
 * Copies fields one to one, mapping id to logId and event to name.
 */
fun toThingEventLog(triggerLog: TriggerLog): ThingEventLog {
    return ThingEventLog().also {
        it.timestamp = triggerLog.timestamp
        it.eventId = triggerLog.eventId
        it.logId = triggerLog.id
        it.name = triggerLog.event
        it.params = triggerLog.params
        it.sourceSmart = triggerLog.sourceSmart
        it.triggerSmartList = triggerLog.triggerSmartList
    }
}
