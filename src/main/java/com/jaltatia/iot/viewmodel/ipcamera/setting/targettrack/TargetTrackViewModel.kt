/*
 * Drives a camera's target-tracking switch, reading and writing it through one of two paths chosen
 * by `status`. With status 3 the value comes from TargetTrackRepository requests and its
 * trackEnabledLiveData. Any other status reads and saves the flag in DatabaseOps mode settings.
 * The state reaches the UI through enabledLive, while the other LiveData fields report loading,
 * failures and subscription results. Every Rx subscription goes into one CompositeDisposable that
 * onCleared disposes. Call setStatus before observeEnabledChanges, because the observer is only
 * registered if status is 3 when that call is made.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.targettrack

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics4.EventTracker2
import com.jaltatia.hellotp.util.AppLog
import io.reactivex.Observable
import com.jaltatia.iot.Utils.iot.CameraUtils
import cloud.DatabaseOps
import com.jaltatia.iot.cloud.exception.IoTCloudException
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.TargetTrackRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable
import event.Event2

// 目标追踪
class TargetTrackViewModel(application: Application, context: TPCameraDeviceContext) :
    AndroidViewModel(application) {
    
    private val TAG = TargetTrackViewModel::class.java.simpleName
    
    /**
     * Keys every lookup here: the repository, the subscription check, the mode settings and the
     * analytics events.
     */
    private val deviceIdMD5: String = context.deviceIdMD5
    
    val enabledLive = MutableLiveData<Boolean>()
    val loadingLive = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    
    val messageLive = MutableLiveData<Event2<String>>()
    val cloudErrorLive = MutableLiveData<Event2<Boolean>>()
    val successLive = MutableLiveData<Event2<Boolean>>()
    
    // 3: the setting goes through the repository; any other value uses the stored mode setting, 1 being home
    private var status = 3
    /**
     * Resolved once at construction for this device; only the status-3 paths use it.
     */
    private val repository: TargetTrackRepository = RepositoryLookup.forCameraDeviceId(deviceIdMD5, TargetTrackRepository::class.java)
    
    fun fetchSubscriptionStatus() {
        // The loading callback drives loadingLive, and the resulting status code goes to
        // handleSubscribedStatus, or the error to showSubscribeError.
        disposables.add(
            CameraUtils.loadSubscriptionStatus(
                deviceIdMD5, true, ComponentType.TARGET_TRACK
            ) { loadingLive.value = it }.subscribe(this::handleSubscribedStatus, this::showSubscribeError)
        )
    }
    
    fun setStatus(status: Int) {
        // The state is reloaded at once so enabledLive follows the new source; for example
        // setStatus(1) reads the mode setting with its flag set to true.
        this.status = status
        refreshTrackState()
    }
    
    fun refreshTrackState() {
        if (status == 3) {
            loadTargetTrackConfig()
        } else {
            requestTrackConfig()
        }
    }
    
    private fun requestTrackConfig() {
        // The flag is true only for status 1; every other non-3 status passes false.
        DatabaseOps.loadModeSetting(deviceIdMD5, status == 1) { enabledLive.value = it.isTargetTrackEnabled }
    }
    
    private fun loadTargetTrackConfig() {
        subscribeTrackChanges(repository.queryTrackInfo())
    }
    
    fun observeEnabledChanges(owner: LifecycleOwner) {
        if (status == 3) {
            // A null repository value is shown as false, and the observer lives only as long as
            // the owner.
            repository.trackEnabledLiveData.observe(owner, Observer<Any?> { enabledLive.value = it as Boolean? ?: false })
        }
    }
    
    fun updateEnabled(enabled: Boolean) {
        if (status == 3) {
            // The repository path sets enabledLive only after the request emits and sets the
            // opposite value on error, so a failed enable leaves the switch off. The database path
            // below updates the UI first, then saves.
            val r = repository.setTrackEnabled(enabled)
                .doOnNext {
                    enabledLive.value = enabled
                }
                .doOnError {
                    enabledLive.value = !enabled
                }
            subscribeTrackChanges(r)
        } else {
            enabledLive.value = enabled
            DatabaseOps.saveModeSetting(deviceIdMD5, status == 1) { it.setTargetTrackEnabled(enabled) }
        }
    }
    
    private fun subscribeTrackChanges(r: Observable<*>) {
        // postValue is used so this works from any thread, and doFinally clears loading on
        // success, error or disposal.
        val d = r.doOnSubscribe { loadingLive.postValue(true) }
            .doFinally { loadingLive.postValue(false) }
            .subscribe(this::callSubscribeNext, this::callSubscribeError)
        disposables.add(d)
    }
    
    private fun callSubscribeNext(result: Any?) {
    }
    
    private fun callSubscribeError(e: Throwable) {
        // The full stack trace is logged, then a generic failure text is posted for the UI.
        AppLog.error(TAG, Log.getStackTraceString(e))
        postStringResource(messageLive, R.string.general_failed)
    }
    
    private fun showSubscribeError(e: Throwable) {
        // Cloud exceptions get their own event so the UI can react to them separately from other
        // failures.
        if (e is IoTCloudException) {
            cloudErrorLive.value = Event2(true)
        } else {
            messageLive.value = Event2(getApplication<Application>().getString(R.string.common_operation_failed))
        }
    }
    
    private fun handleSubscribedStatus(subscribeStatus: Int) {
        when (subscribeStatus) {
            SubscribeStatus.SUBSCRIBED -> {
                successLive.value = Event2(true)
                EventTracker2.logSubscribed(deviceIdMD5)
            }
            // A trial turns tracking on through updateEnabled, which follows whichever path the
            // current status selects.
            SubscribeStatus.TRIAL -> updateEnabled(true)
            SubscribeStatus.UNSUBSCRIBED -> {
                cloudErrorLive.value = Event2(true)
                EventTracker2.logUnsubscribed(deviceIdMD5)
            }
            else -> cloudErrorLive.value = Event2(true)
        }
    }
    
    private fun postStringResource(live: MutableLiveData<Event2<String>>, resId: Int) {
        live.postValue(Event2(getApplication<Application>().resources.getString(resId)))
    }
    
    override fun onCleared() {
        super.onCleared()
        // Disposing drops pending requests so their callbacks stop writing to this view model's
        // LiveData.
        disposables.dispose()
    }
    
    /**
     * Codes compared against the subscription status in handleSubscribedStatus.
     */
    object SubscribeStatus {
        const val SUBSCRIBED = 1   //已订阅可使用
        const val TRIAL = 2     //免费试用
        const val UNSUBSCRIBED = 3  //未订阅
    }
}
