/*
 * Wraps the protocol's child-device calls. Each request method unwraps the protocol Observable
 * with resultTransformer into a typed model and subscribes on io; methods whose payload is not
 * needed become Completable through ignoreElements. Two LiveData are kept: the child list, fed by
 * the init block from the client manager's device list, and the categories, filled as a side
 * effect of fetchSupportCategory. getAllChildDeviceList pages by throwing a marker CloudException
 * and retrying, and it reuses one PageParams and one accumulator across resubscriptions.
 * resetChildDevices is the only method here that subscribes itself.
 */
package com.jaltatia.libtapocameraapi.repo.dorvidor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.retry.ResponseTransformers
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.google.gson.JsonObject
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.cloud.bean.thing.common.SubThingCategoryBean
import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.dorvidor.AddPairingDeviceInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.AddPairingDeviceListResult
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceIdList
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceErrorList
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildInheritInfoResult
import com.jaltatia.libtapocameranetwork.model.dorvidor.GenericChildDeviceList
import com.jaltatia.libtapocameranetwork.model.dorvidor.PageParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceList
import com.jaltatia.libtapocameranetwork.model.dorvidor.ScanChildDeviceList
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class DorviDorChildControlRepository(tpCameraDeviceContext: TPCameraDeviceContext) :
    DorviDorBaseRepository(tpCameraDeviceContext) {
    /**
     * Written only by postDeviceCategories in the companion; callers read it through
     * deviceCategories.
     */
    private val mutableDeviceCategories = MutableLiveData<List<SubThingCategoryBean>>()
    public val deviceCategories: LiveData<List<SubThingCategoryBean>> = mutableDeviceCategories
    /**
     * A MediatorLiveData observes its sources only while it has active observers, so
     * updateChildDevices runs only while someone observes getChildDeviceListLiveData.
     */
    private val childDeviceListLiveData = MediatorLiveData<List<BaseALIoTDevice>>()

    init {
        // Registered once at construction; every device-list emission triggers updateChildDevices.
        childDeviceListLiveData.addSource(mClientManager.getDeviceListLiveData()) { updateChildDevices(it) }
    }

    /**
     * The hub's child devices among the account's devices, kept up to date with the device list.
     */
    fun getChildDeviceListLiveData(): LiveData<List<BaseALIoTDevice>> = childDeviceListLiveData

    /**
     * An empty or null hub MD5 filters every device out, and a null list posts an empty list. For
     * example, with hub MD5 "a1" and devices whose parents are "a1", "b2" and null, only the first
     * is kept. postValue lets this run off the main thread; rapid posts may collapse into the last
     * one.
     */
    private fun updateChildDevices(devices: List<BaseALIoTDevice>?) {
        val hubIdMd5 = mThingContext.deviceIdMD5
        childDeviceListLiveData.postValue(devices?.filter {
            it != null && !TextUtils.isEmpty(hubIdMd5) && TextUtils.equals(hubIdMd5, it.parentDeviceIDMD5)
        } ?: emptyList())
    }

    /**
     * The hub pairs the devices by their MAC; the result holds each one's error code.
     */
    fun pairChildDevices(pairingDeviceInfoList: List<AddPairingDeviceInfo>): Observable<AddPairingDeviceListResult> {
        // Only the MAC of each entry is sent, in list order; the other fields of
        // AddPairingDeviceInfo are not used.
        return (getDorviDorProtocol().addPairingDevices(pairingDeviceInfoList.map { it.mac }) as Observable<*>)
            .compose(ResponseTransformers.resultTransformer<AddPairingDeviceListResult>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * ignoreElements drops the payload, so subscribers see only completion or the error.
     */
    fun addChildDevices(childDeviceInfoList: List<String>): Completable {
        return getDorviDorProtocol().addScanChildDevices(childDeviceInfoList)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    /**
     * getAllChildDeviceList calls this with a PageParams that it later changes between retries.
     */
    fun getChildDevicePage(params: PageParams): Observable<GenericChildDeviceList> {
        return (getDorviDorProtocol().getChildDevices(params) as Observable<*>)
            .compose(ResponseTransformers.resultTransformer<GenericChildDeviceList>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * The ChildInheritInfoResult is converted after unwrapping, keeping only inheritStatus.
     */
    fun getInheritInfo(deviceId: String?): Observable<InheritInfoResult> {
        return (getDorviDorProtocol().getInheritInfo(deviceId) as Observable<*>)
            .compose(ResponseTransformers.resultTransformer<ChildInheritInfoResult>())
            .subscribeOn(Schedulers.io())
            .map(object : Function<ChildInheritInfoResult, InheritInfoResult> {
                override fun apply(t: ChildInheritInfoResult): InheritInfoResult {
                    return toInheritInfoResult(t)
                }
            })
    }

    fun getPairingDeviceList(categories: List<String>): Observable<PairingDeviceList> {
        return (getDorviDorProtocol().getPairingDevices(categories) as Observable<*>)
            .compose(ResponseTransformers.resultTransformer<PairingDeviceList>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the scanned child list from getScanChildDevices, not the inherit info.
     */
    fun fetchInheritInfoList(): Observable<ScanChildDeviceList> {
        return (getDorviDorProtocol().getScanChildDevices() as Observable<*>)
            .compose(ResponseTransformers.resultTransformer<ScanChildDeviceList>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the categories to getScanChildDevicesByCategory; the payload stays untyped.
     */
    fun updateCategories(categories: List<String>): Observable<Any> {
        return getDorviDorProtocol().getScanChildDevicesByCategory(categories)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(Schedulers.io())
    }


    /**
     * Each result is posted to deviceCategories before it reaches the subscriber. Nothing is
     * posted on error, or if the stream is never subscribed.
     */
    fun fetchSupportCategory(): Observable<ThingSupportCategory> {
        return (getDorviDorProtocol().getSupportedCategories() as Observable<*>)
            .compose(ResponseTransformers.resultTransformer<ThingSupportCategory>())
            .subscribeOn(Schedulers.io())
            .doOnNext(object : Consumer<ThingSupportCategory> {
                override fun accept(t: ThingSupportCategory) {
                    postDeviceCategories(this@DorviDorChildControlRepository, t)
                }

            })
    }

    /**
     * Sends the id list to removeChildDevices and returns the DeviceErrorList from the response.
     */
    fun submitChildDeviceIds(childDeviceIdList: ChildDeviceIdList): Observable<DeviceErrorList> {
        return getDorviDorProtocol().removeChildDevices(childDeviceIdList)
            .compose(ResponseTransformers.resultTransformer<DeviceErrorList>())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Calls setChildAliasAndAvatar; updateChildDeviceInfo takes the same arguments but calls
     * setChildDeviceInfo.
     */
    fun renameChildDevice(deviceId: String?, alias: String?, avatar: String?): Completable {
        return getDorviDorProtocol().setChildAliasAndAvatar(deviceId, alias, avatar)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    fun updateChildDeviceInfo(deviceId: String?, alias: String?, avatar: String?): Completable {
        return getDorviDorProtocol().setChildDeviceInfo(deviceId, alias, avatar)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    /**
     * 设置是否沿用子设备
     */
    fun setChildInherit(deviceId: String?, isInherit: Boolean): Completable {
        return getDorviDorProtocol().setInheritInfo(deviceId, isInherit)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }


    /**
     * Starts a scan for the given categories through startScanChildDevices; only completion or
     * error reaches the caller.
     */
    fun saveCategories(categories: List<String>): Completable {
        return getDorviDorProtocol().startScanChildDevices(categories)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }


    /**
     * Fire-and-forget: the result is not transformed, errors are ignored, and the caller
     * cannot wait for completion.
     */
    fun resetChildDevices() {
        getDorviDorProtocol().stopScanChildDevices()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * Paging trace with sum 25 and pages of 10: the first page gives 10 items, so startIndex
     * becomes 10 and a retry is thrown. The second page brings the total to 20, and startIndex
     * becomes 20. The third brings it to 25, which is not below sum, so all 25 are emitted. Each
     * retry resubscribes to the chain built from this same params instance.
     */
    fun getAllChildDeviceList(): Observable<List<JsonObject>> {
        val params = PageParams(0)
        // Created once per call, so it accumulates across the retries of one returned chain.
        val result: MutableList<JsonObject> = ArrayList()
        return getChildDevicePage(params)
            .map(object : Function<GenericChildDeviceList, List<JsonObject>> {
                @Throws(Exception::class)
                override fun apply(genericChildDeviceList: GenericChildDeviceList): List<JsonObject> {
                    val sum: Int = genericChildDeviceList.sum
                    // With a sum of 0, the page's own list is returned as is, or the empty
                    // accumulator when that list is null.
                    if (sum == 0) {
                        return genericChildDeviceList.childDeviceList ?: result
                    }

                    val sizeBefore = result.size
                    genericChildDeviceList.childDeviceList?.let {
                        result.addAll(it)
                    }
                    // Request the next page by resubscribing from the collected size
                    if (result.size < sum && result.size > sizeBefore) {
                        params.startIndex = result.size
                        // Thrown inside map so that the retry predicate below can recognise it and
                        // resubscribe.
                        throw CloudException(RETRY_CODE, RETRY_MESSAGE)
                    }

                    return result
                }
            })
            .retry(object : io.reactivex.functions.Predicate<Throwable> {
                @Throws(java.lang.Exception::class)
                override fun test(throwable: Throwable): Boolean {
                    // Only the page marker retries; any other error ends the stream, and a page
                    // that does not grow the list ends paging with what is held.
                    return throwable is CloudException && throwable.errCode == RETRY_CODE && RETRY_MESSAGE == throwable.msg
                }
            })
    }

    /**
     * Only inheritStatus is carried over into the InheritInfoResult.
     */
    private fun toInheritInfoResult(it: ChildInheritInfoResult): InheritInfoResult {
        return InheritInfoResult(it.inheritStatus)
    }

    companion object {
        /** Marks that another page is needed, as the hub repository's paging does. */
        private const val RETRY_CODE = -2
        /**
         * The retry needs both the code and this message to match, so a CloudException with only
         * one of them ends the stream.
         */
        private const val RETRY_MESSAGE = "retry_get_data"

        private fun postDeviceCategories(
            repository: DorviDorChildControlRepository,
            category: ThingSupportCategory
        ) {
            // The list is passed through postValue, which can be called from the worker thread the
            // request emits on.
            category.deviceCategoryList.let {
                repository.mutableDeviceCategories.postValue(it)
            }
        }

    }
}
