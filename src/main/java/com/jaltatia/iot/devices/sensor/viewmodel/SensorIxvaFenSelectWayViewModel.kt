/*
 * Holds the installation-way choice for a sensor install guide. Way 1 (no wall plates) and way 2
 * (wall plates included) each map to a description string and a drawable.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.kasa_android.R
import io.reactivex.disposables.CompositeDisposable

class SensorIxvaFenSelectWayViewModel(application: Application) :
    AndroidViewModel(application) {

    val deviceModel = "S200B"

    private val disposables = CompositeDisposable()
    /**
     * Both the LiveData and selectedWay start at way 1; setSelectedWay writes only the plain
     * field.
     */
    private val selectedWayLiveData = MutableLiveData(1)

    private var selectedWay = 1

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun getSelectedWayLiveData() = selectedWayLiveData

    /**
     * An unknown way gives empty text, while getWayImageRes falls back to the way-1 image.
     */
    fun getWayDescription(way: Int, context: Context): CharSequence = when (way) {
        1 -> context.getString(R.string.install_guide_sensor_no_wallplates_way)
        2 -> context.getString(R.string.install_guide_sensor_include_wallplates_way)
        else -> ""
    }

    fun getWayImageRes(way: Int, deviceModel: String): Int {
        return when (way) {
            1 -> {
                R.drawable.ic_sensor_no_wall_plates
            }

            2 -> {
                R.drawable.ic_sensor_included_wall_plates
            }

            else -> R.drawable.ic_sensor_no_wall_plates
        }
    }

    fun setSelectedWay(way: Int) {
        selectedWay = way
    }
}
