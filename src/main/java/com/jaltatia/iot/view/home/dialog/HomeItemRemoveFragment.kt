/*
 * A full-screen bottom sheet that confirms removing either a group or a single device. newInstance
 * packs the id and a group flag into the arguments, and initView unpacks them and picks one of two
 * view setups. For a device, the warning tips are chosen from the device's type, its sharing role
 * and feature flags. The remove button passes the flag and the raw id to the registered callback,
 * then closes the sheet.
 */
package com.jaltatia.iot.view.home.dialog

import android.os.Bundle
import android.view.View
import feature.FeatureCheck
import app.util2.Codec
import com.jaltatia.iot.databinding.FragmentDeviceRemoveBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.device.util.DeviceUtils
import prefs.PreferencesStore

class HomeItemRemoveFragment : BaseBottomSheetFragment<FragmentDeviceRemoveBinding>(),
    View.OnClickListener {

    private var callback: RemoveResultCallback? = null

    /**
     * Holds the raw id, not its MD5 hash; code that needs the hash computes it with Codec.md5Hex.
     */
    private var deviceIdOrGroupId = ""

    // 当前移除目标是否为组
    private var isGroup = false

    fun setCallback(callback: RemoveResultCallback){
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.fragment_device_remove
    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().topRoundCorner(true).fullscreen(true).skipCollapsed(true)
    override fun getTagName(): String = "DeviceRemoveFragment"

    /**
     * The arguments must be loaded before the branch, because isGroup is false until loadArguments
     * runs.
     */
    override fun initView() {
        mBinding.setClickListener(this)
        loadArguments()
        if (isGroup) {
            bindGroupViews()
        } else {
            bindDeviceViews()
        }
    }

    /**
     * Missing arguments give an empty id and a device (non-group) target.
     */
    private fun loadArguments() {
        deviceIdOrGroupId = arguments?.getString(KEY_DEVICE_The_ID_OR_GROUP_ID, "") ?: ""
        isGroup = arguments?.getBoolean(KEY_IS_GROUP, false) ?: false
    }

    /**
     * A group shows only the instruction text; every per-device tip is hidden.
     */
    private fun bindGroupViews() {
        mBinding.tvTitle.text = getString(R.string.home_group_device_empty_remove)
        mBinding.tvInstr.text = getString(R.string.remove_group_instr)

        mBinding.tvInstr.visibility = View.VISIBLE
        mBinding.tipDevice.visibility = View.GONE
        mBinding.tipThirdParty.visibility = View.GONE
        mBinding.tipConfigure.visibility = View.GONE
        mBinding.tipCameraSubscription.visibility = View.GONE
        mBinding.tipFromOwner.visibility = View.GONE
    }

    /**
     * The lookup hashes the raw id first, because devices are found by their MD5 hash.
     */
    private fun bindDeviceViews() {
        val device = TPIoTClientManager.findDeviceByIdMd5(Codec.md5Hex(deviceIdOrGroupId))

        mBinding.tvTitle.text = getString(R.string.remove_device_from_group)
        mBinding.tvInstr.text = getString(R.string.remove_device_instr)
        mBinding.tvInstr.visibility = View.VISIBLE
        mBinding.tipDevice.visibility = View.VISIBLE
        mBinding.tipThirdParty.visibility = View.VISIBLE
        mBinding.tipConfigure.visibility = View.VISIBLE
        mBinding.tipCameraSubscription.visibility = View.GONE
        mBinding.tipFromOwner.visibility = View.GONE

        // With no matching device, the sheet keeps the default device tips and skips the
        // type-specific setup.
        if (device == null){
            return
        }

        val isShare = device.isUserRoleTypeDevice

        val isHub = device.isHub
        // The branches are tested in order and only the first match sets the main tip, so a hub
        // never reaches the switch or outlet checks.
        if (isHub) {
            ServiceKeys.isProduction()
            mBinding.tipDevice.setContent(getString(R.string.remove_device_hub))
            mBinding.tipThirdParty.setContent(getString(R.string.remove_devices_tip_third_party_services))
            mBinding.tipFromOwner.setContent(getString(R.string.remove_devices_common_from_owner))
            // hub 子设备移除提示，若当前 hub 设备为分享的设备，不显示继续移除子设备的提示
            mBinding.tipHubChildRemove.visibility = if (isShare) View.GONE else View.VISIBLE
        } else if (device.isTapoProtocolSwitch && !isShare) {
            // S220开关弹窗正文提示
            if (device.deviceModel?.contains("S220") == true) {
                mBinding.tipDevice.setContent(getString(R.string.remove_device_double_switch))
            }
        } else if (device.isTapoPowerStrip && !isShare || (device is ALKasaDevice) && DeviceUtils.isClassADevice(device.deviceContext)) {
            mBinding.tipDevice.setContent(getString(R.string.remove_device_outlet))
        } else {
            mBinding.tipDevice.setContent(getString(R.string.remove_device_common_tips1))
        }

        // 云视频功能开启的设备显示移除提示
        if (device.isCamera && !isShare && FeatureCheck.isCloudVideoEnabled() && FeatureCheck.isCloudVideoSupported(device.deviceIdMD5)) {
            mBinding.tipCameraSubscription.visibility = View.VISIBLE
        }

        if (device.isKasa) {
            mBinding.tipFromOwner.visibility = View.GONE
        } else {
            val userInfoArray = device.deviceManagerInfo?.userInfo
            // A missing userInfo list counts as size 1, so isOwner becomes false. Example: 3
            // entries give 3 - 1 = 2 > 0, so the tip shows unless the device is shared; 1 entry
            // gives 0, so the tip is hidden.
            val size = userInfoArray?.size ?: 1
            val isOwner = (size - 1) > 0
            mBinding.tipFromOwner.visibility = if (isShare || !isOwner) View.GONE else View.VISIBLE
        }
    }

    /**
     * Blanks the "CameraLiveConfig" entry stored under the hashed id, and writes only if that
     * entry is currently non-empty.
     */
    fun clearCameraConfig() {
        val deviceIdMD5 = Codec.md5Hex(deviceIdOrGroupId)
        PreferencesStore(context, "CameraLiveConfig").run {
            if (getString(deviceIdMD5, "") != "") putString(deviceIdMD5, "")
        }
    }

    /**
     * Removal is reported before the sheet dismisses; the close button dismisses without calling
     * the callback.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.img_close) {
            dismissAllowingStateLoss()
        } else if (id == R.id.btn_remove_device){
            callback?.onRemove(
                isGroup,
                deviceIdOrGroupId
            )
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_IS_GROUP = "is_group"
        private const val KEY_DEVICE_The_ID_OR_GROUP_ID = "device_id_or_group_id"

        @JvmStatic
        fun newInstance(deviceIdOrGroupId: String, isGroup: Boolean): HomeItemRemoveFragment {
            val fragment = HomeItemRemoveFragment()
            val bundle = Bundle().apply {
                putString(KEY_DEVICE_The_ID_OR_GROUP_ID, deviceIdOrGroupId)
                putBoolean(KEY_IS_GROUP, isGroup)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Callers use the group flag to tell what kind of id they received.
     */
    interface RemoveResultCallback{

        /**
         * @param isGroup 当前移除目标是否为组
         * @param deviceIdOrGroupId 是组则为groupId，否则为deviceId
         */
        fun onRemove(isGroup: Boolean, deviceIdOrGroupId: String)
    }
}
