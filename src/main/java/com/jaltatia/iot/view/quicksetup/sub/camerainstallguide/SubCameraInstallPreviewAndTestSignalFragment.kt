/*
 * Shows a live camera preview during sub-camera installation and runs a Wi-Fi signal test when the
 * user asks for one. Tapping test puts the signal panel into a testing state and calls
 * loadCameraInfo; the result arrives later through the rssi LiveData, and handleRssiResult stores
 * it, shows a level icon and label, and schedules the panel to hide. The fragment registers itself
 * with LiveMediaAPI as the stream display callback. It passes most events on to an
 * EmptyStreamDisplayCallback but formats network speed itself. Relay timeout values travel through
 * relaySubject to a dialog that cannot open twice, and handler tasks and Rx subscriptions are
 * released in onDestroyView and onDestroy.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics4.DeviceWifiPrefs
import app.quicksetup.subdevice.SubDeviceChecks
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.databinding.FragmentSubCameraInstallPreviewAndTestSignalBinding
import com.jaltatia.iot.view.ipcamera.play.RelayLimitDialogFragment
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model.SignalStrengthLevel
import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.iot.viewmodel.ipcamera.play.EmptyStreamDisplayCallback
import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback
import com.jaltatia.libmediaapi.live.LiveMediaAPI
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType
import signal2.SignalStrengthMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.libpag.PAGFile
import java.math.BigDecimal

/**
 * Preview and Wi-Fi signal test step of the sub-camera install guide. Stream callbacks are
 * forwarded to an EmptyStreamDisplayCallback, except network speed, which is shown here.
 */
