/*
 * Shows and edits one device's auto-off setting, an on/off switch plus a delay in minutes. The
 * activity binds itself as click and time-picked listener and the view model as data source, asks
 * the view model to load the config, and passes both of its event streams to handleResult. User
 * switch toggles and picked delays go straight to the view model, which writes them to the device.
 * On destroy the cached config is reported for tracking.
 */
package com.jaltatia.iot.devicefeature.autooff

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics4.SettingsTracker
import app.belvilor.handleResult
import com.jaltatia.iot.databinding.ActivityAutoOffBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.timepicker.HourMinuteTimePickerDialog
import com.jaltatia.kasa_android.R

/**
 * Auto-Off settings page
 */
class AutoOffActivity :
        IoTMVVMBaseActivity<ActivityAutoOffBinding>(),
        View.OnClickListener,
        HourMinuteTimePickerDialog.OnTimePickedListener {

    /**
     * Created lazily on first access, so the factory reads mDeviceIdMD5 at that point rather than
     * when the activity is constructed.
     */
    private val viewModel: AutoOffViewModel by lazy { createViewModel(this) }

    override fun getLayoutId(): Int = R.layout.activity_auto_off

    override fun initView() {
        setToolbarTitle(R.string.auto_off_title)
        
        // Set DataBinding: this implements View.OnClickListener and HourMinuteTimePickerDialog.OnTimePickedListener
        mBinding.setClickListener(this)
        mBinding.setViewModel(viewModel)

        // Set switch checked change listener
        mBinding.switchView.setOnSwitchCheckedChangeListener { _, isChecked, fromUser ->
            if (fromUser) {
                // Changes not flagged as coming from the user are skipped, so setting the switch
                // from code does not trigger a device write.
                applyEnabled(isChecked)
            }
        }
    }

    override fun loadData() {
        viewModel.loadConfig()
    }

    override fun subscribeToViewModel() {
        viewModel.dialogEvent.observe(this) {
            handleResult(it)
        }
        viewModel.resultEvent.observe(this) {
            handleResult(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_delay_min -> {
                showDelayPicker()
            }
        }
    }

    override fun onTimePicked(minute: Int) {
        // Only used for delay picker - save to delay field
        viewModel.setDelayMin(minute)
    }

    override fun onDestroy() {
        // Auto-Off activity close tracking
        val config = viewModel.config
        // Enable and delay are passed as null when no config was cached, for example if loading
        // never completed.
        SettingsTracker.setAutoOff(
            mDeviceIdMD5,
            config?.enable,
            config?.delayMin
        )
        super.onDestroy()
    }

    private fun showDelayPicker() {
        val currentDelay = viewModel.getDelayMin()
        // The picker allows 1 to 120 minutes and opens at the cached delay, or at 120 when nothing
        // is cached.
        HourMinuteTimePickerDialog
            .Factory
            .newInstance(initialMinutes = currentDelay, minMinutes = 1, defaultMinutes = null, callback = this, maxMinutes = 120)
            .showSingle(supportFragmentManager)
    }

    private fun applyEnabled(enabled: Boolean) {
        // The observable is set before the request, so the switch shows the choice without waiting
        // for the device response.
        viewModel.enabledObservable.set(enabled)
        viewModel.setEnabled(enabled)
    }

    private fun createViewModel(activity: AutoOffActivity): AutoOffViewModel {
        val factory = IoTViewModelFactory(activity, mDeviceIdMD5)
        // ViewModelProvider keeps returning the same instance for this activity across
        // configuration changes.
        return ViewModelProvider(activity, factory).get(AutoOffViewModel::class.java)
    }
}
