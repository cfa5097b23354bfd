/*
 * Drives the detail screen for a radiator valve bound to a hub. It observes view-model LiveData
 * for the valve, the hub, boost, hold-on, schedules, report data and cloud state, and redraws the
 * temperature picker, the boost ring, the hold-on card, the charts and the tip cards from them.
 * Two CountDownTimers count the boost and hold-on seconds locally and call back into the view
 * model when they run out. Tip checks for the bound valves run on Dispatchers.Default and pass
 * through a Mutex into a tips manager, whose listener hands back one entry that picks the single
 * tip card to show. Polling starts in onResume and stops in onPause, and onDestroy cancels both
 * timers.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.DeviceVisitRecorder
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.requestWithLoading
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.iot.databinding.ActivityKasaKe110DetailBinding
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException
import com.jaltatia.iot.devices.sensor.view.TempHmdtReplaceBatteryFragment
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.iot.kasadevices.kasatrv.utils.KE110StateTipsManager
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.utils.SubDeviceState
import app.clock.formatRelativeDateTime
import app.accessibility.formatDurationWithSeconds
import com.jaltatia.iot.kasadevices.kasatrv.utils.getNextSuspension
import com.jaltatia.iot.kasadevices.kasatrv.utils.getTargetSchedule
import com.jaltatia.iot.kasadevices.kasatrv.utils.parseToDateTime
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.bind.KasaKE110BindTRVBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.BindTRVDevicesDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.BoostDurationDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.BoostHeatingGuideDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.HoldOnDurationDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel
import com.jaltatia.iot.kasadevices.kasatrv.widget.CountDownProgressBar
import com.jaltatia.iot.kasadevices.onboarding.subg.view.KasaSubGOnBoardingActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry
import com.jaltatia.iot.widget.trv.TempCircleSlidePicker
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.requestAccessibilityFocus
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import app.accessibility.ViewThemeHelper.Companion.setAccessibilityDescription
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoostGetBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.HoldOnGetBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.LocalPast24hTempAndHumidityData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVCacheTemp
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.getDurationFromEndTime
import common.DeviceLogUtils
import app.util2.Codec
import control.ControlTimeRecorder
import event.Event
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.support.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging2.AppLog
import org.libpag.PAGFile
import app.common2.AppPreferences
import result.ApiResult
import systembar.SystemBarUtils
import app.trv.util.TrvUtils
import app.accessibility.getDurationText
import app.accessibility.getPercentText
import app.accessibility.getTemperatureText
import app.accessibility.ThemeColors
import windowopen.WindowOpenChecker
import kotlin.math.max
import kotlin.math.min

/**
 * The activity is its own click listener, picker listener, countdown-ring listener and bind-dialog
 * callback. setupDataBinding also hands it to the layout as a binding variable, so layout-declared
 * handlers can reach its public overrides.
 */
