/*
 * A bottom sheet of actions for a device that is offline: troubleshooting, removal, cloud video,
 * event log and historical data. onCreate stores the device id hash from the arguments, and a lazy
 * lookup turns it into the device the first time it is needed. initView decides which rows are
 * visible from that device's type and feature flags. Each click handler opens an activity or calls
 * the remove callback, then dismisses. Both dismiss paths then notify an optional listener.
 */
package com.jaltatia.iot.view.home.dialog

import app.analytics4.EventTracker
import app.analytics4.logHubHistory
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import feature.FeatureCheck
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.FragmentHomeOfflineDeviceActionBinding
import com.jaltatia.iot.devices.sensor.view.SensorEventsLogActivity
import com.jaltatia.iot.devices.ths.view.THSHistoryDataActivity
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110HistoryDataActivity
import com.jaltatia.iot.view.cloudvideo.CloudVideoListActivity
import com.jaltatia.iot.view.home.DeviceOfflineTroubleshootingActivity
import com.jaltatia.iot.view.iothub.HubEventLogActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libutility.enumerate.EnumDeviceType
import app.temperature.TemperatureUtils
import app.trv.util.TrvUtils

open class HomeOfflineDeviceActionSheet : BaseBottomSheetFragment<FragmentHomeOfflineDeviceActionBinding>(), View.OnClickListener {

    /**
     * Called after either dismiss path finishes, so the host is told whenever the sheet closes
     * through these methods.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * This is the first access that forces the lazy lookup. If no device matches the hash, the
     * sheet closes right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (deviceLazy.value == null) {
            // 当前设备已移除，取消弹窗
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener?.onDismiss(dialog)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissListener?.onDismiss(dialog)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_offline_device_action
    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().cancelable(true).hideable(false).skipCollapsed(true)
    override fun getTagName(): String = "HomeOfflineDeviceActionSheet.TAG"

    private var deviceIdMd5 = ""
    private var removeCallback: RemoveCallback? = null
    /**
     * The lookup reads deviceIdMd5 when it is first evaluated, so it must first be used after
     * onCreate has filled that field. lazy then caches the result, including null, for the
     * fragment's lifetime.
     */
    private val deviceLazy = lazy { TPIoTClientManager.findDeviceByIdMd5(deviceIdMd5) }

