/*
 * Drives the Wi-Fi switch detail screen from view-model LiveData. Each device update sets the
 * power button, spotlight, background and which state layout shows, then decides whether the
 * auto-off countdown runs. Auto-off either starts at once from a known minute count or waits for
 * the first timeline value, with a loading dialog shown meanwhile. A separate list of device ids
 * is counted into on, off and unknown and shown as a text summary. The isDeviceReady flag is set
 * by a power tap and cleared on the next device update, and it chooses an animated rather than
 * instant light change.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2
import com.jaltatia.iot.databinding.FragmentSmartSwitchKasauiBinding
import com.jaltatia.iot.devicefeature.autooff.AutoOffTimeUtils
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel
import com.jaltatia.iot.kasadevices.common.view.IoTMVVMKasaBaseFragment
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout
import com.jaltatia.libbaseui.base.widget.CountdownRingView
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType
import app.util2.Codec
import io.reactivex.Observable
import app.login.presenter.PresenterProvider
import app.logging2.AppLog
import appcontext.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.apache.commons.lang.BooleanUtils

/**
 * Smart Wi-Fi Switch detail screen using FragmentSmartSwitchKasauiBinding.
 */
class SmartWifiSwitchFragment : IoTMVVMKasaBaseFragment<FragmentSmartSwitchKasauiBinding, WiFiSwitchDetailViewModel>(WiFiSwitchDetailViewModel::class.java), AutoOffCountdownLayout.CountdownCallback, CountdownRingView.Callback {
    /**
     * Null when the binding's power button is not a DevicePowerButtonView2, and every use goes
     * through ?. so button updates are then skipped.
     */
    private var powerButton: DevicePowerButtonView2? = null
    /**
     * Time in ms of the last accepted power tap, used by the 500 ms debounce in onClick.
     */
    private var lastClickTime = 0L
    /**
     * Latest device from the switch LiveData, which may be null; read by observeAutoOffConfig and
     * onAutoOffConfigUpdated.
     */
    private var switchDevice: IoTWiFiSwitchDevice? = null
    private var ringCircle: View? = null
    /**
     * The two countdown views are looked up in initView and held here so onDestroy can stop them.
     */
    private var countdownRingView: CountdownRingView? = null
    private var autoOffCountdownLayout: AutoOffCountdownLayout? = null

    private fun updatePowerButton(isOn: Boolean, loading: Boolean) {
        powerButton?.setPowerState(isOn)
        powerButton?.setLoadingState(loading)
    }

    /**
     * Counterpart of hideControls: shows both countdown views, exposes the scroll container to
     * accessibility and hides the static ring.
     */
    private fun showControls() {
        contentBinding.countdownRingView.visibility = View.VISIBLE
        contentBinding.autoOffCountdownLayout.visibility = View.VISIBLE
        contentBinding.svCountdown.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ringCircle?.visibility = View.GONE
    }

    /**
     * Runs on each switch LiveData emission, and a null device is treated as off and skips
     * applyDeviceState. updateLightState has to read isDeviceReady before it is cleared here, so
     * only the first update after a power tap animates the light.
     */
    private fun onDeviceUpdated(device: IoTWiFiSwitchDevice?) {
        switchDevice = device

        val on = device?.isDeviceOn ?: false
        viewModel.getDeviceOn().set(on)
        updatePowerButton(on, false)
        updateLightState(on, isDeviceReady)
        binding.ivBackground.isActivated = on
        isDeviceReady = false

        switchDevice?.let { applyDeviceState(it) }
        // A null or false smartSwitchState falls through to the plain switch layout;
        // statusDetailView is left as it is in that branch.
        if (device?.smartSwitchState == true) {
            binding.switchStateLayout.visibility = View.INVISIBLE
            binding.smartSwitchStateLayout.visibility = View.VISIBLE
            binding.statusDetailView.visibility = View.INVISIBLE
            binding.statusView.visibility = View.INVISIBLE
        } else {
            binding.switchStateLayout.visibility = View.VISIBLE
            binding.smartSwitchStateLayout.visibility = View.INVISIBLE
            binding.statusView.visibility = View.VISIBLE
        }
    }

