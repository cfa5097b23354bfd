/*
 * Settings screen for one device, keyed by mDeviceIdMD5, built on a settings view model and a
 * diagnose view model. setupDataBinding hands both view models and this activity, as click
 * listener, to the layout. subscribeToViewModel caches the device, drives the firmware badge and
 * handles reboot results. loadData then starts the fetches. Most clicks open another screen for
 * the same device hash; reboot goes through a confirmation dialog and comes back through
 * rebootResult, and removal reports back through onSuccess and onFailure.
 */
package com.jaltatia.iot.devices.dorvidor.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.Utils.extension.showOperationFailed
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityDorviDorSettingsBinding
import com.jaltatia.iot.devicecommon.feature.DeviceRemoveFeature
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dorvidor.view.siren.DorviDorSirenSettingActivity
import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorSettingsViewModel
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity
import com.jaltatia.iot.view.ipcamera.setting.AutoRebootActivity
import com.jaltatia.iot.view.ipcamera.setting.DiagnoseSettingActivity
import com.jaltatia.iot.view.ipcamera.setting.firmware.FirmwareUpdateNewIpcActivity
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import event.Event2
import app.guide.checkUserManual

class DorviDorSettingsActivity :
    IoTMVVMBaseActivity<ActivityDorviDorSettingsBinding>(),
    View.OnClickListener,
    DeviceRemoveFeature.RemoveCallback {

    private lateinit var mDiagnoseModel: DiagnoseSettingViewModel

    /**
     * Created on first access, so mDeviceIdMD5 must already be set when setupDataBinding first
     * reads this property, because the factory receives the hash at construction.
     */
    private val settingsViewModel: DorviDorSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            CameraViewModelFactory(this, mDeviceIdMD5)
        ).get(DorviDorSettingsViewModel::class.java)
    }

    /**
     * Stays null until alIoTDeviceLiveData first emits, and is replaced on each later emission.
     */
    private var device: BaseALIoTDevice? = null

    override fun getLayoutId(): Int = R.layout.activity_dorvi_dor_settings

    override fun setupDataBinding() {
        mDiagnoseModel = ViewModelProvider(this)[DiagnoseSettingViewModel::class.java]
        mBinding.apply {
            setClickListener(this@DorviDorSettingsActivity)
            setViewModel(settingsViewModel)
            setDiagnoseViewModel(mDiagnoseModel)
            // Caps the info text of itemThird at two lines so long values do not grow the row.
            itemThird.getItemInfoTextView().maxLines = 2
        }
    }

    override fun subscribeToViewModel() {
        settingsViewModel.alIoTDeviceLiveData.observe(this) {
            device = it
        }
        settingsViewModel.latestFirmwareLiveData.observe(this) {
            // A null firmware value or one that needs no upgrade hides the notification on the
            // firmware row.
            mBinding.itemFifth.setNotificationVisible(it?.needToUpgrade() == true)
        }
        settingsViewModel.rebootResult.observe(this) { event ->
            handleEventResult(event)
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.common_device_settings)
        // Only changes made by the user reach the view model, so programmatic updates of the
        // switch are not sent back to the device.
        mBinding.switchControl.setOnSwitchCheckedChangeListener { _, isChecked, userTriggered ->
            if (userTriggered) {
                settingsViewModel.setLedEnabled(isChecked)
            }
        }
        DeviceRemoveFeature.create(this, mBinding.btnRemove, mDeviceIdMD5)
            .setCallback(this)
    }

    override fun loadData() {
        // The callback may arrive off the main thread
        checkUserManual(settingsViewModel.deviceModelName) { showUserManualItem() }
        settingsViewModel.reset()
        settingsViewModel.fetchLatestFirmware()
        settingsViewModel.checkAutoUpdate()
        mDiagnoseModel.apply {
            switchDevice(mDeviceIdMD5)
            observeStatus(this@DorviDorSettingsActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_avatar -> gotoActivityByDeviceIdMD5(
                KasaIoTSettingAvatarActivity::class.java,
                mDeviceIdMD5
            )

            R.id.item_name -> gotoActivityByDeviceIdMD5(
                KasaIoTSettingNameActivity::class.java,
                mDeviceIdMD5
            )

            R.id.item_location -> {
                // Uses the plain deviceId rather than the hash, so a tap before the device has
                // loaded does nothing.
                device?.deviceId?.let { KasaIoTSettingLocationSelectActivity.start(this, it) }
            }

            R.id.item_siren -> gotoActivityByDeviceIdMD5(
                DorviDorSirenSettingActivity::class.java,
                mDeviceIdMD5
            )

            R.id.item_device_info -> gotoActivityByDeviceIdMD5(
                IoTDeviceInfoCommonActivity::class.java,
                mDeviceIdMD5
            )

            R.id.item_fw_version -> FirmwareUpdateNewIpcActivity.launch(
                this,
                mDeviceIdMD5,
                false
            )

            R.id.item_diagnose -> gotoActivityByDeviceIdMD5(
                DiagnoseSettingActivity::class.java,
                mDeviceIdMD5
            )

            // Both rows open the same auto reboot screen.
            R.id.item_auto_reboot, R.id.item_third -> gotoActivityByDeviceIdMD5(
                AutoRebootActivity::class.java,
                mDeviceIdMD5
            )

            R.id.btn_reboot -> showRebootDialog()

            else -> {}
        }
    }

    override fun onSuccess() {
        gotoMainActivity()
    }

    override fun onFailure() {
        showOperationFailed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from the sub-screens opened in onClick.
        settingsViewModel.saveSettings()
    }

    /**
     * A null event dismisses any open dialog. Otherwise the content is read through
     * getContentIfNotHandled: -1 shows a failure, 0 dismisses the dialog and goes to the main
     * screen, and 10 shows a message. Any other value, including null content, does nothing. For
     * example, a result of 0 closes the dialog and then leaves this screen.
     */
    private fun handleEventResult(event: Event2<Int>?) {
        if (event == null) {
            dismissActiveDialog()
            return
        }

        when (event.getContentIfNotHandled()) {
            -1 -> {
                showOperationFailed()
            }

            0 -> {
                dismissActiveDialog()
                gotoMainActivity()
            }

            10 -> {
                showMessageOrDefault()
            }
        }
    }

    private fun showUserManualItem() {
        runOnUiThread {
            // Posting to the UI thread keeps the visibility change safe whichever thread
            // checkUserManual calls back on.
            mBinding.itemUserManual.visibility = View.VISIBLE
        }
    }

    private fun showRebootDialog() {
        showMaterialDialogV3 {
            messageResId = R.string.device_setting_reboot_tips
            // The positive slot holds Cancel with no action, and the red negative button is the
            // one that triggers the reboot.
            setPositiveButton(R.string.common_cancel, colorLightBlack, null)
            setNegativeButton(R.string.device_setting_reboot, colorRed) {
                settingsViewModel.rebootDevice()
            }
        }
    }
}