    /**
     * Every action except the unmatched else branch ends by dismissing the sheet.
     */
    override fun onClick(v: View) {
        val vId = v.id
        when (vId) {
            R.id.tv_details -> this.openTroubleshooting()
            R.id.tv_remove -> this.removeDevice()
            R.id.tv_cloud_video -> this.openCloudVideo()
            R.id.tv_event_log -> this.openEventLog()
            R.id.tv_historical_data -> this.openHistoricalData()
            R.id.tv_cancel -> this.dismissAllowingStateLoss()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    /**
     * Each update method reads the cached device; the three that return early on a null device
     * leave their rows as the layout defines them.
     */
    override fun initView() {
        mBinding.clickListener = this
        updateOfflineDescription()
        updateDetailsVisibility()
        updateCloudVideoVisibility()
        updateEventLogVisibility()
        updateHistoricalDataVisibility()
    }

    private fun getDevice(): BaseALIoTDevice? {
        return deviceLazy.value
    }

    /**
     * Removal is left entirely to the callback; if none is set, the sheet just closes.
     */
    private fun removeDevice() {
        removeCallback?.onRemove()
        dismissAllowingStateLoss()
    }

    /**
     * Cloud video is opened by the plain device id, not the hash; if that id is missing, the sheet
     * only closes.
     */
    private fun openCloudVideo() {
        val deviceId = getDevice()?.deviceId
        if (deviceId == null) {
            dismissAllowingStateLoss()
            return
        }
        val intent = Intent(requireActivity(), CloudVideoListActivity::class.java).apply {
            putExtra("cloud_video_device_id", deviceId)
        }
        requireActivity().startActivity(intent)
        this.dismissAllowingStateLoss()
    }

    /**
     * unsubscribeDevice runs before the launch; as written, it only records an analytics click for
     * temperature/humidity devices.
     */
    private fun openTroubleshooting() {
        val device = getDevice()
        if (device != null) {
            unsubscribeDevice(device)
            DeviceOfflineTroubleshootingActivity.launch(requireActivity(), device.deviceType, device.deviceModel, device.deviceHwVer, deviceIdMd5)
        }
        this.dismissAllowingStateLoss()
    }

    /**
     * Hub devices take precedence over sensors. The room text must be non-null here, or !! throws.
     * Any other device type just closes the sheet.
     */
    private fun openEventLog() {
        val device = getDevice()
        if (device != null) {
            val deviceName = DeviceIconUtils.getDeviceDisplayName(context, device)
            val roomName = DeviceIconUtils.getDeviceRoomText(context, device)
            if (device.isTapoProtocolHub) {
                logHubHistory(device.deviceIdMD5)
                HubEventLogActivity.start(
                    requireContext(), device.deviceIdMD5, deviceName, roomName!!
                )
            } else if (device.isTapoSensor) {
                SensorEventsLogActivity.start(
                    requireContext(), device.deviceIdMD5, deviceName, roomName!!
                )
            }
        }
        this.dismissAllowingStateLoss()
    }

    /**
     * The thermostat checks are tested before temperature/humidity support, so a device matching
     * both opens the KE110 history screen and records no click event.
     */
    private fun openHistoricalData() {
        val device = getDevice()
        if (device != null) {
            if (TrvUtils.isEnergyE100Device(device) || KasaTrvHelper.isKe100Device(device) || KasaTrvHelper.isKe110Device(device)) {
                KasaTRVKe110HistoryDataActivity.launch(requireContext(), device.deviceIdMD5)
            } else if (TemperatureUtils.supportsTempAndHumidity(device)) {
                EventTracker.clickHistoricalData(device.deviceIdMD5)
                THSHistoryDataActivity.start(
                    requireContext(), device.deviceIdMD5
                )
            }
        }
        this.dismissAllowingStateLoss()
    }

    private fun unsubscribeDevice(device: BaseALIoTDevice) {
        if (TemperatureUtils.supportsTempAndHumidity(device)) {
            EventTracker.clickOfflineDetail(device.deviceIdMD5)
        }
    }

    private fun updateOfflineDescription() {
        val device = getDevice()
        if (device?.isKasa == true) {
            mBinding.tvDesc.setText(R.string.alert_device_unreachable_message)
        } else {
            mBinding.tvDesc.setText(R.string.device_offline_desc)
        }
    }

    /**
     * Example: a Kasa plug is hidden, a Kasa camera is shown, and a missing device also shows the
     * row.
     */
    private fun updateDetailsVisibility() {
        val device = getDevice()
        // Kasa 非摄像头设备不显示离线详情
        val hideDetails = device != null && device.isKasa && device.enumDeviceType != EnumDeviceType.KASA_CAMERA
        mBinding.tvDetails.visibility = if (hideDetails) View.GONE else View.VISIBLE
    }

    /**
     * When the device is missing, the row keeps its layout default rather than being hidden.
     */
    private fun updateCloudVideoVisibility() {
        val device = getDevice()
        if (device != null) {
            setCloudVideoVisible(
                device.isCamera && !TextUtils.isEmpty(device.deviceId) && !device.isUserRoleTypeDevice
                    && FeatureCheck.isCloudVideoSupported(device.deviceIdMD5) && FeatureCheck.isCloudVideoEnabled()
            )
        }
    }

    private fun setCloudVideoVisible(visible: Boolean) {
        mBinding.tvCloudVideo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A sensor with temperature/humidity support gets historical data instead of an event log; a
     * hub is excluded when it is local-only.
     */
    private fun updateEventLogVisibility() {
        val device = getDevice() ?: return
        setEventLogVisible((device.isTapoProtocolHub && !device.isLocalOnly) || (device.isTapoSensor && !TemperatureUtils.supportsTempAndHumidity(device)))
    }

    private fun setEventLogVisible(visible: Boolean) {
        mBinding.tvEventLog.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateHistoricalDataVisibility() {
        val device = getDevice() ?: return
        // The same four checks that openHistoricalData uses to pick a screen, so a visible row
        // always leads to an activity.
        setHistoricalDataVisible(TemperatureUtils.supportsTempAndHumidity(device) || TrvUtils.isEnergyE100Device(device) || KasaTrvHelper.isKe100Device(device) || KasaTrvHelper.isKe110Device(device))
    }

    private fun setHistoricalDataVisible(visible: Boolean) {
        mBinding.tvHistoricalData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRemoveCallback(callback: RemoveCallback) {
        this.removeCallback = callback
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    interface RemoveCallback {
        fun onRemove()
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceIdMD5: String) = HomeOfflineDeviceActionSheet().apply {
            arguments = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
            }
        }
    }
}
