package com.jaltatia.iot.kasame.geofencing

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.libbaseui.base.core.TerminalInfo
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GeofencingRepository

/**
 * Geofencing on or off for this phone's terminal, through GeofencingRepository. The enable and
 * disable results are null while a request runs, then true or false.
 */
class GeofencingSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: GeofencingRepository =
        PresenterProvider.providePresenter(AppContextHolder.getAccountContext(), GeofencingRepository::class.java)

    private val enableResult = MutableLiveData<Boolean?>()

    private val disableResult = MutableLiveData<Boolean?>()

    init {
        refreshEnabledState()
    }

    /** The repository's status of this terminal, posted again after every enable or disable. */
    @Suppress("UNCHECKED_CAST")
    fun getEnabledState(): LiveData<Boolean> = repository.status as LiveData<Boolean>

    fun getEnableResult(): LiveData<Boolean?> = enableResult

    fun getDisableResult(): LiveData<Boolean?> = disableResult

    @SuppressLint("CheckResult")
    fun refreshEnabledState() {
        repository.fetchEnabledStatus(TerminalInfo.terminalId).subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    fun enableGeofencing() {
        enableResult.value = null
        repository.enableGeofencing(TerminalInfo.terminalId)
            .subscribe({ enableResult.postValue(true) }, { enableResult.postValue(false) })
    }

    @SuppressLint("CheckResult")
    fun disableGeofencing() {
        disableResult.value = null
        repository.disableGeofencing(TerminalInfo.terminalId)
            .subscribe({ disableResult.postValue(true) }, { disableResult.postValue(false) })
    }
}
