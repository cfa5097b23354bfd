/*
 * Gson-mapped record of a device's past 24 hours of readings, kept as six parallel lists
 * (temperature, humidity, their exception values, target temperature, device state), plus local
 * time, temperature unit and heating time. addDefaultValues and addValues each append exactly one
 * entry to every list, so the lists stay aligned by index as long as they start equal in length.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class LocalPast24hTempAndHumidityData (
    @SerializedName("local_time")
    val localTime: Long,
    @SerializedName("temp_unit")
    val tempUnit: String,
    @SerializedName("past24h_temp")
    val past24hTemp: MutableList<Int> = mutableListOf(),
    @SerializedName("past24h_temp_exception")
    val past24hTempException: MutableList<Int> = mutableListOf(),
    @SerializedName("past24h_humidity")
    val past24hHumidity: MutableList<Int> = mutableListOf(),
    @SerializedName("past24h_humidity_exception")
    val past24hHumidityException: MutableList<Int> = mutableListOf(),
    @SerializedName("heating_time")
    val heatingTime: Int = 0,
    @SerializedName("target_temp")
    val targetTemp: MutableList<Int> = mutableListOf(),
    @SerializedName("deviceState")
    val deviceStates: MutableList<List<String>> = mutableListOf(),
){

    companion object{
        /**
         * Placeholder stored in every numeric list for a slot that has no reading.
         */
        const val NO_DATA_DEFAULT_VALUE=-1000
    }

    /**
     * Fills one empty slot: the placeholder goes into each numeric list and an empty list goes
     * into deviceStates.
     */
    fun addDefaultValues(){
        past24hTemp.add(NO_DATA_DEFAULT_VALUE)
        past24hTempException.add(NO_DATA_DEFAULT_VALUE)
        past24hHumidity.add(NO_DATA_DEFAULT_VALUE)
        past24hHumidityException.add(NO_DATA_DEFAULT_VALUE)
        targetTemp.add(NO_DATA_DEFAULT_VALUE)
        deviceStates.add(emptyList<String>().toMutableList())
    }

    fun addValues(temp:Int,tempException:Int,humidity:Int,humidityException:Int,targetTemp:Int,deviceState:List<String>){
        past24hTemp.add(temp)
        past24hTempException.add(tempException)
        past24hHumidity.add(humidity)
        past24hHumidityException.add(humidityException)
        // The targetTemp parameter shadows the property, so the list has to be reached through
        // this.
        this.targetTemp.add(targetTemp)
        deviceStates.add(deviceState)
    }
}
