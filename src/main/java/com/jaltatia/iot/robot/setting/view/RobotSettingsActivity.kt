/*
 * Shows a robot vacuum's settings screen in which each row opens a dedicated sub-screen for the
 * device identified by its MD5 id, while view-model LiveData observers fill in row summaries such
 * as emptying mode, carpet type, do-not-disturb hours, a firmware red point and map-manage
 * visibility. Each time the screen becomes visible, onStart asks the view model for device info
 * and the latest firmware, so returning from a sub-screen refreshes those summaries. Removal goes
 * through a confirmation dialog and picks a view-model call based on the user's role on the
 * device. A loading view is shown while it runs, and a zero error code removes the device from
 * HomeApi and returns to the main activity.
 */
package com.jaltatia.iot.robot.setting.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.databinding.ActivityRobotSettingBinding
import com.jaltatia.iot.robot.mapmanage.view.RobotMapManageActivity
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.model.AutoEmptyingType
import com.jaltatia.iot.robot.setting.model.CarpetCleanType
import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.DoNotDisturb
import com.jaltatia.libtpnetwork.brivalio.datamodel.EmptyingSettings
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import app.robot.ui.RobotUiUtils
import app.belvilor.HomeItemRemoveUtils
import home.HomeApi
import result.ApiResult

class RobotSettingsActivity: RobotBaseSettingsActivity<ActivityRobotSettingBinding, RobotSettingViewModel>(RobotSettingViewModel::class.java), View.OnClickListener {

    companion object Launcher {

        /**
         * These strings are read once, when the companion object is initialised, and are then
         * shared by every instance of this activity.
         */
        private val onText = ResourceUtils.getString(R.string.common_on)
        private val offText = ResourceUtils.getString(R.string.common_off)

        /**
         * Only the MD5 device id travels in the intent; each destination opened from onClick is
         * handed the same id again through deviceIdMd5.
         */
        fun start(context: Context, deviceIdMD5: String) {
            context.startActivity(Intent(context, RobotSettingsActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            })
        }
    }