    /**
     * Each id is looked up under Codec.md5Hex of the id, and a missing or offline device counts as
     * unknown. Example: one online device that is on, one online device that is off and one absent
     * id give counts of 1, 1 and 1.
     */
    private fun countDeviceStates(deviceIds: List<String>) {
        var onCount = 0
        var offCount = 0
        var unknownCount = 0

        for (id in deviceIds) {
            val device: BaseALIoTDevice? = TPIoTClientManager.findDevice(Codec.md5Hex(id))
            if (device != null && device.isOnline) {
                if (device.isDeviceOn) {
                    onCount++
                } else {
                    offCount++
                }
            } else {
                unknownCount++
            }
        }
        showDeviceSummary(onCount, offCount, unknownCount)
    }

    /**
     * Recounts the ids held in the device status LiveData each time the client manager's device
     * list emits. It does nothing until that LiveData has a value.
     */
    private fun refreshDeviceCounts(onlineList: List<String>) {
        if (viewModel.getDeviceStatusLiveData().value == null) {
            return
        }
        var onCount = 0
        var offCount = 0
        var unknownCount = 0
        for (id in viewModel.getDeviceStatusLiveData().value!!) {
            val device: BaseALIoTDevice? = TPIoTClientManager.findDevice(Codec.md5Hex(id))
            if (device != null && device.isOnline) {
                if (device.isDeviceOn) {
                    onCount++
                } else {
                    offCount++
                }
            } else {
                unknownCount++
            }
        }
        showDeviceSummary(onCount, offCount, unknownCount)
    }

    /**
     * Builds one line for each non-zero count, using the singular text when a count is 1, and
     * joins the lines with newlines. Example: 2 on, 0 off and 1 unknown give the devices_on line
     * and then the one_device_unknown line. All zero shows no_devices_yet and an indicator with no
     * states set.
     */
    private fun showDeviceSummary(onCount: Int, offCount: Int, unknownCount: Int) {
        val hasOn = onCount != 0
        val hasOff = offCount != 0
        val hasUnknown = unknownCount != 0
        val onText = if (!hasOn) "" else if (onCount == 1) getString(R.string.one_device_on, onCount) else getString(R.string.devices_on, onCount)
        val offText = if (!hasOff) "" else if (offCount == 1) getString(R.string.one_device_off, offCount) else getString(R.string.devices_off, offCount)
        val unknownText = if (!hasUnknown) "" else if (unknownCount == 1) getString(R.string.one_device_unknown, unknownCount) else getString(R.string.devices_unknown, unknownCount)
        val sb = StringBuilder()
        if (hasOn) sb.append(onText)
        if (hasOff) {
            if (sb.isNotEmpty()) sb.append("\n")
            sb.append(offText)
        }
        if (hasUnknown) {
            if (sb.isNotEmpty()) sb.append("\n")
            sb.append(unknownText)
        }

        if (sb.isEmpty()) {
            sb.append(getString(R.string.no_devices_yet))
        }
        binding.deviceSummaryText.text = sb.toString()
        binding.deviceStateIndicator.showStates(hasOn,hasOff,hasUnknown)
    }

    /**
     * The countdown runs only when the device is on, the view model reports auto-off support and
     * AutoOffTimeUtils reports auto-off as active; every other case stops and hides it.
     */
    private fun applyDeviceState(device: IoTWiFiSwitchDevice) {
        val on = device.isDeviceOn
        AppLog.logDebugTagged(TAG, "mIsOn = $on")
        if (on) {
            if (viewModel.getAutoOffSupported().get() && AutoOffTimeUtils.isSwitchAutoOffActive(device)) {
                handleAutoOffToggle(device)
            } else {
                resetControls(true)
            }
        } else {
            resetControls(false)
        }
    }

    /**
     * The ring gets both the remaining and the total time, the layout only the remaining time.
     * Example: 30 minutes gives a total of 1,800,000 ms, and the Long factor keeps the product in
     * Long.
     */
    private fun startCountdown(
        remainMillis: Long,
        totalMinutes: Int
    ) {
        showControls()
        contentBinding.countdownRingView.startCountdown(remainMillis, totalMinutes * 60000L)
        contentBinding.autoOffCountdownLayout.startCountdown(remainMillis)

    }

