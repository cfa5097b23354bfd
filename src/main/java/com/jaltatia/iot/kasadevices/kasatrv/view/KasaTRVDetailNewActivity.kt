/*
 * Shows the detail screen for one thermostatic radiator valve sub-device, keyed by mDeviceIdMD5,
 * and forwards the user's power and temperature edits to TRVDetailViewModel. The view model's
 * LiveData streams feed the activity, and each new sub-device snapshot goes through loadSubDev,
 * then applyDeviceState, which picks one status tip, drives the TrvControlPanel inside the
 * two-page ViewPager and refreshes the temperature picker on page 1. Window-open tip flags live
 * both in fields and in SP, so they carry over to a new instance. The last picker values are also
 * cached in SP and restored when no sub-device is available. Polling runs only between onResume
 * and onPause.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.devices.trv.view.TRVSetWindowOpenActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics3.TrvEventTracker
import app.logging2.AppLog
import app.util.state.LowBatteryStatus
import json.JsonUtils
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout
import com.jaltatia.iot.Utils.DeviceVisitRecorder
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.databinding.ActivityKasaTrvDetailNewBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper
import com.jaltatia.iot.devices.trv.view.TRVSetRemoveScaleActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVDetailViewModel
import com.jaltatia.iot.kasadevices.kasatrv.adapter.KasaTRVDetailPagerAdapter
import com.jaltatia.iot.kasadevices.kasatrv.utils.HistoryDataAvailabilityChecker
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVCacheTemp
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import app.support.GsonUtils
import app.device.ui.DeviceUiUtils
import app.thermostat.ThermostatHelper
import app.trv.util.TrvUtils
import app.util2.Codec
import systembar.SystemBarUtils
import app.mapgrid.MapGridConverter
import app.devices.hub.SubDeviceHubVersionReminder
import event.Event
import result.ApiResult

/**
 * The activity is its own click handler, tab listener and TrvControlPanel listener, so panel
 * callbacks such as onPowerToggled and onTempSettingChanged arrive here and go to the view model.
 */
