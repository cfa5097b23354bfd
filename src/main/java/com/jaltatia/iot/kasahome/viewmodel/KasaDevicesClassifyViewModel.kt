/*
 * Exposes the repository's selected device classification types as observable data for the UI and
 * writes new selections back. Each list the repository emits is re-posted into the mediator.
 * applyTypes only writes to the repository, so observers see a change only if the repository's
 * LiveData emits it.
 */
package com.jaltatia.iot.kasahome.viewmodel

import appcontext.AppContextHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import app.login.presenter.PresenterProvider

class KasaDevicesClassifyViewModel : ViewModel() {
    //当前分类的类型
    private val classifiedTypes = MediatorLiveData<List<*>>()
    private val repository: DalleLioRepository = PresenterProvider.providePresenter(AppContextHolder.getCurrentAccountContext(), DalleLioRepository::class.java)

    init {
        // The mediator observes this source only while it has an active observer, so inactive
        // screens receive nothing.
        classifiedTypes.addSource(repository.getDeviceClassifyTypes(), Observer { values ->
            postClassifiedTypes(values)
        })
    }

    private fun postClassifiedTypes(values: List<Int>) {
        // postValue hands the list to the main thread, and several posts made before that dispatch
        // collapse into the last one.
        classifiedTypes.postValue(values)
    }

    fun getClassifiedTypes(): LiveData<List<*>> {
        return classifiedTypes
    }

    fun applyTypes(types: List<Int>) {
        repository.setDeviceClassifyTypes(types)
    }
}
