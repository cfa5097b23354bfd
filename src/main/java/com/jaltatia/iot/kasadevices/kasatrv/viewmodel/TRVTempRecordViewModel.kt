/*
 * Gives the temperature-record screen the TRVRepository of this ThingContext's device. It exposes
 * the repository's record, status, state and frost-protection live data, and passes report
 * requests and local cache changes straight through. Requests return Completables for the caller
 * to subscribe to, except triggerSync, which subscribes itself.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.cloud.bean.thing.result.DetailReportsResult
import com.jaltatia.iot.cloud.bean.thing.result.RequestParams
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import io.reactivex.Completable
import kotlin.reflect.KProperty

class TRVTempRecordViewModel(application: Application, thingContext: ThingContext) : AndroidViewModel(application) {
    private val reportTag = "kasa_trv_report_detail"
    private var deviceIdMD5 = ""

    init {
        deviceIdMD5 = thingContext.deviceIdMD5
    }

    /**
     * The live data properties below read this repository while the object is built, so it must
     * stay declared above them.
     */
    private val mTRVRepository by RepositoryDelegate(thingContext)
    val alIoTDeviceLiveData by thingContext.deviceLiveDataFromContext()
    val tempRecordLiveData = mTRVRepository.getTempRecordLiveData()
    val tempRecordStatusLiveData = mTRVRepository.getTempRecordStatusLiveData()
    private val reportStateLiveData = mTRVRepository.getFrostProtectionData()
    val tempRecordStateLiveData = mTRVRepository.getTempRecordStateLiveData()
    val stateLiveData
        get() = reportStateLiveData

    fun submitTempRecord(params: RequestParams): Completable {
        // ignoreElements drops the fetched records, so callers see only completion or error.
        return mTRVRepository.getTempRecords(params).ignoreElements()

    }

    fun triggerSync() {
        // The subscription is not kept and errors become completion, so this call cannot be
        // cancelled and never reports a failure.
        mTRVRepository.fetchFrostProtection().ignoreElements().onErrorComplete().subscribe()
    }

    fun clearLocalCache() {
        mTRVRepository.clearLocalCacheReport()

    }

    fun saveLocalCache(mLocalCacheReport: HashMap<Long, DetailReportsResult>) {
        mTRVRepository.saveLocalCacheReport(mLocalCacheReport)

    }

    fun sendReport(params: RequestParams): Completable {
        return mTRVRepository.requestTempReport(params)
    }

    private class RepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, TRVRepository> {
        private val repository: TRVRepository

        init {
            // Looked up once per delegate; getValue returns this same instance on each read.
            repository = RepositoryLookup
                .forThingDevice(context, TRVRepository::class.java)
        }

        override operator fun getValue(thisRef: Any, property: KProperty<*>): TRVRepository {
            return repository
        }
    }
}
