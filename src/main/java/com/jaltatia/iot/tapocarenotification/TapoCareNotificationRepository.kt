/*
 * Holds on/off state for each notification type as LiveData and pushes changes to the cloud.
 * setNotificationEnable first fetches the app URL, then sends the type value and flag through the
 * lazily created API on the io scheduler. Loading state is set on subscribe and cleared on
 * completion or error. Success posts the requested value, while failure posts its opposite and
 * raises the error event. All updates use postValue, so they can be made from background threads.
 */
package com.jaltatia.iot.tapocarenotification

import androidx.lifecycle.MutableLiveData
import app.analytics4.EventTracker2
import app.logging2.AppLog
import com.jaltatia.iot.tapocarenotification.network.TapoCareNotificationApi
import com.jaltatia.iot.tapocarenotification.network.bean.params.UpdateNotificationStatusParams
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libiotcloud.repository.AppUrlRepository
import cloud.CloudContext
import io.reactivex.disposables.Disposable

class TapoCareNotificationRepository(accountContext: CloudContext) : AppUrlRepository(accountContext) {
    enum class NotificationType(private val type: Int) {
        WEEKLY_REPORT(0);

        fun getTypeValue() = type

        /**
         * Maps a raw type number back to a constant: 0 gives WEEKLY_REPORT and any other number
         * gives null.
         */
        fun fromType(type: Int): NotificationType? {
            return when (type) {
                WEEKLY_REPORT.getTypeValue() -> WEEKLY_REPORT
                else -> null
            }
        }
    }

    private val api by lazy {
        accountContext.getApiFactory().create(TapoCareNotificationApi::class.java) as TapoCareNotificationApi
    }

    val loadingState = MutableLiveData<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()

    /**
     * Pre-fills one LiveData for each constant with no initial value, so observers see nothing
     * until a set call finishes.
     */
    private val liveDataByType by lazy {
        hashMapOf<NotificationType, MutableLiveData<Boolean>>().apply {
            NotificationType.values().forEach {
                put(it, MutableLiveData<Boolean>())
            }
        }
    }

    fun getStatusLiveData(notificationType: NotificationType): MutableLiveData<Boolean> {
        var liveData = liveDataByType[notificationType]
        if (liveData == null) {
            liveData = MutableLiveData(false)
            liveDataByType[notificationType] = liveData
        }
        return liveData
    }

    fun setNotificationEnable(notificationType: NotificationType, enable: Boolean) {
        // The Disposable is not kept, so the chain runs on its own until it completes or fails.
        getAppUrl()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe { onSetStart(this, it) }
            .flatMapCompletable { requestNotificationStatus(this, notificationType, enable, it) }
            .doOnComplete { onSetSuccess(enable, this, notificationType) }
            .doOnError { onSetFailure(this, notificationType, enable, it) }
            .subscribe()
    }

    private fun requestNotificationStatus(
        repository: TapoCareNotificationRepository,
        type: NotificationType,
        enable: Boolean,
        v: String
    ) = repository.api.updateNotificationStatus(v, UpdateNotificationStatusParams().apply {
        setType(type.getTypeValue())
        setEnable(enable)
    })

    private fun onSetStart(repository: TapoCareNotificationRepository, disposable: Disposable) {
        repository.loadingState.postValue(true)
    }

    private fun onSetSuccess(
        enable: Boolean,
        repository: TapoCareNotificationRepository,
        it: NotificationType
    ) {
        EventTracker2.trackNotificationEnabled(enable)
        repository.loadingState.postValue(false)
        repository.getStatusLiveData(it).postValue(enable)
    }

    private fun onSetFailure(
        repository: TapoCareNotificationRepository,
        it1: NotificationType,
        enable: Boolean,
        it2: Throwable
    ) {
        repository.loadingState.postValue(false)
        // Posting the opposite of the request reverts observers to the assumed earlier state; for
        // example, a failed enable posts false.
        repository.getStatusLiveData(it1).postValue(!enable)
        repository.errorEvent.postValue(true)
        AppLog.logWarning("setNotificationEnable failed: ${it2.message}")
    }

}