class KasaTRVDetailNewActivity :
    IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvDetailNewBinding>(), View.OnClickListener,
    CustomizableTabLayout.OnTabSelectedListener, TrvControlPanel.TrvControlListener {
    /**
     * Built in initView and then shared with the pager adapter. Every use goes through ?. so calls
     * made before initView do nothing.
     */
    private var trvControlView: TrvControlPanel? = null

    /**
     * Created on first access with a factory bound to this device id; ViewModelProvider returns
     * the same instance to this owner for as long as it is retained.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(TRVDetailViewModel::class.java)
    }

    /**
     * Latest snapshot from getSubDeviceLiveData. It stays null until the first non-null emission,
     * and pushTempControl, updateHeatingStatus, updateTempSensorNotice and buildStatusDescription
     * all read it.
     */
    private var subDevice: IoTSubDevice? = null
    private lateinit var pagerAdapter: ViewLayoutPagerAdapter
    /**
     * Kept so loadSubDev can recheck the temperature-correction tip when a sub-device update
     * arrives after the correction data.
     */
    private var temperatureCorrection: TemperatureCorrectionBean? = null
    /**
     * Stays Celsius until the first non-null sub-device. It is sent with every target-temperature
     * change and tracking event.
     */
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS
    /**
     * True once a window-open pass ran with frost protection inactive. Mirrored in SP and cleared
     * as soon as a snapshot lacks WINDOW_OPEN.
     */
    private var windowOpenShown: Boolean = false
    /**
     * When loaded, its minTemp replaces the device's minControlTemp as the picker's lower bound.
     */
    private var frostProtection: FrostProtectionBean? = null
    /**
     * Created lazily on the first onResume that reaches it.
     */
    private val cloudSession by lazy { SubDeviceHubVersionReminder(mDeviceIdMD5, CLIENT_VERSION) }

    /**
     * Last low-battery status. applyDeviceState's final branch and onLowBatteryState both read it
     * to pick the low-battery text.
     */
    private var lowBatteryState: LowBatteryStatus? = null
    private var device: BaseALIoTDevice? = null
    /**
     * Shows the offline action tip once onTempControlCount reports three or more attempts.
     */
    private val featureHelper = OfflineDeviceActionHelper()
    private var firstLoad = true
    /**
     * Not saved to SP, so closing the tip hides it only until a new activity instance starts with
     * true again.
     */
    private var showTempSensorTip = true // otherTempSensor - when no longer receive data then show tip
    private var windowOpenTipState = true // window_open tip: if closed, no more show


    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_detail_new
    }

    override fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(this, mBinding.llToolbar)
        // Page order matters: index 0 is the power/tips page and index 1 is the temperature circle
        // picker, and the position == 1 and currentItem == 1 checks depend on it.
        val layoutList = listOf(
            R.layout.view_container_device_power_button2_tips,
            R.layout.view_container_temp_circle_slide_picker
        )

        var trvFeature = DeviceFeatureChecker.hasTempControl(mDeviceIdMD5)
        // The panel must exist before the pager adapter below, because the adapter receives it as
        // a constructor argument.
        trvControlView = TrvControlPanel().apply {
            showControlView(trvFeature)
            setListener(this@KasaTRVDetailNewActivity)

        }

        firstLoad = true

        // window_open info should persist across lifecycle
        windowOpenShown = SP.getInstance().isWindowOpenShown(mDeviceIdMD5)
        // Both window-open flags are read back from SP, so a recreated activity neither shows a
        // tip the user closed nor forgets that a tip was due.
        windowOpenTipState = SP.getInstance().isWindowOpenTipEnabled(mDeviceIdMD5)

        // 2. pager_adapter with custom tb
        pagerAdapter = KasaTRVDetailPagerAdapter(
            this@KasaTRVDetailNewActivity,
            layoutList,
            trvControlView,
        )

        // binding custom tb
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.run {
            // Ties the tabs to the pager pages. Tab callbacks are handled by this activity but do
            // nothing here.
            setupWithViewPager(mBinding.viewPager)
            addOnTabSelectedListener(this@KasaTRVDetailNewActivity)
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Opening the picker page refreshes it from the latest snapshot. If there is none
                // yet, pushTempControl falls back to the SP cache.
                if (position == 1) {
                    pushTempControl(subDevice)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // May start queryCloudConnectState. Its answer comes back through
        // getCloudConnectStateLiveData, which subscribeToViewModel observes.
        refreshLocalOnlyCard()

        DeviceVisitRecorder.record(this, mDeviceIdMD5)
    }

    override fun loadData() {
        // Device info always loads. Child protection, temperature correction and the smart-control
        // schedule load only when the view model's matching need check returns true.
        viewModel.loadDeviceInfo()

        if (viewModel.needLoadChildProtection()) {
            viewModel.loadChildProtection()
        }

        if (viewModel.needLoadTemperatureCorrection()) {
            viewModel.loadTemperatureCorrection()
        }
        if (viewModel.needLoadSmartControlSchedule()) {
            viewModel.loadSmartControlSchedule()
        }

    }

    override fun setupDataBinding() {
        super.setupDataBinding()

        val binding: ViewDataBinding = mBinding

        // The integer arguments are data-binding variable ids for this layout. If an id is not a
        // variable of the binding, setVariable returns false and leaves that variable unset.
        binding.setVariable(35, viewModel)
        binding.setVariable(151, this)
    }


    override fun subscribeToViewModel() {

        viewModel.getDeviceLiveData().observe(this) { device ->
            this.device = device
        }

        // A null emission is skipped, so the last non-null correction stays in
        // temperatureCorrection.
        viewModel.getTemperatureCorrectionLiveData().observe(this) { trvTemperatureCorrection ->
            trvTemperatureCorrection?.let {
                // 1.show_other_temp_sensor_tip
                updateTempSensorNotice(it)

                // 2. use_other_tempSensor
                applyTempSensor(it)
                // Stored after the two calls above so later loadSubDev passes can re-evaluate the
                // tip against newer sub-device state.
                temperatureCorrection = it
            }
        }

        viewModel.getSubDeviceLiveData().observe(this) {
            // 1.device_info - error, sleep, calibration, low_battery, window_open
            loadSubDev(it)

            // Logs the whole snapshot as JSON under the "TRV" key on every emission.
            AppLog.logKeyed(
                "TRV", "TRV Brief Info: ${JsonUtils.toJson(it)}"
            )
        }

        viewModel.getChildProtectionLiveData().observe(this) {
            updateChildProtection(it)
        }
        viewModel.getFrostProtectionLiveData().observe(this) {
            setFrostProtection(it)
        }

        viewModel.getControlCountLiveData().observe(this) {
            onTempControlCount(it)
        }

        // Low-battery status comes from a feature object built from the view model's battery info,
        // not from the sub-device stream.
        LowBatteryFeature.create(
            this@KasaTRVDetailNewActivity,
            mDeviceIdMD5,
            viewModel.getBatteryInfo(),
        ).getLowBatteryLiveData().observe(this) {
            onLowBatteryState(it)
        }

        viewModel.getSmartControlScheduleLiveData().observe(this) {
            updateSmartControlIcon(it)

        }

        viewModel.getCloudConnectStateLiveData().observe(this) {
            parseCloudConnectStateResult(it)
        }

        // A success event carries a Boolean content that decides whether the local-only card is
        // shown. See handleCloudConnectSuccessEvent.
        viewModel.getCloudConnectSuccessEvent().observe(this) {
            handleCloudConnectSuccessEvent(it)
        }
    }

    /**
     * Acts only when the valve is currently using another sensor and that sensor is a KE110.
     * Nothing is reset otherwise, so an earlier dimming stays.
     */
    private fun applyTempSensor(trvTemperatureCorrectionInfo: TemperatureCorrectionBean) {
        // TRV + KE110
        val ke110 = viewModel.getTempSensorDevice(trvTemperatureCorrectionInfo)
        if (trvTemperatureCorrectionInfo.usingOtherTempSensor && KasaTrvHelper.isKe110Device(
                ke110
            )
        ) {
            // The 0.5 alpha also works as a flag: onClick compares the schedule button's alpha
            // with 0.5f to show the toast prepared below instead of opening the schedule screen.
            mBinding.buttonScheduleLl.alpha = 0.5f
            setTempSensorToast(DeviceUiUtils.getDeviceName6(this, trvTemperatureCorrectionInfo.tempSensorID))
        }
    }

    // update TRV detail page status
    private fun applyDeviceState(subDevice: IoTSubDevice) {
        //  1. device_info - error, sleep, calibration, low_battery, window_open

        applyTrvStates(subDevice)


        // Refreshes the picker only while its page is showing. Otherwise onPageSelected refreshes
        // it when the user swipes there.
        if (mBinding.viewPager.currentItem == 1) {
            pushTempControl(subDevice)
        }

        // For example, currentTemp 21.5 gives "21.5°C" in the "current temp is" text. The
        // heating-to text uses the device's own unit code through ThermostatHelper.
        val currentStatus =
            String.format(getString(R.string.trv_current_temp_is), "${subDevice.currentTemp}°C")
        val mode = getString(
            R.string.trv_heating_to_v2, ThermostatHelper.formatTemperatureByUnitCode(
                subDevice.targetTemp, subDevice.tempUnit
            )
        )

        // left_text info, status
        if (hasTrvState(subDevice, EnumTRVState.DEVICE_ERROR)) {
            // Only the first matching state in this chain takes effect. For example, a snapshot
            // holding both SHUTDOWN and WINDOW_OPEN shows summer mode and skips all window-open
            // handling except the reset at the end.
            showDeviceError()

            trvControlView?.run {
                readOnly(false)
            }
        } else if (hasTrvState(subDevice, EnumTRVState.SHUTDOWN)) {
            showSummerMode()

            trvControlView?.run {
                readOnly(false)
            }
        } else if (hasTrvState(subDevice, EnumTRVState.PROGRESS_CALIBRATION)) {
            showCalibrationState()

            trvControlView?.run {
                readOnly(false)
            }
        } else if (hasTrvState(subDevice, EnumTRVState.REMOVING_SCALE)) {
            // goto RemoveScaleActivity Directly
            gotoActivityByDeviceIdMD5(
                TRVSetRemoveScaleActivity::class.java,
                mDeviceIdMD5
            )
        } else if (hasTrvState(subDevice, EnumTRVState.WINDOW_OPEN)) {
            // Window-open branch: the panel's window-open state turns on, then the text depends on
            // frost protection.
            trvControlView?.setWindowOpenEnabled2(true)

            val deviceStatus = ThermostatHelper.isFrostProtectionInactive(subDevice)

            val trvStates = subDevice.trvStates
            val isOn = TrvUtils.isDeviceOperational(trvStates)

            // With frost protection inactive, the panel shows the heating-to target and
            // windowOpenShown is set in the field and in SP. Otherwise the panel shows the
            // frost-protection text and the flag keeps its old value.
            if (deviceStatus) {
                windowOpenShown = true
                SP.getInstance().setWindowOpenShown(mDeviceIdMD5, true)
                // show_more info: on/off, preset_temp in view pager
                trvControlView?.run {
                    // on/off
                    this.showWindowOpenState(isOn, mode, currentStatus)
                }
            } else {
                trvControlView?.run {
                    this.showWindowOpenState(
                        isOn,
                        getString(R.string.trv_frost_protection),
                        currentStatus,
                    )
                }
            }

            // The tip needs both flags. For example, window open with frost protection active,
            // windowOpenShown false from SP and the tip enabled shows no tip.
            if (windowOpenShown && windowOpenTipState) {
                showWindowOpenTip()

            }


        } else if (ThermostatHelper.isFrostProtectionInactive(subDevice)) {
            // Frost protection is inactive and the window is not open, so the window-open mode and
            // its tip are cleared.
            trvControlView?.setWindowOpenEnabled2(false)


            mBinding.windowOpenDetectTipsLl.visibility = View.GONE
        } else {
            // isDisallowUpgrade takes precedence over isLow. When neither is set, every tip row is
            // hidden.
            if (lowBatteryState?.isDisallowUpgrade == true) {
                showLowBattery(2)
            } else if (lowBatteryState?.isLow == true) {
                showLowBattery(1)
            } else {
                showStatusInfoLl()
            }
        }

        // discard_window_open for next proc
        if (!hasTrvState(subDevice, EnumTRVState.WINDOW_OPEN)) {
            // Runs after every branch except window-open, including the REMOVING_SCALE jump. Both
            // flags reset, so the next window-open episode starts with the tip enabled.
            windowOpenShown = false
            SP.getInstance().setWindowOpenShown(mDeviceIdMD5, false)

            // reset windowOpenTip for next proc
            windowOpenTipState = true
            SP.getInstance().setWindowOpenTipEnabled(
                mDeviceIdMD5, true
            )
        }
    }

    /**
     * Hides three tip rows first so the branch chosen later in applyDeviceState shows only its own
     * tip. isOn here comes from isFrostProtectionOff.
     */
    private fun applyTrvStates(subDevice: IoTSubDevice) {
        val isOn = TrvUtils.isFrostProtectionOff(subDevice)
        val trvStates = subDevice.trvStates

        val isReachable = TrvUtils.isDeviceOperational(trvStates)
        mBinding.sleepModeTipsLl.visibility = View.GONE
        mBinding.redWarningTipsLl.visibility = View.GONE
        mBinding.lowBatteryLl.visibility = View.GONE

        updateHeatingStatus(isOn, isReachable)

        updateHeatingIcon(isOn)

        // Always animates here. The animation still runs only when the device is reachable.
        applySpotlight(isOn, isReachable, true)
    }

    /**
     * @param animate whether to apply animate
     */
    private fun applySpotlight(
        isOn: Boolean, isReachable: Boolean, animate: Boolean
    ) {
        // An unreachable device gets the light set without animation.
        if (animate && isReachable) {
            mBinding.viewSpotlight?.animateFullScreenLight(
                isOn, 2.0f
            )
        } else {
            mBinding.viewSpotlight?.setFullScreenLight(
                isOn, 2.0f
            )
        }

        // INVISIBLE rather than GONE keeps the tab row's space so the layout does not shift when
        // the device turns off or becomes unreachable.
        if (isOn && isReachable) {
            mBinding.tabLayout.visibility = View.VISIBLE
        } else {
            // retain space
            mBinding.tabLayout.visibility = View.INVISIBLE
        }

        // Returns to page 0 whenever the tabs are hidden, so the picker cannot stay on screen
        // without a tab to leave it.
        if (!isOn || !isReachable) {
            mBinding.viewPager.currentItem = 0
        }
    }

    /**
     * The panel's power text always updates. The tab text updates only when the device is
     * reachable.
     */
    private fun updateHeatingStatus(isOn: Boolean, isReachable: Boolean) {

        // 1. left_text - info: Heating/Off
        trvControlView?.updatePowerState(isOn, false, isReachable)

        // 2. tab_name - HeatingToCurrent/FrostProtection
        if (isReachable) {
            // Reads the subDevice field, which loadSubDev sets before calling here, and falls back
            // to "-" when it is null, for example "-°C".
            val currentStatus = String.format(
                getString(R.string.trv_current_temp_is),
                "${this.subDevice?.currentTemp?.toString() ?: "-"}°C"
            )

            trvControlView?.updateTextState(isOn, getString(R.string.trv_frost_protection), currentStatus)
        }
    }

    /**
     * A null snapshot restores the picker from the SP cache. A non-null one updates the unit and
     * runs the full state pass.
     */
    private fun loadSubDev(subDev: IoTSubDevice?) {
        subDevice = subDev

        if (subDev == null) {
            restoreCachedTemp()
        }

        subDev?.run {
            this@KasaTRVDetailNewActivity.temperatureUnit = subDev.enumTempUnit
            // Re-reads the field assigned above, so this is the same non-null snapshot.
            subDevice?.let {
                applyDeviceState(it)
            }
        }

        // 1. show_temp_sensor_tip
        temperatureCorrection?.let {
            // Rechecked on every snapshot because the tip depends on sub-device states such as
            // SHUTDOWN, and the correction may have arrived first.
            updateTempSensorNotice(it)
        }
    }

    // try to get real-time temp_sensor info
    private fun updateTempSensorNotice(bean: TemperatureCorrectionBean) {

        // 1. not use_other_tempSensor - cancel
        if (!bean.useOtherTempSensor) {
            // No other sensor is configured, so the tip is never needed.
            mBinding.tempCorrectionTipsLl.visibility = View.GONE
            return
        }

        subDevice?.run {
            // Summer mode hides the tip even when the sensor is offline.
            if (hasTrvState(this, EnumTRVState.SHUTDOWN)) {
                mBinding.tempCorrectionTipsLl.visibility = View.GONE
                return
            }

            // The user closed the tip during this session.
            if (!showTempSensorTip) {
                mBinding.tempCorrectionTipsLl.visibility = View.GONE
                return
            }

            // The sensor is looked up in the client manager by its encoded id. A sensor that is
            // not found counts as online, so no tip appears.
            val tmpSensor = TPIoTClientManager.getDevice(
                Codec.encode(bean.tempSensorID)
            )

            // offline - show tip
            val isOffline = tmpSensor?.isDeviceOffLine ?: false

            // trvCorrection & cloudCorrection
            if (!bean.usingOtherTempSensor && isOffline) {
                // show_tip
                val name = DeviceUiUtils.getDeviceName6(
                    this@KasaTRVDetailNewActivity, bean.tempSensorID
                )
                // The tip appears only when another sensor is configured (useOtherTempSensor) but
                // not in use (usingOtherTempSensor false) and that sensor is offline.
                showTempCorrectionNotice(name)
            } else {
                mBinding.tempCorrectionTipsLl.visibility = View.GONE
            }
        } ?: run {
            // No sub-device yet, so the tip stays hidden until loadSubDev calls this again.
            mBinding.tempCorrectionTipsLl.visibility = View.GONE

        }
    }

    private fun handleCloudConnectSuccessEvent(event: Event<*>?) {
        // A null event or a non-Boolean-typed null content returns early and leaves the card as it
        // is.
        val connected = event?.getContent() as Boolean? ?: return
        updateLocalCardVisibility(connected)
    }

    protected fun parseCloudConnectStateResult(dataWrapper: ApiResult<*>?) {
        if (dataWrapper == null) {
            return
        }
        // Only status 0 counts as connected. A null result counts as not connected.
        val result = dataWrapper.getData() as CloudConnectStateResult?
        updateLocalCardVisibility(result != null && result.status == 0)
    }

    /**
     * Connected with cloud connect enabled uses shouldShowLocalOnlyCardWhenConnected. Connected
     * but with the enabled value false or null hides the card. Not connected uses
     * shouldShowLocalOnlyCard.
     */
    private fun updateLocalCardVisibility(connected: Boolean) {
        if (connected) {
            if (viewModel.getCloudConnectEnabled().value == true) {
                mBinding.cardLocalOnly.run {
                    visibility = if (viewModel.shouldShowLocalOnlyCardWhenConnected()) View.VISIBLE
                    else {
                        View.GONE
                    }
                }
            } else {
                mBinding.cardLocalOnly.visibility = View.GONE
            }
        } else {
            mBinding.cardLocalOnly.visibility = if (viewModel.shouldShowLocalOnlyCard()) View.VISIBLE
            else View.GONE
        }
    }

    /**
     * update trv_control view
     */
    private fun pushTempControl(subDevice: IoTSubDevice?) {
        // No snapshot, so the picker falls back to the last cached values.
        if (subDevice == null) {
            restoreCachedTemp()
        }

        subDevice?.run {
            // For example, a frost-protection minTemp of 5 with a device minControlTemp of 7 gives
            // a lower bound of 5. Without frost protection data the bound is 7.
            val minTemp = this@KasaTRVDetailNewActivity.frostProtection?.minTemp
                ?: this.minControlTemp
            trvControlView?.updateTemperature(
                targetTemp,
                currentTemp,
                minTemp.toFloat(),
                subDevice.maxControlTemp.toFloat()
            )

            // The same four values shown in the picker are cached on every push, so a later null
            // snapshot or a fresh instance can restore them.
            val cacheTemp = TRVCacheTemp(
                currentTemp,
                targetTemp,
                minTemp.toFloat(),
                subDevice.maxControlTemp.toFloat()
            )
            SP.getInstance().setTrvCacheTemp(
                mDeviceIdMD5, GsonUtils.toJson2(cacheTemp)
            )
        }
    }

    /**
     * restore trv_control view from the cached temperatures
     */
    private fun restoreCachedTemp() {
        // A missing entry or JSON that parses to null leaves the picker unchanged.
        val cache = SP.getInstance().getTrvCacheTemp(mDeviceIdMD5)
        if (cache != null) {
            val cacheTemp = GsonUtils.fromJsonClass(cache, TRVCacheTemp::class.java)
            if (cacheTemp != null) {
                trvControlView?.updateTemperature(
                    cacheTemp.targetTemp,
                    cacheTemp.currentTemp,
                    cacheTemp.minControlTemp,
                    cacheTemp.maxControlTemp
                )
                AppLog.logDebugTagged("TRV", "refresh TRV control picker by cache, " + GsonUtils.toJson2(cacheTemp))
            }
        }
    }

    /**
     * Opens child protection settings, except for user-role devices. Before the device LiveData
     * first emits, device is null and nothing happens.
     */
    override fun onInteractionEnd() {
        val device = this.device
        if (device != null && !device.isUserRoleTypeDevice) {
            gotoActivityByDeviceIdMD5(
                KasaTRVSetChildProtectionActivity::class.java,
                mDeviceIdMD5
            )
        }
    }

    /**
     * update_icon per trv_status
     */
    private fun updateHeatingIcon(isOn: Boolean) {
        if (isOn) {
            mBinding.bgStatusIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.trv_device_detail_on))
        } else {
            mBinding.bgStatusIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.trv_device_detail_off))
        }
    }

    private fun updateSmartControlIcon(info: SmartControlScheduleInfo?) {
        // A null schedule info shows the inactive icon.
        if (info?.enable == true) {
            mBinding.scheduleIv.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_light_smart_open)
            )
        } else {
            mBinding.scheduleIv.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_light_smart)
            )
        }
    }

    private fun setFrostProtection(frostProtectionBean: FrostProtectionBean?) {
        this.frostProtection = frostProtectionBean
    }

    private fun updateChildProtection(bean: ChildProtectionBean?) {
        // A null bean shows child protection as off.
        trvControlView?.setChildProtection(bean?.enable ?: false)
    }

    /**
     * Reapplies the spotlight with reachability forced true and animation on, so the tabs show
     * whenever frost protection is off. A null sub-device counts as off.
     */
    private fun onTempControlCount(count: Int?) {
        val subDevice = subDevice
        applySpotlight(
            subDevice != null && !subDevice.isFrostProtectionOn, true, true
        )

        count?.run {
            showOfflineTipIfNeeded(count)
        }
    }

    private fun showOfflineTipIfNeeded(count: Int) {
        // The threshold is inclusive. For example, a count of 2 does nothing and a count of 3
        // shows the offline tip.
        if (count >= 3) {
            featureHelper.show(this, device)
        }
    }

    /**
     * Only shows a tip and never hides one. The row is hidden again by applyTrvStates on the next
     * snapshot. Blocking states keep their own tip on top.
     */
    private fun onLowBatteryState(state: LowBatteryStatus?) {
        lowBatteryState = state
        val subDevice = subDevice
        if (subDevice != null && !hasBlockingState(subDevice)) {
            if (lowBatteryState?.isDisallowUpgrade == true) {
                showLowBattery(2)
            } else if (lowBatteryState?.isLow == true) {
                showLowBattery(1)
            }
        }
    }

    override fun onPowerToggled(isOn: Boolean) {
        trvControlView?.run {
            // The panel updates at once, before the device confirms the change.
            updatePowerState(isOn, true, true)
        }
        // UI update immediately
        val isEffectiveMode = !isOn
        // Panel on means frost protection off, so isOn true sends setFrostProtectionOn(false).
        viewModel.setFrostProtectionOn(isEffectiveMode)

        // Turning the valve on re-enables a window-open tip the user had closed, in memory and in
        // SP.
        if (!SP.getInstance().isWindowOpenTipEnabled(mDeviceIdMD5) && isOn) {
            windowOpenTipState = true
            SP.getInstance().setWindowOpenTipEnabled(
                mDeviceIdMD5, true
            )
        }

        TrvEventTracker.trackTrvOnOff(mDeviceIdMD5, isOn)
    }

    override fun onTempSettingChanged(tmpCurrent: Float, isProcByClient: Boolean, sourceIsBtn: Boolean) {
        // Changes reported with isProcByClient false return here without reaching the view model
        // or the trackers.
        if (!isProcByClient) {
            return
        }
        viewModel.setTargetTemp(
            tmpCurrent, temperatureUnit
        )

        // Button taps and slider moves are tracked as separate events. Both send the value
        // converted by MapGridConverter.toGridIndex and the unit text.
        if (sourceIsBtn) {
            TrvEventTracker.trackClickTemperature(
                mDeviceIdMD5, MapGridConverter.toGridIndex(tmpCurrent), temperatureUnit.unitText
            )

        } else {
            TrvEventTracker.trackSlideTemperature(
                mDeviceIdMD5, MapGridConverter.toGridIndex(tmpCurrent), temperatureUnit.unitText
            )
        }
    }

    /**
     * Opens window-open settings, with the same user-role and null-device guard as
     * onInteractionEnd.
     */
    override fun onTipsTapped() {
        val device = this.device
        if (device != null && !device.isUserRoleTypeDevice) {
            gotoActivityByDeviceIdMD5(
                TRVSetWindowOpenActivity::class.java,
                mDeviceIdMD5
            )
        }
    }

    override fun onTabSelected(tab: CustomizableTabLayout.Tab) {
    }

    override fun onTabReselected(tab: CustomizableTabLayout.Tab) {
    }

    override fun onTabUnselected(tab: CustomizableTabLayout.Tab) {
    }

    companion object Launcher {
        /**
         * Passed with the device id to the hub version reminder used in onResume.
         */
        private const val CLIENT_VERSION = "1.2.3"

        /**
         * Puts the device id under the "device_id_md5" extra and starts this activity from the
         * given context.
         */
        fun start(c: Context, deviceIdMD5: String) {
            val starter = Intent(c, KasaTRVDetailNewActivity::class.java)
            starter.putExtra("device_id_md5", deviceIdMD5)
            c.startActivity(starter)
        }
    }

    /**
     * Clears the other tips first so only the window-open tip shows.
     */
    private fun showWindowOpenTip() {
        showStatusInfoLl()

        mBinding.windowOpenDetectTipsLl.visibility = View.VISIBLE

        // The listener is set again on each call and replaces the earlier one. Closing the tip
        // saves the disabled state in SP so later passes skip it until it is reset.
        mBinding.closeIv.setOnClickListener { // window_open tips close
            mBinding.windowOpenDetectTipsLl.visibility = View.GONE

            windowOpenTipState = false
            SP.getInstance().setWindowOpenTipEnabled(
                mDeviceIdMD5, false
            )

        }

        // Each time the tip is shown, the smart-control schedule is also reloaded.
        viewModel.loadSmartControlSchedule()
    }

    /**
     * A null snapshot or a null state list both give false.
     */
    private fun hasTrvState(subDevice: IoTSubDevice?, state: EnumTRVState): Boolean {
        subDevice?.run {
            return trvStates?.contains(state) == true
        }
        return false
    }

    // states whose tips take precedence over the low battery tip
    private fun hasBlockingState(subDevice: IoTSubDevice): Boolean {
        // These are the first four branches of applyDeviceState. REMOVING_SCALE is not in the
        // list, so a low-battery tip can still appear in that state.
        return hasTrvState(subDevice, EnumTRVState.DEVICE_ERROR) ||
            hasTrvState(subDevice, EnumTRVState.SHUTDOWN) ||
            hasTrvState(subDevice, EnumTRVState.PROGRESS_CALIBRATION) ||
            hasTrvState(subDevice, EnumTRVState.WINDOW_OPEN)
    }

    /**
     * Hides the four status tip rows. The temperature-correction tip and the local-only card are
     * left as they are.
     */
    private fun showStatusInfoLl() {
        mBinding.windowOpenDetectTipsLl.visibility = View.GONE
        mBinding.sleepModeTipsLl.visibility = View.GONE
        mBinding.redWarningTipsLl.visibility = View.GONE
        mBinding.lowBatteryLl.visibility = View.GONE
    }

    private fun showTempCorrectionNotice(tempSensorName: String) {
        // The tip text names the sensor. Tapping the text opens temperature correction, and
        // closing hides the tip for this session only.
        mBinding.tempCorrectionTipsLl.visibility = View.VISIBLE

        mBinding.tempCorrectionTipsTv.text = getString(
            R.string.temp_correction_not_report_data_detail_page, tempSensorName
        )
        mBinding.tempCorrectionTipsTv.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // jump_to - correct_temp
                gotoActivityByDeviceIdMD5(
                    KasaTRVTemperatureCorrectionActivity::class.java,
                    mDeviceIdMD5
                )
            }
        }

        mBinding.tempCorrectionTipsClose.setOnClickListener { // no_more show within current session
            mBinding.tempCorrectionTipsLl.visibility = View.GONE
            showTempSensorTip = false
        }
    }

    /**
     * Only prepares the tip bar's message and dismiss-on-tap behaviour. onClick shows it for 3000
     * ms when the schedule button is dimmed.
     */
    private fun setTempSensorToast(name: String) {
        mBinding.toastTipBar.apply {
            setMessage(
                String.format(getString(R.string.temp_correction_bind_to_ke110_schedule_toast), name)
            )
            this.arrowLeftColor = Color.WHITE
            setOnTipBarClickListener {
                this.dismiss()
            }
        }
    }

    /**
     * Red warning row with a details action that opens troubleshooting and records the tap.
     */
    private fun showDeviceError() {
        showStatusInfoLl()
        mBinding.redWarningTipsLl.visibility = View.VISIBLE

        mBinding.waringTipsTv.text = getString(R.string.trv_device_not_working)
        mBinding.actionTv.run {
            text = getString(R.string.common_details) // TroubleShooting pg

            setOnClickListener {
                onTroubleShootingClick(this@KasaTRVDetailNewActivity, it)
            }
        }

    }

    private fun onTroubleShootingClick(
        this_: KasaTRVDetailNewActivity,
        it: View?
    ) {
        KasaTRVTroubleShootingActivity.start(this_, this_.mDeviceIdMD5)
        TrvEventTracker.trackE1E2TipClick(this_.mDeviceIdMD5)
    }

    /**
     * type 2 selects the "won't work" text. Any other value selects the plain low-battery text.
     * The action text is a clickable span opening troubleshooting with errorType 2.
     */
    private fun showLowBattery(type: Int) {
        mBinding.lowBatteryLl.visibility = View.VISIBLE
        // setOnClick to jump_to - troubleShooting
        if (type == 2) {
            mBinding.lowBatteryTv.text = getString(R.string.trv_low_battery_not_work_tip)
        } else {
            mBinding.lowBatteryTv.text = getString(R.string.trv_low_battery_tip)
        }

        SpannableTextUtils.setClickableText(
            mBinding.lowBatteryActionTv,
            getString(R.string.trv_how_to_replace_battery),
            ContextCompat.getColor(this, R.color.color_on_green_container)
        ) {
            onReplaceBatteryClick(this@KasaTRVDetailNewActivity)
        }

        mBinding.lowBatteryLl.setOnClickListener {
            // The whole row opens troubleshooting only when TalkBack is on, giving screen-reader
            // users one target that does the same as the span link.
            if (isTalkBackEnabled(it.context)) {
                KasaTRVTroubleShootingActivity.start(
                    this@KasaTRVDetailNewActivity,
                    mDeviceIdMD5,
                    errorType = 2
                )
            }
        }
    }

    private fun onReplaceBatteryClick(this_: KasaTRVDetailNewActivity) {
        KasaTRVTroubleShootingActivity.start(
            this_,
            this_.mDeviceIdMD5,
            errorType = 2,
        )
    }

    /**
     * Calibration reuses the sleep-mode row but hides its turn-off action, since there is nothing
     * to turn off.
     */
    private fun showCalibrationState() {
        showStatusInfoLl()

        mBinding.sleepModeTipsLl.visibility = View.VISIBLE
        mBinding.turnOffTv.visibility = View.GONE
        mBinding.tipsTv.text = getString(R.string.trv_progress_calibration_on_tip)
    }

    /**
     * Summer mode uses the same row, with a turn-off action that opens shutdown-mode settings from
     * the detail page.
     */
    private fun showSummerMode() {
        showStatusInfoLl()

        mBinding.sleepModeTipsLl.visibility = View.VISIBLE
        mBinding.tipsTv.text = getString(R.string.trv_summer_mode_on)
        mBinding.turnOffTv.run {
            visibility = View.VISIBLE
            setOnClickListener {
                onSummerOffClick(this@KasaTRVDetailNewActivity, it)
            }
        }

        mBinding.sleepModeTipsLl.setOnClickListener {
            if (isTalkBackEnabled(it.context)) {
                // Under TalkBack, tapping the whole row forwards to the turn-off action, but only
                // while that action is visible.
                if (mBinding.turnOffTv.visibility == View.VISIBLE) {
                    mBinding.turnOffTv.performClick()
                }
            }
        }

        mBinding.sleepModeTipsLl.defaultDelegate().asButton()
    }

    private fun onSummerOffClick(
        this_: KasaTRVDetailNewActivity,
        it: View?
    ) {
        KasaTRVSetShutdownModeActivity.start(
            this_,
            this_.mDeviceIdMD5,
            fromDetailPage = true
        )
        TrvEventTracker.trackSleepModeTurnOff(
            this_.mDeviceIdMD5
        )
    }

    override fun configureForAccessibility() {

        // Every status update recomputes the title's spoken description. The lambda below also
        // builds it on demand.
        viewModel.getStatusUpdatedLiveData().observe(this) {
            mBinding.llDeviceDetailTitle.setDelegateDescription(buildStatusDescription())
        }
        mBinding.llDeviceDetailTitle.defaultDelegate().description { buildStatusDescription() }.asHeading()

        mBinding.buttonScheduleLl.apply {
            markImportantForAccessibility()

            defaultDelegate().asButton().description { getString(R.string.smart_control) }
        }
        mBinding.buttonReportLl.apply {
            markImportantForAccessibility()

            defaultDelegate().asButton().description { getString(R.string.trv_report) }
        }
        mBinding.cardLocalOnly.apply {
            markImportantForAccessibility()

            defaultDelegate().asButton().description { getString(R.string.cloud_connect_local) }
        }

        mBinding.sleepModeTipsLl.run {
            markImportantForAccessibility()

            // The sleep-mode row reads its tip and action texts as one description.
            defaultDelegate().description {
                joinTextViews(mBinding.tipsTv, mBinding.turnOffTv)
            }
        }
        mBinding.tempCorrectionTipsClose.run {
            contentDescription = getString(R.string.close)
            defaultDelegate().asButton()
        }
        mBinding.windowOpenDetectTipsLl.run {
            markImportantForAccessibility()

            defaultDelegate().asButton().description { getString(R.string.window_open_detail_page_note) }


            setOnClickListener {
                // Under TalkBack, activating the window-open row acts like its close icon, so it
                // dismisses and disables the tip.
                if (isTalkBackEnabled(it.context)) {
                    mBinding.closeIv.performClick()
                }
            }
        }

        mBinding.lowBatteryLl.run {
            markImportantForAccessibility()

            defaultDelegate().asButton().description { joinTextViews(mBinding.lowBatteryTv, mBinding.lowBatteryActionTv) }
        }
        mBinding.redWarningTipsLl.run {
            markImportantForAccessibility()

            defaultDelegate().asButton().description { joinTextViews(mBinding.waringTipsTv, mBinding.actionTv) }

            setOnClickListener {
                // Under TalkBack, activating the red warning row triggers its details action.
                if (isTalkBackEnabled(it.context)) {
                    mBinding.actionTv.performClick()
                }
            }
        }
    }

    private fun buildStatusDescription(): String {
        val battery = KasaTrvHelper.getBatteryLevel(subDevice)
        val mode =
            joinTextViews(
                mBinding.footerViewSecondaryTitle, mBinding.footerViewTitle,
            )

        // A negative level from getBatteryLevel leaves out the battery part, so only the mode text
        // is spoken.
        val batteryText = if (battery >= 0) {
            getString(R.string.ada_battery_percent, viewModel.toBatteryPercent(battery))
        } else ""

        return joinStrings(
            mode, batteryText,
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopPolling in onPause, so polling runs only while the screen is in the
        // foreground.
        viewModel.startPolling()
        refreshOnResume()

        // A one-off refresh whose result and error are both ignored. Fresh data reaches the screen
        // through the view model's LiveData.
        viewModel.getTrvRepository().refreshComponentInfoAndDeviceInfo().subscribe({}, {})

        cloudSession.showUpdateHubPromptIfNeeded(this)
    }

    /**
     * Re-queries cloud state on return only when the local-only card is currently visible.
     */
    private fun refreshOnResume() {
        // 1. handle_local_only situation
        if (mBinding.cardLocalOnly.visibility == View.VISIBLE) {
            updateLocalOnlyCard()
        }
    }

    override fun onPause() {
        // Polling stops before super.onPause runs.
        viewModel.stopPolling()
        super.onPause()
    }

    private fun refreshLocalOnlyCard() {
        updateLocalOnlyCard()
    }

    /**
     * The "more" marker follows isLocalOnly. The card is hidden at once unless both checks pass.
     * If they do, the query's answer later decides the card through parseCloudConnectStateResult.
     */
    private fun updateLocalOnlyCard() {
        val hasKe110 = viewModel.isLocalOnly()

        mBinding.imgMoreLocal.visibility = if (hasKe110) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (hasKe110 && viewModel.shouldShowLocalOnlyCard()) {
            viewModel.queryCloudConnectState()
        } else {
            mBinding.cardLocalOnly.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            /* local only app */
            R.id.card_local_only -> {
                // The card opens cloud-connect settings only while the device is still local-only.
                if (viewModel.isLocalOnly()) {
                    CloudConnectGetStateActivity.start(
                        this,
                        mDeviceIdMD5
                    )
                    TrvEventTracker.trackEditTime(mDeviceIdMD5)
                }
            }

            R.id.button_schedule_ll -> {
                // When HistoryDataAvailabilityChecker.isAvailable() is true, the button does
                // nothing.
                if (!HistoryDataAvailabilityChecker.isAvailable()) {
                    // An exact match with the 0.5f that applyTempSensor sets means a KE110 sensor
                    // drives the valve. The toast explains this for 3000 ms instead of opening the
                    // schedule, and the same text is announced when accessibility is on.
                    if (mBinding.buttonScheduleLl.alpha == 0.5f) {
                        mBinding.toastTipBar.show(3000)
                        mBinding.buttonScheduleLl.announceForAccessibilityIfEnabled(
                            joinTextViews(mBinding.toastTipBar.messageTextView)
                        )
                        return
                    }
                    gotoActivityByDeviceIdMD5(
                        KasaTRVSmartControlScheduleActivity::class.java,
                        mDeviceIdMD5
                    )
                }
            }

            R.id.button_report_ll -> {
                // jump_to - Ke110HistoryReportActivity
                gotoActivityByDeviceIdMD5(
                    KasaTRVKe110HistoryDataActivity::class.java,
                    mDeviceIdMD5
                )
                // Records entry to the report screen after starting it.
                TrvEventTracker.trackReportDetailEnter(mDeviceIdMD5)
            }
            R.id.back_iv -> {
                onBackPressed()
            }

            R.id.fl_setting -> {
                gotoActivityByDeviceIdMD5(
                    KasaTRVSettingsActivity::class.java,
                    mDeviceIdMD5
                )
            }
        }
    }

}
