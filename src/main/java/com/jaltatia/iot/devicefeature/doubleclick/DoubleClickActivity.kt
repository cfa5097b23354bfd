/*
 * Shows one device's double-tap setting as an on/off switch and an interval seek bar, both bound
 * to DoubleClickViewModel. loadData asks the view model for the current info, and each bean it
 * delivers is copied into the view model's observable fields. User edits build a new bean and hand
 * it to the view model to save, unless the firmware check blocks the save. Turning the feature off
 * waits for a confirm dialog. A successful save reported on saveEventLiveData may lead to a
 * one-time prompt that offers a smart action with a double-click trigger.
 */
package com.jaltatia.iot.devicefeature.doubleclick

import android.widget.SeekBar
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.analytics4.EventTracker
import app.common2.AppPreferences
import app.belvilor.handleResult
import com.jaltatia.iot.Utils.extension.LongDialogConfigurator
import com.jaltatia.iot.Utils.extension.buildLongDialog
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityDoubleClickBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean
import event.Event2

class DoubleClickActivity : IoTMVVMBaseActivity<ActivityDoubleClickBinding>() {

    /**
     * Created lazily, so the factory reads mDeviceIdMD5 on first use rather than while the
     * activity is being constructed.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[DoubleClickViewModel::class.java]
    }
    /**
     * True when the last save came from the switch or the confirm dialog, false when it came from
     * the seek bar; only true, together with enabled and result 0, lets the cloud prompt appear.
     */
    private var isUserToggled: Boolean = false


    @LayoutRes
    override fun getLayoutId(): Int = R.layout.activity_double_click

