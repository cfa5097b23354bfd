/*
 * Holds a desired device state whose target temperature takes one of two forms: whole degrees in
 * targetTemp or tenths of a degree in targetTempFloat. Whichever field is non-null decides the
 * form, and DesiredStatesSerializer writes only that one. Reads go through getTargetTemp and
 * writes through setTargetTemp, while convertToV1 and convertToV2 switch between the forms.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The target temperature is kept either as an integer (V1) or, when decimals are supported (V2),
 * as value * 10; getTargetTemp converts it back to the original temperature.
 */
@JsonAdapter(DesiredStatesSerializer::class)
data class DesiredStates(
    @SerializedName(value = "frost_protection_on")
    var frostProtectionOn: Boolean?,

    /**
     * V1: integer temperature
     * V2: not used
     */
    @SerializedName(value = "target_temp")
    private var targetTemp: Int? = null,

    @SerializedName(value = "temp_unit")
    var tempUnit: String?,

    @SerializedName(value = "target_temp_float")
    private var targetTempFloat: Int? = null

) : Serializable {
    companion object {
        const val TEMP_UNIT_CELSIUS = "celsius"
        const val TEMP_UNIT_FAHRENHEIT = "fahrenheit"
        const val TEMP_DEFAULT_CELSIUS = 20f
    }

    /**
     * Always sets the unit to celsius; with float support 21.46 is stored as 215, otherwise it is
     * truncated to 21.
     */
    constructor(frostProtectionOn: Boolean?, targetTempFloat: Float, isSupportFloat: Boolean) : this(
        frostProtectionOn,
        null,
        TEMP_UNIT_CELSIUS,
        null)
    {
        if (isSupportFloat) {
            this.targetTempFloat = Math.round(targetTempFloat * 10)
        } else {
            this.targetTemp = targetTempFloat.toInt()
        }
    }

    fun getTargetTempInt(): Int? {
        return targetTemp
    }

    fun getTargetTempFloat(): Int? {
        return targetTempFloat
    }

    /**
     * Tenths take priority, so 215 gives 21.5; when neither field is set it returns 20.
     */
    fun getTargetTemp(): Float {
        return if (null != targetTempFloat) {
            targetTempFloat!!.toFloat() / 10
        } else if (null != targetTemp) {
            targetTemp!!.toFloat()
        } else {
            TEMP_DEFAULT_CELSIUS
        }
    }

    /**
     * Keeps the current form: whole degrees are truncated unless targetTempFloat is already set.
     */
    fun setTargetTemp(targetTemp: Float) {
        if (null == targetTempFloat) {
            this.targetTemp = targetTemp.toInt()
        } else {
            targetTempFloat = Math.round(targetTemp * 10)
        }
    }

    fun convertToV1() {
        targetTemp = getTargetTemp().toInt()
        targetTempFloat = null
    }

    fun convertToV2() {
        // From whole degrees, 21 becomes 210; the integer field is then cleared.
        targetTempFloat = (getTargetTemp() * 10).toInt()
        targetTemp = null
    }
}