    /**
     * If the view model already has a minute count, the countdown starts at once. Otherwise the
     * timeline is fetched with one retry and only its first value is used, with a loading dialog
     * shown on subscribe.
     */
    private fun handleAutoOffToggle(device: IoTWiFiSwitchDevice) {
        val autoOffMinutes = viewModel.getRetryCount()
        if (autoOffMinutes != null) {
            startCountdown(AutoOffTimeUtils.getSwitchRemainMillis(device), autoOffMinutes)
            return
        }
        // Mutable flag shared by the callbacks below. It is set when a timeline value arrives, so
        // completion does not reset the countdown that value just started.
        val isClearAutoOff = IoTDataWrapper(false)
        viewModel.getDeviceTimeline()
            .doOnSubscribe { showLoading(it) }
            .retry(1)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only the second component of the emitted value is used, as the total minutes.
                val (_, delayMinutes) = it
                applyAutoOffResult(isClearAutoOff, device, delayMinutes)
            }
            .doOnComplete { onToggleFinished(isClearAutoOff,device) }
            .doOnError { e ->
                onToggleError(device, e)
            }
            .subscribe()
    }

    private fun showLoading(d: Disposable) {
        DialogUtils.showLoading(activity)
    }

    /**
     * Called on each resume. It subscribes only while auto-off is active for the current device,
     * and each timeline value re-applies that device's state.
     */
    private fun observeAutoOffConfig() {
        if (AutoOffTimeUtils.isSwitchAutoOffActive(switchDevice)) {
            viewModel.getDeviceTimeline()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onAutoOffConfigUpdated(it) }
                .subscribe()
        }
    }

    private fun onAutoOffConfigUpdated(autoOffConfig: AutoOffConfig) {
        switchDevice?.let { applyDeviceState(it) }
    }

    /**
     * Hides both countdown views, removes the scroll container from accessibility, shows the
     * static ring and stops both countdown timers.
     */
    private fun hideControls() {
        contentBinding.countdownRingView.visibility = View.INVISIBLE
        contentBinding.autoOffCountdownLayout.visibility = View.GONE
        contentBinding.svCountdown.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        ringCircle?.visibility = View.VISIBLE
        contentBinding.autoOffCountdownLayout.stopCountdown()
        contentBinding.countdownRingView.stopCountdown()
    }

    private fun applyAutoOffResult(
        isClearAutoOff: IoTDataWrapper<Boolean>,
        device: IoTWiFiSwitchDevice,
        delayMinutes: Int
    ) {
        // Records that a value arrived before onToggleFinished runs.
        isClearAutoOff.data = true
        startCountdown(AutoOffTimeUtils.getSwitchRemainMillis(device), delayMinutes)

    }

    private fun clearAutoOff(l: Long?) {
        viewModel.requestDeviceSync()
    }

    /**
     * If the stream completes without any value, the flag stays false and the controls are reset;
     * after a value arrives, the running countdown is kept.
     */
    private fun onToggleFinished(
        isClearAutoOff: IoTDataWrapper<Boolean>,
        device: IoTWiFiSwitchDevice
    ) {
        DialogUtils.dismissLoading()
        if (!BooleanUtils.isTrue(isClearAutoOff.data)) {
            resetControls(device.isDeviceOn)
        }
    }

    /**
     * Once the single retry has also failed, this closes the loading dialog, shows a failure toast
     * and hides the countdown.
     */
    private fun onToggleError(device: IoTWiFiSwitchDevice, e: Throwable) {
        DialogUtils.dismissLoading()
        DialogUtils.showToast(activity, R.string.common_operation_failed)
        resetControls(device.isDeviceOn)
    }

    private fun resetControls(on: Boolean) {
        hideControls()
    }

    /**
     * The observers are bound to viewLifecycleOwner, so LiveData removes them when the view is
     * destroyed. Each FunctionObserver casts the untyped value to the type its handler expects.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.getSwitchDeviceLiveData().observe(viewLifecycleOwner, FunctionObserver { device -> onDeviceUpdated(device as IoTWiFiSwitchDevice?)})
        viewModel.getDeviceStatusLiveData().observe(viewLifecycleOwner, FunctionObserver { deviceIds -> countDeviceStates(deviceIds as List<String>)})
        PresenterProvider.providePresenter(AppContextHolder.getContext(),
            TPIoTClientManager::class.java
        ).deviceListLiveData.observe(viewLifecycleOwner, FunctionObserver { onlineList -> refreshDeviceCounts(onlineList as List<String>) })

    }

    override fun initView() {
        super.initView()
        // as? gives null for any other button type, which leaves the power button unbound.
        powerButton = contentBinding.buttonDevicePower as? DevicePowerButtonView2
        powerButton?.setOnClickListener(this)
        ringCircle = contentBinding.root.findViewById(R.id.ring_circle)
        countdownRingView = contentBinding.root.findViewById(R.id.countdown_ring_view)
        autoOffCountdownLayout = contentBinding.root.findViewById(R.id.auto_off_countdown_layout)
        contentBinding.autoOffCountdownLayout.setCallback(this)
        // This fragment receives the callbacks of both countdown views.
        contentBinding.countdownRingView.setCallback(this)
    }

    override fun getFeatureList(): List<MultiFeaturesGridView.FeatureItem> {
        return listOf(
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_schedule, R.string.plug_schedule, 0),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_timer, R.string.plug_timer, 2),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_away, R.string.plug_mode_away, 1),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_runtime_switch, R.string.plug_runtime, 3)
        )
    }

    /**
     * Forwards the new state to the view model's auto-off setting.
     */
    override fun onStateChanged(on: Boolean) {
        viewModel.setAutoOff(on)
    }

    /**
     * Rebuilds the background avatar from the device type and icon; a null drawable keeps the
     * current image.
     */
    override fun onNameChanged() {
        device?.let { device ->
            val drawable: StateListDrawable? = backgroundResolver?.getSwitchDrawable(
                EnumDeviceType.fromType(device.deviceType),
                EnumSwitchAvatarType.fromString(device.deviceIcon)
            )
            if (drawable != null) {
                binding.ivBackground.setImageDrawable(drawable)
            }
        }
    }

    override fun onDeviceChanged() {

    }

    /**
     * A power tap is debounced, then the button shows the new state with a loading indicator
     * before the view model sends it. Example: taps at 1000 ms and 1300 ms drop the second, since
     * lastClickTime moves only on accepted taps.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.button_power) {
            val now = System.currentTimeMillis()
            // ignore repeated taps within half a second
            if (now - lastClickTime < 500) return
            lastClickTime = now
            val newPowerState = !(viewModel.getDeviceOn().get())
            updatePowerButton(newPowerState, true)
            // Makes the next device update animate the light instead of setting it directly.
            isDeviceReady = true
            viewModel.setDeviceOn(newPowerState)
        } else {
            super.onClick(v)
        }
    }

    /**
     * When visible is true the spotlight change is animated; otherwise the light is set at once,
     * both with the same factor of 2f.
     */
    private fun updateLightState(on: Boolean, visible: Boolean) {
        updatePowerButton(on, false)
        if (visible) {
            binding.viewSpotlight.animateFullScreenLight(on, 2f)
        } else {
            binding.viewSpotlight.setFullScreenLight(on, 2f)
        }
    }

    override fun onSettingsClicked() {
        openActivity(WiFiSwitchSettingsKasaStyleActivity::class.java, deviceId)
    }

    /**
     * Stops both timers before the base teardown runs.
     */
    override fun onDestroy() {
        countdownRingView?.stopCountdown()
        autoOffCountdownLayout?.stopCountdown()
        super.onDestroy()
    }

    /**
     * Re-subscribes the auto-off timeline on every resume, and subscribes to firmware updates only
     * where the smart switch is supported.
     */
    override fun onResume() {
        super.onResume()
        observeAutoOffConfig()
        if(viewModel.getSmartSwitchSupported().get()) {
            viewModel.subscribeFirmwareUpdates()
        }
    }

    override fun onCancel()  {
        viewModel.requestDeviceSync()
    }

    override fun onTouchStart() {
        viewModel.clearSubscription()
    }

    /**
     * Switches the device off, then after one second requests a sync through clearAutoOff.
     * Observable.timer emits on RxJava's computation scheduler by default.
     */
    override fun onCountdownFinished() {
        hideControls()
        viewModel.setPowerState(false)
        Observable.timer(1L,TimeUnit.SECONDS).doOnNext { clearAutoOff(it) }.subscribe()
    }

    override val contentLayoutId: Int = R.layout.fragment_smart_switch_kasaui

    companion object {
        private val TAG = SmartWifiSwitchFragment::class.simpleName

        /**
         * Stores the id under device_id_md5 in the arguments Bundle, so it survives fragment
         * recreation.
         */
        fun newInstance(deviceIdMd5: String): SmartWifiSwitchFragment {
            val fragment = SmartWifiSwitchFragment()
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMd5)
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns the class's simple name, the same value used as TAG for logging.
         */
        fun getTag(): String? {
            return TAG
        }
    }

}
