/*
 * Writes and reads a device's third-party compatibility flag through direct IoT requests. When
 * isRemoteFallback accepts the error, it uses the thing-feature API instead. Every value written
 * or read successfully is posted to a private LiveData.
 */
package app.thirdparty

import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import io.reactivex.Completable
import io.reactivex.Observable
import app.support.GsonUtils
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.ThirdPartyBean
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import iot.repository.BaseIoTRepository

class ThirdPartyPresenter(thingContext: ThingContext) : BaseIoTRepository(thingContext),
    PlaybackSource {
    /**
     * postValue is used on it, so the streams can update it from any thread.
     */
    private val beanLiveData = MutableLiveData<ThirdPartyBean>()
    override fun getPlaybackOptions(
        enable: Boolean
    ): Completable {
        val bean = ThirdPartyBean(enable)
        // javaObjectType gives the boxed java.lang.Boolean class as the response type.
        return postRequestWithParams("set_third_party_compatibility", bean, Boolean::class.javaObjectType)
            .onErrorResumeNext({ throwable: Throwable ->
                // Write the setting through the thing feature when the direct request cannot be used
                if (isRemoteFallback(throwable)) {
                    // The fallback result is mapped to true so that both branches emit the same
                    // element type.
                    updateThingFeature(EnumFeatureType.THIRD_PARTY_COMPATIBILITY.value, bean)
                        .map({ _ -> true })
                } else {
                    Observable.error(throwable)
                }
            }).doOnComplete { beanLiveData.postValue(bean) }
            .doOnError { AppLog.logDebugTagged("IoT_TPAP", "Sync fail. Next sync time: APP restart next time.") }
            .ignoreElements()
    }

    override fun getDeviceInfo(): Observable<ThirdPartyBean> {
        return postRequest(
            "get_third_party_compatibility",
            ThirdPartyBean::class.java
        ).onErrorResumeNext({ throwable: Throwable ->
            // Read the setting from the thing feature when the direct request cannot be used
            if (isRemoteFallback(throwable)) {
                this.getThingFeature(EnumFeatureType.THIRD_PARTY_COMPATIBILITY.value)
                    .map({ json ->
                        GsonUtils.fromJsonElement(
                            json,
                            ThirdPartyBean::class.java
                        )
                    })
            } else {
                // Errors rejected by isRemoteFallback pass through unchanged.
                Observable.error(throwable)
            }
        }).doOnNext({ bean: ThirdPartyBean -> beanLiveData.postValue(bean) })
    }

}
