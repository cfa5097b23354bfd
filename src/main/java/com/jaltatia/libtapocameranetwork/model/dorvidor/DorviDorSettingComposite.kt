/*
 * Gathers a device's settings into one object from a batch reply. The companion implements
 * UnwrapFromMultipleResponse: it walks each sub-response and routes it by its method string to one
 * field, converting the raw result through Model's typeCast helpers. A field stays null when its
 * method is missing or matches no branch. If the same method appears twice, the later sub-response
 * overwrites the earlier one.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.jaltatia.libtapocameranetwork.model.BasicInfo
import com.jaltatia.libtapocameranetwork.model.HardDiskInfo
import com.jaltatia.libtapocameranetwork.model.HardDiskLoop
import com.jaltatia.libtapocameranetwork.model.LedStatus
import com.jaltatia.libtapocameranetwork.model.Method
import com.jaltatia.libtapocameranetwork.model.Model
import com.jaltatia.libtapocameranetwork.model.Module
import com.jaltatia.libtapocameranetwork.model.MultipleResponse
import com.jaltatia.libtapocameranetwork.model.RebootInfo
import com.jaltatia.libtapocameranetwork.model.Section
import com.jaltatia.libtapocameranetwork.model.Timezone
import com.jaltatia.libtapocameranetwork.model.UnwrapFromMultipleResponse

data class DorviDorSettingComposite(
    var basicInfo : BasicInfo? = null,

    var rebootInfo : RebootInfo? = null,

    var hardDiskLoop : HardDiskLoop? = null,

    var hardDiskInfo : HardDiskInfo? = null,

    var ledStatus : LedStatus? = null,

    var deviceLoadInfo : DeviceLoadInfo? = null,
    
    var timezone : Timezone? = null
) {
    companion object : UnwrapFromMultipleResponse<DorviDorSettingComposite> {

        /**
         * The generic List<Map<*, *>> cast below cannot check its element types at runtime, so the
         * warning is silenced.
         */
        @Suppress("UNCHECKED_CAST")
        override fun fromMultipleResponse(response: MultipleResponse): DorviDorSettingComposite {
            val composite = DorviDorSettingComposite()
            response.responses.forEach {
                val result = it.result
                when(it.method) {
                    Method.GET_DEVICE_INFO.value -> {
                        composite.basicInfo = Model.typeCast(result, BasicInfo::class.java)
                    }
                    Method.GET_REBOOT.value -> {
                        // This typeCast overload is keyed by module and section rather than by
                        // class, so its result is cast. A null result stays null, while a
                        // different type throws ClassCastException.
                        composite.rebootInfo = Model.typeCast(result, Module.TIMING_REBOOT, Section.REBOOT) as RebootInfo?
                    }
                    Method.GET_LED_STATUS.value -> {
                        composite.ledStatus = Model.typeCast(result, LedStatus::class.java)
                    }
                    Method.GET_DEVICE_LOAD_INFO.value -> {
                        // Device load info is the only field converted with typeCastJson rather
                        // than typeCast.
                        composite.deviceLoadInfo = Model.typeCastJson(result, DeviceLoadInfo::class.java)
                    }
                    Method.GET_SD_CARD_STATUS.value -> {
                        // Each entry maps a disk name to its info; only the first disk is kept
                        val map = Model.typeCast(result, Module.HARD_DISK_MANAGE, Section.HARD_DISK_INFO) as List<Map<*, *>>?
                        composite.hardDiskInfo = map?.map { hardDiskMap ->
                            hardDiskMap.values.first() as HardDiskInfo
                        }?.firstOrNull()
                    }
                    Method.GET_CIRCULAR_RECORDING_CONFIG.value -> {
                        composite.hardDiskLoop = Model.typeCast(result, HardDiskLoop::class.java)
                    }
                    Method.GET_TIMEZONE.value -> {
                        composite.timezone = Model.typeCast(result, Module.SYSTEM, Section.BASIC) as Timezone?
                    }
                }
            }
            // Every field is filled in one pass, so the order of sub-responses only matters for
            // duplicate methods.
            return composite
        }

    }
}
