/*
 * Loads a robot's clean records for a report screen and keeps each record's area unit in step with
 * the device's area unit setting. loadReportData fetches the records and, once that request ends,
 * calls loadAreaUnit. mergedRecordsLiveData joins the records stream and the unit stream,
 * rewriting units as either one emits. deleteRecord reloads the report after a successful delete
 * and reports the outcome through loading2. Errors other than cancellations raise errorFlagLive.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.addTo
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecords
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotGeneralSettingsRepository

class RobotReportViewModel(
    application: Application, iotDeviceContext: TPRobotDeviceContext
) : RobotSettingViewModel(application, iotDeviceContext) {
    /**
     * Built on first access through the companion lookup; settingsRepository2 reads it from here.
     */
    private val settingsRepositoryLazy2 = lazy { createSettingsRepository(iotDeviceContext) }

    private val _loading2 = MutableLiveData<Boolean>()

    val loading2: LiveData<Boolean>
        get() = _loading2

    private val records = settingsRepository.getCleanRecordsLiveData()

    private val _errorFlag = MediatorLiveData<Boolean>()

    val errorFlagLive: LiveData<Boolean>
        get() = _errorFlag

    private val _recordsSource = MutableLiveData<CleanRecords>()

    private val recordsSourceLive: LiveData<CleanRecords>
        get() = _recordsSource

    private val unitSource = settingsRepository2.getAreaUnit()

    private val _mapNotEmpty = MutableLiveData(false)

    private val mapNotEmpty: LiveData<Boolean> = _mapNotEmpty

    /**
     * -1 means the unit is not known yet, including when the repository returns null.
     */
    private var areaUnit: Int = detailRepository.getAreaUnit() ?: -1

    // Clean records with their area unit kept in sync with the device's area unit setting.
    private val mergedRecordsLiveData by lazy {
        MediatorLiveData<CleanRecords>().apply {
            addSource(settingsRepository.getCleanRecordsLiveData()) {
                // While the unit is unknown, records pass through unchanged.
                if (areaUnit != -1) {
                    it?.areaUnit = areaUnit
                    it?.recordList?.forEach { record ->
                        record.areaUnit = areaUnit
                    }
                }
                postValue(it)
            }

            addSource(settingsRepository2.getAreaUnit()) {
                // Only a changed unit triggers work. For example, with areaUnit at -1 and no
                // records yet, an emitted 1 sets areaUnit to 1 and returns; records arriving later
                // get unit 1 from the first source.
                if (areaUnit != it) {
                    areaUnit = it
                    val src = value ?: return@addSource
                    // Rewrites the held records only when their unit differs, then posts them
                    // again so observers see the new unit.
                    if (src.areaUnit != it) {
                        src.recordList?.forEach { record ->
                            record.areaUnit = areaUnit
                        }
                        src.areaUnit = it
                    }
                    postValue(src)
                }

            }
        }
    }

    fun getMergedRecords(): LiveData<CleanRecords> {
        return mergedRecordsLiveData
    }

    private val settingsRepository2: RobotGeneralSettingsRepository
        get() = settingsRepositoryLazy2.value

    fun loadAreaUnit() {
        // Skips the network fetch once a unit is known, so repeated report loads fetch it at most
        // until one arrives.
        if (areaUnit != -1) {
            return
        }
        settingsRepository2.fetchAreaUnit()
            .subscribe()
            .addTo(disposables)
    }

    fun loadReportData() {
        // doFinally runs after both success and error, so the unit fetch starts whichever way the
        // records request ends.
        settingsRepository.getCleanRecords()
            .doOnSubscribe { it.also { loading.set(true) } }
            .doFinally { loading.set(false).also { loadAreaUnit() } }
            .doOnError { onSubscribeError(it) }
            .subscribe()
            .addTo(disposables)
    }

    fun getMapNotEmpty(): LiveData<Boolean> = mapNotEmpty

    fun setMapNotEmpty(mapNotEmpty: Boolean) {
        _mapNotEmpty.postValue(mapNotEmpty)
    }

    private fun onSubscribeError(it: Throwable) {
        // Cancellations are not shown as errors.
        if (!IoTTransportException.isCancelException(it)) {
            _errorFlag.value = true
        }
    }

    fun deleteRecord(recordIndex: Int) {
        settingsRepository.deleteCleanRecord(recordIndex)
            .doOnSubscribe {
                it.also { loading.set(true) }
            }
            .doFinally { loading.set(false) }
            .subscribe(
                {
                    loadReportData()
                    // loading2 carries the delete result: true on success, false on failure.
                    _loading2.value = true
                }, {
                    _loading2.value = false
                }
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * Resolves the general settings repository for this robot's device context.
         */
        private fun createSettingsRepository(deviceContext: TPRobotDeviceContext): RobotGeneralSettingsRepository {
            return RepositoryLookup.forRobotDevice(deviceContext, RobotGeneralSettingsRepository::class.java)
        }

    }


}
