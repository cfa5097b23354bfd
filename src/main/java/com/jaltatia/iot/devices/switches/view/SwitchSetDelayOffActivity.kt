/*
 * Edits a device's delay-off setting. The view model loads the current delay action; the enabled
 * flag is shown through the data-bound delayOffEnabled field, and the time through the adapter's
 * selection. The first loaded value that the OneShotGuard lets through becomes the baseline
 * savedDelayInfo. On back, from the toolbar or the system, the UI is rebuilt into a
 * DelayActionInfoBean. If it matches the baseline the screen closes at once; otherwise the bean is
 * submitted and the screen closes only when delayOffResult reports back.
 */
package com.jaltatia.iot.devices.switches.view

import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.analytics4.EventTracker
import app.belvilor.handleResult
import app.util.state.OneShotGuard
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivitySwitchSetDelayOffBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.switches.adapter.SwitchDelayOffTimeAdapter
import com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionStateBean
import event.Event

class SwitchSetDelayOffActivity : IoTMVVMBaseActivity<ActivitySwitchSetDelayOffBinding>() {

    /**
     * Built lazily through IoTViewModelFactory with mDeviceIdMD5, so the device id must be
     * available by first access.
     */
    private val viewModel: SwitchSetDelayOffViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(SwitchSetDelayOffViewModel::class.java)
    }

    private val timeAdapter: SwitchDelayOffTimeAdapter by lazy { SwitchDelayOffTimeAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_set_delay_off
    }

    override fun initView() {
        setToolbarTitle(R.string.switch_delay_off_title)
        mBinding.rvDelayTime.adapter = timeAdapter
    }

    override fun loadData() {
        viewModel.loadDelayAction()
    }

    private val requestHandler = OneShotGuard()

    override fun subscribeToViewModel() {
        viewModel.delayStatus.observe(this) { handleResult(it) }

        viewModel.delayOffResult.observe(this) { handleSetInfoResult(it) }

        // savedDelayInfo is assigned before updateUi, so the baseline and the displayed values
        // come from the same emission.
        viewModel.delayActionInfo.observe(this) { requestHandler.runOnce(it) { savedDelayInfo = it; updateUi(it) } }
    }

    override fun setupDataBinding() {
        mBinding.viewModel = viewModel
    }

    /**
     * Stays null until a loaded value passes the guard; isSameAsSaved handles that case
     * separately.
     */
    private var savedDelayInfo: DelayActionInfoBean? = null

    private fun updateUi(info: DelayActionInfoBean) {
        viewModel.delayOffEnabled.set(info.enabled)
        timeAdapter.selectTime(info.time)
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is routed through onBackPressed, so both exits run the same change
        // check.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        handleBack()
    }

    private fun handleBack() {
        val current = buildDelayInfo()
        // Unchanged input finishes without any request. Changed input is submitted, and finishing
        // waits for handleSetInfoResult.
        if (isSameAsSaved(current)) {
            finish()
        } else {
            saveDelayInfo(current)
        }
    }

    // Two disabled states count as unchanged, whatever their times are.
    private fun isSameAsSaved(info: DelayActionInfoBean): Boolean {
        // With no baseline loaded, only an enabled state counts as changed, so back submits only
        // when the user turned delay-off on.
        val saved = savedDelayInfo ?: return !info.enabled
        // Example: saved (enabled, 30) against current (enabled, 60) gives false, so back submits.
        return if (!saved.enabled && !info.enabled) true
        else saved.enabled == info.enabled && saved.time == info.time
    }

    private fun buildDelayInfo(): DelayActionInfoBean {
        val enabled = viewModel.delayOffEnabled.get()
        // When enabled, the time comes from timeAdapter.selectedItem rather than from the saved
        // value. When disabled, the last loaded non-zero time is kept, and it falls back to the
        // default when that is 0 or missing.
        val time = if (enabled) timeAdapter.selectedItem.toInt()
        else viewModel.delayActionInfo.value?.time?.takeIf { it != 0 } ?: timeAdapter.selectedItem.toInt()
        // The state part is always built as DelayActionStateBean(false), not copied from the
        // loaded info.
        return DelayActionInfoBean(
            DelayActionStateBean(false),
            enabled,
            time
        )
    }

    private fun saveDelayInfo(delayActionInfo: DelayActionInfoBean) {
        // When this check is true, nothing is submitted and the activity stays open behind the
        // transfer-failed dialog.
        if (viewModel.isFirmwareDownloadComplete()) {
            showTransferFailedDialog(this, viewModel.baseALIoTDevice)
        } else {
            showMessageOrDefault()
            viewModel.submitDelayAction(delayActionInfo)
        }
    }

    private fun handleSetInfoResult(event: Event<Boolean>?) {
        // Runs on every result, including events already consumed, so the dialog is cleared even
        // when contentIfNotHandled yields null.
        dismissActiveDialog()
        event?.contentIfNotHandled?.let { isSuccess ->
            if (isSuccess) {
                // The event records viewModel.delayActionInfo.value, the loaded value, rather than
                // the bean that was submitted.
                EventTracker.saveDelayAction(mDeviceIdMD5, viewModel.delayActionInfo.value)
                finish()
            } else {
                // finish is passed as the failure prompt's callback, so the screen closes after a
                // failed save as well, without retrying.
                showCommonFailed { finish() }
            }
        }
    }

}
