/*
 * Handles the reply to a location upload started by the location-and-time view model. On success
 * it also records that location against the saved devices. On success, error and failure alike it
 * posts a one-shot true or false to the model's location-save state.
 */
package com.jaltatia.iot.viewmodel.lab.locationandtime

import com.jaltatia.libcloud.utils.ConsumableEvent
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.model.Location

class DeviceLocationHandler(private val model: LocationAndTimeViewModel, private val location: Location?) : AndroidResponseHandler() {
    override fun onSuccess2(response: IOTResponse<*>?) {
        try {
            // If the saved devices include one the settings manager does not recognise, the
            // exception is only logged. The upload is still reported as a successful save.
            model.appSettingsManager.setDeviceLocation(model.appManager.savedDevices, location, null)
        } catch (e: UnknownDeviceException) {
            e.printStackTrace()
        }
        model.getLocationSaveState().postValue(ConsumableEvent(true))
    }

    override fun onError(iotResponse: IOTResponse<*>) {
        model.getLocationSaveState().postValue(ConsumableEvent(false))
    }

    override fun onFailure2(response: IOTResponse<*>?) {
        model.getLocationSaveState().postValue(ConsumableEvent(false))
    }
}
