/*
 * Gathers battery status, config and power-save results from one batched response. Each
 * sub-response's method string picks the field, which receives Model.typeCast output for the
 * BATTERY module and the matching section.
 */
package com.jaltatia.libtapocameranetwork.model

data class BatteryCamMultiInfo(
    var batteryStatus: BatteryStatus?,
    var batteryConfig: BatteryConfig?,
    var batteryPowerSave: BatteryPowerSave?,
){
    companion object : UnwrapFromMultipleResponse<BatteryCamMultiInfo> {
        override fun fromMultipleResponse(response: MultipleResponse): BatteryCamMultiInfo {
            val setter = BatteryCamMultiInfo(null, null, null)
            response.responses.forEach {
                val result: Wrappers = it.result
                when(it.method) {
                    // The cast to a nullable type lets a null typeCast result through, but throws
                    // ClassCastException if typeCast returns another type.
                    Method.GET_BATTERY_STATUS.value -> setter.batteryStatus = Model.typeCast(result, Module.BATTERY, Section.STATUS) as BatteryStatus?
                    Method.GET_BATTERY_CONFIG.value -> setter.batteryConfig = Model.typeCast(result, Module.BATTERY, Section.CONFIG) as BatteryConfig?
                    Method.GET_BATTERY_POWER_SAVE.value -> setter.batteryPowerSave = Model.typeCast(result, Module.BATTERY, Section.POWER_SAVE) as BatteryPowerSave?
                }
            }
            return setter
        }
    }
}
