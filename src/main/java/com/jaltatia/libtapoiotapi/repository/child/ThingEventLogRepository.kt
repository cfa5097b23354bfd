/*
 * Serves event-log operations through the DeviceSettingsRepository interface by delegating to one
 * ThingEventLogFilter built from the thing context and cloud repository. The LiveData objects are
 * read from the filter once at construction and returned unchanged afterward. Observers therefore
 * keep the same instances across loads and refreshes.
 */
package com.jaltatia.libtapoiotapi.repository.child

import androidx.lifecycle.LiveData
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import app.viewmodel.DeviceSettingsRepository
import app.viewmodel.ThingEventLogFilter
import io.reactivex.Completable

class ThingEventLogRepository(thingContext: ThingContext) :
    ThingBaseRepository(thingContext), DeviceSettingsRepository {
    private val logManager: ThingEventLogFilter
    private val logLiveData : LiveData<Any>
    private val logStatusLiveData : LiveData<Any>
    private val exportLiveData : LiveData<Any>

    init {
        logManager = ThingEventLogFilter(thingContext, mThingCloudRepository)
        logLiveData = logManager.getState()
        logStatusLiveData = logManager.loadingState()
        exportLiveData = logManager.getExportLiveData()
    }

    override fun load(): Completable {
        return logManager.load()
    }

    override fun refresh(): Completable {
        return logManager.refresh()
    }

    override fun save(): Completable {
        return logManager.save()
    }

    /**
     * Returns the instance captured in init rather than asking the filter again.
     */
    override fun getState(): LiveData<Any> {
        return logLiveData
    }

    override fun clear() {
        logManager.clear()
    }

    /**
     * dayInSeconds is passed to the filter unchanged.
     */
    override fun loadById(dayInSeconds: Long): Completable {
        return logManager.loadById(dayInSeconds)
    }

    override fun rename(value: String) {
        logManager.rename(value)
    }

    /**
     * Like getState, returns the instance captured at construction.
     */
    fun getExportLiveData() : LiveData<Any> {
        return exportLiveData
    }

    fun getLogFilePath(): String {
        return logManager.getLogFilePath()
    }

    fun setExportDirectory(dirName : String) {
        logManager.setExportDirectory(dirName)
    }
}
