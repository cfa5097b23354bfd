/*
 * Asks the robot to connect to the cloud and, if that request succeeds, polls the cloud connection
 * state until it is no longer pending. Each poll emits a CloudConnectStatus whose errorCode is 0
 * when connected, 2 while pending, 1 for a failed send or null result, and otherwise the raw
 * state. A 120-second timer ends the stream with a TimeoutException. The single disposable field
 * holds the current polling subscription, so disposeConnection and the timeout both stop it. Any
 * report of status 0 posts Event2(true) to resultLiveData.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import event.Event2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.logging2.AppLog
import brivalio.RobotResultMapper

/**
 * Repository for Robot cloud connection operations.
 * Handles cloud connection requests and connection state monitoring.
 */
class RobotCloudConnectRepository(
    deviceContext: TPRobotDeviceContext
) : RobotRepository(deviceContext) {

    private val resultLiveData = MutableLiveData<Any>()
    /**
     * Holds the current polling subscription from emitConnectState; each new poll loop overwrites
     * it.
     */
    private var disposable: Disposable? = null

    companion object {
        private const val TAG = "CloudConnectRepo"
    }

    /**
     * Notify that cloud connection is established.
     */
    fun notifyConnected() {
        resultLiveData.postValue(Event2(true))
    }

    /**
     * Send connect cloud request, then follow the cloud connection state.
     *
     * @return Observable of the cloud connection status
     */
    fun connectCloud(): Observable<CloudConnectStatus> {
        // onErrorReturnItem catches only a failed connect request, which becomes a
        // send_connect_fail status instead of an error; a later failure such as the timeout still
        // reaches the subscriber as an error.
        return sendConnectCloudRequest()
            .andThen(Observable.just(true))
            .onErrorReturnItem(false)
            .flatMap { connected ->
                connectIfNeeded(connected)
            }
    }

    /**
     * Dispose current connection/subscription.
     */
    fun disposeConnection() {
        disposable?.dispose()
        disposable = null
    }

    private fun sendConnectCloudRequest(): Completable {
        val request = Request(Method.METHOD_CONNECT_CLOUD, null)
        // Only completion or error matters here; the Boolean reply itself is dropped.
        return sendRequestTyped(request, Boolean::class.java, null).ignoreElements()
    }

    /**
     * Get cloud connection state.
     *
     * @return Observable of the cloud connection state result
     */
    fun getCloudConnectState(): Observable<CloudConnectStateResult> {
        val request = Request(Method.METHOD_GET_CONNECT_CLOUD_STATE, null)
        return sendRequestTyped(request, CloudConnectStateResult::class.java, null)
            .compose(RobotResultMapper.defaultResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { result ->
                if (result.status == 0) {
                    notifyConnected()
                }
            }
    }

    private fun getCloudStateAfterDelay(): Observable<CloudConnectStateResult> {
        // Each poll waits 2 seconds before querying, so with repeatUntil the polls are spaced by 2
        // seconds plus the request time.
        return Observable.timer(2, TimeUnit.SECONDS)
            .flatMap { getCloudConnectState() }
    }

    private fun connectIfNeeded(connected: Boolean): Observable<CloudConnectStatus> {
        return if (connected) {
            createConnectStream()
        } else {
            Observable.just(CloudConnectStatus(1, "send_connect_fail"))
        }
    }

    /**
     * Follow the cloud connection state; fails with a timeout after 120 seconds.
     */
    fun createConnectStream(): Observable<CloudConnectStatus> {
        // When the 120-second timer fires, polling is disposed first; the error from the flatMap
        // then passes through takeUntil, so the stream fails with TimeoutException instead of
        // completing.
        return Observable.create<CloudConnectStatus> { emitter ->
            emitConnectState(emitter)
        }.takeUntil(
            Observable.timer(120, TimeUnit.SECONDS).flatMap {
                AppLog.logVerboseTagged(TAG, "getCloudConnectStateWithEmitter takeUntil timeout")
                disposeConnection()
                Observable.error<Any>(TimeoutException())
            }
        )
    }

    private fun emitConnectState(emitter: ObservableEmitter<CloudConnectStatus>) {
        // A single status object is reused for every emission. It starts at 2 so the repeat
        // condition keeps polling until a reply changes it.
        val prefetchStatus = CloudConnectStatus(2, null)
        // Example: a first reply of 2 emits code 2 and polls again. A second reply of 0 emits code
        // 0, the repeat check sees a value other than 2, completes the emitter and stops. Errors
        // go to emitter.onError, and setDisposable ties downstream disposal to this subscription.
        getCloudStateAfterDelay()
            // Poll again while the state is still pending
            .repeatUntil {
                (prefetchStatus.errorCode != 2)
                    .also { if (it) emitter.onComplete() }
            }
            .doOnNext { res -> handleConnectState(prefetchStatus, emitter, res) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { emitter.onError(it) })
            .also { disposable = it; emitter.setDisposable(it) }
    }

    private fun handleConnectState(
        prefetchStatus: CloudConnectStatus,
        emitter: ObservableEmitter<CloudConnectStatus>,
        res: CloudConnectStateResult?
    ) {
        // A null result is reported as code 1. Any other unlisted value, for example 5, is copied
        // as the errorCode and also ends polling because it is not 2.
        when (val status = res?.status) {
            0 -> {
                notifyConnected()
                prefetchStatus.errorCode = 0
                emitter.onNext(prefetchStatus)
            }
            2 -> {
                prefetchStatus.errorCode = 2
                emitter.onNext(prefetchStatus)
            }
            null -> {
                prefetchStatus.errorCode = 1
                emitter.onNext(prefetchStatus)
            }
            else -> {
                prefetchStatus.errorCode = status
                emitter.onNext(prefetchStatus)
            }
        }
    }
}
