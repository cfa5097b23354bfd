/*
 * Finds the other online devices that KasaTrvHelper.isKe100Device accepts and that share this
 * device's parent, reads each one's temperature-correction setting, and writes new correction
 * settings that name the current device for each chosen list item. Repositories and managers come
 * from three delegates, each resolved once when the view model is built. As each write runs, the
 * status of its list entry moves from 1 to 0 on success or to 2 on failure. getChildDevices
 * matches devices against parentDevice, which init sets only for a sub device.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.kasadevices.kasatrv.adapter.TrvListItem
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty
import io.reactivex.Completable
import io.reactivex.Observable
import app.login.presenter.PresenterProvider
import app.iot.capability2.ThingRepositoryHelper
import java.util.HashMap
import java.util.concurrent.TimeUnit

class Ke110BindTrvViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    /**
     * The repository is looked up when the delegate is built, and every read of mKe110Repository
     * returns that same instance.
     */
    private val trvRepositoryDelegate = TRVRepositoryDelegate(iotDeviceContext)
    private val mKe110Repository: TRVRepository by trvRepositoryDelegate

    private val tpIoTClientManagerDelegate = TPIoTClientManagerDelegate(iotDeviceContext)
    private val mTPIoTClientManager: TPIoTClientManager by tpIoTClientManagerDelegate

    private val groupRepositoryDelegate = GroupRepositoryDelegate(iotDeviceContext)
    private val groupRepository: GroupRepository by groupRepositoryDelegate

    val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""
    private val alIoTDeviceDelegate: ReadOnlyProperty<Any, LiveData<BaseALIoTDevice>> = mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMd5)
    private val alIoTDeviceLiveData: LiveData<BaseALIoTDevice> by alIoTDeviceDelegate

    private val deviceListMediator = MediatorLiveData<List<BaseALIoTDevice>>()
    val deviceListLiveData: MediatorLiveData<List<BaseALIoTDevice>> = deviceListMediator
    val trvStatusLiveData = mKe110Repository.trvStatusLiveData
    val trvInfoLiveData = mKe110Repository.trvInfoLiveData
    /**
     * Each element is a map with one entry, from a device's id to its useOtherTempSensor flag.
     */
    val pendingDevicesLiveData = MutableLiveData<List<HashMap<String, Boolean>>>()
    val groupInfoListLiveData = groupRepository.groupListLiveData

    private var ioTDevice = iotDeviceContext.ioTDevice
    /**
     * updateTrvStatus changes nothing while this holds null or does not hold the matching device.
     */
    val trvListLiveData = MutableLiveData<List<TrvListItem>?>(null)

    val finishEvent = SingleLiveEvent<Boolean>()
    val doneEvent = SingleLiveEvent<Boolean>()

    var parentDevice: BaseALIoTDevice? = null
        private set

    /**
     * Every emission of the manager's device list is posted on to deviceListMediator, so observers
     * of deviceListLiveData see each change.
     */
    init {
        // 监听设备列表变化
        deviceListMediator.addSource(mTPIoTClientManager.deviceListLiveData) { devices ->
            deviceListMediator.postValue(devices)
        }
        // 获取父设备
        ioTDevice?.let { current ->
            if (current.isSubDevice) {
                parentDevice = TPIoTClientManager.getDeviceByIdMD5(current.parentDeviceIDMD5)
            }
        }
    }

    /**
     * Reads the manager's current list once, with no subscription. For example, three matching
     * devices with one offline give a list of two.
     */
    private fun getChildDevices(): List<BaseALIoTDevice> {
        val result = mutableListOf<BaseALIoTDevice>()
        val devices = mTPIoTClientManager.deviceListLiveData.value
        devices?.forEach { device ->
            if (KasaTrvHelper.isKe100Device(device) &&
                !device.isDeviceOffLine &&
                TextUtils.equals(device.parentDeviceIDMD5, parentDevice?.deviceIdMD5)
            ) {
                result.add(device)
            }
        }
        return result
    }

    /**
     * flatMap lets the fetches overlap, so the order of the maps may differ from the order of the
     * devices. toList waits for every fetch, so one post happens only after all succeed. One
     * failed fetch ends the Completable with an error, and nothing is posted. An empty device list
     * posts an empty list.
     */
    private fun loadCorrectionOffsets(devices: List<BaseALIoTDevice>): Completable {
        return Observable.fromIterable(devices)
            .flatMap { device ->
                RepositoryLookup.forThingDeviceId(device.deviceIdMD5, TRVRepository::class.java)
                    .fetchTemperatureCorrection().map { bean ->
                    hashMapOf<String, Boolean>(
                        device.deviceId to bean.useOtherTempSensor
                    )
                }
            }.toList()
            .toObservable()
            .doOnNext { result ->
                pendingDevicesLiveData.postValue(result)
            }
            .ignoreElements()
    }

    /**
     * The Completable is cold, so no fetch runs until the caller subscribes.
     */
    fun bindChildDevices(): Completable = loadCorrectionOffsets(getChildDevices())

    fun cancelBinding() {
        // Subscribes at once, so the repository call starts as soon as this method runs.
        mKe110Repository.cancelBinding().subscribe()
    }

    fun startBinding() {
        mKe110Repository.startBinding().subscribe()
    }

    /**
     * Does nothing when ioTDevice or trvList is null. Each item is marked 1 before its request is
     * sent.
     */
    fun bindTrvDevices(trvList: List<TrvListItem>?) {
        ioTDevice?.let { current ->
            trvList?.forEach { item ->
                val itemId = item.device.getDeviceId()
                updateTrvStatus(itemId, 1) // 绑定中

                val repository: Any? = ThingRepositoryHelper.getRepository(item.device.getDeviceIdMD5())
                if (repository is TRVRepository) {
                    // Keeps the cached offset, or 0 when none is cached, so the write mainly
                    // changes the sensor source and the device id.
                    val offset = repository.temperatureCorrectionLiveData.value?.offset ?: 0
                    val useOtherSensor = true
                    // Completion sets status 0. An error, including the 30-second timeout, sets
                    // status 2.
                    repository.setTemperatureCorrection(
                        TemperatureCorrectionBean(true, offset, current.getDeviceId(), useOtherSensor)
                    ).timeout(30, TimeUnit.SECONDS)
                        .doOnComplete { updateTrvStatus(item.device.getDeviceId(), 0) }
                        .doOnError { updateTrvStatus(item.device.getDeviceId(), 2) }
                        .subscribe()
                } else {
                    // Changes the item without posting, so observers see status 2 only when the
                    // list is next posted.
                    item.status = 2
                }
            }
        }
    }

    /**
     * Only the first item with a matching id is changed, then the same list instance is posted
     * again. postValue lets this run from the Rx callback threads.
     */
    private fun updateTrvStatus(deviceId: String, status: Int) {
        trvListLiveData.value?.forEach { item ->
            if (item.device.getDeviceId() == deviceId) {
                item.status = status
                trvListLiveData.postValue(trvListLiveData.value)
                return
            }
        }
    }

    fun postFinish(isFinish: Boolean) = finishEvent.postValue(isFinish)

    fun postDone(done: Boolean) = doneEvent.postValue(done)

    /**
     * Each delegate resolves its object once, in its constructor, and getValue returns it
     * unchanged.
     */
    class TRVRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, TRVRepository> {
        private val repository = RepositoryLookup.forThingDevice(context, TRVRepository::class.java)
        override fun getValue(thisRef: Any, property: KProperty<*>) = repository
    }

    class TPIoTClientManagerDelegate(context: TPBaseDeviceContext<*>) : ReadOnlyProperty<Any, TPIoTClientManager> {
        private val presenter = PresenterProvider.providePresenter(context.accountContext, TPIoTClientManager::class.java)
        override fun getValue(thisRef: Any, property: KProperty<*>) = presenter
    }

    class GroupRepositoryDelegate(context: TPBaseDeviceContext<*>) : ReadOnlyProperty<Any, GroupRepository> {
        private val presenter = PresenterProvider.providePresenter(context.accountContext, GroupRepository::class.java)
        override fun getValue(thisRef: Any, property: KProperty<*>) = presenter
    }
}
