/*
 * Exposes whether the current account has any devices, as a Boolean live data derived from the
 * client manager's device list and recalculated each time that list changes.
 */
package com.jaltatia.iot.viewmodel.lab

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import appcontext.AppContextHolder

import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

import app.login.presenter.PresenterProvider

class LabViewModel(application: Application) : AndroidViewModel(application) {

    private val clientManager: TPIoTClientManager
    private val hasDevices = MediatorLiveData<Boolean>()
    fun getHasDevices(): MediatorLiveData<Boolean> {
        return hasDevices
    }

    init {
        this.clientManager = PresenterProvider.providePresenter(AppContextHolder.getCurrentAccountContext(), TPIoTClientManager::class.java)

        // A null list and an empty list both map to false, so observers only ever see yes or no.
        // postValue hands the value to the main thread later.
        hasDevices.addSource(this.clientManager.getDeviceListLiveData(), { devices ->
            hasDevices.postValue(!(devices == null || devices.isEmpty()))
        })
    }
}