class SubCameraInstallPreviewAndTestSignalFragment : SubCameraInstallBaseFragment<FragmentSubCameraInstallPreviewAndTestSignalBinding>(),
    StreamDisplayCommonCallback {
    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_install_preview_and_test_signal

    private var relayLimitDialog: RelayLimitDialogFragment? = null
    /**
     * True while a relay limit dialog is open; the dialog's dismiss listener sets it back to
     * false, so repeated timeout events do not stack dialogs.
     */
    private var relayDialogShowing = false
    private val streamCallback = EmptyStreamDisplayCallback()
    /**
     * Receives timeout values from the layout binding and -1 from the dialog's confirm action;
     * each value goes to handleTimeoutPrompt.
     */
    private val relaySubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Cleared in onDestroyView, which keeps it reusable, and disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by the delayed panel hide and by showTestingState, which cancels every pending task
     * on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set to false after the first non-null RSSI, so the button label changes only once.
     */
    private var firstSignalTest = true
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> openInstallationOption()
            R.id.btn_test -> onTestClicked()
            else -> super.onClick(v)
        }
    }

    /**
     * Runs two seconds after a result is shown, through scheduleHideSignal.
     */
    private var hideSignalTask: () -> Unit = {
        hideTestSignalIfVisible()
    }

    /**
     * Returns right away; the test result comes back asynchronously through the rssi observer set
     * up in subscribeToViewModel.
     */
    private fun onTestClicked() {
        // Show the testing state
        showTestingState()
        // Trigger signal test
        getIxvaFenViewModel().loadCameraInfo()
    }

    /**
     * Cancelling pending tasks first keeps a hide scheduled by an earlier result from closing the
     * panel in the middle of a new test.
     */
    private fun showTestingState() {
        // Stop any pending hide tasks
        mainHandler.removeCallbacksAndMessages(null)

        // Get references
        val bottom = mBinding.llTestSignal
        // The button stays disabled until hideTestingState runs, so tests cannot overlap.
        val imgIcon = mBinding.ivSignalStrength

        // Show the signal test panel
        bottom.visibility = View.VISIBLE

        // Hide result icon while testing
        imgIcon.visibility = View.GONE

        // Disable the test button
        mBinding.retryButton.isEnabled = false


        // Show animation + text
        mBinding.subtitleText.setText(R.string.action_testing)
        // A repeat count of 0 makes the PAG animation loop until hideTestingState stops it.
        mBinding.pagView.apply {
            visibility = View.VISIBLE
            setRepeatCount(0)
            play()
        }
    }

    /**
     * Runs at the start of every rssi result, success or null, so the button always becomes usable
     * again.
     */
    private fun hideTestingState() {
        val imgIcon = mBinding.ivSignalStrength

        // Show the result icon
        imgIcon.visibility = View.VISIBLE

        // Re-enable the test button
        mBinding.retryButton.isEnabled = true

        // Hide and stop the animation
        mBinding.pagView.apply {
            visibility = View.GONE
            stop()
        }
    }




    /**
     * Doorbell-type models get their own hint text; every other model gets the v2 hint.
     */
    private fun getSignalHintResId(): Int =
        if (SubDeviceChecks.isCameraOrDoorbell(getIxvaFenViewModel().getDeviceModel())) {
            R.string.onboarding_sub_camera_doorbell_install_test_wifi_signal_hint
        } else {
            R.string.onboarding_sub_camera_install_test_wifi_signal_hint_v2
        }

    /**
     * Uses the same model check as getSignalHintResId, so the hint and the next screen match.
     */
    private fun openInstallationOption() {
        if (SubDeviceChecks.isCameraOrDoorbell(getIxvaFenViewModel().getDeviceModel())) {
            getListener().showFragment("SubCameraInstallDoorbellInstallationOptionFragment.TAG", null)
        } else {
            getListener().showFragment("SubCameraInstallInstallationOptionFragment.TAG", null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The composition must be loaded before showTestingState calls play().
        mBinding.pagView.setComposition(PAGFile.Load(mBinding.pagView.context?.assets, "camera/searching_signal_white.pag"))

        mBinding.titleText.setText(getSignalHintResId())
        // The signal panel starts hidden and appears only during or after a test.
        mBinding.llTestSignal.visibility = View.GONE
        mBinding.retryButton.setText(R.string.onboarding_sub_camera_install_test_wifi_signal)
        // These setters pass view model fields into the layout; networkSpeed is the field that
        // displayNetworkSpeed later updates with set.
        mBinding.setSignalQuality(getIxvaFenViewModel().batteryState)
        mBinding.setSignalLevel(getIxvaFenViewModel().batteryPercent)
        mBinding.setLiveStatus(getIxvaFenViewModel().batteryText)
        mBinding.setPreviewVisible(getIxvaFenViewModel().loading)
        mBinding.setDeviceName(getIxvaFenViewModel().networkSpeed)
        mBinding.setTestSignalVisible(mBinding.videoSurface.mIsNeedVisible)
        // The video view and the rssi observer are set up before battery info is requested.
        setupVideoView()
        subscribeToViewModel()
        getIxvaFenViewModel().loadBatteryInfo()
    }

    private fun subscribeToViewModel() {
        // Tied to viewLifecycleOwner, so the observer is removed along with the view.
        getIxvaFenViewModel().rssi.observe(viewLifecycleOwner) { rssi ->
            handleRssiResult(rssi)
        }
    }

    private fun handleRssiResult(rssi: Int?) {
        hideTestingState()
        // A null RSSI counts as a failed test: a common failure message is shown and the panel is
        // hidden, with nothing saved.
        if (rssi == null) {
            activity?.showCommonFailed()
            mBinding.llTestSignal.visibility = View.GONE
            return
        }
        // Each valid reading is stored per device before it is drawn.
        DeviceWifiPrefs.saveRssi(getIxvaFenViewModel().getDeviceId(), rssi)
        if (firstSignalTest) {
            firstSignalTest = false
            mBinding.retryButton.setText(R.string.action_test_again)
        }
        // The RSSI-to-level thresholds are defined by SignalStrengthMapper; each level sets both
        // an icon and a label.
        when (SignalStrengthMapper.levelFromRssi(rssi)) {
            SignalStrengthLevel.GREAT -> {
                mBinding.ivSignalStrength.setImageResource(2131236123)
                mBinding.subtitleText.setText(R.string.common_great)
            }

            SignalStrengthLevel.GOOD -> {
                mBinding.ivSignalStrength.setImageResource(2131236121)
                mBinding.subtitleText.setText(R.string.device_setting_good)
            }

            SignalStrengthLevel.BAD -> {
                mBinding.ivSignalStrength.setImageResource(2131236118)
                mBinding.subtitleText.setText(R.string.common_bad)
            }

        }
        // The panel is shown with the result and then hidden again after the scheduled delay.
        mBinding.llTestSignal.visibility = View.VISIBLE
        scheduleHideSignal()
    }

    private fun scheduleHideSignal() {
        val handler = mainHandler
        handler.removeCallbacks(Runnable { hideSignalTask.invoke() })
        // Hides the panel after 2000 ms unless showTestingState or onDestroyView clears the
        // handler first.
        handler.postDelayed(Runnable { hideSignalTask.invoke() }, 2000L)
    }

    /**
     * Fits the surface to the device, sets a preload background, configures a single, focused,
     * high-quality preview, and wires up the relay and resolution streams.
     */
    private fun setupVideoView() {
        val requireActivity: FragmentActivity = requireActivity()
        CameraUtils.setLayoutForDevice(
            requireActivity,
            mBinding.videoSurface.getLayoutParams(),
            getIxvaFenViewModel().getDeviceId()
        )
        CameraUtils.setPreloadBackground(requireActivity, mBinding.fourthImage, getIxvaFenViewModel().getDeviceId())
        val videoSurfaceViewLayout: VideoSurfaceViewLayout = mBinding.videoSurface
        videoSurfaceViewLayout.setDeviceIdMD5(getIxvaFenViewModel().getDeviceId())
        videoSurfaceViewLayout.setFullScreen(false)
        videoSurfaceViewLayout.setIsHQ(true)
        videoSurfaceViewLayout.setIsFocused(true)
        videoSurfaceViewLayout.setMultiScreen(false)
        videoSurfaceViewLayout.setSpeedTagVisible(false)
        // Subscribes before the subject is given to the binding, so no emitted timeout is missed.
        disposables.add(
            relaySubject.subscribe {
                handleTimeoutPrompt(it)
            }
        )
        mBinding.setSignalSubject(relaySubject)
        // If the resolution stream fails, the status text is set to an empty string; both paths
        // refresh the surface.
        disposables.add(
            getIxvaFenViewModel().getVideoResolution().subscribe(
                { status ->
                    mBinding.setStatusText(status)
                    mBinding.videoSurface.refresh()
                },
                {
                    mBinding.setStatusText("")
                    mBinding.videoSurface.refresh()
                }
            )
        )

        // Registers this fragment for the device id, so the stream callbacks below receive events
        // for this preview.
        LiveMediaAPI.addSteamDisplayCommonCallback(
            getIxvaFenViewModel().getDeviceId(),
            this
        )
    }

    /**
     * Compares the value with the multi-device timeout first, then the single-device one; if the
     * two are equal, the first branch handles it. Any other value, such as the -1 sent on confirm
     * unless a timeout equals -1, does nothing. Minutes use integer division: 300 seconds gives 5
     * and 90 gives 1.
     */
    private fun handleTimeoutPrompt(timeout: Int?) {
        val multiDeviceTimeoutDuration = LiveMediaAPI.getMultiDeviceTimeoutSeconds()

        when (timeout) {
            multiDeviceTimeoutDuration -> {
                val message = getString(
                    R.string.live_page_relay_timeout_minutes_without_operation, LiveMediaAPI.getMultiDeviceTimeoutSeconds() / 60
                )
                showRelayLimitDialog(message)
            }

            LiveMediaAPI.getSingleDeviceTimeoutSeconds() -> {
                val message = getString(
                    R.string.live_page_relay_timeout_minutes_without_operation, LiveMediaAPI.getSingleDeviceTimeoutSeconds() / 60
                )
                showRelayLimitDialog(message)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's subscriptions together with this fragment's own.
        getIxvaFenViewModel().clearDisposables()
        disposables.dispose()
    }

    override fun onDestroyView() {
        // Remove pending callbacks before the view is destroyed
        mainHandler.removeCallbacksAndMessages(null)
        // clear() rather than dispose(), so a recreated view can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun showLoadingView() {
       streamCallback.showLoadingView()
    }

    override fun hideLoadingView() {
        streamCallback.hideLoadingView()
    }

    /**
     * The check stops the delayed task from touching the binding once the fragment is no longer
     * visible.
     */
    private fun hideTestSignalIfVisible() {
        if (isVisible) {
            mBinding.llTestSignal.visibility = View.GONE
        }
    }

    override fun onVisionScaleChanged(width: Float) {
        streamCallback.onVisionScaleChanged(width)
    }

    override fun displayDestroy() {
        streamCallback.displayDestroy()
    }

    override fun recordProgress(recordTime: Long) {
        streamCallback.recordProgress(recordTime)
    }

    override fun recordStart() {
        streamCallback.recordStart()
    }

    override fun recordStop() {
        streamCallback.recordStop()
    }

    override fun recordFailed(errCode: Int) {
        streamCallback.recordFailed(errCode)
    }

    override fun recordSuccess(path: Int, imagePath: String?) {
        streamCallback.recordSuccess(path, imagePath)
    }

    override fun retryResolutions(newQuality: BitStreamType?) {
        streamCallback.retryResolutions(newQuality)
    }

    /**
     * Speeds above 999.9 KB/s are converted to MB/s and rounded half-up to one decimal, so 1536
     * becomes "1.5 MB/s". Exactly 999.9 stays as "999.9 KB/s", and 512 is shown as "512.0 KB/s"
     * because of Float.toString.
     */
    override fun displayNetworkSpeed(speed: Float) {
        val speedText = if (speed > 999.9f) {
            "${BigDecimal((speed / 1000.0f).toDouble()).setScale(1, 4)} MB/s"
        } else {
            speed.toString() + " KB/s"
        }
        getIxvaFenViewModel().networkSpeed.set(speedText)
    }

    override fun framePerSecond(deviceIdMd5: String?, fps: Int) {
        streamCallback.framePerSecond(deviceIdMd5, fps)
    }

    override fun onSnapshotComplete(snapshot: String?) {
        streamCallback.onSnapshotComplete(snapshot)
    }

    override fun startHoldToTalk() {
        streamCallback.startHoldToTalk()
    }

    override fun stopHoldToTalk() {
        streamCallback.stopHoldToTalk()
    }

    override fun playFatalException(exception: Exception?) {
        streamCallback.playFatalException(exception)
    }

    override fun relayPreviewTimeLimit(timeout: Int) {
        streamCallback.relayPreviewTimeLimit(timeout)
    }

    override fun changeVideoBitStreamType(
        deviceMd5: String?,
        bitStreamType: BitStreamType?,
        isTrue: Boolean,
        pageType: Int
    ) {
        streamCallback.changeVideoBitStreamType(deviceMd5, bitStreamType, isTrue, pageType)
    }

    override fun onStreamFinish() {
        streamCallback.onStreamFinish()
    }

    private fun showRelayLimitDialog(message: String) {
        // Any request that arrives while a dialog is open is ignored.
        if (relayDialogShowing) return
        relayDialogShowing = true

        RelayLimitDialogFragment().apply {
            setListener(object : RelayLimitDialogFragment.ActionListener {
                override fun onConfirm() {
                    // Confirming sends -1 back into relaySubject.
                    relaySubject.onNext(-1)
                }

                override fun onCancel() {}
            })
            // Resetting the flag on dismiss allows a later timeout to show the dialog again.
            setOnDismissListener { relayDialogShowing = false }
            setMessage(message)
        }.also {
            // Shown from this fragment; the new dialog is not attached yet
            it.show(childFragmentManager, "main.RelayLimitDialogFragment")
            relayLimitDialog = it
        }
    }

    companion object
}
