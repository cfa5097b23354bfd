/*
 * Turns a device's provisionee info into a quick-setup bundle, derives a display name, icon
 * category and type name from it, and wraps setup request streams. Building a bundle falls back to
 * the last known location when coordinates are missing. It also reduces the model to its base and
 * stores only a digest of the device id. The request transformer runs the upstream on the IO
 * scheduler and reports its lifecycle as integer states on a LiveData. Every state is posted
 * through the main looper, so observers see the states in the order the callbacks fired.
 */
package com.jaltatia.iot.devicefeature.tss.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import app.location2.LocationProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.ObservableSource
import json.JsonUtils
import app.util2.Codec
import app.util5.ParenthesesExtractor
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.Utils.iot.getDeviceIcon
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentExtraInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult
import io.reactivex.disposables.Disposable
import event.Event2
import io.reactivex.schedulers.Schedulers

@Suppress("UnusedParameter")
object TSSQuickSetupHelper {

    @JvmStatic
    fun buildQuickSetupInfoBundle(
        context: Context,
        provisioneeInfo: DeviceProvisioneeInfoResult,
        longitude: Int?,
        latitude: Int?,
        ssid: String?,
    ): QuickSetupInfoBundle {
        // These are mutable copies so the location fallback can replace both coordinates.
        var finalLongitude = longitude
        var finalLatitude = latitude

        // The fallback triggers if either value is missing and replaces both together, so a
        // supplied coordinate is never paired with a located one. If no last location exists, both
        // stay as passed, including null.
        if (finalLongitude == null || finalLatitude == null) {
            LocationProvider.getInstance().getLastLocationInfo()?.let {
                finalLongitude = it.longitude
                finalLatitude = it.latitude
            }
        }
        // The same base model goes into the bundle and the extra info, so the two always agree.
        val deviceModel = DeviceUtils.extractModelBase(provisioneeInfo.deviceModel)

        val quickSetupInfoBundle = QuickSetupInfoBundle()
        quickSetupInfoBundle.setLongitude(finalLongitude)
        quickSetupInfoBundle.setLatitude(finalLatitude)
        // The raw device id is not stored; only its MD5 hex digest is kept.
        quickSetupInfoBundle.deviceIdMD5 = Codec.md5Hex(provisioneeInfo.deviceId)
        quickSetupInfoBundle.deviceModel = deviceModel
        quickSetupInfoBundle.onboardingStartTime = System.currentTimeMillis()
        quickSetupInfoBundle.isFromQuickDiscovery = false
        quickSetupInfoBundle.setFromTSS(true)
        quickSetupInfoBundle.setSsidForTSS(ssid)

        val quickSetupResult = QuickSetupComponentResult()
        // The component result carries no components; only its extra info holds the device type
        // and model.
        quickSetupResult.componentList = emptyList()

        val extraInfo = QuickSetupComponentExtraInfoBean()
        extraInfo.deviceType = provisioneeInfo.deviceType
        extraInfo.deviceModel = deviceModel

        quickSetupResult.extraInfo = extraInfo
        quickSetupInfoBundle.componentResult = quickSetupResult

        AppLog.logDebugTagged(
            "TSS_Log",
            "buildQuickSetupInfoBundleForTSS quickSetupInfoBundle: ${JsonUtils.toJson(quickSetupInfoBundle)}"
        )
        return quickSetupInfoBundle
    }

    /**
     * The prefix is prepended to the raw model, not the base model, so model "X1" gives "Tapo X1".
     */
    fun getDisplayName(provisioneeInfo: DeviceProvisioneeInfoResult): String {
        return "Tapo " + provisioneeInfo.deviceModel
    }

    /**
     * The icon is chosen from the type, the full model string and the parenthesized part extracted
     * from that model.
     */
    fun getDeviceCategory(provisioneeInfo: DeviceProvisioneeInfoResult): Int {
        return getDeviceIcon(
            provisioneeInfo.deviceType,
            provisioneeInfo.deviceModel,
            ParenthesesExtractor.extractParenthesized(provisioneeInfo.deviceModel),
        )
    }

    fun getDeviceName(provisioneeInfo: DeviceProvisioneeInfoResult): String {
        return DeviceUtils.getDeviceTypeName(
            provisioneeInfo.deviceType,
            provisioneeInfo.deviceModel,
        )
    }

    /**
     * Apply this with compose(). Each stream it wraps posts its own start, finish and error states
     * to the given LiveData.
     */
    fun createRequestTransformer(
        requestEvent: MutableLiveData<Event2<Int>>,
    ): ObservableTransformer<Any, Any> {
        return ObservableTransformer {
            it.processSetupRequest(requestEvent)
        }
    }

    // Posts the request state: 1000 on subscribe, 1001 when finished, 1002 on error.
    private fun Observable<Any>.processSetupRequest(
        data: MutableLiveData<Event2<Int>>,
    ): ObservableSource<Any> {
        // doOnError sits downstream of doFinally, so on error 1002 is posted before 1001. On
        // disposal only 1001 is posted, because doFinally also runs on dispose.
        return this.subscribeOn(Schedulers.io())
            .doOnSubscribe(data.onRequestStarted())
            .doFinally(data.onRequestFinished())
            .doOnError(data.onRequestFailed())
    }

    /**
     * Each state is posted to the main looper because these callbacks may run off the main thread
     * after subscribeOn.
     */
    private fun MutableLiveData<Event2<Int>>.onRequestStarted(): (Disposable) -> Unit = {
        Handler(Looper.getMainLooper()).post { value = Event2(1000) }
    }

    /**
     * A new Handler is made per call. All of them share the main looper, so posts keep their
     * order.
     */
    private fun MutableLiveData<Event2<Int>>.onRequestFinished(): () -> Unit = {
        Handler(Looper.getMainLooper()).post { value = Event2(1001) }
    }

    private fun MutableLiveData<Event2<Int>>.onRequestFailed(): (Throwable) -> Unit = {
        Handler(Looper.getMainLooper()).post { value = Event2(1002) }
    }
}
