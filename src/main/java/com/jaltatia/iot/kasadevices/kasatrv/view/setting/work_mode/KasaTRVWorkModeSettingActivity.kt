/*
 * Lets the user choose one of three work modes for a device and keeps a check mark on the active
 * one. A tap on a row sends that row's mode string through saveWorkMode to the view model inside
 * lifecycleScope. The check marks change only when the view model's work-mode LiveData emits,
 * through handleWorkModeUpdate and updateCheckStates. Check-mark visibility is also the record of
 * the current mode, so tapping the row that is already checked does nothing.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.setting.work_mode

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.logging2.AppLog
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.databinding.ActivityKasaTrvSetWorkModeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WorkModeBean
import kotlinx.coroutines.launch

class KasaTRVWorkModeSettingActivity : IoTMVVMBaseActivity<ActivityKasaTrvSetWorkModeBinding>() {

    /**
     * Built on first access, so the factory gets whatever mDeviceIdMD5 holds at that moment.
     */
    private val viewModel by lazy { createViewModel() }

    private fun createViewModel(): TRVSettingsViewModel {
        val viewModelProvider = ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
        return viewModelProvider[TRVSettingsViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.activity_kasa_trv_set_work_mode

    override fun initView() {
        mBinding.rlStandardMode.setOnClickListener { onStandardModeClick(it) }
        mBinding.rlTurboMode.setOnClickListener { onTurboModeClick(it) }
        mBinding.rlSilentMode.setOnClickListener { onSilentModeClick(it) }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.getWorkModeLiveData().observe(this) {
            // The !! throws if the LiveData emits null.
            handleWorkModeUpdate(it!!)
        }
    }

    private fun onStandardModeClick(view: View) {
        // A visible check means this mode is already active, so no request is sent.
        if (mBinding.ivStandardModeCheck.visibility == View.VISIBLE) return

        saveWorkMode("standard_mode")
    }

    private fun onTurboModeClick(view: View) {
        if (mBinding.ivTurboModeCheck.visibility == View.VISIBLE) return

        saveWorkMode("turbo_mode")
    }

    private fun onSilentModeClick(view: View) {
        if (mBinding.ivSilentModeCheck.visibility == View.VISIBLE) return

        saveWorkMode("silent_mode")
    }

    private fun handleWorkModeUpdate(workModeInfo: WorkModeBean) {
        updateCheckStates(workModeInfo)
    }

    // Sends the chosen mode with a loading dialog; on failure logs the error and shows a toast.
    private fun saveWorkMode(workMode: String) {
        lifecycleScope.launch {
            try {
                DialogUtils.showLoading(this@KasaTRVWorkModeSettingActivity)
                viewModel.saveWorkMode(WorkModeBean(workMode))
                DialogUtils.dismissLoading()
                // Runs only if saveWorkMode returns without throwing; the check marks are not
                // changed here but wait for the next LiveData emission.
                showMessageWithAction()
            } catch (e: Exception) {
                DialogUtils.dismissLoading()
                AppLog.logError("launchWithLoading error: " + e.stackTraceToString())
                DialogUtils.showToast(
                    this@KasaTRVWorkModeSettingActivity,
                    getString(R.string.common_operation_failed)
                )
            }
        }
    }

    private fun updateCheckStates(workModeInfo: WorkModeBean) {
        // Each icon is set on its own, so a bean that matches no mode hides all three and leaves
        // every row clickable.
        mBinding.ivStandardModeCheck.visibility = if (workModeInfo.isStandardMode()) View.VISIBLE else View.GONE
        mBinding.ivTurboModeCheck.visibility = if (workModeInfo.isTurboMode()) View.VISIBLE else View.GONE
        mBinding.ivSilentModeCheck.visibility = if (workModeInfo.isSilentMode()) View.VISIBLE else View.GONE
    }
}
