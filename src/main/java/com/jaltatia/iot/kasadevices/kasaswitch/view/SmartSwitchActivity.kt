/*
 * Shows a per-device screen for a smart-switch mode, the device's power toggle, and a link to add
 * or view smarts tied to the device. Toggle state comes from the WiFi-switch view model's live
 * device. User toggles show a loading dialog and call that view model, and the next device
 * emission dismisses the dialog. Listeners are detached whenever the screen sets a toggle itself,
 * so those writes never send commands back. The lighting-mode view model's smart list decides
 * whether the add link or the configured-smarts row is shown.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import appcontext.AppContextHolder
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.ActivitySmartSwitchBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.kasadevices.kasaswitch.viewmodel.SmartLightingModeViewModel
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import app.login.presenter.PresenterProvider
import app.util2.Codec

class SmartSwitchActivity : IoTMVVMBaseActivity<ActivitySmartSwitchBinding>(), View.OnClickListener {

    private val lightingModeViewModel by lazy {
        ViewModelProvider(this).get(SmartLightingModeViewModel::class.java)
    }
    /**
     * Built through a factory keyed by mDeviceIdMD5, unlike the lighting-mode view model, which
     * uses the default provider. Being lazy, it is created on first use.
     */
    private val wifiSwitchViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(WiFiSwitchSettingsViewModel::class.java)
    }
    /**
     * Resolved for the current account context on first access.
     */
    private val smartRepository by lazy {
        PresenterProvider.providePresenter(
            AppContextHolder.getCurrentAccountContext(),
            SmartRepository::class.java
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_smart_switch

    override fun initView() {
        setToolbarTitle(R.string.smart_lighting_mode)
        // These same listener instances are reattached in updateSwitchState and the dialog's
        // cancel path, so they must stay fields rather than inline lambdas.
        mBinding.smartSwitchButton.setOnSwitchCheckedChangeListener(smartSwitchListener)
        mBinding.switchButton.setOnSwitchCheckedChangeListener(deviceSwitchListener)
        mBinding.tvAddSmart.setOnClickListener(this)
        mBinding.llConfiguredSmart.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_smart -> {
                // The device is looked up by its id hash, and the resulting smart is handed to the
                // detail screen as a new entry.
                val smart =
                    lightingModeViewModel.createSmartForDevice(TPIoTClientManager.getDeviceByIdMD5(mDeviceIdMD5))
                startActivity(LormeLorDetailActivity.Companion.createIntent(this, 2, smart, false))
            }

            R.id.ll_configured_smart -> {
                gotoActivityByDeviceIdMD5(DeviceTriggerLormeLorListActivity::class.java, mDeviceIdMD5)
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Every emission refreshes both toggles and the dependent sections.
        wifiSwitchViewModel.iotWiFiSwitchDevice.observe(
            this,
            { device -> updateSwitchState(device) })
        lightingModeViewModel.getResultLiveData()
            .observe(this, { smartInfos -> updateSmartSection(smartInfos) })
        smartRepository.getSmartListLiveData().observe(this, { filterSmartsForDevice(it) })
    }

    private fun updateSwitchState(device: IoTWiFiSwitchDevice?) {
        // The loading dialog is dismissed before the null check, so a spinner started by a toggle
        // closes even when no device arrives.
        DialogUtils.dismissLoadingDialog()
        device ?: return
        // Both listeners are detached while isChecked is written, so reflecting device state does
        // not re-issue setSmartSwitch or setDeviceOn.
        mBinding.smartSwitchButton.setOnSwitchCheckedChangeListener(null)
        mBinding.switchButton.setOnSwitchCheckedChangeListener(null)
        mBinding.smartSwitchButton.isChecked = device.getSmartSwitchState()
        mBinding.switchButton.isChecked = device.isDeviceOn
        mBinding.smartSwitchButton.setOnSwitchCheckedChangeListener(smartSwitchListener)
        mBinding.switchButton.setOnSwitchCheckedChangeListener(deviceSwitchListener)
        // Visibility follows the smart-switch state just written. For example, a device reporting
        // smart state false hides both the power row and the smart section.
        mBinding.llSwitchButton.visibility = if (mBinding.smartSwitchButton.isChecked) View.VISIBLE else View.GONE
        mBinding.llSmart.visibility = if (mBinding.smartSwitchButton.isChecked) View.VISIBLE else View.GONE
    }

    private fun updateSmartSection(lormeLorList: List<SmartInfo>) {
        // Only one of the two views is ever visible: the configured row when a matching
        // single-click smart exists, otherwise the add link.
        val hasSingleClickSmart = hasSingleClickSmart(lormeLorList)
        mBinding.tvAddSmart.visibility = if (hasSingleClickSmart) View.GONE else View.VISIBLE
        mBinding.llConfiguredSmart.visibility = if (hasSingleClickSmart) View.VISIBLE else View.GONE
    }

    // Collects the non-manual smarts triggered by this device; the result is not used.
    private fun filterSmartsForDevice(smartInfos: List<SmartInfo>?) {
        val filterResult = ArrayList<SmartInfo>()
        if (smartInfos != null) {
            smartInfos@ for (smartInfo in smartInfos) {
                if (smartInfo.triggerSetting != null && !smartInfo.triggerSetting.isManual && smartInfo.triggerSetting.things != null) {
                    for (trigger in smartInfo.triggerSetting.things) {
                        if (trigger.getThingName() != null && Codec.md5Hex(trigger.getThingName()) == mDeviceIdMD5) {
                            filterResult.add(smartInfo)
                            continue@smartInfos
                        }
                    }
                }
            }
        }
    }

    private fun hasSingleClickSmart(lormeLorList: List<SmartInfo>): Boolean {
        for (smartInfo in lormeLorList) {
            smartInfo.triggerSetting.things?.forEach {
                // The trigger's thing name is compared with the device's plain deviceId, not its
                // hash. Until the device has loaded, deviceId is null, no smart matches, and the
                // add link is shown.
                if (wifiSwitchViewModel.iotWiFiSwitchDevice.value?.deviceId != null
                    && it?.thingName == wifiSwitchViewModel.iotWiFiSwitchDevice.value?.deviceId
                    && "smartSingleClick" == it?.event?.name) {
                    return true
                }
            }
        }
        return false
    }

    private val smartSwitchListener =
        TPSwitchCompat.OnSwitchCheckedChangeListener { _, isChecked, isByUser ->
            if (!isByUser) return@OnSwitchCheckedChangeListener

            DialogUtils.showLoading(this@SmartSwitchActivity)
            wifiSwitchViewModel.setSmartSwitch(isChecked)
        }
    private val deviceSwitchListener =
        TPSwitchCompat.OnSwitchCheckedChangeListener { _, isChecked, isByUser ->
            if (!isByUser) return@OnSwitchCheckedChangeListener

            // Turning the device on needs confirmation first, while turning it off is sent at
            // once.
            if (isChecked) {
                showTurnOnSwitchDialog()
            } else {
                DialogUtils.showLoading(this@SmartSwitchActivity)
                wifiSwitchViewModel.setDeviceOn(isChecked)
            }
        }

    private fun showTurnOnSwitchDialog() {
        TPMaterialDialogV2.Builder(this)
            .setMessage(getString(R.string.smart_lighting_mode_turn_on_switch_confirm_message))
            .setPositiveButton(R.string.turn_on, R.color.muted_blue) {
                DialogUtils.showLoading(this)
                wifiSwitchViewModel.setDeviceOn(true)
            }
            .setNegativeButton(R.string.common_cancel) {
                // On cancel the toggle goes back to off with its listener detached, so no
                // setDeviceOn(false) is sent for a state the device never left.
                mBinding.switchButton.setOnSwitchCheckedChangeListener(null)
                mBinding.switchButton.isChecked = false
                mBinding.switchButton.setOnSwitchCheckedChangeListener(deviceSwitchListener)
            }
            .setButtonPadding(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }
}
