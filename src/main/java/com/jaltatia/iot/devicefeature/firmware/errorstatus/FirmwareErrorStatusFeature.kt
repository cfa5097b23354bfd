/*
 * Ties a firmware error banner view to a stream of firmware download states for one lifecycle
 * owner. On construction it observes the owner's lifecycle, becomes the view's action listener and
 * observes the source's LiveData, so each non-null state recomputes the error flag, shows or hides
 * the view and notifies the update callback. Refresh clicks start an on-demand check whose emitted
 * value is ignored here, so new states reach the UI only through the LiveData. Restart clicks are
 * forwarded to the caller's click callback.
 */
package com.jaltatia.iot.devicefeature.firmware.errorstatus

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState

/**
 * 固件请求状态异常修复功能
 */
class FirmwareErrorStatusFeature private constructor(
    lifecycleOwner: LifecycleOwner,
    private val view: FirmwareErrorStatusView?,
    private val helper: FeatureStateSource
) : LifecycleObserver, FirmwareErrorStatusView.ActionListener {

    /**
     * Only handleCheckedFirmwareDownloadState writes this flag, and it starts false, so isError
     * reports false until the first non-null state arrives.
     */
    private val state = FirmwareErrorStatus()

    private var clickCallback: (() -> Unit)? = null
    /**
     * Both callbacks stay null until set, and they are invoked with ?., so an unset callback is
     * simply skipped.
     */
    private var updateCallback: ((Boolean) -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        view?.setCallback(this)

        helper.getStateLiveData().observe(lifecycleOwner) {
            handleCheckedFirmwareDownloadState(it)
        }
    }

    /**
     * The LiveData pushes states to the observer in init, while requestStateCheck starts a check
     * on demand.
     */
    interface FeatureStateSource {

        fun getStateLiveData(): LiveData<FirmwareDownloadState>

        fun requestStateCheck(): Observable<FirmwareDownloadState>
    }

    /**
     * 重启按钮点击事件
     */
    override fun onRestartClick() {
        clickCallback?.invoke()
    }

    /**
     * 刷新按钮点击事件
     */
    override fun onRefreshClick() {
        // doFinally runs after completion or error and returns the view to its idle refresh icon,
        // ending the spinner that the view started.
        helper.requestStateCheck()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.showChecking() }
            .subscribe()
    }

    fun isError(): Boolean {
        return state.isError
    }

    /**
     * 设置状态更新回调，用于外部处理异常状态
     */
    fun setUpdateCallback(onUpdate: (Boolean) -> Unit) {
        updateCallback = onUpdate
    }

    /**
     * 设置点击重启回调
     */
    fun setClickCallback(onClick: () -> Unit) {
        clickCallback = onClick
    }

    /**
     * 处理生命周期恢复事件，状态为空时主动请求检测
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A null value means no state has been delivered yet, so every resume triggers a check
        // until one arrives; after that, resumes do nothing.
        if (helper.getStateLiveData().value == null) {
            helper.requestStateCheck().subscribe()
        }
    }

    /**
     * 固件状态检测并刷新状态
     */
    private fun handleCheckedFirmwareDownloadState(firmwareDownloadState: FirmwareDownloadState?) {
        // Null states are ignored, so the previous flag and visibility stay as they were.
        firmwareDownloadState?.let {
            state.isError = isFirmwareTransferFailed(it)
            // For example, a status of STATUS_ERROR makes the view VISIBLE and calls back with
            // true, while any other status hides it and calls back with false.
            view?.visibility = if (state.isError) View.VISIBLE else View.GONE
            updateCallback?.invoke(state.isError)
        }
    }

    companion object {
        fun create(
            owner: LifecycleOwner,
            view: FirmwareErrorStatusView?,
            helper: FeatureStateSource,
            clickCallback: (() -> Unit)? = null
        ): FirmwareErrorStatusFeature {
            return FirmwareErrorStatusFeature(owner, view, helper).apply {
                // A null callback leaves the click callback unset, so restart clicks do nothing
                // until setClickCallback is called.
                if (clickCallback != null) {
                    setClickCallback(clickCallback)
                }
            }
        }
    }
}