class KasaTRVKe110DetailActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaKe110DetailBinding>(),
    View.OnClickListener, TempCircleSlidePicker.TempChangeListener,
    CountDownProgressBar.CountdownClickListener,
    BindTRVDevicesDialogFragment.BindCallback {

    /**
     * Latest valve snapshot from the trvDevice LiveData. It is null until the first load and after
     * a null emission. The accessibility descriptions, the frost toggle, the tip handlers and the
     * delayed tip checks all read it.
     */
    internal var subDevice: IoTSubDevice? = null
    /**
     * Partial copy, made by copyOfSubDevice, of the snapshot loaded before the current one.
     * onSubDeviceLoaded replaces it only after onSubDeviceUpdated returns, so checkScheduleChange
     * and updateTipsViewForKE110 compare the new device against the older state.
     */
    private var previousSubDevice: IoTSubDevice? = null
    /**
     * Hub device from the hubDevice LiveData. It feeds the child-protection role check, the
     * offline-action helper and the hub deviceId passed to onboarding.
     */
    private var device: BaseALIoTDevice? = null

    /**
     * At most one boost timer is live. Each restart cancels the previous one first, and onDestroy
     * cancels it so onFinish cannot fire stopBoost after the screen is gone.
     */
    private var boostTimer: CountDownTimer? = null
    private var holdOnTimer: CountDownTimer? = null
    /**
     * Assigned in subscribeToViewModel. applyHoldOnInfo and startHoldOnCountdown use it, so
     * hold-on info must not be applied before subscription, or lateinit access throws.
     */
    private lateinit var holdOnCountdownObserver: Observer<Int>
    private var pendingTemp: Float? = null
    private var pendingTipCount: Int? = null
    /**
     * Set when the user closes the temperature/humidity alert tip. While true,
     * updateTipsViewForKE110 passes false for the summer-mode tips flag. It is held only in
     * memory, for this activity instance.
     */
    private var summerTipsConfirmed: Boolean = false
    /**
     * Mirrors a persisted per-device flag. checkWindowOpenState sets it when the window is newly
     * reported open and clears it, both in memory and in SP, once the valve stops reporting an
     * open window.
     */
    private var windowOpenAlerted: Boolean = false

    /**
     * Last boost bean applied to the UI. It lets an identical bean skip restarting the countdown,
     * and when boost data comes from its own stream it is replayed on every valve update so the
     * ring stays in sync.
     */
    private var lastBoostInfo: BoostGetBean? = null
    /**
     * Last hold-on bean applied. applyHoldOnInfo compares against it to avoid restarting the
     * countdown.
     */
    private var lastHoldOnInfo: HoldOnGetBean? = null

    /**
     * Built on first access through IoTViewModelFactory with the value mDeviceIdMD5 holds at that
     * moment; later changes to mDeviceIdMD5 do not reach this instance.
     */
    internal val viewModel by lazy {
        val deviceIdMD5 = mDeviceIdMD5
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceIdMD5)
        )[KasaTrvKe110ViewModel::class.java]
    }
    /**
     * Defaults to Celsius until updateTempViews copies the valve's unit. Target-temperature
     * requests and schedule text both use it, so values sent before the first valve load go out in
     * Celsius.
     */
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS
    /**
     * Every tip container on the screen. showOnlyView makes exactly one of them visible, and an
     * unknown tip entry hides them all. It is lazy because mBinding must exist before the views
     * are read.
     */
    private val tipGroups by lazy {
        listOf<ViewGroup>(
            mBinding.lowBatteryTips,
            mBinding.windowOpenDetectTips,
            mBinding.oneButtonTipsCard,
            mBinding.twoButtonTipsCard,
            mBinding.twoButtonTipsCardSummer,
            mBinding.oneButtonTipsCardSummer,
            mBinding.tempHumidityAlertTips
        )
    }
    /**
     * When this list is not empty, a temperature chosen on the picker goes through
     * showSummerTempDialog, which lists these messages, instead of being sent straight away.
     */
    private val pendingTipMessages = mutableListOf<String>()

    // Device id MD5 of the hub the TRV is bound to
    private var hubDeviceIdMD5 = ""
    /**
     * Created on first use. Every entry its listener emits, including null, is routed to
     * handleTipsEntry, which decides the visible tip card.
     */
    private val tipsManager by lazy {
        KE110StateTipsManager().apply {
            setListener { entry ->
                handleTipsEntry(entry)
            }
        }
    }
    /**
     * Serialises refreshTips calls. handleTips can be started concurrently from onResume, from the
     * delayed tip checks and from the tip-close paths.
     */
    private val tipsMutex: Mutex = Mutex()
    /**
     * In-memory copy of the persisted window-open-tip switch. Closing the window-open tip turns it
     * off. It turns back on when the window closes or when frost protection is switched off from
     * the power control.
     */
    private var windowOpenTipsEnabled = true
    /**
     * Shown once offlineActionCount reaches three, through showOfflineActionTipsIfNeeded.
     */
    private val summerModeHelper = OfflineDeviceActionHelper()
    /**
     * Current enabled state of the picker, power icon and boost cards. enableControls reapplies
     * views only when the computed state differs, while refreshSubDeviceViews reapplies this
     * stored value on every valve update.
     */
    private var controlsEnabled = true

    override fun initView() {
        // Status bar setup comes first so the toolbar is laid out for the translucent bar before
        // the content views are configured.
        SystemBarUtils.setupTranslucentStatusBar(this, mBinding.llToolbar)
        mBinding.tempPicker.apply {
            setTempChangeListener(this@KasaTRVKe110DetailActivity)
            // Whether the picker allows fractional degrees is decided per device from
            // DeviceFeatureChecker.
            setSupportFloatTemperature(DeviceFeatureChecker.isSupportFloatTemperature(mDeviceIdMD5))
        }
        // Both charts use the time zone of the device's region, not the phone's, so their 24-hour
        // axes match the device clock.
        TimeZoneUtils.getTimeZone(viewModel.deviceRegion).also {
            mBinding.tempChart.setTimeZone(it)
            mBinding.humidityChart.setTimeZone(it)
        }
        // disable the legend
        mBinding.tempChart.setLegendEnabled(false)

        mBinding.pagPowerHeating.apply {
            setComposition(PAGFile.Load(context.assets, "kasa/trv/ke110_power_is_heating.pag"))
            // libpag treats a repeat count of 0 as looping without end, so the heating animation
            // plays whenever its button is visible.
            setRepeatCount(0)
            play()
        }

        mBinding.countdownCycle.setOnCountdownCircleClickListener(this)
        // May start a cloud-connect query whose answer arrives later through cloudConnectState,
        // which then calls updateLocalOnlyVisibility.
        refreshLocalOnlyCard()
        DeviceVisitRecorder.record(this, mDeviceIdMD5)
        // Loads the persisted window-open flags before any valve update can reach
        // checkWindowOpenState, so a tip the user already closed stays closed across restarts.
        holdOnEnabledOnInit()
    }

    /**
     * Reads two per-device flags from SP: whether a window-open alert is already in effect and
     * whether window-open tips are still enabled.
     */
    private fun holdOnEnabledOnInit() {
        windowOpenAlerted = SP.getInstance().isWindowOpenShown(mDeviceIdMD5)
        windowOpenTipsEnabled = SP.getInstance().isWindowOpenTipEnabled(mDeviceIdMD5)
    }

    override fun initData() {
        super.initData()
        // Falls back to an empty string when there is no parent device. The bind dialog, the
        // firmware update and onboarding all receive this value.
        hubDeviceIdMD5 = viewModel.getParentDevice()?.deviceIdMD5 ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_ke110_detail
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        // Registers the view model and this activity as layout variables under generated binding
        // ids.
        mBinding.setVariable(35, viewModel)
        mBinding.setVariable(151, this)
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates stop while the activity is
     * not at least started and are redelivered when it resumes.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.cloudConnectEvent.observe(this) {
            dispatchCloudEvent(it)
        }
        viewModel.cloudConnectState.observe(this) {
            onCloudStateResult(it)
        }
        viewModel.hubDevice.observe(this) {
            updateDevice(it)
        }
        viewModel.childProtection.observe(this) {
            // A null childProtection value counts as disabled for both the picker and the boost
            // ring.
            mBinding.tempPicker.setChildProtectionEnabled(it?.enable ?: false)
            mBinding.countdownCycle.setChildProtectionEnabled(it?.enable ?: false)
        }
        viewModel.trvDevice.observe(this) {
            onSubDeviceLoaded(it)
        }
        viewModel.holdOnInfo.observe(this) {
            onHoldOnInfoReceived(it)
        }
        viewModel.scheduleRuleList.observe(this) {
            applyScheduleRules(it!!)
        }
        // Formats the remaining hold-on seconds pushed through viewModel.holdOnRemainTime by the
        // hold-on timer. The value 59940 is shown as the sustained-hold text instead of a
        // formatted duration.
        holdOnCountdownObserver = Observer { countDownTime: Int ->
            mBinding.tvHoldOnTime.text = if (59940 == countDownTime) {
                getString(R.string.hold_on_sustained)
            } else {
                formatDurationWithSeconds(this, countDownTime)
            }
        }

        viewModel.boostInfo.observe(this) {
            onBoostInfoReceived(it)
        }
        viewModel.past24hData.observe(this) {
            onReportDataReceived(it)
        }
        viewModel.frostProtection.observe(this) {
            onFrostProtectionReceived(it)
        }
        viewModel.offlineActionCount.observe(this) {
            onOfflineActionCountReceived(it)
        }
        // Only a true emission triggers a refresh of the bound-valve info.
        viewModel.refreshBoundTrv.observe(this) {
            refreshBoundTRVsInfoIfNeeded(it)
        }
    }

    private fun refreshBoundTRVsInfoIfNeeded(isRefresh: Boolean) {
        if (!isRefresh) {
            return
        }
        viewModel.refreshBoundTrvInfo()
    }

    /**
     * Null counts are ignored. Otherwise the count goes to the threshold check.
     */
    private fun onOfflineActionCountReceived(count: Int?) {
        if (count != null) {
            showOfflineActionTipsIfNeeded(count)
        }
    }

    /**
     * The threshold is inclusive: three or more shows the helper, two does nothing. Each
     * qualifying emission calls show again.
     */
    private fun showOfflineActionTipsIfNeeded(count: Int) {
        if (count >= 3) {
            summerModeHelper.show(this, device)
        }
    }

    /**
     * Only non-null Boolean content updates the local-only card. A null event or null content
     * leaves the card as it is.
     */
    private fun dispatchCloudEvent(event: Event<*>?) {
        if (event != null) {
            val isCloudConnected = event.getContentIfNotHandled() as Boolean?
            if (isCloudConnected != null) {
                updateLocalOnlyVisibility(isCloudConnected)
            }
        }
    }

    /**
     * Only status 0 counts as cloud-connected. Null data and any other status count as not
     * connected.
     */
    private fun onCloudStateResult(dataWrapper: ApiResult<*>?) {
        if (dataWrapper == null) return
        val data = dataWrapper.data as CloudConnectStateResult?
        updateLocalOnlyVisibility(data != null && data.status == 0)
    }

    /**
     * A null or empty bound list opens the bind dialog. Otherwise the bind screen starts directly,
     * with its flag set to false. onBindTrvs starts the same screen with true.
     */
    private fun openTrvBindingFlow() {
        val boundDeviceList = viewModel.boundTrvInfo.value?.boundDeviceList
        if (!boundDeviceList.isNullOrEmpty()) {
            KasaKE110BindTRVBaseActivity.start(this, mDeviceIdMD5, false)
            return
        }
        showBindTrvDialog()
    }

    /**
     * The callback goes to this activity, so the dialog's choices come back through onBindTrvs and
     * onAddTrv.
     */
    private fun showBindTrvDialog() {
        val fragment = BindTRVDevicesDialogFragment.newInstance(mDeviceIdMD5, hubDeviceIdMD5)
        fragment.show(supportFragmentManager, BindTRVDevicesDialogFragment.TAG)
        fragment.setCallback(this)
    }

    /**
     * A null valve restores the picker from the cached temperatures so the screen is not blank. A
     * non-null valve redraws everything first and only then becomes the new previousSubDevice, so
     * the update code compares against the earlier snapshot.
     */
    private fun onSubDeviceLoaded(trvDevice: IoTSubDevice?) {
        subDevice = trvDevice
        if (trvDevice == null) {
            restoreTempFromCache()
        }
        if (trvDevice != null) {
            onSubDeviceUpdated(trvDevice)
            previousSubDevice = trvDevice.copyOfSubDevice()
        }
        AppLog.logKeyed("TRV", "ke110 debug: TRV Brief Info: ${DeviceLogUtils.brief(trvDevice)}")
    }

    /**
     * Order matters: views and controls are redrawn first, then the schedule text, boost, hold-on
     * and tips, and each of these reads the fresh device together with the older
     * previousSubDevice.
     */
    private fun onSubDeviceUpdated(trvDevice: IoTSubDevice) {
        refreshSubDeviceViews(trvDevice)
        checkScheduleChange(trvDevice)
        updateBoostState(trvDevice)
        updateHoldOnState(trvDevice)
        updateTipsViewForKE110(trvDevice)
    }

    /**
     * When the device info carries boost data, updateBoostState drives the ring, so emissions from
     * this separate stream are ignored.
     */
    private fun onBoostInfoReceived(boostInfo: BoostGetBean?) {
        if (DeviceFeatureChecker.isBoostInDeviceInfo(mDeviceIdMD5)) return
        AppLog.logDebugTagged("TRV", "ke110 boost debug: boostInfo = $boostInfo")
        updateBoostCountdown(boostInfo!!)
    }

    /**
     * Boost is shown as active only when enable is true and the end time is still in the future.
     * An identical bean just re-shows the boosting cards and leaves the running timer alone. A new
     * bean restarts the ring and the one-second timer. A disabled or expired bean cancels the
     * timer, stores the bean and restores the normal cards.
     */
    private fun updateBoostCountdown(boostInfo: BoostGetBean) {
        // The result is treated as seconds: the timer below multiplies it by 1000, so for example
        // 90 runs for 90000 ms.
        val remainTime = getDurationFromEndTime(boostInfo.boostEndTime)
        AppLog.logDebugTagged("TRV", "ke110 boost debug: boostCountdown remainTime = $remainTime; boostInfo = $boostInfo")
        if (boostInfo.enable && remainTime > 0) {
            if (lastBoostInfo != null) {
                if (lastBoostInfo == boostInfo) {
                    AppLog.logDebugTagged("TRV", "ke110 boost debug: oldBoostInfo is same as newBoostInfo, no need to update UI")
                    setBoostCardState(true)
                    return
                }
            }
            lastBoostInfo = boostInfo

            boostTimer?.cancel()
            // boostEndTime is multiplied by 1000, so it is taken as epoch seconds and turned into
            // milliseconds for formatRelativeDateTime.
            mBinding.countdownCycle.startCountdown(
                boostInfo.boostTime,
                remainTime,
                getString(R.string.until_to_time_str).format(
                    formatRelativeDateTime(this, boostInfo.boostEndTime * 1000)
                )
            )
            // Replaces any previous timer. Each tick truncates the remaining milliseconds to whole
            // seconds, for example 89950 ms gives 89, and pushes them into the view model before
            // the ring label is read back from boostRemainText.
            boostTimer = object : CountDownTimer(remainTime * 1000L, 1 * 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val remainTime = (millisUntilFinished / 1000).toInt()
                    viewModel.setBoostRemainTime(remainTime)
                    mBinding.countdownCycle.updateCountdown(
                        remainTime,
                        viewModel.boostRemainText.value.toString()
                    )
                }

                // When the local countdown ends, a stop request goes to the device instead of
                // waiting for the next poll to report the boost as over.
                override fun onFinish() {
                    AppLog.logDebugTagged("TRV", "ke110 boost debug: stopBoost() onFinish")
                    stopBoost()
                }

            }.start()

            setBoostCardState(true)
        } else {
            // No boost
            boostTimer?.cancel()
            lastBoostInfo = boostInfo
            setBoostCardState(false)
        }
    }

    /**
     * true hides the picker and start-boost card and shows the ring, stop card and boosting
     * background, with the card tinted color_FFEBD9. false reverses every one of these and tints
     * the card white.
     */
    private fun setBoostCardState(isBoostingCardState: Boolean) {
        mBinding.apply {
            tempPicker.visibility = when (isBoostingCardState) {
                true -> GONE
                false -> VISIBLE
            }
            cardBoost.visibility = when (isBoostingCardState) {
                true -> GONE
                false -> VISIBLE
            }
            countdownCycle.visibility = when (isBoostingCardState) {
                true -> VISIBLE
                false -> GONE
            }
            cardStopBoost.visibility = when (isBoostingCardState) {
                true -> VISIBLE
                false -> GONE
            }
            bgBoosting.visibility = when (isBoostingCardState) {
                true -> VISIBLE
                false -> GONE
            }
            cardTempHumidity.setCardBackgroundColor(
                ResourceUtils.getColor(
                    when (isBoostingCardState) {
                        true -> R.color.color_FFEBD9
                        false -> R.color.white
                    }
                )
            )
        }
    }

    private fun updateBoostState(trvDevice: IoTSubDevice) {
        // Frost protection takes precedence: the boosting cards are hidden even if the valve
        // reports a boost.
        if (trvDevice.isFrostProtectionOn) {
            setBoostCardState(false)
        } else if (DeviceFeatureChecker.isBoostInDeviceInfo(mDeviceIdMD5)) {
            // When boost data is part of the device info, a bean is built from the valve's own
            // boost fields on every update.
            updateBoostCountdown(BoostGetBean(trvDevice.boost, trvDevice.boostTime, trvDevice.boostRemainTime))
        } else {
            lastBoostInfo?.let {
                // Otherwise the last bean from the boost stream is replayed, so the remaining time
                // is recalculated from its end time on each update.
                updateBoostCountdown(it)
            }
        }
        // The boost temperature is truncated to an int, so 21.5 is shown as 21.
        mBinding.countdownCycle.setBoostTemp(trvDevice.boostTemp?.toInt())
    }

    /**
     * Mirror of onBoostInfoReceived: the separate hold-on stream is ignored when the device info
     * already carries hold-on data.
     */
    private fun onHoldOnInfoReceived(hoOnInfo: HoldOnGetBean?) {
        if (DeviceFeatureChecker.isHoldOnInDeviceInfo(mDeviceIdMD5)) return
        AppLog.logDebugTagged("TRV", "ke110 holdon debug: holdOnInfo = $hoOnInfo")
        applyHoldOnInfo(hoOnInfo!!)
    }

    /**
     * Builds the bean from the valve's own hold-on fields, but only in device-info mode. In the
     * other mode onHoldOnInfoReceived supplies it.
     */
    private fun updateHoldOnState(trvDevice: IoTSubDevice) {
        if (DeviceFeatureChecker.isHoldOnInDeviceInfo(mDeviceIdMD5)) {
            applyHoldOnInfo(HoldOnGetBean(trvDevice.holdOn, trvDevice.holdOnTime, trvDevice.holdOnRemainTime))
        }
    }

    /**
     * A disabled bean hides the card and cancels the timer. An enabled one is skipped when it
     * equals the last bean, or when it keeps the same enable flag and a holdOnTime of 999 or 0 (&&
     * binds tighter than ||). So for those two modes a changed end time alone does not restart
     * anything, while for other values, say 30, a new end time restarts the countdown.
     */
    private fun applyHoldOnInfo(holdOnInfo: HoldOnGetBean) {
        if (!holdOnInfo.enable) {
            lastHoldOnInfo = holdOnInfo
            setHoldOnVisible(false)
            holdOnTimer?.cancel()
            return
        }

        val lastInfo = lastHoldOnInfo
        if (lastInfo != null
            && (lastInfo == holdOnInfo
                    || lastInfo.enable == holdOnInfo.enable
                    && lastInfo.holdOnTime == holdOnInfo.holdOnTime
                    && lastInfo.holdOnTime in listOf(999, 0))
        ) {
            AppLog.logDebugTagged("TRV", "ke110 holdon debug: oldHoldOnInfo is same as newHoldOnInfo, no need to update UI")
            return
        }
        lastHoldOnInfo = holdOnInfo
        // 0 counts down to the end time under the next-time-block label. 999 shows no countdown,
        // only the sustained text. Any other value counts down under a label with the formatted
        // end time.
        when (holdOnInfo.holdOnTime) {
            0 -> {
                mBinding.tvHoldOnUntil.text =
                    resources.getString(R.string.until_the_next_smart_control_time_block)
                startHoldOnCountdown(getDurationFromEndTime(holdOnInfo.holdOnEndTime))
            }
            999 -> {
                holdOnTimer?.cancel()
                mBinding.tvHoldOnUntil.text = resources.getString(R.string.until_smart_control_resumes)
                // Detaching the observer keeps a late value from an earlier countdown from
                // overwriting the sustained text. startHoldOnCountdown attaches it again.
                viewModel.holdOnRemainTime.removeObserver(holdOnCountdownObserver)
                mBinding.tvHoldOnTime.text = resources.getString(R.string.hold_on_sustained)
                setHoldOnVisible(true)
            }
            else -> {
                mBinding.tvHoldOnUntil.text = resources.getString(R.string.until_to_time_str).format(
                    formatRelativeDateTime(this, holdOnInfo.holdOnEndTime * 1000)
                )
                startHoldOnCountdown(getDurationFromEndTime(holdOnInfo.holdOnEndTime))
            }
        }
    }

    /**
     * Exactly one of the hold-on card and the normal smart-control text is visible at a time.
     */
    private fun setHoldOnVisible(isHoldOnCardState: Boolean) {
        mBinding.clSmartControlTipsHoldOn.visibility = when (isHoldOnCardState) {
            true -> VISIBLE
            false -> GONE
        }
        mBinding.tvSmartControlTipsNormal.visibility = when (isHoldOnCardState) {
            true -> GONE
            false -> VISIBLE
        }
    }

    /**
     * Observes first, so a countdown started after the 999 branch formats ticks again. LiveData
     * ignores a second observe call with the same observer and owner. A duration of 0 or less
     * hides the card instead of starting a timer.
     */
    private fun startHoldOnCountdown(duration: Int) {
        AppLog.logDebugTagged("TRV", "ke110 holdon debug: setHoldOnCountDown start, duration = $duration")
        viewModel.holdOnRemainTime.observe(this, holdOnCountdownObserver)
        if (duration <= 0) {
            setHoldOnVisible(false)
            holdOnTimer?.cancel()
            return
        }
        holdOnTimer?.cancel()
        // Ticks publish whole remaining seconds to the view model, and holdOnCountdownObserver
        // turns them into tvHoldOnTime text.
        holdOnTimer = object : CountDownTimer(duration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val holdOnDuration = (millisUntilFinished / 1000).toInt()
                viewModel.setHoldOnRemainTime(holdOnDuration)
            }

            // When the local countdown ends, a resume request goes to the device instead of
            // waiting for a poll.
            override fun onFinish() {
                AppLog.logDebugTagged("TRV", "ke110 holdon debug: resumeSmartControl, when count down finished.")
                resumeSmartControl()
            }
        }.start()
        setHoldOnVisible(true)
    }

    /**
     * Shows a loading dialog, awaits the view model's Rx result, then dismisses it. Any exception
     * shows the operation-failed message instead.
     */
    private fun resumeSmartControl() {
        lifecycleScope.launch {
            try {
                this@KasaTRVKe110DetailActivity.showMessageOrDefault()
                viewModel.resumeSmartControl().await()
                dismissActiveDialog()
            } catch (ex: Exception) {
                DialogUtils.showFailure(this@KasaTRVKe110DetailActivity, R.string.common_operation_failed)
            }
        }
    }

    /**
     * Same loading, dismiss and failure pattern as resumeSmartControl. Called from the stop card
     * and when the boost timer finishes.
     */
    private fun stopBoost() {
        lifecycleScope.launch {
            try {
                this@KasaTRVKe110DetailActivity.showMessageOrDefault()
                viewModel.stopBoost()
                dismissActiveDialog()
            } catch (ex: Exception) {
                DialogUtils.showFailure(this@KasaTRVKe110DetailActivity, R.string.common_operation_failed)
            }
        }
    }

    /**
     * Uses the view model's default boost duration. The boost guide check runs only after a
     * successful start.
     */
    private fun startBoost() {
        lifecycleScope.launch {
            try {
                this@KasaTRVKe110DetailActivity.showMessageOrDefault()
                val boostDuration = viewModel.getDefaultBoostTime()
                viewModel.startBoost(boostDuration, true)
                dismissActiveDialog()
                showBoostHeatingGuideAfterBoost()
            } catch (ex: Exception) {
                DialogUtils.showFailure(this@KasaTRVKe110DetailActivity, R.string.common_operation_failed)
            }
        }
    }

    /**
     * Runs on the main-thread lifecycle scope. Success shows the report layout and any exception
     * shows the failed layout with its reload button.
     */
    private fun loadReportData() {
        lifecycleScope.launch {
            try {
                viewModel.loadReportData()
                updateReportLoaded(true)
            } catch (ex: Exception) {
                updateReportLoaded(false)
            }
        }
    }

    /**
     * Exactly one of the report and the report-failed layouts is visible.
     */
    private fun updateReportLoaded(isLoaded: Boolean) {
        mBinding.layoutTempeAndHumidityReport.visibility = if (isLoaded) VISIBLE else GONE
        mBinding.layoutReportFailed.llReportFailed.visibility = if (!isLoaded) VISIBLE else GONE
    }

    private fun onReportDataReceived(data: LocalPast24hTempAndHumidityData?) {
        // The minimum temperature for the temperature chart falls back to 5 while no
        // frost-protection data exists.
        mBinding.tempChart.updatePast24hTemperature(data!!, viewModel.frostProtection.value?.minTemp ?: 5)
        mBinding.humidityChart.updatePast24hHumidity(data)
    }

    /**
     * Frost data can arrive after the report data, so the temperature chart is redrawn with the
     * new minimum, again 5 when minTemp is null. Nothing happens until report data exists.
     */
    private fun onFrostProtectionReceived(frostProtectionBean: FrostProtectionBean?) {
        viewModel.past24hData.value?.apply {
            mBinding.tempChart.updatePast24hTemperature(this, frostProtectionBean?.minTemp ?: 5)
        }
    }

    private fun updateDevice(e: BaseALIoTDevice?) {
        device = e
    }

    /**
     * Controls stay enabled when there are no bound-valve states or at least one is available.
     * They are disabled only when every state is unavailable; for example, two unavailable states
     * give false, and one available state among them gives true. Views are touched only when the
     * state changes.
     */
    private fun enableControls(trvDevice: IoTSubDevice, subDevicesStateList: List<SubDeviceState>) {
        val wantedState = subDevicesStateList.isEmpty() || subDevicesStateList.any { !it.isUnavailable }
        if (wantedState != controlsEnabled) {
            controlsEnabled = wantedState
            updateControlsState(trvDevice, wantedState)
        }
    }

    /**
     * Power icon and label first, then picker and boost cards, so all three follow the same enable
     * flag.
     */
    private fun updateControlsState(trvDevice: IoTSubDevice, enable: Boolean) {
        updateTempPickerState(trvDevice, enable)
        mBinding.tempPicker.setTempPickerEnabled(enable)
        setBoostButtonsEnabled(enable)
    }

    /**
     * The heating label shows only when the valve reports HEATING and controls are enabled. The
     * target is the boost temperature while boosting. Disabled shows the disabled icon. Heating
     * with the target at or above the current temperature, for example 22 against 20.5, shows the
     * animated button. Heating below the current temperature, for example 19 against 20, shows the
     * paused icon. Anything else shows the power-off icon.
     */
    private fun updateTempPickerState(trvDevice: IoTSubDevice, enable: Boolean) {
        val isHeating = trvDevice.hasTrvState(EnumTRVState.HEATING)
        mBinding.tvHeatingStr.visibility = when {
            isHeating && enable -> VISIBLE

            else -> GONE
        }
        val view = mBinding.ivPower
        view.isEnabled = enable
        val targetTemp =
            if (trvDevice.boost) trvDevice.boostTemp
            else trvDevice.targetTemp
        when {
            !enable -> {
                mBinding.btnPowerHeating.visibility = GONE
                mBinding.ivPower.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_kasa_ke110_power_disable)
                }
            }

            isHeating && (targetTemp >= trvDevice.currentTemp) -> {
                mBinding.ivPower.visibility = GONE
                mBinding.btnPowerHeating.visibility = VISIBLE
                mBinding.tvHeatingStr.text =
                    getString(if (trvDevice.boost) R.string.ke110_boosting else R.string.trv_heating)
            }

            isHeating && (targetTemp < trvDevice.currentTemp) -> {
                mBinding.btnPowerHeating.visibility = GONE
                mBinding.ivPower.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_kasa_ke110_pause_heating)
                }
                mBinding.tvHeatingStr.text = getString(R.string.trv_heating_paused)
            }

            else -> {
                mBinding.btnPowerHeating.visibility = GONE
                mBinding.ivPower.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ic_kasa_ke110_power_off)
                }
            }
        }
    }

    /**
     * Disabled boost cards are dimmed to half alpha and stop taking clicks. Enabled ones return to
     * full alpha.
     */
    private fun setBoostButtonsEnabled(enable: Boolean) {
        val view = mBinding.cardBoost
        view.alpha = when (enable) {
            true -> 1f
            false -> 0.5f
        }
        view.isEnabled = enable
        val view1 = mBinding.cardStopBoost
        view1.alpha = when (enable) {
            true -> 1f
            false -> 0.5f
        }
        view1.isEnabled = enable
    }

    private fun updateTempViews(trvDevice: IoTSubDevice) {
        // Humidity's exception value is an int and is converted so both readings go through the
        // same colour rule.
        val currentTempColor = getTempColor(trvDevice.currentTempException)
        val currentHumidityColor = getTempColor(trvDevice.currentHumidityException.toFloat())

        // Stored here so later target-temperature requests and schedule text use the valve's own
        // unit.
        temperatureUnit = trvDevice.enumTempUnit

        if (viewModel.isSummerStyleUi()) {
            updateTempHumidityViews(trvDevice, currentTempColor, currentHumidityColor)
        } else {
            updateTempHumidityTexts(trvDevice, currentTempColor, currentHumidityColor)
        }
    }

    /**
     * Both lines share one overflow decision, so temperature and humidity either both stay on one
     * line or both break onto two.
     */
    private fun updateTempHumidityTexts(
        trvDevice: IoTSubDevice,
        currentTempColor: Int,
        currentHumidityColor: Int
    ) {
        val formattedTemp = TrvUtils.formatTemperature(trvDevice.currentTemp, trvDevice.tempUnit)
        val formattedHumidity = "${trvDevice.currentHumidity}%"

        val isTextOverflow =
            isTextOverflow(
                getString(R.string.trv_report_current_temp), formattedTemp,
                getString(
                    R.string.humidity
                ), formattedHumidity
            )

        mBinding.tvTempStr.text = buildLabelValueText(
            getString(R.string.trv_report_current_temp),
            formattedTemp,
            currentTempColor,
            isTextOverflow
        )

        mBinding.tvHumidityStr.text = buildLabelValueText(
            getString(R.string.humidity),
            formattedHumidity,
            currentHumidityColor,
            isTextOverflow
        )
    }

    /**
     * The summer-style layout splits number and unit into separate views. The humidity unit text
     * comes from the layout, only its colour is set here.
     */
    private fun updateTempHumidityViews(
        trvDevice: IoTSubDevice,
        currentTempColor: Int,
        currentHumidityColor: Int
    ) {
        mBinding.tvTempValue.apply {
            text = trvDevice.currentTemp.toString()
            setTextColor(currentTempColor)
        }
        mBinding.tvTempUnit.apply {
            text = temperatureUnit.getUnitText()
            setTextColor(currentTempColor)
        }
        mBinding.tvHumidityValue.apply {
            text = trvDevice.currentHumidity.toString()
            setTextColor(currentHumidityColor)
        }
        mBinding.tvHumidityUnit.setTextColor(currentHumidityColor)
    }

    /**
     * Measures "title value" with tvTempStr's paint against tvTempStr's current width for both
     * pairs. Before layout that width is 0, so any non-empty text counts as overflowing.
     */
    private fun isTextOverflow(
        title1: String,
        value1: String,
        title2: String,
        value2: String
    ): Boolean {
        val availableWidth = mBinding.tvTempStr.width
        val paint = mBinding.tvTempStr.paint
        val textWidth1 = paint.measureText("$title1 $value1")
        val textWidth2 = paint.measureText("$title2 $value2")
        return textWidth1 > availableWidth || textWidth2 > availableWidth
    }

    /**
     * Colour and bold spans run from the first occurrence of value to the end of the text. For
     * example, title "Humidity" with value "45%" gives "Humidity 45%", and both spans cover
     * indexes 9 to 12. In the overflow case a newline replaces the space.
     */
    private fun buildLabelValueText(
        title: String,
        value: String,
        color: Int,
        isTextOverflow: Boolean,
    ): SpannableString {
        val combinedText = when (isTextOverflow) {
            true -> "$title\n$value"
            false -> "$title $value"
        }
        val spannable = SpannableString(combinedText)
        val colorStart = combinedText.indexOf(value)
        spannable.setSpan(
            ForegroundColorSpan(color),
            colorStart,
            combinedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            colorStart, combinedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Re-queries only when the card is already showing, so onResume does not start a cloud query
     * for a hidden card.
     */
    private fun checkLocalOnlyCard() {
        val isLocalOnly = mBinding.cardLocalOnly.visibility == VISIBLE
        if (isLocalOnly) {
            refreshLocalOnlyCard()
        }
    }

    /**
     * The arrow appears only when cloud connect can be configured. A query is started only when
     * the card might be needed; otherwise the card is hidden at once.
     */
    private fun refreshLocalOnlyCard() {
        val shouldShow = viewModel.canConfigureCloudConnect()
        mBinding.imgMoreLocal.isVisible = shouldShow
        if (shouldShow && viewModel.isLocalOnlyCardNeeded()) {
            viewModel.queryCloudConnectState()
        } else {
            mBinding.cardLocalOnly.visibility = GONE
        }
    }

    /**
     * Connected: the card shows only when local-only is enabled and the hub reports local-only.
     * Not connected: it shows whenever the view model says the card is needed.
     */
    private fun updateLocalOnlyVisibility(isCloudConnected: Boolean) {
        if (isCloudConnected) {
            if (viewModel.localOnlyEnabled.value == true) {
                mBinding.cardLocalOnly.visibility = if (viewModel.isHubLocalOnly()) VISIBLE else GONE
            } else {
                mBinding.cardLocalOnly.visibility = GONE
            }
        } else {
            mBinding.cardLocalOnly.visibility = if (viewModel.isLocalOnlyCardNeeded()) VISIBLE else GONE
        }
    }

    /**
     * Reapplies the stored controlsEnabled before redrawing temperatures, image and picker, since
     * each valve update may change the heating state.
     */
    private fun refreshSubDeviceViews(trvTipsInfo: IoTSubDevice) {
        updateControlsState(trvTipsInfo, controlsEnabled)
        updateTempViews(trvTipsInfo)
        updateDeviceImage(trvTipsInfo)
        mBinding.tempPicker.setFrostProtectionState(trvTipsInfo.isFrostProtectionOn)
        updateTempPicker(trvTipsInfo)
    }

    /**
     * Image and mask both follow the HEATING state, so they switch together.
     */
    private fun updateDeviceImage(trv: IoTSubDevice) {
        mBinding.ivDevice.setImageResource(if (trv.hasTrvState(EnumTRVState.HEATING)) R.drawable.trv_device_detail_on else R.drawable.trv_device_detail_off)
        mBinding.deviceImageMask.setBackgroundColor(
            getColor(if (trv.hasTrvState(EnumTRVState.HEATING)) R.color.black_transparent else R.color.black_15)
        )
    }

    /**
     * The error colour is used only when highlighting is enabled and the exception value is
     * non-zero; otherwise the default dark text colour.
     */
    private fun getTempColor(exceptionValue: Float): Int {
        return when {
            viewModel.isExceptionHighlightEnabled() && exceptionValue != 0f -> ThemeColors.getErrorColor(this)
            else -> getColor(R.color.color_252525)
        }
    }

    /**
     * Each description is given as a lambda over the current views and fields, not as a fixed
     * string. The battery observer refreshes the title description whenever the battery changes.
     */
    override fun configureForAccessibility() {
        viewModel.batteryUpdated.observe(this) {
            setAccessibilityDescription(mBinding.llDeviceDetailTitle, getBatteryDescription())
        }
        val title = mBinding.llDeviceDetailTitle
        title.defaultDelegate().description { getBatteryDescription() }.asHeading()

        val tempHumidityCard = mBinding.cardTempHumidity
        tempHumidityCard.markImportantForAccessibility()
        tempHumidityCard.defaultDelegate().description { getTempHumidityDescription() }

        val boostCard = mBinding.cardBoost
        boostCard.markImportantForAccessibility()
        boostCard.defaultDelegate().asButton().description { getBoostDescription() }

        val stopBoostCard = mBinding.cardStopBoost
        stopBoostCard.markImportantForAccessibility()
        stopBoostCard.defaultDelegate().asButton().description { getStopBoostDescription() }

        val editHoldOnTime = mBinding.llEditHoldOnTime
        editHoldOnTime.defaultDelegate().asButton()
            .description { getHoldOnDescription() }
            .withHint { getTempEditHint() }
        // The hold-on edit row opens the same duration dialog as the edit icon handled in onClick.
        editHoldOnTime.setOnClickListener {
            showHoldOnDurationDialog()
        }

        mBinding.tvSmartControlTipsNormal.defaultDelegate().description { getSmartControlTipsText() }

        val power = mBinding.cvDevicePower
        power.markImportantForAccessibility()
        power.defaultDelegate().asButton()
            .description { getHeatingDescription() }
            .withEnabledState { mBinding.ivPower.isEnabled }
        // The whole power card toggles frost protection, the same action as the icon and heating
        // button in onClick.
        power.setOnClickListener {
            handleToggleFrost()
        }

        val smartControlCard = mBinding.cardSmartControl
        smartControlCard.markImportantForAccessibility()
        smartControlCard.defaultDelegate().asButton().description { getSmartControlDescription() }

        val bindDeviceCard = mBinding.cardBindDevice
        bindDeviceCard.markImportantForAccessibility()
        bindDeviceCard.defaultDelegate().asButton().description { getSummaryTempDescription() }

        mBinding.tvReport.defaultDelegate().asHeading()

        val tempRange = mBinding.clTempRange
        tempRange.markImportantForAccessibility()
        tempRange.defaultDelegate().asLiveRegion().description { getTempRangeDescription() }

        val currentTemp = mBinding.llCurrentTemp
        currentTemp.markImportantForAccessibility()
        currentTemp.defaultDelegate().description { getSummaryDescription() }

        val humidity = mBinding.llHumidity
        humidity.markImportantForAccessibility()
        humidity.defaultDelegate().description { getHumidityDescription() }

        val connectedDeviceCard = mBinding.cardConnectedDeviceSummer
        connectedDeviceCard.markImportantForAccessibility()
        connectedDeviceCard.defaultDelegate().asLiveRegion().description { getConnectedDeviceDescription() }

        val localOnlyCard = mBinding.cardLocalOnly
        localOnlyCard.markImportantForAccessibility()
        localOnlyCard.defaultDelegate().asLiveRegion().description { getLocalConnectDescription() }

        val windowOpenTips = mBinding.windowOpenDetectTips
        windowOpenTips.markImportantForAccessibility()
        windowOpenTips.defaultDelegate().asLiveRegion().description { getWindowOpenTipsContent() }
        // Tapping the window-open card performs the close button's click, which also turns
        // window-open tips off.
        windowOpenTips.setOnClickListener {
            mBinding.ivWindowOpenTipsClose.performClick()
        }

        val alertTips = mBinding.tempHumidityAlertTips
        alertTips.markImportantForAccessibility()
        alertTips.defaultDelegate().asLiveRegion().description { getAbnormalTipsDescription() }
        alertTips.setOnClickListener {
            mBinding.ivTempHumidityAlertTipsClose.performClick()
        }
    }

    /**
     * A negative battery level leaves the battery part out, so only the name and status are read.
     */
    private fun getBatteryDescription(): String {
        val batteryLevel = KasaTrvHelper.getBatteryLevel(subDevice)
        val title = joinTextViews(*
            arrayOf<TextView>(
                mBinding.tvDeviceName,
                mBinding.tvDeviceStatus
            )
        )
        val battery = if (batteryLevel >= 0) {
            getString(R.string.ada_battery_percent).format(viewModel.toBatteryPercent(batteryLevel))
        } else ""

        return joinStrings(*arrayOf(title, battery))
    }

    private fun getHeatingDescription(): String {
        val temperatureInfo = joinTextViews(*
            arrayOf<TextView>(
                mBinding.tvDevicePowerTitle,
                mBinding.tvHeatingStr
            )
        )
        // A hidden heating label adds the no-heating string, so the description always says
        // whether the valve is heating.
        val heatingInfo = when (mBinding.tvHeatingStr.visibility == VISIBLE) {
            true -> ""
            false -> getString(R.string.no_heating)
        }

        return joinStrings(*arrayOf(temperatureInfo, heatingInfo))
    }

    /**
     * Read from the summer-style value view, so it reflects whatever updateTempHumidityViews last
     * wrote.
     */
    private fun getSummaryDescription(): String {
        return joinWithOptionalSpace(*
            arrayOf(
                getString(R.string.trv_report_current_temp),
                getString(R.string.a11y_unit_degrees_celsius_other, mBinding.tvTempValue.text.toString())
            ), needsSpace = true
        )
    }

    private fun getHumidityDescription(): String {
        return joinWithOptionalSpace(*
            arrayOf(
                getString(R.string.humidity),
                getString(R.string.desc_percent, mBinding.tvHumidityValue.text.toString())
            ), needsSpace = true
        )
    }

    /**
     * Empty until a valve has loaded, even if the text views already have content.
     */
    private fun getTempHumidityDescription(): String {
        return subDevice?.let {
            joinStrings(*
                arrayOf(
                    mBinding.tvTempStr.getTemperatureText(),
                    mBinding.tvHumidityStr.getPercentText()
                )
            )
        } ?: ""
    }

    private fun getLocalConnectDescription(): String {
        return getString(R.string.cloud_connect_local)
    }

    private fun getWindowOpenTipsContent(): String {
        return getString(R.string.window_open_tips_content)
    }

    private fun getAbnormalTipsDescription(): String {
        return joinTextViews(*arrayOf<TextView>(mBinding.tvTempHumidityAlertTipsContent))
    }

    private fun getBoostDescription(): String {
        return getString(R.string.a11y_enable_boost_heating)
    }

    private fun getStopBoostDescription(): String {
        return getString(R.string.a11y_stop_boost_heating)
    }

    /**
     * The title and until text are joined with no separator, then the countdown prefix and the
     * duration text from tvHoldOnTime follow.
     */
    private fun getHoldOnDescription(): String {
        return joinStrings(*
            arrayOf(
                joinVisibleTexts(*arrayOf<TextView>(mBinding.tvHoldOnTitle, mBinding.tvHoldOnUntil), separator = ""),
                joinWithOptionalSpace(*
                    arrayOf(
                        getString(R.string.a11y_hold_on_count_down_prefix),
                        mBinding.tvHoldOnTime.getDurationText()
                    ), needsSpace = true
                )
            )
        )
    }

    private fun getTempEditHint(): String {
        return getString(R.string.a11y_edit_count_down_time_hint)
    }

    private fun getSmartControlDescription(): String {
        return joinTextViews(*arrayOf<TextView>(mBinding.tvSmartControlState))
    }

    private fun getTempRangeDescription(): String {
        return joinTextViews(*
            arrayOf<TextView>(
                mBinding.tvTempRangeTitle,
                mBinding.tvTempRange
            )
        )
    }

    /**
     * Only visible text views are joined, so a hidden count is left out of the description.
     */
    private fun getSummaryTempDescription(): String {
        return joinVisibleTexts(*
            arrayOf<TextView>(
                mBinding.tvConnectedDevicesTitle,
                mBinding.tvBindDeviceCount
            ), separator = " "
        )
    }

    private fun getConnectedDeviceDescription(): String {
        return joinVisibleTexts(*
            arrayOf<TextView>(
                mBinding.tvConnectedDeviceTitleSummer,
                mBinding.tvConnectedDeviceCount
            ), separator = " "
        )
    }

    private fun getSmartControlTipsText(): String {
        return mBinding.tvSmartControlTipsNormal.getTemperatureText()
    }

    /**
     * Focus moves to the toggle that has just become visible, so a screen-reader user is not left
     * on the hidden one.
     */
    private fun announceShowTargetTemp() {
        mBinding.tvShowTargetTemp.requestAccessibilityFocus()
    }

    private fun announceHideTargetTemp() {
        mBinding.tvHideTargetTemp.requestAccessibilityFocus()
    }

    /**
     * Clicks are dispatched by view id. The reload button is matched through the included layout's
     * binding id, not an R.id constant.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_iv -> onBackPressed()
            R.id.button_how_to_replace -> showBatteryReplaceSheet()
            R.id.fl_setting -> gotoActivityByDeviceIdMD5(
                KasaTRVSettingsActivity::class.java,
                mDeviceIdMD5
            )

            R.id.card_boost -> startBoost()
            R.id.card_stop_boost -> stopBoost()
            // Both the power icon and the heating-animation button toggle frost protection.
            R.id.iv_power,
            R.id.btn_power_heating -> {
                handleToggleFrost()
            }

            R.id.iv_edit_hold_on_time -> showHoldOnDurationDialog()
            R.id.tv_resume_smart_control -> resumeSmartControl()
            R.id.card_smart_control -> gotoActivityByDeviceIdMD5(
                KasaTRVSmartControlScheduleActivity::class.java,
                mDeviceIdMD5
            )

            R.id.card_bind_device, R.id.card_connected_device_summer -> {
                openTrvBindingFlow()
            }

            // Shows the report layout before loading. An exception puts the failed layout back.
            mBinding.layoutReportFailed.btnReload.id -> {
                lifecycleScope.launch {
                    try {
                        mBinding.layoutTempeAndHumidityReport.visibility = VISIBLE
                        mBinding.layoutReportFailed.llReportFailed.visibility = GONE
                        viewModel.loadReportData()
                    } catch (ex: Exception) {
                        mBinding.layoutTempeAndHumidityReport.visibility = GONE
                        mBinding.layoutReportFailed.llReportFailed.visibility = VISIBLE
                    }
                }
            }

            R.id.view_all_report -> onViewAllReport()
            // The swap shows the opposite toggle. Focus is requested in a post so it runs after
            // the visibility change has been applied.
            R.id.tv_show_target_temp -> {
                mBinding.tempChart.showTemperatureOnly()
                mBinding.tvHideTargetTemp.visibility = VISIBLE
                mBinding.tvShowTargetTemp.visibility = GONE
                mBinding.tvHideTargetTemp.post {
                    announceHideTargetTemp()
                }
            }

            R.id.tv_hide_target_temp -> {
                mBinding.tempChart.showHumidityOnly()
                mBinding.tvShowTargetTemp.visibility = VISIBLE
                mBinding.tvHideTargetTemp.visibility = GONE
                mBinding.tvShowTargetTemp.post {
                    announceShowTargetTemp()
                }
            }

            R.id.fl_summer_mode_tips -> KasaTRVSetShutdownModeActivity.start(
                this,
                mDeviceIdMD5,
                true
            )

            // The card ignores taps unless cloud connect can be configured.
            R.id.card_local_only -> {
                if (viewModel.canConfigureCloudConnect()) {
                    CloudConnectGetStateActivity.start(this, mDeviceIdMD5)
                }
            }
        }
    }

    /**
     * The 200 ms delay lets the heating label update before its text is announced.
     */
    private fun onFrostProtectionToggled() {
        mBinding.cvDevicePower.postDelayed({
            mBinding.cvDevicePower.announceForAccessibilityIfEnabled(getHeatingDescription())
        }, 200L)
    }

    /**
     * Does nothing until a valve has loaded. When frost protection is about to be turned off while
     * window-open tips are disabled, tips are re-enabled in memory and in SP. The announcement is
     * scheduled when the request is subscribed, not when it completes.
     */
    private fun handleToggleFrost() {
        val trvDevice = subDevice ?: return
        if (!SP.getInstance().isWindowOpenTipEnabled(mDeviceIdMD5) && trvDevice.isFrostProtectionOn) {
            windowOpenTipsEnabled = true
            SP.getInstance().setWindowOpenTipEnabled(mDeviceIdMD5, true)
        }
        viewModel.setFrostProtection(!trvDevice.isFrostProtectionOn)
            .doOnSubscribe {
                onFrostProtectionToggled()
            }
            .subscribe()
    }

    /**
     * The stored first-enter time also marks the guide as shown, so it appears only on the first
     * visit that reaches onResume.
     */
    private fun showBoostHeatingGuide() {
        if (AppPreferences.hasFirstEnterKe110DetailTime()) {
            return
        }
        BoostHeatingGuideDialogFragment.newInstance().showSingle(supportFragmentManager)
        AppPreferences.setFirstEnterKe110DetailTime(System.currentTimeMillis())
    }

    /**
     * Runs once: the flag is set before the check. The guide then shows only if at least 86400000
     * ms, one day, have passed since the first-enter time. So a first boost two hours after the
     * first visit never shows it through this path.
     */
    private fun showBoostHeatingGuideAfterBoost() {
        if (!AppPreferences.isAfterClickBoostGuideShown()) {
            AppPreferences.setAfterClickBoostGuideShown()
            val lastShownTime = AppPreferences.getFirstEnterKe110DetailTime()
            if (System.currentTimeMillis() - lastShownTime >= 86400000L) {
                BoostHeatingGuideDialogFragment.newInstance().showSingle(supportFragmentManager)
            }
        }
    }

    /**
     * After refreshing the valve and schedule it reads both tip delays. When neither delay is
     * pending, it uses cached bound devices and the manager's check flags if HTTP is available,
     * while refreshing device info alongside; otherwise it fetches fresh and checks both. When a
     * delay is pending it checks with cached data. Each pending delay then gets its own delayed
     * recheck.
     */
    private fun refreshSubDeviceInfoForTips() {
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.refreshTrvInfoAsync().await()
            viewModel.refreshScheduleAsync().await()
            val tempTipsDelay = getTempTipsDelay()
            val summerModeTipsDelay = getSummerModeTipsDelay()
            val trv = viewModel.trvDevice.value
            // Without a valve there is nothing to compare the bound devices against, so no tips
            // are computed.
            if (trv == null) {
                AppLog.logError("ke110 debug: refreshSubDeviceInfoForTips trvDevice is null")
                return@launch
            }
            if (tempTipsDelay == 0L && summerModeTipsDelay == 0L) {
                if (viewModel.isHttpTMPAvailable()) {
                    launch {
                        viewModel.refreshDeviceInfo()
                    }
                    handleTips(
                        trv,
                        false,
                        tipsManager.needTempCheck(),
                        tipsManager.needSummerModeCheck()
                    )
                } else {
                    handleTips(trv)
                }
            } else if (tempTipsDelay != 0L || summerModeTipsDelay != 0L) {
                handleTips(
                    trv,
                    false,
                    tipsManager.needTempCheck(),
                    tipsManager.needSummerModeCheck()
                )
            }

            if (tempTipsDelay != 0L) launch { doDelayTempTips() }
            if (summerModeTipsDelay != 0L) launch { doDelaySummerModeTips() }
        }
    }

    /**
     * Sleeps for the remaining delay and then checks again, because a control made during the wait
     * moves the last control time forward. For example, with a 30 s wait, an 8 s delay and a new
     * control 5 s into it, the recheck at 8 s finds 27 s still left. Once it is clear, tips run
     * with the defaults on the current valve.
     */
    private suspend fun doDelaySummerModeTips() = withContext(Dispatchers.Default) {
        do {
            val delayTime = getSummerModeTipsDelay()
            AppLog.logDebugTagged("TRV", "ke110 debug: doDelaySummerModeTips delay: $delayTime")
            delay(delayTime)
        } while (getSummerModeTipsDelay() != 0L)
        subDevice?.let { handleTips(it) }
    }

    /**
     * Same wait loop as the summer-mode version, driven by the last temperature control time.
     */
    private suspend fun doDelayTempTips() = withContext(Dispatchers.Default) {
        do {
            val delayTime = getTempTipsDelay()
            AppLog.logDebugTagged("TRV", "ke110 debug: doDelayTempTips delay: $delayTime")
            delay(delayTime)
        } while (getTempTipsDelay() != 0L)
        subDevice?.let { handleTips(it) }
    }

    // Remaining wait before the tips may be checked again after the last control
    private fun calculateTipsDelay(lastControlTime: Long): Long {
        val totalCount = viewModel.boundDeviceCount.value
        val count = totalCount?.toInt() ?: 0
        val waitTime = if (count > 0) min(30000L, count * 5000L) else 30000L
        return max(waitTime - (System.currentTimeMillis() - lastControlTime), 0L)
    }

    private fun getSummerModeTipsDelay(): Long {
        return calculateTipsDelay(ControlTimeRecorder.getLastSummerModeControlTime(mDeviceIdMD5))
    }

    private fun getTempTipsDelay(): Long {
        return calculateTipsDelay(ControlTimeRecorder.getLastTempControlTime(mDeviceIdMD5))
    }

    /**
     * Report data and device info are loaded independently; report failure only affects the report
     * layout.
     */
    override fun loadData() {
        loadReportData()
        viewModel.refreshDeviceInfo()
    }

    override fun onResume() {
        // The view model is told of the resume before the base class runs, and polling starts
        // after it. onPause stops polling, so polling runs only while the screen is in the
        // foreground.
        viewModel.onPageResume()
        super.onResume()
        viewModel.startPolling()
        showBoostHeatingGuide()
        checkLocalOnlyCard()
        // Tip checks start only when the helper's device-type check accepts mDeviceIdMD5.
        if (KasaTrvHelper.isKe110DeviceById(mDeviceIdMD5)) {
            refreshSubDeviceInfoForTips()
        }
    }

    /**
     * Cancelling and clearing both timers keeps their onFinish from sending stop-boost or resume
     * requests after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        boostTimer?.cancel()
        boostTimer = null
        holdOnTimer?.cancel()
        holdOnTimer = null
    }

    override fun onPause() {
        viewModel.stopPolling()
        super.onPause()
    }

    /**
     * Returning from the stopped state triggers one extra device-info refresh on top of the
     * polling started in onResume.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.refreshDeviceInfo()
    }

    /**
     * The replace-battery sheet is opened with a fixed sub-device model value, whatever valve is
     * shown.
     */
    private fun showBatteryReplaceSheet() {
        TempHmdtReplaceBatteryFragment
            .newInstance(SubDeviceModel.SENSOR_T315.value()).showSingle(supportFragmentManager)
    }

    private fun showHoldOnDurationDialog() {
        val dialogFragment = HoldOnDurationDialogFragment.newInstance()
        val fragmentManager = this@KasaTRVKe110DetailActivity.supportFragmentManager
        dialogFragment.showSingle(fragmentManager)
    }

    private fun onViewAllReport() {
        gotoActivityByDeviceIdMD5(KasaTRVKe110HistoryDataActivity::class.java, mDeviceIdMD5)
    }

    /**
     * Ignored until the hub has loaded, and for hubs whose user-role flag is set.
     */
    override fun onChildProtectionClick() {
        val hubDevice = device
        if (hubDevice != null && !hubDevice.isUserRoleTypeDevice) {
            gotoActivityByDeviceIdMD5(KasaTRVSetChildProtectionActivity::class.java, mDeviceIdMD5)
        }
    }

    override fun onBoostDurationClick() {
        BoostDurationDialogFragment.newInstance().showSingle(supportFragmentManager)
    }

    /**
     * Only changes flagged as coming from the user are sent. Values the screen sets on the picker
     * itself are not echoed back to the device.
     */
    override fun onTempDragged(temp: Float, lastFromUser: Boolean) {
        if (lastFromUser) {
            onTempChosen(temp)
        }
    }

    override fun onTempSet(temp: Float, lastFromUser: Boolean) {
        if (lastFromUser) {
            onTempChosen(temp)
        }
    }

    /** The picker never shows its window-open icon here; open windows come up as tips. */
    override fun onWindowOpenClick() {}

    /**
     * Shared by drag and set events, so both go through the same dialog-or-send decision.
     */
    private fun onTempChosen(temp: Float) {
        if (pendingTipMessages.isNotEmpty()) {
            showSummerTempDialog(temp)
        } else {
            viewModel.setTargetTemp(temp, temperatureUnit).subscribe()
        }
    }

    /**
     * Key 1 with at most one external device opens that device's detail screen using the MD5 of
     * its deviceId. Every other key, and key 1 with more devices, opens the bind flow.
     */
    private fun handleTipsClick(entry: Map.Entry<Int, KE110StateTipsManager.TipsBean>) {
        val value = entry.value
        if (entry.key == 1 && value.exDeviceNum <= 1) {
            KasaTRVDetailNewActivity.start(
                this,
                Codec.md5(value.exDeviceInfo?.deviceId)
            )
            return
        }
        openTrvBindingFlow()
    }

    /**
     * Maps the second button of the two-button tips: 1 opens troubleshooting, 8 turns summer mode
     * off, 5 syncs temperatures and 6 turns summer mode on. Other keys do nothing.
     */
    private fun handleTipsAction(entry: Map.Entry<Int, KE110StateTipsManager.TipsBean>) {
        when (entry.key) {
            1 -> {
                KasaTRVTroubleShootingActivity.start(
                    this@KasaTRVKe110DetailActivity,
                    "",
                    2
                )
            }

            8 -> {
                turnOffSubDeviceSummerMode()
            }

            5 -> {
                syncSubDeviceTemperature()
            }

            6 -> {
                turnOnSubDeviceSummerMode()
            }
        }
    }

    /**
     * Clearing runs in a coroutine, and the manager's listener then reports the next entry to
     * show.
     */
    internal fun triggerTipsDelete(tipsType: Int) {
        lifecycleScope.launch {
            tipsManager.clearTip(tipsType)
        }
    }

    /**
     * Keys 0, 2, 3 and 9 use the one-button card, and 1, 5, 6 and 8 the two-button card. 4 is low
     * battery: an unknown battery counts as 20, and 5 or less gets the red card (5 is red, 6 is
     * yellow). 7 is window-open and 10 the alert tip. A null or any other key hides every tip.
     */
    private fun handleTipsEntry(entry: Map.Entry<Int, KE110StateTipsManager.TipsBean>?) {
        when (entry?.key) {
            0, 2, 3, 9 -> {
                showOneButtonTips(
                    tipsManager.getTipMessage(entry!!),
                    tipsManager.isGlobalTip(entry)
                ) { handleTipsClick(entry) }
            }

            1, 5, 6, 8 -> {
                showTwoButtonTips(
                    tipsManager.getTipMessage(entry!!),
                    tipsManager.isGlobalTip(entry),
                    { handleTipsClick(entry) },
                    tipsManager.getTipTitle(entry),
                    { handleTipsAction(entry) }
                )
            }

            4 -> {
                val battery = subDevice?.batteryPercentage ?: 20
                updateBatteryTips(battery <= 5)
            }

            7 -> {
                showWindowOpenTip()
            }

            10 -> {
                subDevice?.let {
                    mBinding.tvTempHumidityAlertTipsContent.text = getAbnormalMessage(it)
                    mBinding.ivTempHumidityAlertTipsClose.setOnClickListener {
                        // Closing the alert also stops summer-mode tips for this activity instance
                        // before tip 10 is cleared.
                        summerTipsConfirmed = true
                        triggerTipsDelete(10)
                    }
                    mBinding.tempHumidityAlertTips.showOnlyView()
                }
            }

            else -> {
                tipGroups.forEach { group ->
                    group.visibility = GONE
                }
            }
        }
    }

    /**
     * Closing turns window-open tips off in memory and in SP, so they stay hidden until
     * checkWindowOpenState sees the window closed.
     */
    private fun showWindowOpenTip() {
        mBinding.windowOpenDetectTips.showOnlyView()
        mBinding.ivWindowOpenTipsClose.setOnClickListener {
            windowOpenTipsEnabled = false
            SP.getInstance().setWindowOpenTipEnabled(mDeviceIdMD5, false)
            triggerTipsDelete(7)
        }
    }

    /**
     * Both exceptions non-zero gives the combined message. A zero temperature exception gives the
     * humidity message whatever the humidity value. Anything else gives the temperature message.
     */
    private fun getAbnormalMessage(device: IoTSubDevice): String {
        return when {
            device.currentTempException != 0f && device.currentHumidityException != 0 -> getString(R.string.trv_temp_and_humidity_abnormal)
            device.currentTempException == 0f -> getString(R.string.trv_humidity_abnormal)
            else -> getString(R.string.trv_temp_abnormal)
        }
    }

    /**
     * Colours are applied to every tip card first, then the summer or normal card is filled in and
     * shown alone.
     */
    private fun showTwoButtonTips(
        tipsTxt: String,
        isNeedRedBg: Boolean,
        onTipsClick: View.OnClickListener,
        tipsTxt2: String,
        onTipsSecondClick: View.OnClickListener,
    ) {
        setTipsCardColors(
            if (isNeedRedBg) R.color.color_red_container else R.color.color_yellow_container,
            if (isNeedRedBg) R.color.color_on_red_container else R.color.color_on_yellow_container)
        if (viewModel.isSummerStyleUi()) {
            mBinding.twoButtonTipsContentSummer.text = tipsTxt
            mBinding.btnTwoButtonTipsSummerSecond.text = tipsTxt2
            mBinding.btnTwoButtonTipsSummerFirst.setOnClickListener(onTipsClick)
            mBinding.btnTwoButtonTipsSummerSecond.setOnClickListener(onTipsSecondClick)
            mBinding.twoButtonTipsCardSummer.showOnlyView()
        } else {
            mBinding.ivTwoButtonTipsContent.text = tipsTxt
            mBinding.btnTwoButtonTipsSecond.text = tipsTxt2
            mBinding.btnTwoButtonTipsFirst.setOnClickListener(onTipsClick)
            mBinding.btnTwoButtonTipsSecond.setOnClickListener(onTipsSecondClick)
            mBinding.twoButtonTipsCard.showOnlyView()
        }
    }

    private fun showOneButtonTips(
        tipsTxt: String,
        isNeedRedBg: Boolean,
        onTipsClick: View.OnClickListener
    ) {
        setTipsCardColors(
            if (isNeedRedBg) R.color.color_red_container else R.color.color_yellow_container,
            if (isNeedRedBg) R.color.color_on_red_container else R.color.color_on_yellow_container)
        if (viewModel.isSummerStyleUi()) {
            mBinding.oneButtonTipsContentSummer.text = tipsTxt
            mBinding.btnOneButtonTipsSummer.setOnClickListener(onTipsClick)
            mBinding.oneButtonTipsCardSummer.showOnlyView()
        } else {
            mBinding.ivOneButtonTipsContent.text = tipsTxt
            mBinding.btnOneButtonTips.setOnClickListener(onTipsClick)
            mBinding.oneButtonTipsCard.showOnlyView()
        }
    }

    /**
     * Only the normal cards get a background colour; summer cards keep theirs. The summer icons
     * are reset to the abnormal-tips drawable each time, which replaces a battery icon that
     * updateBatteryTips may have set.
     */
    private fun setTipsCardColors(
        @ColorRes cardColor: Int,
        @ColorRes iconColor: Int
    ) {
        mBinding.oneButtonTipsCard.setCardBackgroundColor(
            ResourceUtils.getColor(cardColor)
        )
        mBinding.twoButtonTipsCard.setCardBackgroundColor(
            ResourceUtils.getColor(cardColor)
        )
        ImageViewCompat.setImageTintList(
            mBinding.ivOneButtonTipsIcon,
            ColorStateList.valueOf(
                ResourceUtils.getColor(iconColor)
            )
        )
        ImageViewCompat.setImageTintList(
            mBinding.ivTwoButtonTipsIcon,
            ColorStateList.valueOf(
                ResourceUtils.getColor(iconColor)
            )
        )
        mBinding.twoButtonTipsIconSummer.setImageResource(R.drawable.ic_kasa_ke110_abnormal_tips)
        ImageViewCompat.setImageTintList(
            mBinding.twoButtonTipsIconSummer,
            ColorStateList.valueOf(
                ResourceUtils.getColor(iconColor)
            )
        )
        mBinding.oneButtonTipsIconSummer.setImageResource(R.drawable.ic_kasa_ke110_abnormal_tips)
        ImageViewCompat.setImageTintList(
            mBinding.oneButtonTipsIconSummer,
            ColorStateList.valueOf(
                ResourceUtils.getColor(iconColor)
            )
        )
    }

    /**
     * The summer style reuses the one-button summer card with the battery icon and a
     * replace-battery button, and ignores isNeedRedBg. The normal style shows the dedicated
     * low-battery card in red or yellow.
     */
    private fun updateBatteryTips(isNeedRedBg: Boolean) {
        if (viewModel.isSummerStyleUi()) {
            viewModel.batteryIconRes.value?.apply {
                mBinding.oneButtonTipsIconSummer.setImageResource(this)
            }
            mBinding.oneButtonTipsContentSummer.text = getString(R.string.low_battery_please_replace)
            mBinding.btnOneButtonTipsSummer.apply {
                text = getString(R.string.trv_how_to_replace_battery)
                setOnClickListener {
                    showBatteryReplaceSheet()
                }
            }
            mBinding.oneButtonTipsCardSummer.showOnlyView()
        } else {
            mBinding.lowBatteryTips.apply {
                setCardBackgroundColor(
                    getColor(
                        if (isNeedRedBg) R.color.color_red_container else R.color.color_yellow_container
                    )
                )
                showOnlyView()
            }
        }
    }

    /**
     * If the receiver is not one of tipGroups, every tip container ends up hidden.
     */
    private fun View.showOnlyView() {
        tipGroups.forEach { container ->
            container.visibility = when (container == this@showOnlyView) {
                true -> VISIBLE
                false -> GONE
            }
        }
    }

    /**
     * "No" sends the chosen temperature right away. "Yes" stores it in pendingTemp and awaits the
     * same request. Back cancels the dialog, since only outside touches are blocked, and the
     * picker is then reset to the valve's values or to the cache.
     */
    private fun showSummerTempDialog(temp: Float) {
        val tipsTxtView = createTextView(
            buildSummerDialogMessage()
        )
        val dialogBuilder = TPMaterialDialogV2.Builder(this)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setCanceledOnTouchOutside(false)
        dialogBuilder.setView(tipsTxtView)
        dialogBuilder.setNegativeButton(R.string.action_no, 0) {
            viewModel.setTargetTemp(temp, temperatureUnit).subscribe()
        }
        dialogBuilder.setPositiveButton(R.string.action_yes, 0) {
            lifecycleScope.launch {
                pendingTemp = temp
                viewModel.setTargetTemp(temp, temperatureUnit).await()
            }
        }
        dialogBuilder
            .create()
            .apply {
                setOnCancelListener {
                    updateTempPicker(subDevice)
                }
            }
            .show()
    }

    /**
     * The dialog body is a plain TextView, because the message carries spans that plain message
     * text would not keep.
     */
    private fun createTextView(message: CharSequence): TextView {
        return TextView(this).apply {
            text = message
            setTextColor(ContextCompat.getColor(context, R.color.common_tplink_dark_gray))
            textSize = 17f
            TextViewCompat.setTextAppearance(this, R.style.BaseTextAppearance_Regular)
        }
    }

    /**
     * Each pending message ends with a newline and carries its own centre AlignmentSpan, so every
     * message is its own centred paragraph under the left-aligned lead text.
     */
    private fun buildSummerDialogMessage(): SpannableStringBuilder {
        val builder = SpannableStringBuilder(getString(R.string.temp_pick_summer_mode_dialog_message))
            .append("\n")
        pendingTipMessages.forEach { message ->
            SpannableStringBuilder("$message\n").apply {
                setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.also {
                builder.append(it)
            }
        }
        return builder
    }

    /**
     * The lower bound is the frost-protection minimum when known, otherwise the valve's
     * minControlTemp. The four values shown are saved as JSON per device so restoreTempFromCache
     * can redraw the picker while no valve is loaded.
     */
    private fun updateTempPicker(trv: IoTSubDevice?) {
        if (trv == null) {
            restoreTempFromCache()
        }
        trv?.apply {
            val minTemperature =
                viewModel.frostProtection.value?.minTemp?.toFloat() ?: this.minControlTemp.toFloat()
            mBinding.tempPicker.setTemp(targetTemp, currentTemp, minTemperature, maxControlTemp.toFloat())
            val cacheTemp = TRVCacheTemp(currentTemp, targetTemp, minTemperature, maxControlTemp.toFloat())
            SP.getInstance().setTrvCacheTemp(mDeviceIdMD5, GsonUtils.toJson2(cacheTemp))
        }
    }

    /**
     * Missing cache or a null parse result leaves the picker as it is.
     */
    private fun restoreTempFromCache() {
        SP.getInstance().getTrvCacheTemp(
            mDeviceIdMD5
        )?.also {
            val localCache: TRVCacheTemp? = GsonUtils.fromJson(it, TRVCacheTemp::class.java)
            localCache?.apply {
                mBinding.tempPicker.setTemp(targetTemp, currentTemp, minControlTemp, maxControlTemp)
                AppLog.logDebugTagged("TRV", "refresh TRV control picker by cache, ${GsonUtils.toJson2(this)}")
            }
        }
    }

    override fun onBindTrvs() {
        KasaKE110BindTRVBaseActivity.start(this, mDeviceIdMD5, true)
    }

    /**
     * Adding a valve first checks hub load and firmware before any onboarding starts.
     */
    override fun onAddTrv() {
        fetchDeviceLoadLimits()
    }

    /**
     * The loading dialog is shown first and dismissed on both paths. A true load result becomes
     * HubReachMaxLoadException; otherwise the chain switches to the firmware-upgrade stream.
     * Results are handled on the main thread.
     */
    private fun fetchDeviceLoadLimits() {
        DialogUtils.showLoading(this)
        viewModel.getLoadInfoStream(false, DeviceLoadInfo.LoadType.IOT)
            .flatMap {
                if (it) Observable.error<Boolean>(HubReachMaxLoadException()) else {
                    viewModel.firmwareUpgradeStatus
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onLoadingUpgradeCheck(it) }
            .doOnError { handleLoadError(it) }
            .subscribe()
    }

    private fun handleLoadError(it: Throwable) {
        DialogUtils.dismissLoading()
        showLoadError(it)
    }

    private fun onLoadingUpgradeCheck(needToUpgrade: Boolean) {
        DialogUtils.dismissLoading()
        openUpgradeOrBindFlow(needToUpgrade)
    }

    /**
     * Onboarding starts with a fixed model string, the bind-new entry point and the hub's
     * deviceId.
     */
    private fun openUpgradeOrBindFlow(needToUpgrade: Boolean) {
        if (needToUpgrade) {
            // Upgrade the hub firmware first
            KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(
                this, hubDeviceIdMD5,
                true
            )
        } else {
            KasaSubGOnBoardingActivity.startWithKe110(
                this,
                hubDeviceIdMD5,
                "KE100",
                SubGOnboardingEntry.BIND_NEW_TRV,
                device?.deviceId
            )
        }
    }

    /**
     * The max-load error gets the hub's dedicated dialog. Any other error shows the generic
     * operation-failed toast.
     */
    private fun showLoadError(it: Throwable) {
        when (it) {
            is HubReachMaxLoadException -> {
                HubLoadHelper.showMaxDevicesDialog(this)
            }

            else -> {
                DialogUtils.showToast(this, R.string.common_operation_failed)
            }
        }
    }

    /**
     * The returned Job lets callers wait for the tip pass. States are computed on
     * Dispatchers.Default, enabling of the controls is posted to Main, and refreshTips runs under
     * tipsMutex so overlapping passes do not interleave. By default it fetches fresh bound devices
     * and checks both temperature and summer mode.
     */
    internal fun handleTips(
        trvTipsInfo: IoTSubDevice,
        needLatest: Boolean = true,
        needTemp: Boolean = true,
        needSummerMode: Boolean = true
    ): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            AppLog.logDebugTagged("TRV", "ke110 debug: handleTips() real start")
            val subDevicesStateList =
                processSubDeviceStates(trvTipsInfo, needLatest, needTemp, needSummerMode)
            launch(Dispatchers.Main) {
                enableControls(trvTipsInfo, subDevicesStateList)
            }
            tipsMutex.withLock {
                AppLog.logDebugTagged("TRV", "ke110 debug: handleTips() mutex lock")
                tipsManager.refreshTips(trvTipsInfo, subDevicesStateList)
            }
        }
    }

    /**
     * A known count of zero gives no states. An unknown count still goes on to look up devices. A
     * check runs only if the caller asked and its delay has passed. Summer mode mismatches when
     * the two valves differ in SHUTDOWN state. While boosting, the bound valve's target is
     * compared with the boost temperature, so a 21 target against a bound 19 flags a mismatch.
     */
    private suspend fun processSubDeviceStates(
        trvTipsInfo: IoTSubDevice,
        needLatest: Boolean,
        needTemp: Boolean,
        needSummerMode: Boolean
    ): List<SubDeviceState> {
        val boundDeviceCount = viewModel.boundDeviceCount.value
        if (boundDeviceCount != null && boundDeviceCount.toInt() == 0) {
            return emptyList()
        }
        val checkTemp = getTempTipsDelay() == 0L && needTemp
        val checkSummerMode = getSummerModeTipsDelay() == 0L && needSummerMode
        val subDevices = if (needLatest) {
            viewModel.fetchBoundDevices()
        } else {
            viewModel.getCachedBoundDevices()
        }
        return subDevices.map {
            AppLog.logDebugTagged("TRV", "ke110 debug: subDeviceState: ${it.deviceId} - ${it.trvStates}")
            val relayDeviceId = it.deviceId
            val relayDeviceName = it.nickname
            val isSubDeviceOnSummerMode = checkSummerMode &&
                    it.hasTrvState(EnumTRVState.SHUTDOWN) != trvTipsInfo.hasTrvState(EnumTRVState.SHUTDOWN)
            val isWindowOpen = it.hasTrvState(EnumTRVState.WINDOW_OPEN)
            val isLowBattery = it.hasTrvState(EnumTRVState.LOW_BATTERY)
            val isAbnormalWorking = it.hasTrvState(EnumTRVState.DEVICE_ERROR)
            val sdkDevice = TPIoTClientManager.getDeviceByIdMD5(Codec.md5(it.deviceId))
            // A device the SDK does not know counts as offline, the same as one it reports
            // offline.
            val isRelayDeviceOffline = !(sdkDevice != null && sdkDevice.isOnline)
            val isFrostProtectionChanged =
                checkTemp && trvTipsInfo.isFrostProtectionOn != it.isFrostProtectionOn
            val isHoldOnBoostOrScheduleTempUpdate = if (checkTemp) {
                if (viewModel.boostInfo.value?.enable == true || trvTipsInfo.boost) {
                    it.targetTemp != trvTipsInfo.boostTemp
                } else {
                    trvTipsInfo.targetTemp != it.targetTemp
                }
            } else false
            SubDeviceState(
                relayDeviceId, relayDeviceName, isSubDeviceOnSummerMode,
                isWindowOpen, isLowBattery, isAbnormalWorking, isRelayDeviceOffline,
                isFrostProtectionChanged,
                isHoldOnBoostOrScheduleTempUpdate
            )
        }
    }

    /**
     * Both copies are taken before switching threads, so the coroutine compares fixed snapshots.
     * previousSubDevice still holds the older state here because onSubDeviceLoaded replaces it
     * only after this returns.
     */
    private fun updateTipsViewForKE110(trvTipsInfo: IoTSubDevice) {
        val previousTrvTipsInfo = previousSubDevice?.copyOfSubDevice()
        val newTrvTipsInfo = trvTipsInfo.copyOfSubDevice()
        lifecycleScope.launch(Dispatchers.Default) {
            val isWindowOpenTips = checkWindowOpenState(trvTipsInfo)
            AppLog.logDebugTagged("TRV", "ke110 tips debug: new temp = ${newTrvTipsInfo.targetTemp}, old temp = ${previousTrvTipsInfo?.targetTemp.toString()}")
            tipsManager.refreshDeviceTips(
                newTrvTipsInfo,
                previousTrvTipsInfo,
                isWindowOpenTips,
                viewModel.isSummerModeTipsEnabled() && !summerTipsConfirmed
            )
        }
    }

    /**
     * While the valve reports an open window, a newly detected opening marks it alerted and
     * persists that, and the tip shows only if alerted and tips are enabled. When no open window
     * is reported, both flags are reset and persisted, so a closed tip stays closed only until the
     * window closes.
     */
    private fun checkWindowOpenState(trvTipsInfo: IoTSubDevice): Boolean {
        if (trvTipsInfo.hasTrvState(EnumTRVState.WINDOW_OPEN)) {
            if (WindowOpenChecker.isNewlyOpened(trvTipsInfo)) {
                windowOpenAlerted = true
                SP.getInstance().setWindowOpenShown(mDeviceIdMD5, true)
            }
            if (windowOpenAlerted && windowOpenTipsEnabled) {
                return true
            }
        } else {
            windowOpenAlerted = false
            SP.getInstance().setWindowOpenShown(mDeviceIdMD5, false)
            windowOpenTipsEnabled = true
            SP.getInstance().setWindowOpenTipEnabled(mDeviceIdMD5, true)
        }
        return false
    }

    /**
     * A null device or a null state list counts as not having the state.
     */
    private fun IoTSubDevice?.hasTrvState(enumState: EnumTRVState): Boolean {
        return this?.trvStates?.contains(enumState) ?: false
    }

    /**
     * Runs only with smart control on. The schedule text is kept when the target and frost state
     * match the previous snapshot and the next schedule time is 0 or still ahead; that time is
     * compared in seconds. A missing previous snapshot or a passed schedule time recomputes it.
     */
    private fun checkScheduleChange(trvTipsInfo: IoTSubDevice) {
        if (viewModel.smartControlEnabled.value == true) {
            if (previousSubDevice?.targetTemp == trvTipsInfo.targetTemp) {
                val previous = previousSubDevice
                if (previous != null && previous.isFrostProtectionOn == trvTipsInfo.isFrostProtectionOn) {
                    if (trvTipsInfo.nextScheduleTime == 0L
                        || trvTipsInfo.nextScheduleTime > System.currentTimeMillis() / 1000
                    ) {
                        return
                    }
                }
            }
            viewModel.scheduleRuleList.value?.apply {
                applyScheduleRules(this)
            }
        }
    }

    /**
     * An empty list, or no rule found, clears the next-schedule flag. Otherwise the next rule's
     * start time is shown in the device region, with an off message for off rules and the target
     * temperature in the current unit for the others.
     */
    private fun applyScheduleRules(scheduleItems: List<*>) {
        if (scheduleItems.isEmpty()) {
            viewModel.setHasNextSchedule(false)
            return
        }

        val nextScheduleRuleItem = scheduleItems.getNextSuspension(viewModel.deviceRegion)
        val targetScheduleRule =
            nextScheduleRuleItem?.let { scheduleItems.getTargetSchedule(it) }
        if (targetScheduleRule == null) {
            viewModel.setHasNextSchedule(false)
            return
        }

        val nextScheduleTime =
            targetScheduleRule.startTime.parseToDateTime(viewModel.deviceRegion)
        mBinding.tvSmartControlTipsNormal.text =
            when (targetScheduleRule.isOff) {
                true -> this@KasaTRVKe110DetailActivity.getString(
                    R.string.will_change_to_off_at_time
                ).format(nextScheduleTime)

                false -> this@KasaTRVKe110DetailActivity.getString(
                    R.string.will_change_to_temp_at_time
                ).format(
                    TrvUtils.formatTemperature(
                        targetScheduleRule.targetTemp,
                        temperatureUnit
                    ), nextScheduleTime
                )
            }
        viewModel.setHasNextSchedule(true)
    }

    /**
     * Copies only the fields that later comparisons read; everything else keeps IoTSubDevice's
     * defaults. toList gives the snapshot its own state list, so later changes to the source list
     * do not reach it.
     */
    private fun IoTSubDevice.copyOfSubDevice(): IoTSubDevice {
        val source = this
        return IoTSubDevice().apply {
            targetTemp = source.targetTemp
            setFrostProtectionOn(source.isFrostProtectionOn)
            boost = source.boost
            boostTime = source.boostTime
            currentTempException = source.currentTempException
            currentHumidityException = source.currentHumidityException
            trvStates = source.trvStates.toList()
            deviceId = source.deviceId
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceIdMD5: String) {
            Intent(context, KasaTRVKe110DetailActivity::class.java).run {
                putExtra("device_id_md5", deviceIdMD5)
                context.startActivity(this)
            }
        }
    }

}
