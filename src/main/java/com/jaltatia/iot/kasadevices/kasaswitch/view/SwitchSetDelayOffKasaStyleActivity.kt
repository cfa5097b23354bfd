/*
 * A screen for a switch's delayed turn-off: it asks the view model for the current delay action,
 * and shows its enabled flag, delay in seconds and trigger (double tap or long press). Each
 * delayActionInfo emission passes through infoDispatcher.runOnce, and what it lets through becomes
 * the saved baseline and fills the views. On back or toolbar-home, buildActionInfo collects the
 * edits and isInfoChanged compares them with that baseline. Only a real change is submitted; the
 * screen closes when delayOffResult reports back, on success or after a failure message.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import app.accessibility.ThemeColors
import app.analytics4.EventTracker
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivitySwitchSetDelayOffKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.BottomSecScrollPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionStateBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.EnumDelayTrigger
import app.belvilor.handleResult
import event.Event
import app.util.state.OneShotGuard

class SwitchSetDelayOffKasaStyleActivity : IoTMVVMBaseActivity<ActivitySwitchSetDelayOffKasaStyleBinding>() {
    private val viewModel by lazy { createViewModel() }
    /**
     * Baseline for isInfoChanged; while it is null, only a bean with the delay turned on counts as
     * a change.
     */
    private var savedDelayInfo: DelayActionInfoBean? = null

    /**
     * Set from loaded info in bindInfo or from user radio taps; buildActionInfo treats null as
     * DOUBLE_CLICK.
     */
    private var selectedTrigger: EnumDelayTrigger? = null

    private fun createViewModel(): SwitchSetDelayOffViewModel {
        return ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(SwitchSetDelayOffViewModel::class.java)
    }

    override fun setupDataBinding() {
        mBinding.setViewModel(viewModel)
    }

    override fun getLayoutId(): Int = R.layout.activity_switch_set_delay_off_kasa_style

    override fun loadData() {
        viewModel.loadDelayAction()
    }

    override fun subscribeToViewModel() {
        viewModel.delayStatus.observe(this) {
            handleResult(it)
        }
        viewModel.delayOffResult.observe(this) {
            handleSetInfoResult(it)
        }
        viewModel.delayActionInfo.observe(this) {
            dispatchInfo(it)
        }
    }

    /**
     * Dismisses the progress dialog that saveDelayAction opened, then acts only on a result not
     * yet consumed through getContentIfNotHandled.
     */
    private fun handleSetInfoResult(event: Event<Boolean>?) {
        dismissActiveDialog()
        event?.getContentIfNotHandled()?.let {
            if (it) {
                // Logs the view model's current delayActionInfo value, not the bean handed to
                // submitDelayAction.
                EventTracker.saveDelayAction(mDeviceIdMD5, viewModel.delayActionInfo.value)
                finish()
            } else {
                // On failure the screen still closes, once the failure message is acknowledged.
                showCommonFailed { finish() }
            }
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.switch_delay_off_title_v2)
        mBinding.rvDelayTime.rightAnnotationTv.setTextColor(ThemeColors.getPrimaryColor(this))
        mBinding.rvDelayTime.setOnClickListener {
            showDelayPicker(delayTime)
        }
        val delayActionInfo = viewModel.delayActionInfo.value
        // A missing or zero time falls back to 5 seconds, e.g. 0 gives 5 and 30 stays 30; bindInfo
        // sets this again when the info arrives.
        delayTime = delayActionInfo?.time.takeIf { it != 0 } ?: 5
        mBinding.doubleTap.setOnCheckedChangeListener(triggerListener)
        mBinding.doubleTap.setOnClickListener {
            // When TalkBack is enabled, the selection is switched here on click.
            if (isTalkBackEnabled(this)) {
                // fromUser is passed as true so the listener records the trigger, as a touch
                // selection would.
                triggerListener.onCheckedChanged(
                    mBinding.doubleTap, !mBinding.doubleTap.isChecked, true,
                )
            }
        }
        mBinding.longPress.setOnCheckedChangeListener(triggerListener)
        mBinding.longPress.setOnClickListener {
            // When TalkBack is enabled, the selection is switched here on click.
            if (isTalkBackEnabled(this)) {
                triggerListener.onCheckedChanged(
                    mBinding.longPress, !mBinding.longPress.isChecked, true
                )
            }
        }

        mBinding.rlSwitch.setOnClickListener {
            // When TalkBack is enabled, the switch is toggled here on click.
            if (isTalkBackEnabled(this)) {
                // Flips delayOffEnabled using the switch's current checked state as the starting
                // point.
                viewModel.delayOffEnabled.set(!mBinding.switchCompat.isChecked)
            }
        }

    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()
        // The row is announced as a switch whose checked state is read from switchCompat; the
        // radios below take theirs from rgTrigger's checked id.
        mBinding.rlSwitch.defaultDelegate()
            .asSwitch()
            .checkedState {
                mBinding.switchCompat.isChecked
            }
        mBinding.rvDelayTime.defaultDelegate()
            .withClassName(NumberPicker::class.java.name)
        mBinding.header.defaultDelegate()
            .asHeading()
        mBinding.doubleTap.defaultDelegate()
            .checkedState {
                mBinding.rgTrigger.checkedRadioButtonId == mBinding.doubleTap.id
            }
        mBinding.longPress.defaultDelegate()
            .checkedState {
                mBinding.rgTrigger.checkedRadioButtonId == mBinding.longPress.id
            }
    }

    private fun buildActionInfo(): DelayActionInfoBean {
        val enabled = viewModel.delayOffEnabled.get()
        val effectiveTrigger = selectedTrigger?.value ?: EnumDelayTrigger.DOUBLE_CLICK.value
        // With the delay off, the loaded non-zero time is kept instead of the picked one. Example:
        // loaded 30, picked 10, then turned off gives 30; with no usable loaded time, delayTime is
        // used.
        val effectiveTime = if (enabled) delayTime
        else viewModel.delayActionInfo.value?.time.takeIf { it != 0 } ?: delayTime
        return DelayActionInfoBean(
            DelayActionStateBean(false), enabled, effectiveTime, effectiveTrigger
        )
    }

    private fun saveDelayAction(delayActionInfo: DelayActionInfoBean) {
        // Here the save is refused: a transfer-failed dialog is shown and the screen stays open,
        // with nothing submitted.
        if (viewModel.isFirmwareDownloadComplete()) {
            showTransferFailedDialog(this@SwitchSetDelayOffKasaStyleActivity, viewModel.baseALIoTDevice)
            return
        }
        // Progress is shown before submitting; handleSetInfoResult dismisses it.
        this@SwitchSetDelayOffKasaStyleActivity.showMessageOrDefault()
        viewModel.submitDelayAction(delayActionInfo)
    }

    /**
     * Null or any other trigger maps to the double-tap radio, matching the DOUBLE_CLICK default in
     * buildActionInfo.
     */
    private fun getRadioIdForTrigger(mode: EnumDelayTrigger?): Int {
        return when (mode) {
            EnumDelayTrigger.DOUBLE_CLICK -> mBinding.doubleTap.id
            EnumDelayTrigger.LONG_PRESS -> mBinding.longPress.id
            else -> mBinding.doubleTap.id
        }
    }

    /**
     * Seconds for the delay, written by initView, bindInfo and the picker, and read by
     * buildActionInfo.
     */
    private var delayTime: Int = 5
    private val triggerListener = object : TPRadioButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton?, isChecked: Boolean, fromUser: Boolean
        ) {
            // Calls with fromUser false leave selectedTrigger unchanged; a user call from a view
            // other than the two radios sets it to null.
            if (fromUser) {
                selectedTrigger = when (buttonView?.id) {
                    mBinding.doubleTap.id -> EnumDelayTrigger.DOUBLE_CLICK
                    mBinding.longPress.id -> EnumDelayTrigger.LONG_PRESS
                    else -> null
                }
            }

        }
    }

    /**
     * The parameter shadows the field of the same name, so commitValue writes through the
     * qualified activity reference.
     */
    private fun showDelayPicker(delayTime: Int) {
        val adapter: BottomSecScrollPickerFragment.PickerAdapter = object :
            BottomSecScrollPickerFragment.PickerAdapter {
            override fun shouldDismissOnConfirm(): Boolean = true

            override fun getHintText(): String {
                return getString(R.string.text_short_for_second)
            }

            // The options are 60, 30, 20, 10 and 5 seconds; the picker's default of 5 is one of
            // them.
            override fun getValues(): MutableList<Int> = delayOptions

            override fun getDefaultValue(): Int = 5

            override fun commitValue(value: Int) {
                this@SwitchSetDelayOffKasaStyleActivity.delayTime = value
                // Updates the label along with the field, so what is shown always matches what
                // buildActionInfo will send.
                mBinding.rvDelayTime.rightAnnotationTv.text =
                    String.format(getString(R.string.int_x_seconds), value)
            }

        }
        BottomSecScrollPickerFragment.newInstance(adapter, delayTime).showPicker(supportFragmentManager)
    }

    private fun dispatchInfo(bean: DelayActionInfoBean?) {
        // Whatever the guard passes on is delivered as a non-null info to onInfoLoaded.
        infoDispatcher.runOnce(bean) { info ->
            onInfoLoaded(info)
        }
    }

    private val infoDispatcher = OneShotGuard()

    /**
     * Stores and displays the delay action info emitted by the ViewModel.
     *
     * @param info The non-null [DelayActionInfoBean] emitted by the ViewModel.
     */
    private fun onInfoLoaded(info: DelayActionInfoBean) {
        savedDelayInfo = info
        bindInfo(info)
    }

    private fun bindInfo(info: DelayActionInfoBean) {
        // set on/off enabled state
        viewModel.delayOffEnabled.set(info?.enabled ?: false)
        // set delay time
        delayTime = info?.time.takeIf { it != 0 } ?: 5
        mBinding.rvDelayTime.rightAnnotationTv.text =
            String.format(getString(R.string.int_x_seconds), delayTime)
        // set trigger mode
        selectedTrigger = EnumDelayTrigger.fromString(info?.delayTrigger)
        mBinding.rgTrigger.check(getRadioIdForTrigger(selectedTrigger))
    }

    private fun isInfoChanged(bean: DelayActionInfoBean): Boolean {
        // With nothing loaded yet there is no baseline; only a delay the user turned on is
        // submitted, so an untouched screen left before the info arrives submits nothing.
        val savedInfo = savedDelayInfo ?: return bean.enabled
        // Case 1: Both enabled -> Changes matter
        // Case 2: Both disabled -> Ignore changes (return false)
        return if (!savedInfo.enabled && !bean.enabled) {
            false
        } else {
            // Either one is enabled, so check standard equality
            savedInfo.enabled != bean.enabled ||
                    savedInfo.time != bean.time ||
                    savedInfo.delayTrigger != bean.delayTrigger
        }
    }


    // Called on back navigation: saves changed settings, otherwise closes the screen
    private fun saveOrExit() {
        // Builds the bean from the current edits before comparing, so an unchanged screen closes
        // without any request.
        val bean = buildActionInfo()
        if(isInfoChanged(bean)) {
            saveDelayAction(bean)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        saveOrExit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Toolbar home follows the same save-or-exit path as the back key.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    companion object {
        /**
         * Shared by all instances and handed by reference to the picker adapter as its list of
         * values.
         */
        private val delayOptions: MutableList<Int> = mutableListOf(60, 30, 20, 10, 5)
    }

}