    /**
     * Cached from alIoTDeviceLiveData in updateDevice and read only for the device id in the
     * removal dialogs; it stays null until the first emission, in which case those dialogs receive
     * an empty id.
     */
    private var device: BaseALIoTDevice? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_setting
    }

    /**
     * Clicks arrive here because initBinding sets this activity as the layout's handlers; a null
     * view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.itemRobotInfo.id -> {
                RobotInfoActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemFindRobot.id -> {
                // The loading view stays up until seekMeResult emits, and showLocateResult then
                // hides it on success or failure.
                binding.loadingView.setMessageAutoAdjust(ResourceUtils.getString(R.string.robot_locating))
                binding.loadingView.show()
                viewModel.seekMe()
            }
            binding.itemGeneralSettings.id -> {
                RobotGeneralSettingsActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemSpotCleaning.id -> {
                RobotSpotCleaningActivity.launch(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemChildLock.id -> {
                RobotChildLockActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemDoNotDisturb.id -> {
                RobotDoNotDisturbModeActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemAutoEmptying.id -> {
                RobotEmptyingSettingsActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemCarpetCleaning.id -> {
                RobotCarpetCleaningActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemMaintenance.id -> {
                RobotMaintenanceActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemFirmwareUpdate.id -> {
                RobotFirmwareUpdateActivity.launch(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemShareDevice.id -> {
                ShareDeviceUserListActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
            binding.itemRemoveDevice.id -> {
                showRemoveDeviceDialog()
            }
            binding.itemFaq.id -> {
                RobotUiUtils.openRobotFaq(this@RobotSettingsActivity, viewModel.deviceModel)
            }
            binding.itemMapManage.id -> {
                RobotMapManageActivity.start(this@RobotSettingsActivity, deviceIdMd5)
            }
        }
    }

    /**
     * Running these requests in onStart rather than once at creation means every return from a
     * sub-screen reloads the summaries.
     */
    override fun onStart() {
        super.onStart()
        viewModel.getDeviceInfo()
        viewModel.loadFirmwareLatestInfo()
    }

    /**
     * Every observer uses this activity as lifecycle owner, so updates arrive only while it is
     * started. Note the pairings as written: carpetCleanLiveData drives the child-lock on/off
     * text, and deviceNameLiveData carries the emptying settings.
     */
    override fun subscribeToViewModel() {
        viewModel.let {
            viewModel.carpetCleanLiveData.observe(this) { isAutomatic -> updateChildLock(isAutomatic) }
            viewModel.carpetCleanTypeLiveData.observe(this) { carpetCleanType -> updateCarpetClean(carpetCleanType) }
            viewModel.deviceNameLiveData.observe(this) { emptyingSetting -> updateEmptyingType(emptyingSetting) }
            viewModel.seekMeResult.observe(this) { result -> showLocateResult(result) }

            viewModel.doNotDisturbLiveData.observe(this) { doNotDisturb -> updateDoNotDisturb(doNotDisturb) }
            viewModel.roomLiveData.observe(this) { robotDeviceInfo -> updateDeviceInfo(robotDeviceInfo) }
            viewModel.alIoTDeviceLiveData.observe(this) { device -> updateDevice(device) }

            // removeEvent and bindEvent both end in handleRemoveResult, so either removal path
            // shares the same loading, failure and success handling.
            viewModel.removeEvent.observe(this) { result -> handleUnbindResult(result) }
            viewModel.bindEvent.observe(this) { result -> onRemoveResult(result) }

            viewModel.componentLiveData.observe(this) { robotComponent -> updateComponent(robotComponent) }
            viewModel.firmwareInfoLiveData.observe(this) { firmware -> updateFirmwareRedPoint(firmware) }

            viewModel.mapSupportLiveData.observe(this) { visible -> updateMapManageVisibility(visible) }
        }
    }

    override fun initBinding() {
        super.initBinding()
        // The binding is created only after super.initBinding returns, and it then replaces
        // whatever binding field was set before.
        binding = DataBindingUtil.setContentView<ActivityRobotSettingBinding>(this, getLayoutId())
        with(binding) {
            handlers = this@RobotSettingsActivity
            // robotId is true only for a device on which the user does not hold a user role and
            // that supports the IoT cloud.
            robotId = !viewModel.isUserRoleDevice && viewModel.isSupportIoTCloud
        }
    }

    private fun handleUnbindResult(response: ApiResult<*>?) {
        handleRemoveResult(response)
    }

    /**
     * A user-role device goes through abandonDeviceUserRole, which calls viewModel.removeDevice.
     * Any other device goes through unbindDevice, which calls viewModel.bindDevice.
     */
    private fun showRemoveDeviceDialog() {
        if (viewModel.isUserRoleDevice) {
            showRemoveUserDeviceDialog()
        } else {
            showRemoveOwnerDeviceDialog()
        }
    }

    private fun showRemoveUserDeviceDialog() {
        // The lambda runs only once the user confirms in the dialog, so nothing is sent if the
        // dialog is dismissed.
        HomeItemRemoveUtils.showHomeItemRemoveDialog(device?.deviceId?:"", supportFragmentManager, { abandonDeviceUserRole() })
    }

    private fun showRemoveOwnerDeviceDialog() {
        HomeItemRemoveUtils.showHomeItemRemoveDialog(device?.deviceId?:"", supportFragmentManager, { unbindDevice() })
    }

    private fun abandonDeviceUserRole() {
        // Passing null clears any earlier message, such as the locating text, before the spinner
        // is shown again.
        binding.loadingView.setMessageAutoAdjust(null)
        binding.loadingView.show()
        viewModel.removeDevice(deviceIdMd5)
    }

    private fun unbindDevice() {
        binding.loadingView.setMessageAutoAdjust(null)
        binding.loadingView.show()
        viewModel.bindDevice(deviceIdMd5)
    }

    private fun updateChildLock(isAutomatic: Boolean) {
        // true shows the On text; false shows Off.
        binding.itemChildLock.setRightAnnotation(if (isAutomatic) onText else offText)
    }

    private fun updateCarpetClean(carpetCleanType: CarpetCleanType?) {
        // A null type is shown with the NORMAL label instead of leaving the annotation blank.
        if (carpetCleanType == null) {
            binding.itemCarpetCleaning.setRightAnnotation(CarpetCleanType.NORMAL.getLabel())
        } else {
            binding.itemCarpetCleaning.setRightAnnotation(carpetCleanType.getLabel())
        }
    }

    private fun updateEmptyingType(emptyingSetting: EmptyingSettings) {
        // Unknown or missing modes are shown as SMART
        val type = when (emptyingSetting.dustCollectionMode) {
            // For example, a dustCollectionMode equal to MAX.value shows the MAX label, and any
            // value matched by no branch falls through to SMART.
            AutoEmptyingType.SMART.value -> AutoEmptyingType.SMART
            AutoEmptyingType.LIGHT.value -> AutoEmptyingType.LIGHT
            AutoEmptyingType.BALANCED.value -> AutoEmptyingType.BALANCED
            AutoEmptyingType.MAX.value -> AutoEmptyingType.MAX
            else -> AutoEmptyingType.SMART
        }

        binding.itemAutoEmptying.setRightAnnotation(type.getLabel())
    }

    private fun showLocateResult(result: Boolean) {
        // The loading view is hidden before either outcome, so it never stays over the success
        // dialog or the failure tip.
        binding.loadingView.hide()
        if (result) {
            TPMaterialDialogV2.Builder(this@RobotSettingsActivity)
                .setMessage(R.string.robot_locate_succeed_msg)
                .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue) { v -> onDialogOkClick(v) }
                .show()
        } else {
            DialogUtils.showTipRes(this@RobotSettingsActivity, R.string.operation_failed_try_again)
        }
    }

    private fun onDialogOkClick(v: View) {

    }

    private fun updateDoNotDisturb(doNotDisturb: DoNotDisturb?) {
        showDoNotDisturb(doNotDisturb)
    }

    private fun updateDeviceInfo(robotDeviceInfo: RobotBaseDeviceInfo?) {
        if (robotDeviceInfo != null) {
            // An empty or null nickname falls back to the display name of the device held in
            // alIoTDeviceLiveData. A null robotDeviceInfo leaves the name, location and icon as
            // they were.
            binding.tvDeviceName.text = if (robotDeviceInfo.nickname.isNullOrEmpty()) {
                DeviceIconUtils.getDeviceDisplayName(this@RobotSettingsActivity, viewModel.alIoTDeviceLiveData.value)
            } else {
                robotDeviceInfo.nickname
            }

            showLocation(DeviceIconUtils.getRoomName(viewModel.alIoTDeviceLiveData.value))
            // The icon comes from the view model's deviceModel, not from robotDeviceInfo.
            binding.ivDeviceIcon.setImageResource(RobotUiUtils.getVacIcon36Res(viewModel.deviceModel))
        }
    }

    private fun updateDevice(device: BaseALIoTDevice?) {
        // This sets the name from the device object alone; a later roomLiveData emission with a
        // nickname overwrites it.
        binding.tvDeviceName.text = DeviceIconUtils.getDeviceDisplayName(this@RobotSettingsActivity, device)
        showLocation(DeviceIconUtils.getRoomName(device))

        binding.ivDeviceIcon.setImageResource(RobotUiUtils.getVacIcon36Res(viewModel.deviceModel))
        // Stored last, so the removal dialogs read the most recent device.
        this.device = device
    }

    private fun updateComponent(robotComponent: RobotComponent) {
        // The binding flag controls the dust-collection part of the layout, and the component is
        // then passed back to the view model for its own use.
        binding.setSupportDustCollection(robotComponent.isSupportDustCollection())
        viewModel.updateComponent(robotComponent)
    }

    private fun updateFirmwareRedPoint(firmware: ThingFirmware) {
        binding.itemFirmwareUpdate.setRedPointVisibility(firmware.isNeedToUpgrade)
    }

    private fun updateMapManageVisibility(visible: Boolean) {
        binding.itemMapManage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showDoNotDisturb(doNotDisturb: DoNotDisturb?) {
        // Only an explicit true flag counts as enabled; a null object, a false flag or a null flag
        // shows Off and clears the time text.
        if (doNotDisturb != null && doNotDisturb.doNotDisturb == true) {
            binding.itemDoNotDisturb.setRightAnnotation(null)
            val starText = TimeFormatUtils.formatMinutesOfDay(this, doNotDisturb.startMin)
            val endText = TimeFormatUtils.formatMinutesOfDay(this, doNotDisturb.endMin)
            // When start is at or after end, the window crosses midnight and the next-day label is
            // appended. For example, startMin 1320 and endMin 420 give start >= end, so the suffix
            // is added; equal values also get it.
            binding.itemDoNotDisturb.setItemInfo(if (doNotDisturb.startMin >= doNotDisturb.endMin) {
                "$starText - $endText ${getString(R.string.next_day)}"
            } else {
                "$starText - $endText"
            })
        } else {
            binding.itemDoNotDisturb.setRightAnnotation(getString(R.string.common_off))
            binding.itemDoNotDisturb.setItemInfo(null)
        }
    }

    private fun showLocation(location: String?) {
        // TextUtils.isEmpty treats both null and an empty room name as empty, and the location
        // line is then hidden.
        if (TextUtils.isEmpty(location)) {
            binding.tvLocation.visibility = View.GONE
        } else {
            binding.tvLocation.text = location
            binding.tvLocation.visibility = View.VISIBLE
        }
    }

    private fun onRemoveResult(response: ApiResult<*>?) {
        handleRemoveResult(response)
    }

    private fun handleRemoveResult(response: ApiResult<*>?) {
        binding.loadingView.hide()
        // A null response or any non-zero errorCode counts as failure; the device stays registered
        // and the user stays on this screen.
        if (response == null || response.errorCode != 0) {
            showCommonFailed()
        } else {
            // Only on success is the device removed locally by its MD5 id before leaving for the
            // main activity.
            HomeApi.removeDevice(deviceIdMd5)
            gotoMainActivity()
        }
    }
}
