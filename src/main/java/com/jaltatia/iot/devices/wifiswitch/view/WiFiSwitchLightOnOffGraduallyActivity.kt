/*
 * Shows and edits a WiFi switch's settings for turning the light on and off gradually. loadData
 * subscribes to the view model's onOffGradually stream and shows a dialog while it runs. The
 * screen is redrawn from onOffGraduallyLiveData, whose observer sets both switches, the duration
 * rows and their labels. Switch toggles and picker choices each build an OnOffGraduallyInfoResult
 * that carries only the changed side, with the other side null, and pass it to saveSettings. When
 * the live data holds no value, the on side defaults to 3 seconds and the off side to 2.
 */
package com.jaltatia.iot.devices.wifiswitch.view

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logChangeFadeOnOff
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightOnOffGraduallyBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.BottomScrollPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffState
import io.reactivex.disposables.Disposable

/**
 * Light On/Off Gradually settings page for WiFi Switch device.
 */
class WiFiSwitchLightOnOffGraduallyActivity : IoTMVVMBaseActivity<ActivityWifiSwitchLightOnOffGraduallyBinding>() {
    /**
     * Created lazily, so mDeviceIdMD5 is read only on first access, and the view model is keyed to
     * that device.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[WiFiSwitchSettingsViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_switch_light_on_off_gradually

    override fun initView() {
        setToolbarTitle(R.string.light_on_off_gradually)

        mBinding.switchLightOnGradually.setOnSwitchCheckedChangeListener { button, isChecked, fromUser ->
            onSwitchChanged(button, isChecked, fromUser, isOff = false)
        }
        mBinding.switchLightOffGradually.setOnSwitchCheckedChangeListener { button, isChecked, fromUser ->
            onSwitchChanged(button, isChecked, fromUser, isOff = true)
        }
        mBinding.rlLightOnDuration.setOnClickListener {
            onDurationClicked(isOff = false)
        }
        mBinding.rlLightOffDuration.setOnClickListener {
            onDurationClicked(isOff = true)
        }
    }

    override fun loadData() {
        viewModel.onOffGradually
            .doOnSubscribe { showLoadingState(it) }
            .doOnComplete { hideLoadingState() }
            .doOnError {  onLoadError(it) }
            .subscribe()
    }

    override fun subscribeToViewModel() {
        // The observed value is cast to a nullable OnOffGraduallyInfoResult, so a null value shows
        // both sides as disabled.
        viewModel.onOffGraduallyLiveData.observe(this) { mUpdateSwitchViews(it as OnOffGraduallyInfoResult?) }
    }

    private fun onSwitchChanged(button: CompoundButton, isChecked: Boolean, fromUser: Boolean, isOff: Boolean) {
        // Only user-initiated changes are saved; otherwise the isChecked assignments in
        // mUpdateSwitchViews could send the same state straight back.
        if (!fromUser) {
            return
        }
        val duration: Int
        val on: Boolean

        // Enabling a state whose stored duration is 0 falls back to the default duration
        if (!isOff) {
            // Example: if the stored on_state is disabled with duration 0 and the user checks the
            // switch, then on is false, isChecked is true and duration is 0, so 3 is sent. If the
            // stored duration is 5, then 5 is sent. Unchecking always keeps the stored duration.
            duration = viewModel.onOffGraduallyLiveData.value?.on_state?.duration ?: 3
            on = viewModel.onOffGraduallyLiveData.value?.on_state?.enable ?: false
            saveSettings(OnOffGraduallyInfoResult(OnOffState(isChecked,
                if(on||isChecked==false||duration!=0)duration else 3),null ))
        } else {
            // This is the same rule as the on side, with 2 as both the missing-value default and
            // the fallback for a 0 duration.
            duration = viewModel.onOffGraduallyLiveData.value?.off_state?.duration ?: 2
            on = viewModel.onOffGraduallyLiveData.value?.off_state?.enable ?: false
            saveSettings(OnOffGraduallyInfoResult(null ,OnOffState(isChecked,
                if(on||isChecked==false||duration!=0)  duration else 2)))
        }
    }

    private fun onDurationClicked(isOff: Boolean) {
        // The picker opens at the stored duration for the tapped side, or at 3 for on and 2 for
        // off when nothing is stored.
        val duration = if (!isOff) {
            viewModel.onOffGraduallyLiveData.value?.on_state?.duration ?: 3
        } else {
            viewModel.onOffGraduallyLiveData.value?.off_state?.duration ?: 2
        }
        showDurationPicker(isOff, duration)
    }

    private fun showLoadingState(disposable: Disposable) {
        showMessageOrDefault()
    }

    private fun hideLoadingState() {
        dismissActiveDialog()
    }

    private fun onLoadError(error: Throwable) {
        showCommonFailed()
    }


    private fun saveSettings(params:OnOffGraduallyInfoResult) {
        // The analytics event is logged before the request is subscribed, so it is recorded even
        // if the save later fails.
        logChangeFadeOnOff(mDeviceIdMD5, params)
        // One side of params is null, so only the side the user touched is submitted.
        viewModel.setOnOffGraduallyInfo(params)
            .doOnSubscribe    { showSavingState(it) }
            .doOnComplete { hideSavingState()   }
            .doOnError   {  onSaveError(it)   }
            .subscribe()
    }

    private fun showSavingState(disposable: Disposable) {
        showMessageOrDefault()
    }

    private fun hideSavingState() {
        dismissActiveDialog()
    }

    private fun onSaveError(error: Throwable) {
        showCommonFailed()
    }

    private fun showDurationPicker(isOff: Boolean, duration: Int) {
        BottomScrollPickerFragment.newInstance(
            DurationPickerCallback(isOff, this), duration)
                .show(supportFragmentManager)
    }

    /**
     * Each side is handled on its own: if enabled, its switch is checked, its duration row is
     * shown and the label shows the duration (1 if missing); if not, the row is hidden.
     */
    private fun mUpdateSwitchViews(info: OnOffGraduallyInfoResult?) {
        val onEnabled = info?.on_state?.enable ?: false
        if (onEnabled) {
            mBinding.switchLightOnGradually.isChecked = true
            mBinding.rlLightOnDuration.visibility = View.VISIBLE
            val duration = info?.on_state?.duration ?: 1
            mBinding.tvLightOnDuration.text = String.format(getString(R.string.int_x_seconds), duration)
        } else {
            mBinding.switchLightOnGradually.isChecked = false
            mBinding.rlLightOnDuration.visibility = View.GONE
        }

        val offEnabled = info?.off_state?.enable ?: false
        if (offEnabled) {
            mBinding.switchLightOffGradually.isChecked = true
            mBinding.rlLightOffDuration.visibility = View.VISIBLE
            val duration = info?.off_state?.duration ?: 1
            mBinding.tvLightOffDuration.text = String.format(getString(R.string.int_x_seconds), duration)
        } else {
            mBinding.switchLightOffGradually.isChecked = false
            mBinding.rlLightOffDuration.visibility = View.GONE
        }
    }

    /**
     * This callback holds the activity so a selection can go through saveSettings on the side
     * fixed when the picker was opened.
     */
    private class DurationPickerCallback(
        private val isOff: Boolean,
        private val activity: WiFiSwitchLightOnOffGraduallyActivity
    ) : BottomScrollPickerFragment.Callback() {

        override fun isCyclic() = true

        override fun getUnit() = activity.getString(R.string.plug_time_unit_sec)

        override fun getValues() = durationOptions

        /**
         * Picking a value also enables that side; for example, choosing 10 on the off side sends
         * (null, OnOffState(true, 10)).
         */
        override fun onValueSelected(value: Int) {
            if (!isOff) {
                activity.saveSettings(OnOffGraduallyInfoResult(OnOffState(enable = true,duration = value),null))
            } else {
                activity.saveSettings(OnOffGraduallyInfoResult(null,OnOffState(enable = true,duration = value)))
            }
        }

        override fun getDefaultValue() = 0

        override fun getConfirmText() = activity.getString(R.string.common_done)
    }

    companion object {
        /**
         * This gives thirty whole-second choices, 1 through 30, so a duration picked here is never
         * 0.
         */
        private val durationOptions = (1..30).toList()
    }
}
