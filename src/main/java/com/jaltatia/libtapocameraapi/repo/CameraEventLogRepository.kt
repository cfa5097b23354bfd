/*
 * Exposes a camera's event log through the DeviceSettingsRepository interface by forwarding every
 * call to a ThingEventLogFilter built from the device context and the inherited thingRepository.
 * It adds no logic of its own: each override returns or runs the filter's own result unchanged.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import app.viewmodel.DeviceSettingsRepository
import app.viewmodel.ThingEventLogFilter
import com.jaltatia.libtapocameraapi.repo.base.CameraThingBaseRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext

internal class CameraEventLogRepository(
        cameraDeviceContext: TPCameraDeviceContext
) : CameraThingBaseRepository(cameraDeviceContext), DeviceSettingsRepository {

    private val delegate = ThingEventLogFilter(cameraDeviceContext, thingRepository)
    /**
     * The LiveData is fetched once at construction, so getState always hands back this same
     * instance instead of asking the filter again.
     */
    private val eventLogs = delegate.getState()
    private val loadingState = delegate.loadingState()
    private val errorState = delegate.errorState()

    override fun load(): Completable {
        return delegate.load()
    }

    override fun refresh(): Completable {
        return delegate.refresh()
    }

    override fun save(): Completable {
        return delegate.save()
    }

    override fun getState(): LiveData<*> {
        return eventLogs
    }

    override fun clear() {
        delegate.clear()
    }

    override fun loadById(dayInSeconds: Long): Completable {
        return delegate.loadById(dayInSeconds)
    }

    override fun rename(value: String) {
        delegate.rename(value)
    }

}
