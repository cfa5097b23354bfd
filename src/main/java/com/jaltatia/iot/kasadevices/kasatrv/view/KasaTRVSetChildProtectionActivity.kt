/*
 * Shows one switch that turns child protection on or off for the device. The switch mirrors
 * childProtectionLiveData. A user toggle, or a row tap while TalkBack is on, calls
 * setChildProtection, which briefly disables the switch, asks the view model to update and records
 * the event. Device data only changes the hint, and only for devices KasaTrvHelper.isKe110Device
 * accepts.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.databinding.ActivityKasaTrvSetChildProtectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import app.analytics3.TrvEventTracker

class KasaTRVSetChildProtectionActivity : IoTMVVMBaseActivity<ActivityKasaTrvSetChildProtectionBinding>() {

    private val settingsViewModel: TRVSettingsViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[TRVSettingsViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_set_child_protection
    }

    override fun configureForAccessibility() {
        // The row is announced as a Switch carrying the switch's checked state, so screen readers
        // treat the whole row as the control.
        mBinding.row.defaultDelegate()
            .description {
                getString(R.string.trv_child_protection_title)
            }
            .withClassName(Switch::class.java.name)
            .checkedState {
                mBinding.switchButton.isChecked
            }
        mBinding.row.setOnClickListener { onRowClicked(it) }
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_child_protection_title)
        // Without a KE110 match the hint keeps whatever text the layout gives it.
        settingsViewModel.alIoTDeviceLiveData.observe(this, ::showChildProtectionHint)
    }

    override fun setupDataBinding() {
        mBinding.switchButton.setOnSwitchCheckedChangeListener { _, isCheck, hasUserChanged ->
            if (hasUserChanged) {
                setChildProtection(isCheck)
            }
        }
    }

    override fun subscribeToViewModel() {
        settingsViewModel.childProtectionLiveData.observe(this) {
            // A null value shows the switch as off.
            mBinding.switchButton.isChecked = it?.enable ?: false
        }
    }

    private fun showChildProtectionHint(device: BaseALIoTDevice) {
        if (KasaTrvHelper.isKe110Device(device)) {
            mBinding.hintTv.text = getString(R.string.ke110_child_protection_hint)
        }
    }

    // The whole row toggles the switch only while TalkBack is on
    private fun onRowClicked(v: View) {
        if (isTalkBackEnabled(v.context)) {
            // performClick toggles the switch first, so the isChecked read next is the new value;
            // for example, off becomes on and true is sent.
            mBinding.switchButton.performClick()
            setChildProtection(mBinding.switchButton.isChecked)
        }
    }

    private fun setChildProtection(isCheck: Boolean) {
        // The switch is disabled for a delay before the update is sent, and it is disabled on both
        // the direct switch path and the TalkBack row path.
        mBinding.switchButton.disableForDelay()
        settingsViewModel.updateChildProtection(isCheck)

        TrvEventTracker.trackChildLockSwitch(mDeviceIdMD5, isCheck)
    }
}
