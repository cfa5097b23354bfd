/*
 * Lists and pairs child devices of a hub through a child-control repository that is looked up by
 * hub id. setHubDeviceId must be called first, because every repository lookup uses that id. Fetch
 * results and fetch failures both go through updatePairingDeviceList, which refills one backing
 * list and posts it to pairingDevices. addPairingDevice pairs a single device and turns that
 * device's error code into completion or failure.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorChildControlRepository
import com.jaltatia.libtapocameranetwork.model.dorvidor.AddPairingDeviceInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceList
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumSubDeviceCategory

class SubGPairingDeviceListViewModel(application: Application) : SubGBaseViewModel(application) {
    private val pairingDevicesData = MutableLiveData<List<PairingDeviceInfo>>()
    val pairingDevices: LiveData<List<PairingDeviceInfo>> = pairingDevicesData

    /**
     * Empty until setHubDeviceId runs.
     */
    private var hubDeviceId: String = ""
    private val pairingDeviceList: ArrayList<PairingDeviceInfo> = ArrayList()

    /**
     * Switching hubs also clears the list and posts it empty.
     */
    fun setHubDeviceId(hubDeviceIdMD5: String) {
        hubDeviceId = hubDeviceIdMD5
        updatePairingDeviceList(null)
    }

    fun addPairingDevice(pairingDeviceInfo: PairingDeviceInfo): Completable {
        val mac = pairingDeviceInfo.mac
        val add = AddPairingDeviceInfo(mac)
        return createChildControlRepository().pairChildDevices(listOf(add))
            .flatMapCompletable { result ->
                val isError = result.pairingDeviceList
                    ?.find { it.mac == mac }
                    ?.errorCode
                // errorCode is null when the result has no entry for this mac, and that also
                // counts as failure.
                if (isError == 0) {
                    return@flatMapCompletable Completable.complete()
                } else {
                    return@flatMapCompletable Completable.error(Throwable("Camera Hub addPairingDeviceList fail. Error Code: $isError"))
                }
            }
    }

    fun fetchPairingDevices(): Observable<PairingDeviceList> {
        val childControlRepository = createChildControlRepository()
        return childControlRepository.getPairingDeviceList(
            (childControlRepository.deviceCategories.value?.map {
                EnumSubDeviceCategory.fromString(it.category)
            }?.filterNotNull() ?: emptyList())
                .let { categories ->
                    mutableListOf<String>().apply {
                        // IPCAMERA is always requested. DOORBELL is requested only when the
                        // repository's categories include it. Category strings that fromString
                        // cannot parse are dropped.
                        add(EnumSubDeviceCategory.IPCAMERA.category)

                        if (categories.contains(EnumSubDeviceCategory.DOORBELL))
                            add(EnumSubDeviceCategory.DOORBELL.category)
                    }
                }
        )
            .doOnNext { updatePairingDeviceList(it.pairingDeviceList) }
            .doOnError { updatePairingDeviceList(null) }
    }

    /**
     * The repository is looked up again on each call, using whatever hubDeviceId is current.
     */
    private fun createChildControlRepository(): DorviDorChildControlRepository {
        return RepositoryLookup.forCameraDeviceId(hubDeviceId, DorviDorChildControlRepository::class.java) as DorviDorChildControlRepository
    }

    /**
     * The backing list is cleared first, so a null or empty input posts an empty list.
     */
    private fun updatePairingDeviceList(pairingDeviceList: List<PairingDeviceInfo>?) {
        this.pairingDeviceList.clear()
        if (pairingDeviceList.orEmpty().isNotEmpty()) {
            this.pairingDeviceList.addAll(pairingDeviceList!!)
        }
        pairingDevicesData.postValue(this.pairingDeviceList)
    }
}
