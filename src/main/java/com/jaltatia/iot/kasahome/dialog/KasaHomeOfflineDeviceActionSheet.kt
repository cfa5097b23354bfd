/*
 * Shows a non-cancelable bottom sheet of actions for one offline device, which is identified by
 * the hashed id passed in its arguments. onCreate reads that id, and the lazy device property then
 * resolves the device once from the client manager. initView shows or hides each action row from
 * the device's type and feature flags. Clicks route each row to an activity launch or to the
 * remove callback, and every action path ends by dismissing the sheet. Callers can set a remove
 * callback and a dismiss listener; the listener fires after either dismiss variant.
 */
package com.jaltatia.iot.kasahome.dialog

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
import com.jaltatia.iot.view.home.DeviceOfflineTroubleshootingActivity
import com.jaltatia.iot.view.cloudvideo.CloudVideoListActivity
import com.jaltatia.iot.view.iothub.HubEventLogActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libutility.enumerate.EnumDeviceType
import app.analytics.events.HomeOfflineEvents
import thsutils.ThsDeviceHelper
import app.analytics3.TrvEventTracker

open class KasaHomeOfflineDeviceActionSheet : BaseBottomSheetFragment<FragmentHomeOfflineDeviceActionBinding>(),
    View.OnClickListener {

    override fun getTagName(): String {
        return "HomeOfflineDeviceActionSheet.TAG"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_offline_device_action
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .cancelable(false)
            .hideable(false)
            .skipCollapsed(true)
    }

    /**
     * Stays empty until onCreate copies the argument in. The lazy device lookup must not run
     * before then, because it would cache the result for the wrong id.
     */
    private var deviceIdMd5: String = ""
    private var callback: OfflineActionCallback? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The lookup runs once on first access and is cached for the sheet's lifetime. It is null when
     * no device matches, and onViewCreated then closes the sheet.
     */
    private val device: BaseALIoTDevice? by lazy {
        TPIoTClientManager.getDeviceByIdMD5(deviceIdMd5)
    }

    /**
     * Every update reads the cached device. When it is null, the cloud video, event log and
     * historical data rows keep their layout visibility, details stays shown and the generic
     * offline text is used.
     */
    override fun initView() {
        mBinding.setClickListener(this)
        mBinding.tvTitle.defaultDelegate()
        mBinding.tvTitle.setDelegateDescription(getString(R.string.device_unreachable))
        updateOfflineDescription()
        updateDetailsVisibility()
        updateCloudVideoButton()
        updateEventLogButton()
        updateHistoricalDataButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the fragment's view is created, so the id is in place before
        // initView or onViewCreated first touches device.
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no device to act on, the sheet closes itself. This still notifies the dismiss
        // listener through the overridden dismissAllowingStateLoss.
        if (device == null) {
            dismissAllowingStateLoss()
        }
    }

    private fun updateOfflineDescription() {
        // Only a device whose isKasa is true gets the unreachable message; a non-Kasa or null
        // device gets the generic offline text.
        if (device?.isKasa == true) {
            mBinding.tvDesc.setText(R.string.alert_device_unreachable_message)
        } else {
            mBinding.tvDesc.setText(R.string.device_offline_desc)
        }
    }

    private fun updateCloudVideoButton() {
        // All five conditions must hold. For example, a camera with a non-empty deviceId on a
        // user-role device stays hidden.
        device?.run {
            setCloudVideoVisible(
                isVisible = isCamera && !TextUtils.isEmpty(deviceId)
                        && !isUserRoleTypeDevice
                        && FeatureCheck.isCloudVideoSupported(deviceIdMD5)
                        && FeatureCheck.isCloudVideoEnabled()
            )
        }
    }

    private fun updateDetailsVisibility() {
        // A Kasa device shows details only if it is a Kasa camera, so a Kasa plug gets false. Any
        // non-Kasa device gets true, and a null device falls through the elvis operator to true.
        val isVisible = device?.run {
            if (isKasa) {
                // For kasa smart device only support camera now.
                enumDeviceType == EnumDeviceType.KASA_CAMERA
            } else {
                true
            }
        } ?: true
        setDetailsViewVisible(isVisible)
    }

    private fun setDetailsViewVisible(isVisible: Boolean) {
        mBinding.apply {
            tvDetails.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun updateEventLogButton() {
        device?.run {
            // The row is shown for a Tapo-protocol hub that is neither isDorviDor nor local-only.
            // It is also shown for a Tapo sensor without temperature and humidity support; sensors
            // with that support get the historical data row instead.
            setEventLogVisible(
                isVisible = (isTapoProtocolHub && !isDorviDor && !isLocalOnly)
                        || (isTapoSensor && !ThsDeviceHelper.supportsTempAndHumidity(this))
            )
        }
    }

    private fun setEventLogVisible(isVisible: Boolean) {
        mBinding.apply {
            tvEventLog.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun updateHistoricalDataButton() {
        device?.let {
            // This mirrors the branches that openHistoricalData handles, so the row is visible
            // only when a tap can launch a history screen.
            val isHistoricalDataBtnVisible = KasaTrvHelper.isKe100Device(it)
                    || ThsDeviceHelper.supportsTempAndHumidity(it)
                    || KasaTrvHelper.isKe110Device(it)
            setHistoricalDataVisible(isVisible = isHistoricalDataBtnVisible)
        }
    }

    private fun setHistoricalDataVisible(isVisible: Boolean) {
        mBinding.run {
            tvHistoricalData.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setCloudVideoVisible(isVisible: Boolean) {
        mBinding.let {
            it.tvCloudVideo.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override
    fun dismiss() {
        super.dismiss()
        // The listener runs after the parent dismiss and receives the fragment's dialog, so
        // callers hear about programmatic closes as well as taps.
        dismissListener?.onDismiss(dialog)
    }

    override
    fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissListener?.onDismiss(dialog)
    }

    override fun onClick(v: View) {
        // Ids without a branch are ignored. tv_remove is routed here even though the group
        // subclass hides that row.
        when (v.id) {
            R.id.tv_cancel -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_cloud_video -> {
                openCloudVideo()
            }
            R.id.tv_event_log -> {
                openEventLog()
            }
            R.id.tv_historical_data -> {
                openHistoricalData()
            }
            R.id.tv_details -> {
                openTroubleshooting()
            }
            R.id.tv_remove -> {
                onRemoveClicked()
            }
        }
    }

    private fun onRemoveClicked() {
        // The order is callback, then dismissal, then analytics with the hashed id. With no
        // callback set, only dismissal and logging happen.
        callback?.onRemove()
        dismissAllowingStateLoss()
        HomeOfflineEvents.logDeviceOfflineRemoveClick(deviceIdMd5)
    }

    private fun openCloudVideo() {
        // A missing device or a null deviceId skips the launch, but the sheet still closes.
        val deviceId = device?.deviceId
        if (deviceId == null) {
            dismissAllowingStateLoss()
            return
        }
        val intent = Intent(requireActivity(), CloudVideoListActivity::class.java)
        intent.putExtra("cloud_video_device_id", deviceId)
        requireActivity().startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun openTroubleshooting() {
        device?.let {
            if (EnumDeviceType.TAPO_REMODEL_KASA_PLUG == EnumDeviceType.fromType(it.deviceType)
                || EnumDeviceType.TAPO_REMODEL_KASA_SWITCH == EnumDeviceType.fromType(it.deviceType)
            ) {
                DeviceOfflineTroubleshootingActivity.launch(
                    requireActivity(),
                    it.deviceType,
                    it.deviceModel,
                    it.deviceHwVer,
                    deviceIdMd5
                )
            } else {
                DeviceOfflineTroubleshootingActivity.launch(
                    requireActivity(),
                    it.deviceType,
                    it.deviceModel,
                    it.deviceHwVer,
                    deviceIdMd5
                )
            }
        }

        // Analytics and dismissal run even when device is null and nothing was launched.
        HomeOfflineEvents.logDeviceOfflineDetailsClick(deviceIdMd5)
        dismissAllowingStateLoss()
    }

    private fun openEventLog() {
        device?.let {
            val deviceName = DeviceIconUtils.getDeviceDisplayName(context, it)
            val roomText = DeviceIconUtils.getDeviceRoomText(context, it)
            // A hub opens the hub event log. Any other device reaching this row, which per
            // updateEventLogButton is a Tapo sensor, opens the sensor event log.
            if (it.isTapoProtocolHub) {
                HubEventLogActivity.start(
                    requireContext(),
                    it.deviceIdMD5,
                    deviceName,
                    roomText!!
                )
            } else {
                SensorEventsLogActivity.start(
                    requireContext(),
                    it.deviceIdMD5,
                    deviceName,
                    roomText!!
                )
            }
        }
        dismissAllowingStateLoss()
    }

    private fun openHistoricalData() {
        device?.let {
            when {
                // KE100 and KE110 share one history screen, and only this branch records the TRV
                // analytics event. A device matching neither branch launches nothing, but the
                // sheet still closes.
                KasaTrvHelper.isKe100Device(it) || KasaTrvHelper.isKe110Device(it) -> {
                    KasaTRVKe110HistoryDataActivity.launch(requireContext(), it.deviceIdMD5)
                    TrvEventTracker.trackOfflineHistoryClick(it.deviceIdMD5)
                }
                ThsDeviceHelper.supportsTempAndHumidity(it) -> {
                    THSHistoryDataActivity.start(requireContext(), it.deviceIdMD5)
                }
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Notified when the remove row is tapped, just before the sheet dismisses itself.
     */
    interface OfflineActionCallback {

        fun onRemove()

    }

    companion object {

        @JvmStatic
        fun newInstance(deviceIdMD5: String): KasaHomeOfflineDeviceActionSheet {
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMD5)
            val fragment = KasaHomeOfflineDeviceActionSheet()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Replaces any earlier callback, so only one owner is notified. It must be set before the
     * remove row is tapped to take effect.
     */
    fun setCallback(callback: OfflineActionCallback) {
        this.callback = callback
    }

    /**
     * Replaces any earlier listener. It is called from both dismiss overrides, including the
     * self-dismiss when no device is found.
     */
    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }
}
