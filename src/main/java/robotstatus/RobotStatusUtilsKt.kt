/*
 * Turns raw robot reports into typed status lists, and maps status enum values to the device's
 * state objects and back. Error statuses come from two parallel reported values, "errorCode" (a
 * string) and "errorCodeId" (a list or array of numbers). These are read either through a thing
 * model or from a plain map, then paired by index in zipErrorStatuses. Prompt statuses come from
 * an event's "prompt_code" string, with duplicates removed and each stamped with the current time.
 * getStateFor and getStatusType translate between RobotStatusType and RobotState, falling back to
 * standby.
 */
@file:JvmName("RobotStatusUtilsKt")

package robotstatus

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventData
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotErrorStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPromptStatus
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotStatusType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapPauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CollectDustState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.GotoChargeState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.StandbyState

/**
 * Tries to parse the given value as a string, splitting it into a list and parsing
 * each item within the list into an `Int`. Items that cannot be parsed into an
 * `Int` are skipped.
 */
private fun Any?.parseIntList(): List<Int>? =
    (this as? String)
        ?.split(*charArrayOf())
        ?.mapNotNull {
            // Pieces that are not integers become null and are dropped, so a string with no
            // numeric piece yields an empty list; null comes back only when the value is not a
            // String.
            it.toIntOrNull()
        }

/**
 * Accepts either a List or an Array; elements that are not Numbers are dropped, fractional numbers
 * are truncated (3.7 becomes 3), and any other value type yields null.
 */
private fun Any?.parseLongList(): List<Long>? =
    (this as? List<Any?>)?.mapNotNull {
        (it as? Number)?.toLong()
    } ?: (this as? Array<Any?>)?.mapNotNull {
        (it as? Number)?.toLong()
    }

/**
 * Extracts a list of @[RobotErrorStatus] from the given @[FenreNoResult] parsed by the model.
 */
fun getErrorStatuses(result: FenreNoResult?, model: ThingModel?): List<RobotErrorStatus>? {
    result ?: return null
    model ?: return null
    // Null here means the model has no such property or its reported value is not a String.
    val errorCodes = model.getThingProperty("errorCode")?.let { property ->
        result.getReportedValue(property).parseIntList()
    } ?: return null

    // Null here means the model has no such property or its reported value is neither a List nor
    // an Array.
    val codeIDs = model.getThingProperty("errorCodeId")?.let { property ->
        result.getReportedValue(property).parseLongList()
    } ?: return null

    return zipErrorStatuses(errorCodes, codeIDs)
}

fun zipErrorStatuses(errorCodes: List<Int>?, codeIDs: List<Long>?): List<RobotErrorStatus>? {
    errorCodes ?: return null
    codeIDs ?: return null
    // zip stops at the shorter list: codes [5, 7, 9] with IDs [100, 200] give two statuses, (5,
    // 100) and (7, 200), and code 9 is dropped.
    return errorCodes.zip(codeIDs) { one, two -> RobotErrorStatus(one, two) }
}

fun parseErrorStatusesFromMap(map: Map<*, *>?): List<RobotErrorStatus>? {
    // Uses the same keys as the thing-model properties, so a map of reported values parses like
    // getErrorStatuses.
    val errorCodes = map?.get("errorCode")?.parseIntList() ?: return null
    val ids = map?.get("errorCodeId")?.parseLongList() ?: return null
    return zipErrorStatuses(errorCodes, ids)
}

/**
 * distinct keeps the first occurrence in order, so codes 3, 3, 1 become [3, 1].
 */
private fun Any?.parsePromptCodes(): List<Int>? =
    (this as? String)
        ?.split(*charArrayOf())
        ?.mapNotNull { it.toIntOrNull() }
        ?.distinct()


/**
 * Extracts a list of @[RobotPromptStatus] from the given @[ThingEventData].
 */
fun getPromptStatuses(data: ThingEventData): List<RobotPromptStatus>? =
    data.params?.get("prompt_code").parsePromptCodes()?.map { RobotPromptStatus(it, System.currentTimeMillis()) }

fun zipPromptStatuses(promptCodes: List<Int>?, dates: List<Long>?): List<RobotPromptStatus>? {
    promptCodes ?: return null
    dates ?: return null
    // As with error statuses, extra codes or dates beyond the shorter list are dropped.
    return promptCodes.zip(dates) { one, two -> RobotPromptStatus(one, two) }
}

/**
 * Standby and sleep share standbyState, and charging and charge-done share atBaseState; any
 * unlisted type falls back to standbyState.
 */
fun getStateFor(type: RobotStatusType, device: RobotBaseDeviceInfo): RobotState? {
    return when (type) {
        RobotStatusType.STATUS_TYPE_STANDBY, RobotStatusType.STATUS_TYPE_SLEEP -> device.standbyState
        RobotStatusType.STATUS_TYPE_PAUSED -> device.pauseState
        RobotStatusType.STATUS_TYPE_GOTO_CHARGE -> device.gotoChargeState
        RobotStatusType.STATUS_TYPE_CHARGING, RobotStatusType.STATUS_TYPE_CHARGE_DONE -> device.atBaseState
        RobotStatusType.STATUS_TYPE_CLEANING -> device.cleanState
        RobotStatusType.STATUS_TYPE_COLLECTING_DUST -> device.collectDustState
        RobotStatusType.STATUS_TYPE_BUILD_MAP -> device.buildMapState
        RobotStatusType.STATUS_TYPE_BUILD_MAP_PAUSE -> device.buildMapPauseState
        else -> device.standbyState
    }
}

/**
 * Not a full inverse of getStateFor: AtBaseState always maps to CHARGING and StandbyState to
 * STANDBY, so CHARGE_DONE and SLEEP do not round-trip.
 */
fun getStatusType(state: RobotState): RobotStatusType {
    return when (state) {
        is StandbyState -> RobotStatusType.STATUS_TYPE_STANDBY
        is PauseState -> RobotStatusType.STATUS_TYPE_PAUSED
        is GotoChargeState -> RobotStatusType.STATUS_TYPE_GOTO_CHARGE
        is AtBaseState -> RobotStatusType.STATUS_TYPE_CHARGING
        is CleanState -> RobotStatusType.STATUS_TYPE_CLEANING
        is CollectDustState -> RobotStatusType.STATUS_TYPE_COLLECTING_DUST
        is BuildMapState -> RobotStatusType.STATUS_TYPE_BUILD_MAP
        is BuildMapPauseState -> RobotStatusType.STATUS_TYPE_BUILD_MAP_PAUSE
        else -> RobotStatusType.STATUS_TYPE_STANDBY
    }
}
