/*
 * Runs a progress calibration and reports its outcome. Polling of the calibration info starts in
 * onCreate and stops in onDestroy. Each polled result either keeps the button loading while status
 * is 1, or resets the button and may show a result toast. The calibrating flag links the two: it
 * is set when this screen starts or sees a running calibration, and cleared once a result or a
 * failed start is shown. So a finished status polled without an earlier running state shows no
 * toast.
 */
package com.jaltatia.iot.devices.trv.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityTrvSetProgressCalibrationBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult
import event.Event2

class TRVSetProgressCalibrationActivity : IoTMVVMBaseActivity<ActivityTrvSetProgressCalibrationBinding>() {

    private val viewModel: TRVSettingsViewModel by lazy { createViewModel(this) }
    private var calibrating = false

    override fun getLayoutId() = R.layout.activity_trv_set_progress_calibration

    override fun initView() {
        setToolbarTitle(R.string.trv_progress_calibration_title)
        val introduce = getString(R.string.trv_calibration_introduce).split("\n")
        // The intro text is split on newlines. With two or more lines, the first two fill the tips
        // and any rest is dropped; otherwise the whole text goes to the first tip and the second
        // tip is hidden.
        if (introduce.size >= 2) {
            mBinding.tvTip1.setContent(introduce[0])
            mBinding.tvTip2.setContent(introduce[1])
        } else {
            mBinding.tvTip1.setContent(getString(R.string.trv_calibration_introduce))
            mBinding.tvTip2.isVisible = false
        }

        mBinding.btnBottom.setOnClickListener(::onCalibrateClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.startPolling()
    }

    override fun onDestroy() {
        // Stopping here pairs with startPolling in onCreate.
        viewModel.stopPolling()
        super.onDestroy()
    }

    override fun setupDataBinding() = Unit

    override fun subscribeToViewModel() {
        viewModel.getProgressCalibrationInfo().observe(this, ::onProgressResult)
        viewModel.getCalibrationResultEvent().observe(this, ::onStatusChanged)
    }

    private fun onProgressResult(result: ProgressCalibrationInfoResult?) {
        result ?: return
        // Status 1 means the calibration is still running
        if (result.status == 1) {
            showCalibrating()
        } else {
            resetButton()
            showCalibrationResult(result.status)
        }
    }

    private fun onStatusChanged(event: Event2<Boolean?>?) {
        // The event content is delivered once, and a handled event or null content returns early.
        // A true result changes nothing here, because polling reports the progress.
        val success = event?.getContentIfNotHandled() ?: return
        if (!success) {
            calibrating = false
            showCommonFailed()
            resetButton()
        }
    }

    private fun showCalibrationResult(status: Int) {
        if (calibrating) {
            calibrating = false
            // A status of -1 shows the device error tip; any other non-running status counts as
            // finished.
            if (status == -1) {
                mBinding.toastTipBar.setMessage(getString(R.string.trv_device_error_tip))
            } else {
                mBinding.toastTipBar.setMessage(getString(R.string.trv_finish_progress_calibration))
            }
            mBinding.toastTipBar.show(3000)
        }
    }

    private fun onCalibrateClick(view: View) {
        startCalibration()
    }

    private fun startCalibration() {
        // The button shows loading before the request is made, so feedback is immediate; the
        // polled status then keeps or clears it.
        showCalibrating()
        viewModel.startProgressCalibration()
    }

    private fun showCalibrating() {
        calibrating = true
        // Polling can report status 1 many times, so loading is started only when it is not
        // already shown.
        if (!mBinding.btnBottom.isLoading()) {
            mBinding.btnBottom.showLoading()
        }
    }

    private fun resetButton() {
        mBinding.btnBottom.hideLoading()
        mBinding.btnBottom.setText(getString(R.string.trv_calibrate))
    }

    companion object {
        private fun createViewModel(activity: TRVSetProgressCalibrationActivity): TRVSettingsViewModel {
            return ViewModelProvider(
                activity,
                IoTViewModelFactory(activity, activity.mDeviceIdMD5),
            )[TRVSettingsViewModel::class.java]
        }
    }

}
