/*
 * Edits a device's auto-off setting with an on/off switch and an hour/minute delay picker. The
 * view model loads the stored config, which sets delayMinutes and binds both controls. Picker
 * changes update selectedMinutes and the delay texts. Saving sends the switch state and minutes to
 * saveConfig and passes a finish callback to handleResult for the result event. The save menu item
 * starts disabled and follows hasUnsavedChanges, and onDestroy reports the view model's last
 * config to SettingsTracker.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.autooff

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityAutoOffKasaUiBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.HourMinPickerView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import app.time.formatDurationFull
import app.belvilor.handleResult
import app.analytics4.SettingsTracker

class AutoOffActivityKasaUi :
    IoTMVVMBaseActivity<ActivityAutoOffKasaUiBinding>(),
    HourMinPickerView.OnTimeChangeListener {

    /**
     * Built on first access through a factory given this activity and mDeviceIdMD5.
     */
    private val autoOffViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(AutoOffViewModel::class.java)
    }

    /**
     * Baseline delay from the stored config, used by hasUnsavedChanges; 120 until a config
     * arrives.
     */
    private var delayMinutes = 120

    /**
     * The picker's latest value, compared with delayMinutes to detect an edit.
     */
    private var selectedMinutes = 120
    private var saveMenuItem: MenuItem? = null

    private val autoOffTitle: String
        get() = getString(R.string.auto_off_title)

    private val isSwitchChecked: Boolean
        get() = mBinding.switchAutoOff.isChecked

    /**
     * Only changes flagged byTouch are acted on. Row activation under TalkBack reaches this
     * listener by passing true.
     */
    private val switchListener = TPSwitchCompat.OnSwitchCheckedChangeListener { _, isChecked, byTouch ->
        if (byTouch) {
            if (saveMenuItem != null) {
                saveMenuItem!!.isEnabled = hasUnsavedChanges()
            }
            autoOffViewModel.enabledObservable.set(isChecked)
            mBinding.switchAutoOff.isChecked = isChecked
            mBinding.switchAutoOff.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_off_kasa_ui
    }

    override fun initData() {
        super.initData()
        // Read here so the posted picker update in initView has a stored delay to apply.
        delayMinutes = autoOffViewModel.getDelayMin()
    }

    override fun initView() {
        setToolbarTitle(R.string.auto_off_title)
        mBinding.viewModel = autoOffViewModel
        mBinding.switchAutoOff.setOnSwitchCheckedChangeListener(switchListener)
        mBinding.hourMinutePicker.setMinimumMinutes(1)
        mBinding.hourMinutePicker.setDefaultMinutes(120)
        // Posted to the picker's queue, so delayMinutes is read when the action runs rather than
        // now.
        mBinding.hourMinutePicker.post {
            mBinding.hourMinutePicker.setTimeInMinutes(delayMinutes)
        }
        mBinding.hourMinutePicker.setOnTimeChangeListener(this)
        mBinding.hourMinutePicker.setHintsVisible(true)
    }

    override fun loadData() {
        autoOffViewModel.loadConfig()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.common_save, menu)
        saveMenuItem = menu.findItem(R.id.common_save)
        if (saveMenuItem != null) {
            saveMenuItem!!.isEnabled = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        val config = autoOffViewModel.config
        SettingsTracker.setAutoOff(mDeviceIdMD5, config?.enable, config?.delayMin)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.common_save) {
            // With the switch off, 120 is saved whatever the picker shows. With the switch on and
            // the picker at 0, the text is reset and 120 is saved instead.
            selectedMinutes = if (mBinding.switchAutoOff.isChecked) {
                mBinding.hourMinutePicker.timeInMinutes
            } else {
                120
            }
            if (selectedMinutes == 0) {
                showDelayText(120)
                selectedMinutes = 120
            }

            autoOffViewModel.saveConfig(mBinding.switchAutoOff.isChecked, selectedMinutes)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun subscribeToViewModel() {
        autoOffViewModel.dialogEvent.observe(this, this::handleResult)
        autoOffViewModel.resultEvent.observe(this) { event ->
            handleResult(event, { finish() }, null)
        }
        autoOffViewModel.configLiveData.observe(this) { config ->
            if (config != null) {
                // A stored delay of 0 is treated as the 120-minute default, so the picker never
                // shows 0 from config.
                delayMinutes = if (config.delayMin == 0) {
                    120
                } else {
                    config.delayMin
                }
                bindConfig(config)
            }
        }
    }

    override fun onTimeChanged(minutes: Int) {
        selectedMinutes = minutes
        showDelayText(minutes)
        if (saveMenuItem != null) {
            saveMenuItem!!.isEnabled = hasUnsavedChanges()
        }
    }


    /**
     * The switch row is announced as a switch whose title and checked state are read at the time
     * of announcement. The delay row reads its title joined with the current delay text.
     */
    override fun configureForAccessibility() {
        super.configureForAccessibility()
        mBinding.rlSwitch.defaultDelegate().asSwitch()
            .description { autoOffTitle }
            .checkedState { isSwitchChecked }
        mBinding.rlSwitch.setOnClickListener { onSwitchRowClick(it) }
        mBinding.llAutoTimeAfter.defaultDelegate()
            .description { buildDelayDescription() }
    }

    // With TalkBack on, activating the whole row toggles the switch as if touched.
    private fun onSwitchRowClick(view: View) {
        if (isTalkBackEnabled(this)) {
            switchListener.onSwitchCheckedChanged(mBinding.switchAutoOff, !mBinding.switchAutoOff.isChecked, true)
        }
    }

    private fun buildDelayDescription(): String {
        return joinStrings(
            getString(R.string.auto_off_delay_title),
            mBinding.delayTimeText.text.toString()
        )
    }

    /**
     * Save is enabled while no config has loaded. For example, with config enable true, switch on,
     * delayMinutes 120 and selectedMinutes 90, this returns true. Moving the picker back to 120
     * makes it false again.
     */
    private fun hasUnsavedChanges(): Boolean {
        return autoOffViewModel.config == null ||
               autoOffViewModel.config?.enable != mBinding.switchAutoOff.isChecked ||
               delayMinutes != selectedMinutes
    }

    /**
     * Both the delay value text and the hint embed the same formatted duration.
     */
    private fun showDelayText(minutes: Int) {
        val duration = formatDurationFull(this, minutes)
        mBinding.delayTimeText.text = duration
        mBinding.tvDelayHint.text = getString(R.string.auto_off_delay_hint, duration)
    }

    /**
     * Sets the picker from delayMinutes, which is already defaulted from 0. This keeps the picker
     * and the texts matched to the baseline used for change detection.
     */
    private fun bindConfig(config: AutoOffConfig) {
        mBinding.hourMinutePicker.setTimeInMinutes(delayMinutes)
        mBinding.switchAutoOff.isChecked = config.enable
        autoOffViewModel.enabledObservable.set(config.enable)
        showDelayText(delayMinutes)
    }
}
