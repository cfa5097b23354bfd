/*
 * Shows and edits a device's automatic light control config held in the view model's
 * autoLightLiveData. loadData shows a loading dialog and calls refreshConfig. The config observer
 * then sets the switch, row visibility, brightness text and time text. Flipping the switch by hand
 * sets enable on the current config and sends it through applyConfig. updateResult then dismisses
 * the loading dialog on success or shows a failure dialog. The brightness and time rows open their
 * own editing screens; the time row passes the period settings built from the current config.
 */
package com.jaltatia.iot.devices.powerstrip.view.autocontrol

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityAutoLightControlBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.autocontrol.BulbAutoControlViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoLightControlConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2
import com.jaltatia.libtpnetwork.enumerate.EnumAutoLightControlType
import app.schedule.format2.WeekdayScheduleUtils

class AutoLightControlActivity: IoTMVVMBaseActivity<ActivityAutoLightControlBinding>(),
    View.OnClickListener {

    /**
     * Created on first use with the mDeviceIdMD5 current at that moment, so that id must be set
     * before getViewModel is first called.
     */
    private val _viewModel: BulbAutoControlViewModel by lazy {
        val defaultViewModelProviderFactory =
            IoTViewModelFactory(this, mDeviceIdMD5)
        ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        )[BulbAutoControlViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_light_control
    }

    override fun initView() {
        setToolbarTitle(R.string.auto_control)
        // Visibility always follows the switch; the config is written back only when the listener
        // reports isChangedByHand.
        mBinding.switchAutoControl.setOnSwitchCheckedChangeListener { view, isChecked, isChangedByHand ->
            mBinding.tvTime.visibility = if (isChecked) View.VISIBLE else View.GONE
            mBinding.itemTime.visibility = if (isChecked) View.VISIBLE else View.GONE
            mBinding.itemTimeDesc.visibility = if (isChecked) View.VISIBLE else View.GONE
            mBinding.itemLuminance.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChangedByHand) {
                val config = getViewModel().autoLightLiveData.value
                if (config != null) {
                    // Changes the object held in autoLightLiveData in place, then passes it to
                    // applyConfig.
                    config.enable = isChecked
                    getViewModel().applyConfig(config)
                }
            }
        }
        mBinding.itemLuminance.setOnClickListener(this)
        mBinding.itemTime.setOnClickListener(this)
    }

    override fun loadData() {
        super.loadData()
        // The dialog is dismissed by the updateResult observer on success.
        DialogUtils.showLoading(this)
        getViewModel().refreshConfig()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.item_luminance -> {
                gotoActivityByDeviceIdMD5(AutoLightControlCustomBrightnessActivity::class.java, mDeviceIdMD5)
            }

            R.id.item_time -> {
                val config = getViewModel().autoLightLiveData.value
                // With no config loaded yet, tapping the time row does nothing.
                if (config != null) {
                    // The days-of-week value is passed as a byte, and the start and end types are
                    // copied after construction.
                    val periodSettings = SmartPeriodSettingV2(
                        config.periodType,
                        config.daysOfWeek.toByte(),
                        config.customTime
                    ).apply {
                        startType = config.startType
                        endType = config.endType
                    }
                    AutoLightControlEffectiveTimeActivity.start(this, periodSettings, mDeviceIdMD5)
                }
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        getViewModel().updateResult.observe(this) { result ->
            if (result != null) {
                // getContentIfNotHandled yields null for an event already consumed, so each result
                // is acted on at most once.
                val success = result.getContentIfNotHandled()
                if (success != null) {
                    if (success) {
                        DialogUtils.dismissLoading()
                    } else {
                        DialogUtils.showFailure(this, R.string.common_operation_failed)
                    }
                }
            }
        }
        getViewModel().autoLightLiveData.observe(this) { config ->
            if (config != null) {
                // Sets the switch from the loaded config; the listener writes back only when it
                // reports isChangedByHand.
                mBinding.switchAutoControl.setChecked(config.enable)
                val isEnable = config.enable
                mBinding.tvTime.visibility = if (isEnable) View.VISIBLE else View.GONE
                mBinding.itemTime.visibility = if (config.enable) View.VISIBLE else View.GONE
                mBinding.itemLuminance.visibility = if (config.enable) View.VISIBLE else View.GONE
                // The CUSTOM type shows customBrightness and every other type shows
                // presetBrightness, both followed by Lux.
                if (config.type == EnumAutoLightControlType.CUSTOM.getValue()) {
                    mBinding.itemLuminance.setItemInfo("${config.customBrightness}Lux")
                } else {
                    mBinding.itemLuminance.setItemInfo("${config.presetBrightness}Lux")
                }
                // An ALL_DAY period shows the always label as the hint and clears the info text.
                if (config.periodType == "ALL_DAY") {
                    mBinding.itemTime.setItemTitleHint(getString(R.string.common_always))
                    mBinding.itemTime.setItemInfo("")
                } else {
                    val startTimeText =
                        formatSunTime(config.startType, config.customTime.startTime)
                    val endTimeText =
                        formatSunTime(config.endType, config.customTime.endTime)
                    // Both ends are clock times and the range wraps past midnight
                    val nextDay =
                        config.startType == 0 && config.endType == 0 && config.customTime.startTime > config.customTime.endTime
                    // Example: with startType and endType both 0, startTime 1320 and endTime 360,
                    // nextDay is true and the hint ends with the next-day label. If either end is
                    // sunrise or sunset, no suffix is added.
                    mBinding.itemTime.setItemTitleHint(
                        "$startTimeText - $endTimeText ${if (nextDay) "(${getString(R.string.next_day)})" else ""}"
                    )
                    mBinding.itemTime.setItemInfo(
                        WeekdayScheduleUtils.describeSchedule(this, config.daysOfWeek)
                    )
                }
            }
        }
    }

    /**
     * Type 1 gives the sunrise label and type 2 the sunset label, each followed by the formatted
     * offset unless time is 0. Any other type formats time with formatMinutesOfDay.
     */
    private fun formatSunTime(type: Int, time: Int): String {
        return when(type) {
            1 -> {
                if (time == 0) {
                    getString(R.string.sunrise)
                } else {
                    "${getString(R.string.sunrise)} ${TimeFormatUtils.formatOffset(this, time)}"
                }
            }
            2 -> {
                if (time == 0) {
                    getString(R.string.sunset)
                } else {
                    "${getString(R.string.sunset)} ${TimeFormatUtils.formatOffset(this, time)}"
                }
            }
            else -> TimeFormatUtils.formatMinutesOfDay(this, time)
        }
    }

    /**
     * Backs every view model access in this activity, including the observers and click handlers.
     */
    fun getViewModel(): BulbAutoControlViewModel {
        return _viewModel
    }
}
