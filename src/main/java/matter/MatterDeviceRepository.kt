/*
 * Matter data for one device, backed by the feature repository looked up by the device's MD5 id.
 * Setup info and commissioned status are that repository's LiveData, cast to Matter types. The
 * actions run its Rx streams. makeSingleTransformer reports setup-info progress to
 * setupProgressLiveData, and reports fabric removal and refreshed status observation to
 * removeFabricResultLiveData. The observing flag keeps repeat non-refresh observations from
 * starting new streams.
 */
package matter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.belvilor.makeSingleTransformer
import app.matter2.hasBindFabrics
import app.matter2.hasSetupCode
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterStartCommissionResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.RemoveFabricParams
import event.Event2
import iot.repository.IoTRepositoryFactory

class MatterDeviceRepository(thingContext:ThingContext): MatterDataSource {

    private val repository = IoTRepositoryFactory.getThingFeatures(thingContext.deviceIdMD5)

    /**
     * Unchecked: a value of another type only fails when a caller reads it as MatterSetupInfo.
     */
    @Suppress("UNCHECKED_CAST")
    private val setupInfoLiveData = repository.getStatusLiveData() as LiveData<MatterSetupInfo?>
    @Suppress("UNCHECKED_CAST")
    private val commissionedStatusLiveData = repository.getInfoLiveData() as LiveData<MatterCommissionedStatusResult?>
    private val commissionedLiveData: LiveData<Boolean> = commissionedStatusLiveData.map { isCommissioned(it) }
    private val setupInfoStatusLiveData: LiveData<Boolean> = setupInfoLiveData.map { isSetupInfoValid(it) }
    private val setupProgressLiveData: MutableLiveData<Event2<Int>> = MutableLiveData()
    private val setupResultLiveData: MutableLiveData<Event2<Int>> = MutableLiveData()
    private val removeFabricResultLiveData: MutableLiveData<Event2<Int>> = MutableLiveData()

    /**
     * Set by the first observeCommissionedStatus call; only a call with refresh = true clears it.
     */
    private var observing = false

    override fun getSetupInfo(): LiveData<MatterSetupInfo?> {
        return setupInfoLiveData
    }

    override fun getCommissionedStatus(): LiveData<MatterCommissionedStatusResult?> {
        return commissionedStatusLiveData
    }

    override fun refreshCommissionedStatus() {
        // Subscribed with no handlers, so its items and errors are not handled here.
        repository.getEmptyFlow().subscribe()
    }

    override fun getSetupResult(): MutableLiveData<Event2<Int>> {
        return setupResultLiveData
    }

    override fun requestSetupInfo() {
        val value = setupInfoLiveData.value
        // A null value means nothing is loaded yet, so the request runs; info that already has a
        // setup code skips it.
        if (value == null || !value.hasSetupCode()) {
            repository.observeSetupInfo()
                .compose(makeSingleTransformer<Any>(setupProgressLiveData))
                .subscribe()
        }
    }

    override fun observeCommissionedStatus(refresh: Boolean): Observable<MatterStartCommissionResult> {

        if (refresh) {
            // Clearing the flag means a refresh always builds a new stream.
            observing = false
        }

        if (observing) {
            // Any later non-refresh call gets a stream that completes at once with no item.
            return Observable.empty()
        }

        // Only a refresh reports its progress; otherwise the stream passes through unchanged.
        val transformer: ObservableTransformer<MatterStartCommissionResult, MatterStartCommissionResult> = if (refresh) {
            makeSingleTransformer(removeFabricResultLiveData)
        } else {
            ObservableTransformer { it }
        }

        observing = true

        // cast errors the stream if an item is not a MatterStartCommissionResult, and take(1) ends
        // it after the first item.
        return repository.getDeviceInfoFlow().cast(MatterStartCommissionResult::class.java)
            .compose(transformer)
            .take(1L)
    }

    override fun getRemoveFabricResult(): MutableLiveData<Event2<Int>> {
        return removeFabricResultLiveData
    }

    override fun getSetupProgress(): MutableLiveData<Event2<Int>> {
        return setupProgressLiveData
    }

    override fun removeFabric(fabricIndex: Int) {
        val params = RemoveFabricParams(fabricIndex)
        // After removal the empty flow runs, and removeFabricResultLiveData gets the progress.
        repository.removeFabric(params)
            .andThen(repository.getEmptyFlow())
            .compose(makeSingleTransformer<Any>(removeFabricResultLiveData))
            .subscribe()
    }

    private fun isCommissioned(it: MatterCommissionedStatusResult?): Boolean {
        return it != null && it.hasBindFabrics()
    }

    private fun isSetupInfoValid(it: MatterSetupInfo?): Boolean {
        return it != null && it.hasSetupCode()
    }
}
