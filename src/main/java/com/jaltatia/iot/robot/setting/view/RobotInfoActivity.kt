/*
 * Shows a robot's device details and routes to the rename and location screens. loadData asks the
 * view model for device info. Two LiveData observers then feed the binding: the room stream
 * supplies the nickname fallback and the Wi-Fi signal icon, and the device stream sets the
 * observable name. Tapping the signal text flips the flag passed to
 * DeviceIconUtils.setWifiSignalLevelIcon and redraws using the last stored info. Rows are dimmed
 * and disabled according to the device role and IoT cloud support.
 */
package com.jaltatia.iot.robot.setting.view

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ActivityRobotInfoBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class RobotInfoActivity :
    RobotBaseSettingsActivity<ActivityRobotInfoBinding, RobotSettingViewModel>(
        RobotSettingViewModel::class.java
    ), View.OnClickListener {
    /**
     * Last info from roomLiveData, read later by the signal click handler and the nickname launch;
     * while it is still null, a signal click only flips the flag.
     */
    private var deviceInfo: RobotBaseDeviceInfo? = null
    /**
     * Kept across info updates, so each new emission redraws the icon in the mode the user last
     * chose.
     */
    private var rssiVisible = false

    companion object {
        /**
         * Passes the id under the "device_id_md5" extra key, the same key the other robot setting
         * screens' start methods use.
         */
        fun start(context: Activity, deviceIdMD5: String) {
            val intent = Intent(context, RobotInfoActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_info
    }

    override fun initView() {
        super.initView()
        binding.extraItem.getItemRightTextView().apply {
            visibility = View.VISIBLE
            setOnClickListener {
                rssiVisible = !rssiVisible
                deviceInfo?.let { info ->
                    DeviceIconUtils.setWifiSignalLevelIcon(
                        this@RobotInfoActivity,
                        this,
                        info.signalLevel,
                        info.rssi,
                        rssiVisible
                    )
                }
            }
        }

        binding.statusItem.apply {
            // The location row is usable only for a non-user-role device with IoT cloud support;
            // alpha reads back isEnabled, so either failing condition dims it to 0.5.
            isEnabled = !viewModel.isUserRoleDevice && viewModel.isSupportIoTCloud
            alpha = if (isEnabled) 1f else 0.5f
        }
        binding.nicknameItem.apply {
            isEnabled = !viewModel.isUserRoleDevice
            // The nickname row depends on role alone; for example, a user-role device gets a
            // disabled row at 0.5 alpha.
            alpha = if (!viewModel.isUserRoleDevice) 1f else 0.5f
        }

    }

    override fun loadData() {
        viewModel.getDeviceInfo()
    }

    override fun onClick(v: View?) {
        // A null view matches neither id, so nothing opens.
        if (v?.id == binding.nicknameItem.id) {
            RobotNameActivity.start(this, deviceIdMd5, deviceInfo?.nickname)
        } else if (v?.id == binding.statusItem.id && viewModel.deviceId != null) {
            KasaIoTSettingLocationSelectActivity.start(this, viewModel.deviceId)
        }
    }

    override fun subscribeToViewModel() {
        viewModel.roomLiveData.observe(this, { info ->
            updateDeviceInfo(info)
        })
        viewModel.alIoTDeviceLiveData.observe(this, { device ->
            updateDeviceSummary(device)
        })
    }

    private fun updateDeviceSummary(device: BaseALIoTDevice?) {
        viewModel.observableDeviceName.set(DeviceIconUtils.getRoomName(device))
    }

    override fun initBinding() {
        super.initBinding()
        binding.setViewModel(viewModel)
        binding.setOnClickListener(this)
    }

    private fun updateDeviceInfo(device: RobotBaseDeviceInfo?) {
        val nickname = device?.nickname
        // Without a nickname, the row annotation falls back to a display name derived from the
        // latest device stream value, which is null if that stream has not emitted yet.
        if (device == null || nickname.isNullOrEmpty()) {
            binding.nicknameItem.setItemRightAnnotation(
                DeviceIconUtils.getDeviceDisplayName(this, viewModel.alIoTDeviceLiveData.value as BaseALIoTDevice?)
            )
        }
        // Stored before redrawing so later clicks use this info; a null emission clears it and
        // skips the icon update.
        deviceInfo = device
        binding.setDeviceInfo(device)
        deviceInfo?.let { info ->
            DeviceIconUtils.setWifiSignalLevelIcon(
                this@RobotInfoActivity,
                binding.extraItem.getItemRightTextView(),
                info.signalLevel,
                info.rssi,
                rssiVisible
            )
        }
    }
}
