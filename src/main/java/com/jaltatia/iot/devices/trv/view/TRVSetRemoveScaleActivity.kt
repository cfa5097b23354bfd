/*
 * Drives a TRV remove-scale screen: a switch toggles automatic scale removal and a button starts a
 * manual removal, both through a TRVSettingsViewModel. Status polling starts in onCreate and stops
 * in onDestroy, and each status update shows or hides a loading state that dims and disables both
 * controls and runs a circular progress bar. The loading flag lets showLoading and hideLoading be
 * called repeatedly without restarting or re-stopping the progress bar. Info updates set the
 * switch, and a result event whose unhandled content is false shows a failure message.
 */
package com.jaltatia.iot.devices.trv.view

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityTrvSetRemoveScaleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.RemoveScaleInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.RemoveScaleStatusResult
import event.Event2

class TRVSetRemoveScaleActivity : IoTMVVMBaseActivity<ActivityTrvSetRemoveScaleBinding>() {

    /**
     * Created lazily on first access through createViewModel, so the factory reads mDeviceIdMD5 at
     * that moment.
     */
    @get:JvmName("viewModelDelegate")

    private val viewModel: TRVSettingsViewModel by lazy { createViewModel(this) }
    /**
     * True while the loading state is on; it makes a second showLoading or hideLoading in a row a
     * no-op.
     */
    private var loading = false

    override fun getLayoutId(): Int {
        return R.layout.activity_trv_set_remove_scale
    }

    override fun setupDataBinding() {
        mBinding.circleProgressBar.setProgressBarColor(resources.getColor(R.color.common_iot_main_blue))
        // Only changes flagged isFromUser reach the view model; others are ignored by
        // onSwitchChanged.
        mBinding.switchButton.setOnSwitchCheckedChangeListener { buttonView, isChecked, isFromUser ->
            onSwitchChanged(buttonView, isChecked, isFromUser)
        }
        mBinding.tvRemoveScale.setOnClickListener {
            onRemoveScaleClick(it)
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_remove_scale_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with stopRemoveScaleStatusPolling in onDestroy so polling runs only while this
        // activity exists.
        viewModel.startRemoveScaleStatusPolling()
    }

    override fun subscribeToViewModel() {
        getViewModel().mRemoveScaleInfo.observe(this) { onInfoChanged(it) }
        getViewModel().mRemoveScaleStatusResult.observe(this) { onStatusChanged(it) }
        getViewModel().mRemoveScaleResultEvent.observe(this) { onResultEvent(it) }
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy, while the activity and its view model are still in
        // place.
        viewModel.stopRemoveScaleStatusPolling()
        super.onDestroy()
    }

    private fun showLoading() {
        // Example: a click calls showLoading, then a polled status of 1 calls it again; the guard
        // skips the second call, so startProgress runs once.
        if (!loading) {
            loading = true
            mBinding.apply {
                rlSwitch.alpha = 0.5f
                switchButton.isEnabled = false
                tvRemoveScale.alpha = 0.5f
                tvRemoveScale.isEnabled = false
                circleProgressBar.visibility = View.VISIBLE
                circleProgressBar.startProgress()
            }
        }
    }

    private fun hideLoading() {
        if (loading) {
            loading = false
            mBinding.apply {
                rlSwitch.alpha = 1f
                switchButton.isEnabled = true
                tvRemoveScale.alpha = 1f
                tvRemoveScale.isEnabled = true
                circleProgressBar.visibility = View.GONE
                circleProgressBar.stopProgress()
            }
        }
    }

    private fun getViewModel(): TRVSettingsViewModel {
        return viewModel
    }

    /**
     * ViewModelProvider scoped to this activity returns the same TRVSettingsViewModel for the
     * activity's lifetime, including across configuration changes.
     */
    private fun createViewModel(activity: TRVSetRemoveScaleActivity): TRVSettingsViewModel {
        val factory = IoTViewModelFactory(activity, mDeviceIdMD5)
        return ViewModelProvider(activity, factory).get(TRVSettingsViewModel::class.java)
    }

    private fun requestRemoveScale() {
        // Loading is shown before the request so both controls are disabled at once; a later
        // polled status other than 1 hides it again.
        showLoading()
        getViewModel().removeScale()
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean, isFromUser: Boolean) {
        if (isFromUser) {
            mBinding.switchButton.disableForDelay()
            getViewModel().setAutoRemoveScale(isChecked)
        }
    }

    private fun onRemoveScaleClick(view: View?) {
        requestRemoveScale()
    }

    private fun onInfoChanged(result: RemoveScaleInfoBean?) {
        if (result == null) {
            return
        }
        // The switch mirrors the device's auto flag each time info arrives.
        mBinding.switchButton.isChecked = result.auto
    }

    private fun onStatusChanged(result: RemoveScaleStatusResult?) {
        if (result == null) {
            return
        }
        // Status 1 shows the loading state; any other value, for example 0, hides it.
        if (result.status == 1) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun onResultEvent(event: Event2<Boolean>?) {
        // Fires only once per event; null content or true shows nothing.
        if (event?.getContentIfNotHandled() == false) {
            showCommonFailed()
        }
    }
}
