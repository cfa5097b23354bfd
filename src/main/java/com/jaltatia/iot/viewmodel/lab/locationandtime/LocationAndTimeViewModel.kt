/*
 * Reads and writes the account's location and time zone through the cloud store and the app
 * settings manager, and reports each outcome through its own live data. A load posts the stored
 * location first and then any fetched one. A save reports success or failure as a one-shot
 * ConsumableEvent that screens observe through the getters. Location saves take two paths: a
 * manual coordinate save reported on the set state, and a provider-sourced update reported on the
 * save state through DeviceLocationHandler.
 */
package com.jaltatia.iot.viewmodel.lab.locationandtime

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.model.AppSettingsManager
import com.jaltatia.libcloud.utils.ConsumableEvent
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.impl.RetrieveLocationResponse
import com.midetec.iot.authentication.model.Location

import app.core.AppController

import location.CloudStore
import location.ConsentFlowController
import location.LocationListenerAdapter

import app.device.util.AppIotUtils

/**
 * Loads and saves the user's location and time zone, publishing the results through live data.
 */
class LocationAndTimeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each collaborator is resolved lazily from the AppController singleton on first use, not at
     * construction. appSettingsManager and appManager are internal so that DeviceLocationHandler
     * can reach them.
     */
    private val appController: AppController by lazy { AppController.getInstance() }
    private val locationRepository: CloudStore by lazy { appController.deviceClient.locationStore }
    private val locationProvider: ConsentFlowController by lazy { appController.deviceClient.locationManager }
    internal val appSettingsManager: AppSettingsManager by lazy { appController.appSettingsManager }
    internal val appManager: AppManager by lazy { appController.appManager }

    private val currentLocationData: MutableLiveData<Location> = MutableLiveData()
    private val timeZoneData: MutableLiveData<String> = MutableLiveData()
    private val timeZoneSaveData: MutableLiveData<ConsumableEvent> = MutableLiveData()
    private val locationSaveState: MutableLiveData<ConsumableEvent> = MutableLiveData()
    /**
     * locationSetState carries saveLocation results, while locationSaveState is written by
     * DeviceLocationHandler for requestLocationUpdate.
     */
    private val locationSetState: MutableLiveData<ConsumableEvent> = MutableLiveData()

    fun getCurrentLocation(): Location? {
        return locationRepository.storedLocation
    }

    fun getCurrentLocationData():MutableLiveData<Location> {
        return currentLocationData
    }

    fun getLocationSetState(): MutableLiveData<ConsumableEvent> {
        return locationSetState
    }

    fun getLocationSaveState(): MutableLiveData<ConsumableEvent> {
        return locationSaveState
    }

    fun getTimeZoneData(): MutableLiveData<String> {
        return timeZoneData
    }

    fun getTimeZoneSaveData(): MutableLiveData<ConsumableEvent> {
        return timeZoneSaveData
    }

    fun loadCurrentLocation() {
        // Posts the cached location at once, which may be null, so observers get a value before
        // the network fetch answers.
        currentLocationData.postValue(locationRepository.storedLocation)

        locationRepository.fetchLocation(object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // The cast expects a successful fetch to carry a RetrieveLocationResponse in its
                // data.
                val location = (iotResponse.data as RetrieveLocationResponse).location
                currentLocationData.postValue(location)

                // If succeeded - also post the time zone id held by the repository
                timeZoneData.postValue(locationRepository.timezoneId2)
            }

            override fun onError(iotResponse: IOTResponse<*>) {
            }

            override fun onFinished(response: IOTResponse<*>?) {
                // A response that is not a success re-posts the stored location, so observers end
                // with the cached value rather than waiting on a fetch that produced nothing.
                if (!AppIotUtils.isSuccess(response)) { // If failed - always post current value
                    val currentUserLocation = locationRepository.storedLocation
                    currentLocationData.postValue(currentUserLocation)
                }
            }

            override fun onFailure2(response: IOTResponse<*>?) {
            }
        })
    }

    fun loadTimeZone() {
        timeZoneData.postValue(locationRepository.timezoneId2)
    }

    fun requestLocationUpdate() {
        // Each fix the provider reports is turned into the cloud Location type, keeping only
        // latitude and longitude, and uploaded. Every reported change therefore means another
        // upload.
        locationProvider.retrieveLocation2().enableRequestUpdates().setCallback(object : LocationListenerAdapter() {
            override fun onLocationChanged(location: android.location.Location) {
                val newLocation = Location().apply {
                    this.latitude = location.latitude
                    this.longitude = location.longitude
                }
                // The handler gets the same object that is uploaded, so on success exactly that
                // location is written to the saved devices.
                locationRepository.submitLocation(newLocation, DeviceLocationHandler(this@LocationAndTimeViewModel, newLocation))
            }
        }).execute()
    }

    fun saveLocation(latitude: Double, longitude: Double) {
        val newLocation = Location().apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        // This handler only reports the outcome. Unlike the provider path, nothing here writes the
        // location to the saved devices.
        locationRepository.submitLocation(newLocation, object : AndroidResponseHandler() {
            override fun onSuccess2(response: IOTResponse<*>?) {
                locationSetState.postValue(ConsumableEvent(true))
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                locationSetState.postValue(ConsumableEvent(false))
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                locationSetState.postValue(ConsumableEvent(false))
            }
        })
    }

    fun saveTimeZone(timeZoneId: String) {
        try {
            // The time zone is pushed to the saved devices through the settings manager.
            // timeZoneData changes only on success, so after a failure observers keep the previous
            // zone.
            appController.appSettingsManager.setTimezone(appController.appManager.savedDevices, timeZoneId, object : AndroidResponseHandler() {
                override fun onSuccess2(response: IOTResponse<*>?) {
                    timeZoneSaveData.postValue(ConsumableEvent(true))
                    this@LocationAndTimeViewModel.timeZoneData.postValue(timeZoneId)
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    timeZoneSaveData.postValue(ConsumableEvent(false))
                }

                override fun onFailure2(response: IOTResponse<*>?) {
                    timeZoneSaveData.postValue(ConsumableEvent(false))
                }
            })
        } catch (e: UnknownDeviceException) {
            // An unrecognised saved device is logged and reported as a failed save instead of
            // propagating out of the call.
            e.printStackTrace()
            timeZoneSaveData.postValue(ConsumableEvent(false))
        }
    }
}
