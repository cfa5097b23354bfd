/*
 * Shows and edits a thermostatic radiator valve's shutdown setting: an on/off switch, a
 * full-closed or full-open mode, and, where supported, an anti-blocking switch with a schedule
 * row. loadData refreshes the device and fetches shutdown info when needed. Each ShutdownInfoBean
 * the view model emits is stored and rendered into the controls. Switch toggles and radio choices
 * lead to saveShutdownSettings, which builds a new bean from the last received one and sends it
 * through the view model. The last values sent are kept in fields that onDestroy passes to
 * TrvEventTracker.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import app.accessibility.formatPastMidnight
import app.accessibility.toFullWeekLabel
import app.analytics3.TrvEventTracker
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ActivityKasaTrvSetShutdownModeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.bindSwitchAccessibility
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setRadioButtonsDelegates
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EnumShutdownMode
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements the radio listener for the two mode buttons; with TalkBack on, the group's own
 * listener set in configureForAccessibility also saves a chosen mode.
 */
class KasaTRVSetShutdownModeActivity : IoTMVVMBaseActivity<ActivityKasaTrvSetShutdownModeBinding>(),
    TPRadioButton.OnRadioCheckedChangeListener {

    /**
     * Last bean received from the view model, or null before the first emission. It supplies the
     * mode, the anti-blocking flag, the day and the minute when a save changes only one of them.
     */
    private var shutdownInfo: ShutdownInfoBean? = null

    private var fromDetailPage: Boolean = false

    /**
     * These hold the values of the most recent save and are read only by onDestroy. With no save
     * they stay false, FULL_CLOSED and null.
     */
    private var enabled = false
    private var antiBlockSupported = false
    private var antiBlockEnable: Boolean? = null
    private var antiBlockDay: Int? = null
    private var antiBlockMinute: Int? = null
    private var modeValue: String = EnumShutdownMode.FULL_CLOSED.value
    /**
     * True only while renderShutdownInfo calls check(), so the TalkBack group listener does not
     * treat those programmatic checks as user choices and save them.
     */
    private var isRenderingShutdownInfo = false

    /**
     * Created on first access and built with mDeviceIdMD5, so that ID must already be set by then.
     */
    private val settingsViewModel by lazy { createSettingsViewModel() }
    private val groupViewModel by lazy { createGroupViewModel() }

    companion object Launcher {
        /**
         * initData reads "FromDetailPageExtra" back under the same key, so the two must stay in
         * sync.
         */
        fun start(context: Context, deviceIDMD5: String, fromDetailPage: Boolean) {
            Intent(context, KasaTRVSetShutdownModeActivity::class.java).apply {
                putExtra("device_id_md5", deviceIDMD5)
                putExtra("FromDetailPageExtra", fromDetailPage)
            }.also { context.startActivity(it) }
        }
    }

    private fun createSettingsViewModel(): TRVSettingsViewModel {
        return ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(TRVSettingsViewModel::class.java)
    }

    private fun createGroupViewModel(): GroupSettingViewModel {
        return ViewModelProvider(this).get(GroupSettingViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_set_shutdown_mode
    }

    override fun configureForAccessibility() {
        mBinding.rlSwitch.bindSwitchAccessibility(
            switchView = mBinding.switchButton,
            valueTextView = mBinding.tvTitle
        ) {
            // Passes the switch's current checked state into the same path a touch toggle takes.
            mBinding.switchButton.isChecked.let {
                setSleepModeEnabled(it)
            }
        }

        mBinding.rlAntiBlocking.bindSwitchAccessibility(
            switchView = mBinding.switchAntiBlocking,
            valueTextView = mBinding.switchAntiBlockingTitle
        ) {
            mBinding.switchAntiBlocking.isChecked.let {
                setAntiBlockingEnabled(it)
            }
        }

        with(mBinding.rgShutdownMode) {
            setRadioButtonsDelegates()
            setRadioButtonsClickable()
            // Under TalkBack, every group change except those made while rendering triggers a
            // save. Clickability is refreshed after every change, including rendered ones.
            setOnCheckedChangeListener { group, checkedId ->
                if (isTalkBackEnabled(context) && !isRenderingShutdownInfo) {
                    onShutdownModeChecked(checkedId)
                }
                setRadioButtonsClickable()
            }
        }

        // Spoken description: title followed by the readable weekday and time of the schedule
        mBinding.itemAntiBlockingSchedule.apply {
            defaultDelegate()
                .description {
                    getString(R.string.trv_anti_blocking_schedule_title)
                        .let { title ->
                            rightAnnotationTv?.let { annotationTv ->
                                annotationTv.text?.toString()?.let { scheduleText ->
                                    try {
                                        // The annotation is "weekday time" as written by
                                        // renderShutdownInfo. limit = 2 keeps any spaces in the
                                        // time, so "Mon 11:00 AM" gives "Mon" and "11:00 AM". Text
                                        // with no space gives an empty time part, and an exception
                                        // falls back to the raw text. With no annotation view or
                                        // text, only the title is spoken.
                                        with(scheduleText.split(" ", limit = 2)) {
                                            joinStrings(
                                                title,
                                                this[0].toFullWeekLabel(),
                                                getOrNull(1)?.formatPastMidnight().orEmpty()
                                            )
                                        }
                                    } catch (e: Exception) {
                                        joinStrings(title, scheduleText)
                                    }
                                }
                            } ?: title
                        }
                }
        }
    }

    /**
     * Saves only when the listener reports a click on the button that was unchecked and that
     * button is now checked. Other reported changes are ignored.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean, isUncheckedButtonClick: Boolean) {
        if (isUncheckedButtonClick && isChecked) {
            onShutdownModeChecked(button?.id)
        }
    }

    override fun initData() {
        super.initData()
        // Falls back to false when the intent or the extra is missing.
        fromDetailPage = intent?.getBooleanExtra("FromDetailPageExtra", false) ?: false
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_shutdown_summer_mode_title)
        // Each device emission re-runs the model check, so the hint texts follow the current
        // device.
        settingsViewModel.alIoTDeviceLiveData.observe(this) { device ->
            updateTextsForDevice(device)
        }
    }

    override fun loadData() {
        settingsViewModel.refreshDeviceInfo()
        // Read once per load. Both the visibility below and whether saveShutdownSettings sends
        // anti-blocking fields depend on it.
        antiBlockSupported = settingsViewModel.getAntiCloggingSupported().get()
        // Fetches when opened from the detail page or when the view model holds no info yet.
        // Otherwise the held value is rendered as it is.
        if (fromDetailPage || settingsViewModel.shutdownInfo.value == null) {
            settingsViewModel.fetchShutdownInfo()
        }

        mBinding.llAntiBlocking.isVisible = antiBlockSupported
    }

    override fun setupDataBinding() {
        // Saves only when the listener reports isUncheckedButtonClick.
        mBinding.switchButton.setOnSwitchCheckedChangeListener { _, isChecked, isUncheckedButtonClick ->
            if (isUncheckedButtonClick) {
                setSleepModeEnabled(isChecked)
            }
        }
        mBinding.rbFullClosed.setOnCheckedChangeListener(this)
        mBinding.rbFullOpen.setOnCheckedChangeListener(this)
        mBinding.switchAntiBlocking.setOnSwitchCheckedChangeListener { _, isChecked, isUncheckedButtonClick ->
            if (isUncheckedButtonClick) {
                setAntiBlockingEnabled(isChecked)
            }
        }

        // Passes the same device ID and detail-page flag to the schedule picker, with null for its
        // last argument.
        mBinding.itemAntiBlockingSchedule.setOnClickListener {
            KasaTRVSelectAntiBlockScheduleActivity.start(
                this,
                mDeviceIdMD5,
                fromDetailPage,
                null
            )
        }
    }

    override fun subscribeToViewModel() {
        // A null emission clears the stored bean but leaves the controls as they were.
        settingsViewModel.shutdownInfo.observe(this) {
            shutdownInfo = it
            it?.run { renderShutdownInfo(it) }
        }
    }

    /**
     * Briefly disables the switch, then shows or hides the mode section and saves.
     */
    private fun setSleepModeEnabled(isChecked: Boolean) {
        mBinding.switchButton.disableForDelay()
        updateSleepModeVisibility(isChecked)
    }

    private fun setAntiBlockingEnabled(isChecked: Boolean) {
        mBinding.switchAntiBlocking.disableForDelay()
        updateAntiBlockingItemVisibility(isChecked)
    }

    // Only the unchecked option stays clickable
    private fun setRadioButtonsClickable() = with(mBinding) {
        rgShutdownMode.run {
            this.forEach { view ->
                (view as? CompoundButton)?.apply {
                    isClickable = !isChecked
                }
            }
        }
    }

    private fun onShutdownModeChecked(checkedId: Int?) {
        // Choosing a mode always saves with shutdown enabled and keeps the stored anti-blocking
        // flag. A null ID or any other ID saves nothing.
        val antiBlockingEnable = shutdownInfo?.anti_clogging_enable
        when (checkedId) {
            R.id.rb_full_closed -> {
                saveShutdownSettings(true, EnumShutdownMode.FULL_CLOSED, antiBlockingEnable)
            }

            R.id.rb_full_open -> {
                saveShutdownSettings(true, EnumShutdownMode.FULL_OPEN, antiBlockingEnable)
            }
        }
    }

    private fun updateTextsForDevice(device: BaseALIoTDevice) {
        // Only KE110 devices get these texts; other devices keep the layout's texts.
        if (KasaTrvHelper.isKe110Device(device)) {
            mBinding.tvTip.text =
                getString(R.string.ke110_shutdown_mode_hint)
            mBinding.tvFullCloseHint.text =
                getString(R.string.ke110_shutdown_mode_thimble_close_hint)
            mBinding.tvFullOpenHint.text =
                getString(R.string.ke110_shutdown_mode_thimble_open_hint)
            mBinding.tvAntiBlockingHint.text =
                getString(R.string.ke110_shutdown_mode_anti_blocking)
        }
    }

    private fun renderShutdownInfo(settingBean: ShutdownInfoBean) {
        mBinding.switchButton.isChecked = settingBean.enable
        mBinding.llSleepModeOn.isVisible = settingBean.enable
        // The flag brackets only the check() calls. A mode value matching neither option leaves
        // the group's selection unchanged.
        isRenderingShutdownInfo = true
        if (settingBean.mode == EnumShutdownMode.FULL_CLOSED.value) {
            mBinding.rgShutdownMode.check(R.id.rb_full_closed)
        } else if (settingBean.mode == EnumShutdownMode.FULL_OPEN.value) {
            mBinding.rgShutdownMode.check(R.id.rb_full_open)
        }
        isRenderingShutdownInfo = false
        mBinding.switchAntiBlocking.isChecked = settingBean.anti_clogging_enable ?: false
        mBinding.itemAntiBlockingSchedule.isVisible =
            settingBean.anti_clogging_enable ?: false
        // Missing day defaults to 1, and the day is passed to getWeekdayName plus one, so a stored
        // 1 becomes 2. A missing minute defaults to 660, which is 11 × 60.
        val weekDay = DeviceIconUtils.getWeekdayName(this, (settingBean.anti_clogging_day ?: 1) + 1)
        val time = TimeFormatUtils.formatMinutesOfDay(
            this,
            settingBean.anti_clogging_min ?: 60 * 11
        )
        // This "weekday time" text is what the accessibility description splits on its first
        // space.
        mBinding.itemAntiBlockingSchedule.rightAnnotationTv.text = "$weekDay $time"
    }

    /**
     * Uses the stored mode, or FULL_CLOSED when nothing was received. Both branches send the same
     * mode and anti-blocking flag and differ only in the enable value.
     */
    private fun updateSleepModeVisibility(enable: Boolean) {
        mBinding.llSleepModeOn.isVisible = enable
        val mode = shutdownInfo?.enumMode ?: EnumShutdownMode.FULL_CLOSED
        val antiBlockingEnable = shutdownInfo?.anti_clogging_enable
        if (!enable) {
            saveShutdownSettings(false, mode, antiBlockingEnable)
            return
        }
        saveShutdownSettings(true, mode, antiBlockingEnable)
    }

    /**
     * Shows or hides the schedule row, then saves with enable true, the stored mode or
     * FULL_CLOSED, and the new anti-blocking flag.
     */
    private fun updateAntiBlockingItemVisibility(enable: Boolean) {
        mBinding.itemAntiBlockingSchedule.isVisible = enable
        val mode = shutdownInfo?.enumMode ?: EnumShutdownMode.FULL_CLOSED
        if (!enable) {
            saveShutdownSettings(
                true, mode, false
            )
            return
        }
        saveShutdownSettings(
            true, mode, true
        )
    }

    private fun saveShutdownSettings(
        enable: Boolean,
        mode: EnumShutdownMode,
        antiBlockingEnable: Boolean?
    ) {
        // These are recorded before the request is made, so onDestroy reports them whether or not
        // the save succeeds.
        enabled = enable
        modeValue = mode.value
        // Anti-blocking values are only sent when the device supports them
        if (antiBlockSupported) {
            // When supported, a null flag becomes false, and the day and minute come from the
            // stored bean or default to 1 and 660. When unsupported, all three are sent as null.
            if (antiBlockingEnable == null) {
                this.antiBlockEnable = false
            } else {
                this.antiBlockEnable = antiBlockingEnable
            }
            this.antiBlockDay = shutdownInfo?.anti_clogging_day ?: 1
            antiBlockMinute = shutdownInfo?.anti_clogging_min ?: 60 * 11
        } else {
            this.antiBlockEnable = null
            this.antiBlockDay = null
            this.antiBlockMinute = null
        }
        // The request result is observed on the main thread. A progress message shows on subscribe
        // and is dismissed on completion; on error a common failure message shows instead.
        ShutdownInfoBean(
            enable = enable,
            mode = mode.value,
            anti_clogging_enable = this.antiBlockEnable,
            anti_clogging_day = this.antiBlockDay,
            anti_clogging_min = this.antiBlockMinute
        ).let { shutdownInfo ->
            settingsViewModel.setShutdownInfo(shutdownInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showMessageOrDefault()
                }
                .doOnComplete {
                    dismissActiveDialog()
                }
                .doOnError {
                    showCommonFailed()
                }
                .subscribe()
        }
    }

    /**
     * Reports the most recently sent values. If nothing was saved, it reports false, FULL_CLOSED
     * and null anti-blocking fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        TrvEventTracker.trackSleepModeSet(mDeviceIdMD5, ShutdownInfoBean(
            enable = enabled,
            mode = modeValue,
            anti_clogging_enable = antiBlockEnable,
            anti_clogging_day = antiBlockDay,
            anti_clogging_min = antiBlockMinute
        ))
    }
}
