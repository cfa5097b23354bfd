/*
 * Writes DesiredStates to JSON by hand so that only one temperature field appears:
 * target_temp_float when tenths are set, otherwise target_temp. Frost protection and unit are
 * always added, under the same names as the data class's SerializedName values.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DesiredStatesSerializer : JsonSerializer<DesiredStates> {
    override fun serialize(src: DesiredStates, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            addProperty("frost_protection_on", src.frostProtectionOn)
            addProperty("temp_unit", src.tempUnit)
            if (null != src.getTargetTempFloat()) {
                addProperty("target_temp_float", src.getTargetTempFloat())
            } else {
                addProperty("target_temp", src.getTargetTempInt())
            }
        }
    }
}
