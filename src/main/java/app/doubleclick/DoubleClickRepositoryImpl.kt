/*
 * Reads and writes a device's double-click settings through named requests. When isRemoteFallback
 * accepts the error, it falls back to reading or updating the DOUBLE_CLICK_CONFIG thing feature.
 * Every successful result passes through postInfo, which keeps the last value in doubleClickInfo
 * and publishes it to infoLiveData; callers observe only the read-only liveData view. A failed
 * write republishes the value that was held before the write.
 */
package app.doubleclick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import app.support.GsonUtils
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import iot.repository.BaseIoTRepository

class DoubleClickRepositoryImpl(thingContext: ThingContext) : BaseIoTRepository(thingContext), DoubleClickController {

    private val infoLiveData: MutableLiveData<DoubleClickInfoBean> = MutableLiveData()
    private var doubleClickInfo: DoubleClickInfoBean? = null
    private val liveData: LiveData<DoubleClickInfoBean> = infoLiveData

    override fun handleDoubleClick(info: DoubleClickInfoBean): Completable {
        // The snapshot is taken when the Completable is built, not when it is subscribed. It
        // therefore holds the last value posted before this call, and is null if nothing has been
        // posted yet.
        val oldClickInfo: DoubleClickInfoBean? = doubleClickInfo?.copy()

        return postRequestWithParams<Boolean>("set_double_click_info", info, Boolean::class.java)
                .onErrorResumeNext { t: Throwable ->
                    if (isRemoteFallback(t)) {
                        val targetIdentifier = EnumFeatureType.DOUBLE_CLICK_CONFIG.getName()
                        updateThingFeature(targetIdentifier, info).map { true }
                    } else {
                        Observable.error(t)
                    }
                }
                .ignoreElements()
                .doOnComplete { postInfo(info) }
                .doOnError {
                    if (oldClickInfo != null) {
                        postInfo(oldClickInfo)
                    }
                }
    }

    override fun getState(): Observable<DoubleClickInfoBean> {
        return postRequest<DoubleClickInfoBean>("get_double_click_info", DoubleClickInfoBean::class.java)
                .onErrorResumeNext { t: Throwable ->
                    if (isRemoteFallback(t)) {
                        val targetIdentifier = EnumFeatureType.DOUBLE_CLICK_CONFIG.getName()
                        getThingFeature(targetIdentifier).map {
                            GsonUtils.fromJsonElement(it, DoubleClickInfoBean::class.java)
                        }
                    } else {
                        Observable.error(t)
                    }
                }
                .doOnNext { state -> postInfo(state) }
    }

    override fun observeState() = liveData

    private fun postInfo(info: DoubleClickInfoBean) {
        doubleClickInfo = info
        // postValue may be called from any thread and delivers on the main thread, so rapid posts
        // can merge and observers may see only the latest value.
        infoLiveData.postValue(info)
    }
}
