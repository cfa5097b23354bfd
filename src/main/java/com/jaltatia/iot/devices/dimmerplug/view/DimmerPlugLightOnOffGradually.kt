/*
 * Shows and edits a device's gradual light-on and light-off settings. Loading goes from loadData
 * through the view model into usageLiveData, which subscribeToViewModel observes and updateViews
 * draws as two switches and two duration rows. Each user edit, from a switch or from the duration
 * picker, builds an OnOffGraduallyInfoResult with only one of on_state or off_state filled and the
 * other null. That result is logged and passed to saveGraduallyOnOff. Load and save each call
 * showMessageOrDefault on subscribe, dismissActiveDialog on completion and showCommonFailed on
 * error.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logChangeFadeOnOff
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityWifiSwitchLightOnOffGraduallyBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.BottomScrollPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffState
import io.reactivex.disposables.Disposable

class DimmerPlugLightOnOffGradually : IoTMVVMBaseActivity<ActivityWifiSwitchLightOnOffGraduallyBinding>() {

    /**
     * Built on first access, so every handler uses the same view model for this activity, keyed by
     * mDeviceIdMD5 as it stands at that moment.
     */
    private val viewModel by lazy {
        createViewModel()
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_switch_light_on_off_gradually

    override fun initView() {
        setToolbarTitle(R.string.light_on_off_gradually)

        // Both handlers act only when fromUser is true, so only toggles marked as coming from the
        // user reach saveOnOffInfo.
        mBinding.switchLightOnGradually.setOnSwitchCheckedChangeListener { button, isChecked, fromUser ->
            handleOnSwitchChanged(button, isChecked, fromUser)
        }

        mBinding.switchLightOffGradually.setOnSwitchCheckedChangeListener { button, isChecked, fromUser ->
            handleOffSwitchChanged(button, isChecked, fromUser)
        }

        mBinding.rlLightOnDuration.setOnClickListener { view ->
            openOnDurationPicker(view)
        }
        mBinding.rlLightOffDuration.setOnClickListener { view ->
            openOffDurationPicker(view)
        }
    }

    private fun handleOnSwitchChanged(button: CompoundButton?, isChecked: Boolean, fromUser: Boolean) {
        if (fromUser) {
            // With nothing loaded yet, the on side assumes 3 seconds and disabled.
            val currentDuration = viewModel.usageLiveData.value?.on_state?.duration ?: 3
            val currentEnable = viewModel.usageLiveData.value?.on_state?.enable ?: false
            // Example: if the stored state is disabled with duration 0 and the user turns the
            // switch on, 3 is sent. If the stored duration is 5, 5 is sent. Turning the switch off
            // sends the stored duration unchanged.
            saveOnOffInfo(
                OnOffGraduallyInfoResult(
                    on_state = OnOffState(
                        enable = isChecked,
                        // Turning on from a disabled state with a zero duration falls back to the default
                        duration = if (currentEnable || !isChecked || currentDuration != 0) currentDuration else 3
                    ), off_state = null
                )
            )
        }
    }

    private fun handleOffSwitchChanged(button: CompoundButton?, isChecked: Boolean, fromUser: Boolean) {
        if (fromUser) {
            // The off side uses 2 seconds as its fallback, where the on side uses 3.
            val currentDuration = viewModel.usageLiveData.value?.off_state?.duration ?: 2
            val currentEnable = viewModel.usageLiveData.value?.off_state?.enable ?: false
            saveOnOffInfo(
                OnOffGraduallyInfoResult(
                    on_state = null, off_state = OnOffState(
                        enable = isChecked,
                        // Turning on from a disabled state with a zero duration falls back to the default
                        duration = if (currentEnable || !isChecked || currentDuration != 0) currentDuration else 2
                    )
                )
            )
        }
    }

    override fun loadData() {
        // Emitted items are ignored here; the screen is drawn only from usageLiveData.
        viewModel.getDimmerSettingsAction()
            .doOnSubscribe { disposable -> showLoadingOnLoad(disposable) }
            .doOnComplete { hideLoadingOnLoad() }
            .doOnError { error -> showLoadError(error) }
            .subscribe()
    }

    private fun showLoadingOnLoad(disposable: Disposable?) {
        this.showMessageOrDefault()
    }

    private fun hideLoadingOnLoad() {
        dismissActiveDialog()
    }

    private fun showLoadError(error: Throwable?) {
        this.showCommonFailed()
    }

    /**
     * ViewModelProvider returns the instance already held for this activity if there is one, so
     * the factory runs only when none exists.
     */
    private fun createViewModel() = ViewModelProvider(
        this,
        IoTViewModelFactory(this, mDeviceIdMD5)
    ).get(DimmerPlugSettingsViewModel::class.java)

    private fun saveOnOffInfo(param: OnOffGraduallyInfoResult) {
        // Logging happens before the request is subscribed, so a change is logged even if the save
        // later fails.
        logChangeFadeOnOff(mDeviceIdMD5, param)
        viewModel.saveGraduallyOnOff(param)
            .doOnSubscribe { disposable -> showLoadingOnSave(disposable) }
            .doOnComplete { hideLoadingOnSave() }
            .doOnError { error -> showSaveError(error) }
            .subscribe()
    }

    private fun showLoadingOnSave(disposable: Disposable?) {
        this.showMessageOrDefault()
    }

    private fun hideLoadingOnSave() {
        dismissActiveDialog()
    }

    private fun showSaveError(error: Throwable?) {
        this.showCommonFailed()
    }

    override fun subscribeToViewModel() {
        viewModel.usageLiveData.observe(this, Observer { data ->
            updateViews(data)
        })
    }

    private fun openOnDurationPicker(view: View) {
        // The picker opens on the loaded duration, or on 3 seconds for the on side if nothing is
        // loaded.
        val currentDuration = viewModel.usageLiveData.value?.on_state?.duration ?: 3
        showDurationPicker(
            isOff = false,
            duration = currentDuration
        )
    }

    private fun openOffDurationPicker(view: View) {
        val currentDuration = viewModel.usageLiveData.value?.off_state?.duration ?: 2
        showDurationPicker(
            isOff = true,
            duration = currentDuration
        )
    }

    /**
     * The isOff flag given to DurationPickerCallback decides which half of the setting the chosen
     * value is written to.
     */
    private fun showDurationPicker(isOff: Boolean, duration: Int) {
        BottomScrollPickerFragment.newInstance(
            DurationPickerCallback(isOff),
            duration
        ).show(supportFragmentManager)
    }

    /**
     * Null data, or a state whose enable is not true, unchecks that switch and hides its duration
     * row. An enabled state with a null duration shows 1, for example "1" formatted through
     * int_x_seconds.
     */
    private fun updateViews(data: OnOffGraduallyInfoResult?) {
        if (data?.on_state?.enable == true) {
            mBinding.switchLightOnGradually.setChecked(true)
            mBinding.rlLightOnDuration.setVisibility(View.VISIBLE)
            val duration = data.on_state?.duration ?: 1
            mBinding.tvLightOnDuration.text = String.format(getString(R.string.int_x_seconds), duration)
        } else {
            mBinding.switchLightOnGradually.setChecked(false)
            mBinding.rlLightOnDuration.setVisibility(View.GONE)
        }
        if (data?.off_state?.enable == true) {
            mBinding.switchLightOffGradually.setChecked(true)
            mBinding.rlLightOffDuration.setVisibility(View.VISIBLE)
            val duration = data.off_state?.duration ?: 1
            mBinding.tvLightOffDuration.text = String.format(getString(R.string.int_x_seconds), duration)
        } else {
            mBinding.switchLightOffGradually.setChecked(false)
            mBinding.rlLightOffDuration.setVisibility(View.GONE)
        }
    }

    /**
     * Inner class, so it can call saveOnOffInfo and getString on the activity. It offers the
     * values in durationOptions with a seconds unit.
     */
    inner class DurationPickerCallback(private val isOff: Boolean) : BottomScrollPickerFragment.Callback() {
        override fun showUnit(): Boolean = true

        override fun getUnit(): String = getString(R.string.plug_time_unit_sec)

        override fun getValues(): List<Int> = durationOptions

        /**
         * A selection always saves with enable set to true, so picking a duration also switches
         * that side on, and it leaves the other side null.
         */
        override fun onValueSelected(duration: Int) {
            if (!isOff) {
                saveOnOffInfo(
                    OnOffGraduallyInfoResult(
                        on_state = OnOffState(enable = true, duration = duration),
                        off_state = null
                    )
                )
            } else {
                saveOnOffInfo(
                    OnOffGraduallyInfoResult(
                        on_state = null,
                        off_state = OnOffState(enable = true, duration = duration)
                    )
                )
            }
        }

        override fun getDefaultValue(): Int = 0

        override fun getConfirmText(): String = getString(R.string.common_done)

    }

    /**
     * durationOptions is held once here and shared by every DurationPickerCallback.
     */
    companion object {
        // Selectable durations in seconds
        private val durationOptions: List<Int> = (1..30).toList()
    }
}