    override fun initView() {
        setToolbarTitle(R.string.smart_trigger_double_tap)
        // Changes that arrive with isPressed false are ignored, so they neither write enabled nor
        // start a save.
        mBinding.switchCompat.setOnSwitchCheckedChangeListener { _, isChecked, isPressed ->
            if (isPressed) {
                viewModel.enabled.set(isChecked)
                onEnableToggled()
            }
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is stored on every move, but the save happens only when the drag ends,
                // so one drag sends one request.
                viewModel.interval.set(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Passes false so a successful interval save never leads to the cloud prompt.
                saveDoubleClickSetting(false)
            }

        })
    }

    override fun loadData() {
        viewModel.requestDoubleClickInfo()
    }

    override fun setupDataBinding() {
        mBinding.viewModel = viewModel
    }

    override fun subscribeToViewModel() {
        viewModel.doubleClickInfoLiveData.observe(this) { event ->
            event?.let { applyInfoBean(event) }
        }
        viewModel.requestEventLiveData.observe(this) {
            handleResult(it)
        }
        viewModel.saveEventLiveData.observe(this) { event -> handleSaveInfoEvent(event) }
    }

    private fun onEnableToggled() {
        this.isUserToggled = true
        // By this point enabled already holds the new value, so turning on saves at once, while
        // turning off only asks for confirmation.
        if (viewModel.enabled.get()) {
            saveDoubleClickSetting(true)
        } else {
            showDisableConfirmDialog()
        }
    }

    private fun applyInfoBean(infoBean: DoubleClickInfoBean) {
        viewModel.enabled.set(infoBean.enable)
        if (viewModel.intervalEnabled.get()) {
            // A device interval of 500, or a missing one, becomes progress 400, which matches the
            // view model's starting value.
            val value = infoBean.interval ?: 500
            viewModel.interval.set(value - 100)
        }
    }

    private fun buildInfoBean(): DoubleClickInfoBean {
        val isEnable = viewModel.enabled.get()
        // Only Tapo-protocol devices send an interval; other devices get a bean with the enable
        // flag alone.
        return if (viewModel.tapoProtocolSwitch.get()) {
            // The seek bar progress is the interval minus 100.
            val interval = viewModel.interval.get() + 100
            DoubleClickInfoBean(isEnable, interval)
        } else {
            DoubleClickInfoBean(isEnable)
        }
    }

    private fun handleSaveInfoEvent(event: Event2<Int>?) {
        // A null event only closes any open dialog.
        if (event == null) {
            dismissActiveDialog()
            return
        }
        // Result codes: 0 saved, -1 failed, 10 shows a message.
        when (event.getContentIfNotHandled()) {
            0 -> {
                dismissActiveDialog()
                // The prompt needs both a user toggle and the feature now being on, so saving the
                // seek bar or confirming a turn-off never shows it.
                if (viewModel.enabled.get() && isUserToggled) {
                    showCloudPrompt()
                }
                // Runs after every successful save, whether or not the prompt was shown.
                syncDeviceDoubleClickInfo()
            }
            -1 -> showCommonFailed()
            10 -> showMessageOrDefault()
        }
    }

    private fun saveDoubleClickSetting(isUserSave: Boolean) {
        this.isUserToggled = isUserSave
        val infoBean = buildInfoBean()
        // While isFirmwareUpdating is true, the transfer-failed dialog replaces the save and
        // nothing is sent.
        if (viewModel.isFirmwareUpdating()) {
            showTransferFailedDialog(this, viewModel.baseALIoTDevice)
        } else {
            viewModel.saveDoubleClickInfo(infoBean)
        }
    }

    private fun syncDeviceDoubleClickInfo() {
        // Kasa is checked first: a Kasa device logs only the enabled flag, a Tapo-protocol device
        // logs the bean currently held in doubleClickInfoLiveData, and any other device logs
        // nothing.
        if (viewModel.baseALIoTDevice?.isKasa == true) {
            EventTracker.saveButtonDoubleClickEnabled(mDeviceIdMD5, viewModel.enabled.get())
        } else if (viewModel.baseALIoTDevice?.isTapoProtocolSwitch == true) {
            EventTracker.saveDoubleClick(mDeviceIdMD5, viewModel.doubleClickInfoLiveData.value)
        }
    }

    private fun showDisableConfirmDialog() {
        buildLongDialog {
            messageResId = R.string.double_click_disable_remind
            val colorLightBlack = colorLightBlack
            // Cancel only sets enabled back to true and sends no request, because the switch
            // already shows off.
            setNegativeButton(R.string.common_cancel, colorLightBlack) { restoreSwitchOn() }
            setPositiveButton(R.string.smart_action_device_turn_off, colorRed) { turnOffAndSave() }
        }.setCancelable(false).setCanceledOnTouchOutsideFlag(false).show()
    }

    private fun restoreSwitchOn() {
        viewModel.enabled.set(true)
    }

    private fun turnOffAndSave() {
        saveDoubleClickSetting(true)
    }

    private fun showCloudPrompt() {
        // The `return` leaves showCloudPrompt itself. The preference is set before the dialog
        // appears, so cloud-capable devices see the prompt once at most.
        viewModel.baseALIoTDevice?.takeIf { it.isSupportIoTCloud }?.let {
            if (AppPreferences.isDoubleClickRemindDialogShown()) {
                return
            }
            AppPreferences.setDoubleClickRemindDialogShown(true)
            buildLongDialog { buildEnableRemindDialog(this) }.setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false).show()
        }
    }

    private fun buildEnableRemindDialog(dialog: LongDialogConfigurator) {
        with(dialog) {
            messageResId = R.string.double_click_enable_remind
            // The negative button has no action and only closes the dialog.
            setNegativeButton(R.string.rate_positive_dialog_negative_btn_text, colorLightBlack)
            setPositiveButton(R.string.smart_create_smart_action, colorMainBlue) {
                openLormeLorSetup()
            }
        }
    }

    private fun openLormeLorSetup() {
        val info = viewModel.createSmartInfo()
        // Opens the action editor with a draft from createSmartInfo whose trigger is this device's
        // double-click event.
        LormeLorDetailActivity.start(this, 2, info)
    }

}
