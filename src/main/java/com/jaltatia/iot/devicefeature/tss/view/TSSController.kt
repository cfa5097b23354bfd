/*
 * Discovers nearby provisionee devices and provisions a chosen one from a fragment or an activity,
 * and passes the results to an optional ScanView. Its callbacks run only after it is added as an
 * observer to the owner's lifecycle. On ON_CREATE it subscribes to the view model's LiveData and
 * to network state. Network changes then start or stop scanning while the owner is at least
 * STARTED. A scan is either one view model subscription or, with repeatScanning set, a timed
 * cycle; stopScanning cancels both on ON_STOP and ON_DESTROY. Choosing a device leads to SSID
 * selection and a notify request. On success it opens the SoftAP connect screen.
 */
package com.jaltatia.iot.devicefeature.tss.view

import android.net.NetworkInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import app.connectivity.ActivityZoneOverviewPresenterApi
import app.lifecycleutils.Event2
import app.logging2.AppLog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.Codec
import app.util5.ErrorCodeMapper
import app.util5.ProvisioneeListFormatter
import com.jaltatia.cloud.bean.device.params.DeviceProvisioneeNotifyParams
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showTextWithAction
import com.jaltatia.iot.devicefeature.tss.utils.TSSQuickSetupHelper
import com.jaltatia.iot.devicefeature.tss.viewmodel.TSSViewModel
import com.jaltatia.iot.view.quicksetup.bulb.SoftAPBulbConnectAPActivity
import com.jaltatia.libbaseui.base.core.AppContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TSSController : LifecycleObserver,
    TSSChooseNetworkFragment.OnNetworkSelectedListener {

    interface ScanView {
        fun showProvisionees(provisionees: List<DeviceProvisioneeInfoResult>)
        fun showNewProvisionees(provisionees: List<DeviceProvisioneeInfoResult>)
        fun onProvisionSuccess()
        fun onProvisionError(errorCode: Int)
        fun showScanningStart()
        fun setProgressVisible(visible: Boolean)
        fun setScanningState(scanning: Boolean)
    }

    /**
     * Every call goes through ?., so events that arrive before setHelper are dropped, not queued.
     */
    private var helper: ScanView? = null

    /**
     * Kept apart from disposables, so stopScanning, which clears only scan subscriptions, leaves
     * network monitoring running until onDestroy.
     */
    private var statusDisposable: Disposable? = null
    /**
     * Starts false, so a first "not connected" emission does nothing, while the first "connected"
     * one starts scanning.
     */
    private var networkConnected = false
    /**
     * When true, startScanning runs the repeating cycle of scheduleScanning; when false, it asks
     * the view model for a single subscription.
     */
    var repeatScanning = false
    /**
     * Emptied with clear() rather than dispose(), so it stays usable for later scan cycles.
     */
    private val disposables = CompositeDisposable()
    private val lifecycleOwner: LifecycleOwner
    private val viewModel: TSSViewModel
    private val activity: FragmentActivity

    /**
     * viewLifecycleOwner and requireActivity throw unless the fragment has a view and is attached,
     * so build this from onViewCreated or later. The view model is scoped to the fragment.
     */
    constructor(fragment: Fragment) {
        lifecycleOwner = fragment.viewLifecycleOwner
        viewModel = ViewModelProvider(fragment).get(TSSViewModel::class.java)
        activity = fragment.requireActivity()
    }

    /**
     * The view model is scoped to the activity, so it is a different instance from one obtained
     * through a fragment.
     */
    constructor(activity: FragmentActivity) {
        lifecycleOwner = activity
        viewModel = ViewModelProvider(activity).get(TSSViewModel::class.java)
        this.activity = activity
    }

    /**
     * Read from the view model on every access and never cached.
     */
    val provisioneeList: List<DeviceProvisioneeInfoResult>?
        get() = viewModel.provisionees

    fun setHelper(helper: ScanView) {
        this.helper = helper
    }

    /**
     * With exactly one SSID, provisioning starts at once with that name after Base64 decoding.
     * With zero SSIDs (an unknown device included) or several, the picker opens and calls back
     * onNetworkSelected.
     */
    fun chooseNetwork(deviceId: String?) {

        if (deviceId == null) return

        val select = viewModel.getProvisioneeInfo(deviceId)
        val ssids = select?.ssiDs ?: emptyList()

        if (ssids.size == 1) {
            val ssid = Codec.decodeBase64(ssids[0])
            onNetworkSelected(deviceId, ssid)
            return
        }

        TSSChooseNetworkFragment.newInstance(deviceId)
            .also {
                it.callback = this
            }
            .showSingle(activity.supportFragmentManager)
    }

    override fun onNetworkSelected(deviceId: String?, ssid: String?) {
        startProvisioning(deviceId, ssid)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        subscribeToViewModel()
        subscribeNetworkStatus()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        AppLog.logDebugTagged("TSS_Log", "TSSController onStop")
        stopScanning()
    }
    
    /**
     * A connection that arrived while stopped was skipped by handleNetworkStatus; this restarts
     * scanning for it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (networkConnected) {
            handleNetworkStatus(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppLog.logDebugTagged("TSS_Log", "TSSController onDestroy")
        stopScanning()
        disposeStatusSubscription()
    }

    /**
     * The observers are bound to lifecycleOwner, so delivery pauses and resumes with it.
     */
    private fun subscribeToViewModel() {
        viewModel.run {
            deviceId.observe(lifecycleOwner, ::handleProvisioneeScanningEvent)
            provisioneeStatus.observe(lifecycleOwner, ::handleAllProvisioneeInfoListResult)
            provisioneeError.observe(lifecycleOwner, ::handleNewProvisioneeInfoListResult)
        }
    }

    private fun handleProvisioneeScanningEvent(event: Event2<Int>?) {
        // A null event and any value other than the three handled are ignored.
        when (event?.value) {
            1000 -> {
                helper?.showScanningStart()
            }
            1001 -> {
                helper?.setProgressVisible(true)
            }
            1002 -> {
                helper?.setProgressVisible(false)
            }
        }

    }

    private fun subscribeNetworkStatus() {
        statusDisposable = ActivityZoneOverviewPresenterApi.observeNetworkState(AppContext.context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val isConnected = it.state == NetworkInfo.State.CONNECTED
                // Only changes are forwarded, so repeated emissions of the same state do not
                // restart scanning.
                if (networkConnected != isConnected) {
                    networkConnected = isConnected
                    handleNetworkStatus(isConnected)
                }
            }
            .subscribe()
    }

    private fun disposeStatusSubscription() {
        statusDisposable?.let {
            DisposableExtKt.disposeSafely(it)
        }
        statusDisposable = null
    }

    private fun handleNetworkStatus(isNetworkConnected: Boolean) {
        AppLog.logAlert(
            "TSS_Log", "handleTSSScanningByNetworkStatus isNetworkConnected: " + isNetworkConnected
        )
        // A change that arrives while not STARTED is recorded in networkConnected but not acted
        // on; onResume restarts scanning if the recorded state is connected.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        if (isNetworkConnected) {
            helper?.setScanningState(true)
            startScanning()
        } else {
            helper?.setScanningState(false)
            stopScanning()
            viewModel.refresh()
        }
    }

    private fun startScanning() {
        if (repeatScanning) {
            AppLog.logDebugTagged(
                "TSS_Log",
                "TSSController startTSSScanning repeat: ${activity::class.simpleName}"
            )
            scheduleScanning(0)
        } else {
            viewModel.subscribeProvisionees()
        }
    }

    // Repeats the provisionee scan every 5 seconds and stops it after 300 seconds.
    private fun scheduleScanning(start: Int) {
        // Clears the previous cycle and timeout first, so repeated calls never stack parallel
        // timers.
        stopScanning()

        // Observable.timer runs on the computation scheduler by default, so subscribeProvisionees
        // is called off the main thread. Example: with start 0 the first scan runs at once, and
        // each repeat waits 5 − 0 = 5 s. With start 2 the first scan comes at 2 s, and later ones
        // every 3 + 2 = 5 s, because each resubscription passes through the timer again.
        val scanCycle = Observable.timer(start.toLong(), TimeUnit.SECONDS)
            .flatMap {
                Observable.just(true).doOnNext {
                    viewModel.subscribeProvisionees()
                }
            }
            .repeatWhen {
                it.delay((5 - start).toLong(), TimeUnit.SECONDS)
            }
            .subscribe()

        // Moved to the main thread because it touches the helper; its stopScanning clears both
        // subscriptions, this one included.
        val timeout =
            Observable.timer(300L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    helper?.setScanningState(false)
                    stopScanning()
                }
                .subscribe()

        disposables.run {
            add(scanCycle)
            add(timeout)
        }
    }

    private fun stopScanning() {
        // Also cancels what the view model holds, which covers one-shot mode, where nothing is
        // added to disposables.
        viewModel.clearDisposables()
        disposables.clear()
    }

    private fun handleNewProvisioneeInfoListResult(provisioneeInfoList: List<DeviceProvisioneeInfoResult>?) {
        AppLog.logAlert(
            "TSS_Log", "handleNewProvisioneeInfoListResult: " + ProvisioneeListFormatter.format(provisioneeInfoList) { it.deviceId }
        )
        helper?.showNewProvisionees(provisioneeInfoList ?: emptyList())
    }

    private fun handleAllProvisioneeInfoListResult(provisioneeInfoList: List<DeviceProvisioneeInfoResult>?) {
        helper?.showProvisionees(provisioneeInfoList ?: emptyList())
    }

    private fun startProvisioning(deviceId: String?, ssid: String?) {

        // A null or empty id or SSID returns quietly, without telling the helper.
        if (deviceId.isNullOrEmpty() || ssid.isNullOrEmpty()) {
            return
        }

        val params = DeviceProvisioneeNotifyParams(deviceId, ssid)
        viewModel.notifyProvisionee(params)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activity.showMessageOrDefault() }
            .doOnNext {
                dismissActiveDialog()
                // Success is passed as code 0, so both paths go through handleProvisionResult.
                handleProvisionResult(0, params)
            }
            .doOnError { ex ->
                dismissActiveDialog()
                handleProvisionResult(ErrorCodeMapper.getErrorCode(ex), params)
            }
            .subscribe()
    }

    private fun handleProvisionResult(errorCode: Int, params: DeviceProvisioneeNotifyParams) {

        // Only the three listed codes reach helper.onProvisionError. Any other non-zero code shows
        // only the common failure message, and the helper is not told.
        when (errorCode) {
            0 -> {
                helper?.onProvisionSuccess()
                navigateToSetup(params)
            }
            -20571 -> {
                helper?.onProvisionError(errorCode)
                showTextWithAction(activity, "Provisioner device is offline", null)
            }
            -25204 -> {
                helper?.onProvisionError(errorCode)
                showTextWithAction(activity, "Device SSID not match", null)
            }
            -25202 -> {
                helper?.onProvisionError(errorCode)
                showTextWithAction(activity, "Provisionee device not exists", null)
            }
            else -> {
                showCommonFailed(activity)
            }
        }
    }

    private fun navigateToSetup(params: DeviceProvisioneeNotifyParams) {
        // If the provisionee is gone from the view model when the request succeeds, no screen
        // opens, though onProvisionSuccess has already been called.
        val select = viewModel.getProvisioneeInfo(params.provisioneeDeviceId) ?: return
        val bundle = TSSQuickSetupHelper.buildQuickSetupInfoBundle(activity, select, null, null, params.ssid)
        SoftAPBulbConnectAPActivity.launch(activity, bundle, null)
    }

    companion object
}
