/*
 * Turns taps on notification messages into navigation and prepares message lists for the
 * notification center. Each NotificationMsgBean carries attachments JSON that is parsed into
 * NotificationMsgAttachmentBean, and its device id is hashed with Codec.md5Hex and looked up
 * through TPIoTClientManager. navigateByType dispatches by type: camera messages run
 * openDeviceForMsg, then handleDeviceMessage, then cloud video or handleCameraMotionDetection to
 * choose live view, playback or settings, while other types open device, sensor or billing pages.
 * groupNotifications, filterImportantMsgs and the icon and title helpers shape the lists, and the
 * bindImportantMsg handlers link cards back to navigation. lastActionTime is the only shared
 * state.
 */
package com.jaltatia.iot.Utils

import analytics.Analytics4
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import app.clock.isSameYear
import app.clock.isWithinLastWeek
import datetime.DateUtils as DateUtils2
import app.belvilor.DeviceDialogUtils
import app.belvilor.DeviceNavigationUtils
import app.util2.Codec
import app.navigation.CameraRouter
import app.route.postcard.RouteBuilder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.login.presenter.PresenterProvider
import app.support.GsonUtils
import app.support.TextUtils2
import app.analytics4.logNotificationActionWithType
import app.trv.util.TrvUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.IotAvatarUtils
import com.jaltatia.iot.adapter.home.NotificationImportantMsgAdapter
import com.jaltatia.iot.cloud.bean.share.EnumDeviceShareAction
import com.jaltatia.cloud.bean.share.params.DeviceShareActionListParams
import com.jaltatia.cloud.bean.share.params.DeviceShareActionParams
import com.jaltatia.iot.kasadevices.kasasensor.view.KasaSensorDetailActivity
import com.jaltatia.iot.devices.ths.view.THSDetailActivity
import com.jaltatia.iot.model.notification.NotificationCategoryBean
import com.jaltatia.iot.view.cloudvideo.CloudVideoListActivity
import com.jaltatia.iot.view.deviceshare.ShareDeviceActivity
import com.jaltatia.iot.view.firmware.FirmwareSlideActivity
import com.jaltatia.iot.view.ipcamera.play.VideoPlayActivity
import com.jaltatia.iot.view.ipcamera.setting.CameraSettingsActivity
import com.jaltatia.iot.view.ipcamera.setting.StoreManageActivity
import com.jaltatia.iot.view.ipcamera.setting.battery.BatterySettingActivity
import com.jaltatia.iot.view.ipcamera.setting.hubandcamerastoremanage.ChildCamAndHubStoreManageActivity
import com.jaltatia.iot.view.tapocare.BillingActivity
import com.jaltatia.iot.viewmodel.home.NotificationCenterViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libcloud.bean.NotificationMsgAttachmentBean
import com.jaltatia.libiotcloud.bean.cloudvideo.CloudVideoV2
import com.jaltatia.libiotcloud.bean.cloudvideo.DecryptionInfo
import com.jaltatia.libiotcloud.repository.CloudVideoRepository
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentBean
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.DetectEventState
import com.jaltatia.libtapocameranetwork.model.SdCardStatus
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumNotificationMsgType
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlin.math.abs

object NotificationUtils {
    /**
     * Time in milliseconds of the last tap that handleDeviceMessage accepted, shared by every call
     * because the object is a singleton. A call within 1500 ms of this value, in either direction,
     * returns without acting and leaves it unchanged. The starting value of 0 lets the first call
     * through, because the current time is far larger.
     */
    private var lastActionTime : Long = 0L
    /**
     * 跳转到对应的页面
     *
     *
     * 如果对应的参数不是预期的参数（比如绑定了 device_id，但是本地并不存在它，直接返回给用户一个提示即可），这种情况只需要提示即可
     */
    @JvmStatic
    fun navigateByType(activity: Activity?, viewModel: ViewModel, itemBean: NotificationMsgBean?) {
        // Dispatches on the type parsed from msgType and ends after at most one action: opening a
        // page, running the camera flow in openDeviceForMsg, or cancelling an IAC task for
        // promotional types. A null itemBean stops right after parsing, before any branch runs.
        // Types that are not listed reach the empty else branch, so tapping them has no effect.
        // Problems such as a loading or offline device are reported through toasts or dialogs
        // rather than exceptions.
        val enumMsgType = EnumNotificationMsgType.fromString(itemBean?.msgType)
        itemBean?:return
        when (enumMsgType) {
            // 消息-分享，跳转到分享设备页
            EnumNotificationMsgType.SHARE_LAUNCH-> {
                activity?.startActivity(Intent(activity, ShareDeviceActivity::class.java))
                return
            }

            // 固件更新，跳转到固件更新页，可以固件更新。
            EnumNotificationMsgType.NEW_FIRMWARE -> {
                FirmwareSlideActivity.launch(activity, "message_center");
                return
            }
            // 相机消息
            EnumNotificationMsgType.MOTION,
            EnumNotificationMsgType.PERSON_DETECTED,
            EnumNotificationMsgType.PERSON_ENHANCED,
            EnumNotificationMsgType.CRYING,
            EnumNotificationMsgType.AUDIO,
            EnumNotificationMsgType.SD_NEED_INITIALIZATION,
            EnumNotificationMsgType.SD_INSUFFICIENT_STORAGE,
            EnumNotificationMsgType.AREA_INTRUSION_DETECTION,
            EnumNotificationMsgType.LINE_CROSSING_DETECTION,
            EnumNotificationMsgType.CAMERA_TAMPERING,
            EnumNotificationMsgType.GLASS_DETECTION,
            EnumNotificationMsgType.ANTI_THEFT,
            EnumNotificationMsgType.SMOKE_ALARM_DETECTION,
            EnumNotificationMsgType.MEOW_DETECTION,
            EnumNotificationMsgType.BARK_DETECTION,
            EnumNotificationMsgType.PET_DETECTED,
            EnumNotificationMsgType.VEHICLE_DETECTED,
            EnumNotificationMsgType.DELIVER_PACKAGE_DETECTED,
            EnumNotificationMsgType.PICK_UP_PACKAGE_DETECTED,
            EnumNotificationMsgType.RING_EVENT,
            EnumNotificationMsgType.MISS_RING_EVENT,
            EnumNotificationMsgType.CAMERA_BATTERY_FULLY_CHARGED,
            EnumNotificationMsgType.CAMERA_LOW_BATTERY,
            EnumNotificationMsgType.CAMERA_POWER_SAVING_MODE_ENABLED,
            EnumNotificationMsgType.CHARGING_PRIVACY_MODE_ENABLE -> {
                // The camera event, SD card and camera battery types listed here share one path:
                // openDeviceForMsg checks that the device exists and is loaded, online and
                // powered, then passes the type to handleDeviceMessage, which picks the screen.
                // CAMERA_BATTERY_EMPTY is not in this list, so in this when it falls to the empty
                // else branch.
                openDeviceForMsg(activity, enumMsgType,itemBean)
                return
            }

            // Tapo care试用过期、服务过期等
            EnumNotificationMsgType.TAPO_CARE_TRIAL_EXPIRING_IN_3_DAYS,
            EnumNotificationMsgType.TAPO_CARE_TRIAL_EXPIRED,
            EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_EXPIRING_IN_3_DAYS,
            EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_EXPIRED,
            EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_PAYMENT_FAILED -> {
                // Every billing-related expiry and payment type opens the same billing screen. The
                // source passed along comes from PlanUtils, not from the message.
                BillingActivity.startBilling(activity, PlanUtils.getBillingSource())
                return
            }

            // iot 协议设备
            // 打开设备详页
            EnumNotificationMsgType.TAPO_HUB_TRIGGERED-> {
                openDeviceDetail(activity, itemBean)
                return
            }

            // 跳转到传感器详情页
            EnumNotificationMsgType.TAPO_CONTACT_SENSOR_TRIGGERED,
            EnumNotificationMsgType.TAPO_MOTION_SENSOR_TRIGGERED,
            EnumNotificationMsgType.TAPO_SENSOR_WATER_LEAK_DETECTED,
            EnumNotificationMsgType.TAPO_SENSOR_WATER_LEAK_SOLVED,
            EnumNotificationMsgType.TAPO_SMART_BUTTON_TRIGGERED,
            EnumNotificationMsgType.TAPO_SENSOR_FREQUENTLY_TRIGGERED -> {
                openSensorDetail(activity, itemBean)
                return
            }

            // 跳转对应的ths/trv
            EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_COOL,
            EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_WARM,
            EnumNotificationMsgType.TAPO_SENSOR_TOO_DRY,
            EnumNotificationMsgType.TAPO_SENSOR_TOO_HUMID -> {
                // Temperature and humidity alerts go to the general device detail page when
                // TrvUtils.isKE110Model reports true for the hashed device id, and to the THS
                // detail page otherwise. A message without a device id gives a null hash to that
                // check.
                if (TrvUtils.isKE110Model(getMsgDeviceIdMD5(itemBean))) {
                    openDeviceDetail(activity, itemBean)
                } else {
                    openThsDetail(activity, itemBean)
                }
                return
            }

            EnumNotificationMsgType.TAPO_THERMOSTAT_RADIATOR_VALVE -> {
                openDeviceDetail(activity, itemBean)
                return
            }

            // 低电量设备打开设备详页
            EnumNotificationMsgType.TAPO_DEVICE_LOW_BATTERY -> {
                // The detail page opens only while IotAvatarUtils.isLowBatteryDevice still reports
                // the device as low on battery. Otherwise the tap does nothing, so an outdated low
                // battery message has no destination.
                if (IotAvatarUtils.isLowBatteryDevice(getMsgDeviceIdMD5(itemBean))) {
                    openDeviceDetail(activity, itemBean)
                }
                return
            }
            // 过热保护，过热解除和电源保护
            // 也是打开设备详页
            EnumNotificationMsgType.TAPO_DEVICE_OVERHEAT,
            EnumNotificationMsgType.TAPO_DEVICE_OVERHEAT_RELIEVE,
            EnumNotificationMsgType.TAPO_DEVICE_POWER_PROTECTION -> {
                openDeviceDetail(activity, itemBean)
                return
            }

            EnumNotificationMsgType.BRAND_PROMOTION,
            EnumNotificationMsgType.MARKET_PROMOTION,
            EnumNotificationMsgType.USER_RESEARCH,
            EnumNotificationMsgType.ANNOUNCEMENT,
            EnumNotificationMsgType.OTHER -> {
                // 运营类消息，处理对应的IAC任务
                cancelIacTask(itemBean)
            }
            EnumNotificationMsgType.ROBOT_BATTERY_EXCEPTION_EVENT,
            EnumNotificationMsgType.ROBOT_CLEAN_RELATIVE_EVENT,
            EnumNotificationMsgType.ROBOT_LOCATE_FAIL_EVENT,
            EnumNotificationMsgType.ROBOT_ISSUE_DETECTED -> {
                // Robot event types open the device detail page. That page shows toasts for
                // loading or offline devices and otherwise needs a FragmentActivity to open.
                openDeviceDetail(activity, itemBean)
            }
            else -> {}
        }
    }

    @JvmStatic
    fun cancelIacTask(itemBean: NotificationMsgBean) {
        // Parses attachments and cancels the IAC task through Analytics4 only when the attachment,
        // its iac object and a non-empty taskId are all present. If any of these is missing, the
        // call has no effect.
        val attachment: NotificationMsgAttachmentBean?  = GsonUtils.fromJsonElementSafe(
            itemBean.attachments, NotificationMsgAttachmentBean::class.java)
        if((attachment?.iac!=null)&&(!TextUtils.isEmpty(attachment!!.iac.taskId))){
            Analytics4.getInstance().cancelTask(attachment!!.iac.taskId)
        }
    }

    private fun openDeviceForMsg(activity: Activity?, enumMsgType: EnumNotificationMsgType, itemBean: NotificationMsgBean) {
        // The guards run in a fixed order, and each earlier one hides the later ones. A missing
        // device id shows a toast. An unknown device, an offline device and an empty camera
        // battery each try the cloud clip through openCloudVideoOrShowTip, with codes 1, 2 and 3.
        // A loading device shows a toast, and a device of type ALKasaDevice goes to
        // openKasaDevice. Only a loaded, online device with power reaches the upgrade checks and
        // handleDeviceMessage.
        val msgAttachment: NotificationMsgAttachmentBean? =
            GsonUtils.fromJsonElement(itemBean.attachments, NotificationMsgAttachmentBean::class.java)
        if (msgAttachment == null || TextUtils.isEmpty(msgAttachment.deviceId)) {
            DialogUtils.showToastRes(activity, R.string.not_add_device_remind)
            return
        }
        // The cloud video lookups read msg.uuid, so copying the message id into uuid here is what
        // lets openCloudVideoOrShowTip and openCloudVideoForMsg fetch the clip for this exact
        // event. The copy must happen before any of those calls.
        msgAttachment.uuid = msgAttachment.msgId
        // Devices are indexed by the MD5 hex of their raw id, so the raw attachment id is hashed
        // before the lookup. The raw id itself is what the cloud video calls receive.
        val deviceIdMD5 = Codec.md5Hex(msgAttachment.deviceId)
        val device = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5)
        if (device == null) {
            // 本地不存在该设备
            openCloudVideoOrShowTip(activity, msgAttachment.deviceId, msgAttachment, 1)
            return
        }
        // 加载中
        if (device.deviceState == EnumIoTDeviceState.LOADING) {
            DialogUtils.showToastRes(activity, R.string.tip_device_loading)
            return
        }
        // 离线
        if (device.deviceState == EnumIoTDeviceState.OFFLINE) {
            openCloudVideoOrShowTip(activity, msgAttachment.deviceId, msgAttachment, 2)
            return
        }
        if (device is ALKasaDevice) {
            openKasaDevice(activity, device)
            return
        }
        // 相机电量耗尽
        if (device is ALCameraDevice && device.isBatteryEmpty) {
            openCloudVideoOrShowTip(activity, msgAttachment.deviceId, msgAttachment, 3)
            return
        }
        // From here on the caller must supply a FragmentActivity: a null or a plain Activity makes
        // this cast throw. The earlier exits work with any Activity.
        val fragmentActivity = activity as FragmentActivity
        // showNeedUpgradeAppDialog returns true when it has shown a dialog asking for a newer app,
        // and that stops the flow. A sub-device with a known parent is checked twice, first itself
        // and then the parent. handleDeviceMessage runs only if neither needs an upgrade.
        if (!IoTAppUpgradeUtils.showNeedUpgradeAppDialog(fragmentActivity, deviceIdMD5)) {
            val parentDeviceIDMD5 = device.parentDeviceIDMD5
            if (device.isSubDevice && !parentDeviceIDMD5.isNullOrEmpty()) {
                // 子设备还需检查父设备
                if (!IoTAppUpgradeUtils.showNeedUpgradeAppDialog(fragmentActivity, parentDeviceIDMD5)) {
                    handleDeviceMessage(activity, enumMsgType, msgAttachment, device)
                }
            } else {
                handleDeviceMessage(activity, enumMsgType, msgAttachment, device)
            }
        }
    }

    private fun respondToDeviceShare(viewModel: ViewModel, itemBean: NotificationMsgBean, shareId: String?, accept: Boolean, activity: FragmentActivity) {
        // Builds a request that holds a single accept or reject action for one share id. The
        // ViewModel must be a NotificationCenterViewModel, or the cast throws before anything is
        // sent.
        val requestBean = DeviceShareActionListParams()
        val reqContentBean = DeviceShareActionParams()
        reqContentBean.action = if (accept) EnumDeviceShareAction.ACCEPT else EnumDeviceShareAction.REJECT
        reqContentBean.shareId = shareId
        val shareList: MutableList<DeviceShareActionParams> = ArrayList()
        shareList.add(reqContentBean)
        requestBean.shareList = shareList
        val notificationCenterViewModel = viewModel as NotificationCenterViewModel
        // The result is observed on the scheduler from observeOn so the success and error handlers can
        // show dialogs.
        notificationCenterViewModel.fetchDeviceShareActions(requestBean)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result: Int? -> onShareActionResult(itemBean, notificationCenterViewModel, activity, result) }
            .doOnError { throwable -> showOperationFailed(activity, throwable) }
            .subscribe()
    }

    /**
     * A result of exactly 0 counts as success and passes the message to deleteNotification. Null
     * and every other code show the generic operation-failed tip and leave the message as it was;
     * for example, a result of 1 shows the tip.
     */
    private fun onShareActionResult(itemBean: NotificationMsgBean, notificationCenterViewModel: NotificationCenterViewModel, activity: FragmentActivity, integer: Int?) {
        if (integer == null || integer != 0) {
            DialogUtils.showTipRes(
                activity,
                R.string.common_operation_failed
            )
        } else {
            deleteNotification(itemBean, notificationCenterViewModel)
        }
    }

    /**
     * Groups messages for the message center into one NotificationCategoryBean per device and one
     * per non-device category, keeping the order in which each group first appears. msgHashMap
     * maps a device id hash to its group's index in the output list, and tapoSysMsgHashMap does
     * the same for category numbers. Example: A (device X, unread), B (firmware, read), C (device
     * X, read) give [category 1 for X holding A and C with notReadCnt 1, category 4 holding B with
     * notReadCnt 0].
     */
    @JvmStatic
    fun groupNotifications(msgList: List<NotificationMsgBean?>?): List<NotificationCategoryBean> {
        val msgHashMap: MutableMap<String, Int> = HashMap()
        val tapoSysMsgHashMap: MutableMap<Int, Int> = HashMap()
        val notificationCategoryList: MutableList<NotificationCategoryBean> = ArrayList()
        // A null or empty input returns the empty list. The maps are filled only inside the loop
        // below.
        if (msgList == null || msgList.isEmpty()) return notificationCategoryList
        for (message in msgList) {
            // Messages with no msgType are dropped entirely, even if their attachment names a
            // device.
            if (message == null || message.msgType == null) continue
            var category: Int
            val notReadCnt = if (message.isReadFlag) 0 else 1
            val attachment = NotificationUtils.getMsgAttachment(message)
            // Any message whose attachment has a non-empty device id becomes category 1 and is
            // grouped by that device alone, whatever its type. A firmware message that names a
            // device therefore lands in the device group rather than in category 4.
            if (attachment != null && !TextUtils.isEmpty(attachment.deviceId)) {
                val deviceIdMD5 = Codec.md5Hex(attachment.deviceId)
                val notificationCategoryPos = msgHashMap[deviceIdMD5]
                if (notificationCategoryPos == null) {
                    // 设备类
                    category = 1
                    //未读消息数
                    notificationCategoryList.add(createCategory(category, message, notReadCnt, deviceIdMD5))
                    // The new group was appended last, so size - 1 is its index. Later messages
                    // for the same device find the group through this entry.
                    msgHashMap[deviceIdMD5] = notificationCategoryList.size - 1
                } else {
                    val notificationCategoryBean = notificationCategoryList[notificationCategoryPos]
                    if (notificationCategoryBean.msgList != null) {
                        notificationCategoryBean.msgList?.add(message)
                    }
                    // The unread count is added to the group whether or not its message list
                    // exists.
                    notificationCategoryBean.notReadCnt += notReadCnt
                }
            } else {
                // 2: Tapo care, 3: Tapo, 4: 固件更新, 5: 发现新设备, 6: 设备分享
                category = if (!message.msgCategory.isNullOrEmpty()) {
                    when(message.msgCategory){
                        "Tapo Care" -> 2
                        "Firmware Update" -> 4
                        "Device Sharing" -> 6
                        "New Device Found" -> 5
                        else -> 3
                    }
                }else {
                    val enumMsgType = EnumNotificationMsgType.fromString(message.msgType)
                     when (enumMsgType) {
                        //如果账号被分享了设备的讯息
                        EnumNotificationMsgType.SHARE_LAUNCH -> 6
                        //固件更新
                        EnumNotificationMsgType.NEW_FIRMWARE -> 4
                        //新上线设备，
                        EnumNotificationMsgType.FFS_NEW_DEVICE_FOUND -> 5
                        //Tapo care 到期续费了
                        EnumNotificationMsgType.TAPO_CARE_TRIAL_EXPIRING_IN_3_DAYS,
                        EnumNotificationMsgType.TAPO_CARE_TRIAL_EXPIRED,
                        EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_EXPIRING_IN_3_DAYS,
                        EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_EXPIRED,
                        EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_PAYMENT_FAILED -> 2
                        else -> when (enumMsgType.ordinal) {
                            // 序号为40、41的消息类型同样归为Tapo care
                            40, 41 -> 2
                            else -> 3
                        }
                    }

                }
                // Non-device groups are keyed by category number, so all firmware messages form
                // one group, all sharing messages another, and so on. Their deviceMd5 is the empty
                // string.
                val notificationCategoryPos = tapoSysMsgHashMap[category]
                if (notificationCategoryPos == null) {
                    notificationCategoryList.add(createCategory(category, message, notReadCnt, ""))
                    tapoSysMsgHashMap[category] = notificationCategoryList.size - 1
                } else {
                    val notificationCategoryBean = notificationCategoryList[notificationCategoryPos]
                    if (notificationCategoryBean.msgList != null) {
                        notificationCategoryBean.msgList?.add(message)
                    }
                    notificationCategoryBean.notReadCnt += notReadCnt
                }
            }
        }
        return notificationCategoryList
    }

    /**
     * Shows the same operation-failed tip that a non-zero result shows, whatever the throwable
     * holds.
     */
    private fun showOperationFailed(activity: FragmentActivity, throwable: Throwable) {
        DialogUtils.showTipRes(
            activity,
            R.string.common_operation_failed
        )
    }

    /**
     * Builds a group whose message list starts with this message, whose icon comes from
     * getCategoryIcon and whose title is the content text. deviceName is the text before the first
     * colon, with one trailing double quote removed: the content Front Door": motion detected
     * gives Front Door. Content without a colon leaves deviceName empty.
     */
    private fun createCategory(
            category: Int,
            message: NotificationMsgBean,
            notReadCnt: Int,
            deviceMd5: String
    ): NotificationCategoryBean {
        val categoryIcon = getCategoryIcon(category)
        val title = nullToEmpty(message.content)
        var imageUrl: String? = null
        val attachment = getMsgAttachment(message)
        if (attachment != null) {
            // imageUrl stays null when the attachment cannot be parsed.
            imageUrl = attachment.imgUrl
        }
        // The group's time is the first message's time, which is the newest only if the input list
        // is ordered newest first.
        val enableTime = message.getTime()
        val content  = message.content
        val colonIndex = content.indexOf(":")
        var deviceName  = ""
        if (colonIndex != -1) {
            // 冒号之前的所有字符就是设备名称，去掉末尾的" 符号
            try {
                deviceName =  content.substring(0, colonIndex).removeSuffix("\"")
            } catch (e: Exception) {
            }
        }
        val msgList: MutableList<NotificationMsgBean> = ArrayList()
        msgList.add(message)
        return NotificationCategoryBean(
            category,
            msgList,
            categoryIcon,
            notReadCnt,
            title,
            deviceName,
            imageUrl,
            enableTime,
            deviceMd5
        )
    }
    /**
     * Binds one important-message card by giving click handlers to the close icon, up to two
     * buttons and the whole card, chosen by message type. Sharing messages with a shareId get
     * accept and decline buttons; all other cases leave btn2 gone. Every handler acts only when
     * importType is 0 and otherwise just calls listener?.onDismiss(). position decides which
     * analytics tag is logged.
     */
    @JvmStatic
    fun bindImportantMsg(
        position: Int,
        importType: Int,
        msgBean: NotificationMsgBean,
        viewModel: ViewModel,
        activity: FragmentActivity,
        helper: BaseViewHolder,
        listener: NotificationImportantMsgAdapter.ItemListener?) {
        val  ivClose = helper.getView<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { v: View -> onCloseClick(importType, msgBean, viewModel, position, listener, v) }
        val rlImportMsgContainer = helper.itemView
        val btn1 = helper.getView<TextView>(R.id.tv_btn1)
        val btn2 = helper.getView<TextView>(R.id.tv_btn2)
        val msgType = EnumNotificationMsgType.fromString(msgBean.msgType)
        // For sharing messages, accept and decline call the share service directly. Tapping the
        // card records the message and goes to the share page through navigateByType.
        if (msgType == EnumNotificationMsgType.SHARE_LAUNCH) {
            val msgAttachment = NotificationUtils.getMsgAttachment(msgBean)
            val shareId = msgAttachment?.shareId
            if (shareId != null && shareId.isNotEmpty()) {
                //如果存在shareId，则显示accept和decline按钮
                //accept
                btn1.setText(activity.getString(R.string.share_device_accept))
                btn1.setOnClickListener { v: View ->
                    onAcceptShareClick(importType, viewModel, msgBean, shareId, activity, position, listener, v) }
                //decline
                btn2.setVisibility(View.VISIBLE)
                btn2.setText(activity.getString(R.string.share_device_decline))
                btn2.setOnClickListener { v: View ->
                    onDeclineShareClick(importType, viewModel, msgBean, shareId, activity, position, listener, v) }
            } else {
                //只显示查看详情
                btn1.setVisibility(View.VISIBLE)
                btn2.setVisibility(View.GONE)
                btn1.setText(activity.getString(R.string.view_details))
            }
            rlImportMsgContainer.setOnClickListener { v: View -> onItemClick(importType, msgBean, viewModel, position, activity, listener, v) }
        } else if (msgType == EnumNotificationMsgType.NEW_FIRMWARE) {
            //如果是固件更新消息
            btn1.setText(activity.getString(R.string.fw_update_now))
            btn2.setVisibility(View.GONE)
            // For firmware messages only the card click is set. It records the message and opens
            // the firmware page through navigateByType.
            rlImportMsgContainer.setOnClickListener { v: View -> onFirmwareClick(importType, msgBean, viewModel, position, activity, listener, v) }
        } else if ((msgType == EnumNotificationMsgType.CAMERA_BATTERY_EMPTY)
                || (msgType == EnumNotificationMsgType.CAMERA_LOW_BATTERY)
                || (msgType == EnumNotificationMsgType.TAPO_DEVICE_LOW_BATTERY)
        ) {
            //如果是电池类消息,需要替换电池
            btn1.setText(activity.getString(R.string.switch_how_to_replace_battery))
            // Battery messages split the two targets: the button shows the battery replacement
            // dialog, and the card goes through navigateByType. What the card opens depends on
            // which of the three battery types the message is.
            btn1.setOnClickListener { v: View -> onBatteryReplaceClick(importType, msgBean, viewModel, position, activity, listener, v) }
            rlImportMsgContainer.setOnClickListener { v: View -> onBatteryDetailClick(importType, msgBean, viewModel, position, activity, listener, v) }
            btn2.setVisibility(View.GONE)
        } else {
            //其他消息只有查看详情
            btn1.setText(btn1.context.getString(R.string.view_details))
            btn2.setVisibility(View.GONE)
            rlImportMsgContainer.setOnClickListener { v: View -> onDetailsClick(importType, msgBean, viewModel, position, activity, listener, v) }
        }
    }

    private fun onCloseClick(
            importType: Int,
            msgBean: NotificationMsgBean,
            viewModel: ViewModel,
            position: Int,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            v: View) {
        // Dismissing an important message with importType 0 records it through deleteNotification
        // and logs a close event rather than a click. Other import types only notify the listener.
        if (importType == 0) {
            NotificationUtils.deleteNotification(msgBean, viewModel)
            reportImportantMsgEvent(position, msgBean, false)
        } else {
            listener?.onDismiss()
        }
    }

    private fun onItemClick(
            importType: Int,
            msgBean: NotificationMsgBean,
            viewModel: ViewModel,
            position: Int,
            activity: FragmentActivity,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            vv: View) {
        // Recording comes before navigation, so the message reaches the view model even if
        // navigation then shows only a toast.
        if (importType == 0) {
            NotificationUtils.deleteNotification(msgBean, viewModel)
            reportImportantMsgEvent(position, msgBean, true)
            NotificationUtils.navigateByType(activity, viewModel, msgBean)
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    private fun onFirmwareClick(
            importType: Int,
            msgBean: NotificationMsgBean,
            viewModel: ViewModel,
            position: Int,
            activity: FragmentActivity,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            vv: View) {
        if (importType == 0) {
            NotificationUtils.deleteNotification(msgBean, viewModel)
            reportImportantMsgEvent(position, msgBean, true)
            //跳转固件更新页
            NotificationUtils.navigateByType(activity, viewModel, msgBean)
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    /**
     * Records and logs the tap, then shows the battery-type dialog for the device named in the
     * attachment; no page is opened. If the device id is missing or no device is found by its
     * hash, the call ends after the message has already been recorded.
     */
    private fun onBatteryReplaceClick(
            importType: Int,
            msgBean: NotificationMsgBean,
            viewModel: ViewModel,
            position: Int,
            activity: FragmentActivity,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            vv: View) {
        if (importType == 0) {
            NotificationUtils.deleteNotification(msgBean, viewModel)
            reportImportantMsgEvent(position, msgBean, true)
            val msgAttachment: NotificationMsgAttachmentBean? =
                GsonUtils.fromJsonElement(msgBean.attachments, NotificationMsgAttachmentBean::class.java)
            val deviceId = msgAttachment?.deviceId
            if (!deviceId.isNullOrEmpty()) {
                val device = TPIoTClientManager.findDeviceByMd5(Codec.md5Hex(deviceId)) ?: return
                //弹出更换电池的说明
                DeviceDialogUtils.showDeviceTypeDialog(device, activity.supportFragmentManager)
            }
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    /**
     * Follows the same steps as onItemClick: record the message, log a click, then navigate by the
     * message type.
     */
    private fun onBatteryDetailClick(
            importType: Int,
            msgBean: NotificationMsgBean,
            viewModel: ViewModel,
            position: Int,
            activity: FragmentActivity,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            vv: View) {
        if (importType == 0) {
            NotificationUtils.deleteNotification(msgBean, viewModel)
            reportImportantMsgEvent(position, msgBean, true)
            NotificationUtils.navigateByType(activity, viewModel, msgBean)
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    /**
     * Used for every type that has no handler of its own. It records the message, logs a click and
     * leaves the destination to navigateByType.
     */
    private fun onDetailsClick(
            importType: Int,
            msgBean: NotificationMsgBean,
            viewModel: ViewModel,
            position: Int,
            activity: FragmentActivity,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            vv: View) {
        if (importType == 0) {
            NotificationUtils.deleteNotification(msgBean, viewModel)
            reportImportantMsgEvent(position, msgBean, true)
            NotificationUtils.navigateByType(activity, viewModel, msgBean)
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    /**
     * Accepting does not record the message directly. respondToDeviceShare does that later through
     * onShareActionResult, and only when the service returns 0. The click is logged before the
     * response arrives.
     */
    private fun onAcceptShareClick(
            importType: Int,
            viewModel: ViewModel,
            msgBean: NotificationMsgBean,
            shareId: String,
            activity: FragmentActivity,
            position: Int,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            view: View) {
        if (importType == 0) {
            //accept
            respondToDeviceShare(viewModel, msgBean, shareId, true, activity)
            reportImportantMsgEvent(position, msgBean, true)
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    /**
     * Declining follows the same path as accepting but with the reject action, so the message is
     * recorded only on a result of 0.
     */
    private fun onDeclineShareClick(
            importType: Int,
            viewModel: ViewModel,
            msgBean: NotificationMsgBean,
            shareId: String,
            activity: FragmentActivity,
            position: Int,
            listener: NotificationImportantMsgAdapter.ItemListener?,
            view: View) {
        if (importType == 0) {
            //decline
            respondToDeviceShare(viewModel, msgBean, shareId, false, activity)
            reportImportantMsgEvent(position, msgBean, true)
        } else {
            //非紧急消息交由listener处理
            listener?.onDismiss()
        }
    }

    /**
     * Position 1 selects the plain tags and any other position selects the detail-page tags;
     * clickEvent chooses click over close. For example, position 2 with clickEvent false logs
     * important_msg_close_on_detail_page together with the message's msgType.
     */
    private fun reportImportantMsgEvent(position: Int, msgBean: NotificationMsgBean, clickEvent:Boolean) {
        var tag = ""
        if(position == 1) {
            tag  = if(clickEvent) "important_msg_click" else "important_msg_close"
        } else {
            tag = if(clickEvent) "important_msg_click_on_detail_page" else "important_msg_close_on_detail_page"
        }
        logNotificationActionWithType(tag, msgBean.msgType)
    }

    @JvmStatic
    fun deleteMessages(msgBeans: MutableList<NotificationMsgBean>, viewModel: ViewModel) {
        // The cast is inside the try, so passing any ViewModel other than
        // NotificationCenterViewModel prints the exception and deletes nothing.
        try {
            (viewModel as NotificationCenterViewModel).deleteMessages(msgBeans)
        } catch (exception : Exception) {
            exception.printStackTrace()
        }
    }


    @JvmStatic
    fun deleteNotification(item: NotificationMsgBean, viewModel: ViewModel) {
        // Despite its name, this method passes the item to the view model's recordMessage, which
        // decides what happens to the stored message. A ViewModel of another class causes an
        // exception that is caught and printed, with no other effect.
        try {
            (viewModel as NotificationCenterViewModel).recordMessage(item)
        } catch (exception : Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    fun  cancelAllNotifications (context: Context?) {
        // A null context returns at once. Otherwise every notification this app has posted through
        // NotificationManager is cancelled, and any exception from the service lookup or the cast
        // is printed and ignored.
        if(context == null) {
            return
        }
        try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancelAll()
        } catch (exception : Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 获取当次最新的重要消息列表
     * @param msgList
     */
    @JvmStatic
    fun filterImportantMsgs(msgList: List<NotificationMsgBean?>?):List<NotificationMsgBean> {
        // Returns the unread important messages to show, keeping only the first message met in the
        // input for each pair of msgType and device. Battery messages that no longer apply are
        // then removed through filterLowBatteryMsgs. Unread SHARE_LAUNCH messages skip the
        // duplicate check, so each share invitation appears. Read messages are never added, and
        // because only added messages are compared, a read message never hides a later unread one.
        val importantMsgList = mutableListOf<NotificationMsgBean>()

        msgList?.forEach { bean->
            if (bean == null) {
                return@forEach
            }
            val msgType = EnumNotificationMsgType.fromString(bean.msgType)
            if (msgType.isImportantMsg) {
                if(msgType == EnumNotificationMsgType.SHARE_LAUNCH) {
                    //未读的分享消息直接加入，不做去重
                    if (!bean.isImpMsgReadFlag) {
                        importantMsgList.add(bean)
                        return@forEach
                    }
                }
                // Looks for an already kept message with the same msgType and a matching device. A
                // missing device id on either side counts as a match: with two motion messages,
                // one naming device X and one without a device in its attachment, only the first
                // one met is kept.
                val existedImportantMsg = importantMsgList.find {
                    //判断是否是同一类型、同一设备的重要消息
                    val isTheSameImportantType = bean.msgType != null && (bean.msgType == it.msgType);

                    //获取相关信息判断设备id是否一致
                    val deviceId = NotificationUtils.getMsgAttachment(bean)?.deviceId
                    val theExistDeviceId = NotificationUtils.getMsgAttachment(it)?.deviceId
                    //如果其中一个设备id获取不到，那么默认消息是一致的
                    val isImportantMsgBelongToTheSameDevice = (deviceId.isNullOrEmpty() || theExistDeviceId.isNullOrEmpty() || deviceId == theExistDeviceId);
                    isTheSameImportantType && isImportantMsgBelongToTheSameDevice
                }
                // A message is added only when no match was found and it is still unread.
                if (bean.msgType != null && existedImportantMsg == null){
                    //此重要消息是否已读 isImpMsgReadFlag == true时为已读状态
                    val isImportantMsgRead = bean.isImpMsgReadFlag;
                    if (!isImportantMsgRead) {
                        importantMsgList.add(bean)
                    }
                }
                        }
        }
        //剔除已经无需进行提醒的重要消息再展示
        return filterLowBatteryMsgs(importantMsgList)
    }

    /**
     * 剔除无需进行提醒的电池消息
     * 过滤条件如下：
     * 1、对于已经开始充电，或者是快充的设备的电池消息，均不进行提醒
     * 2、电量耗尽消息仅在电量不高于5%时提醒，低电量消息仅在设备仍为低电量时提醒。
     *
     */
    @JvmStatic
    fun filterLowBatteryMsgs(msgList: List<NotificationMsgBean?>?) : List<NotificationMsgBean> {
        // Passes every type other than the two camera battery types through unchanged, including
        // TAPO_DEVICE_LOW_BATTERY. A camera battery message is kept only when it names a device,
        // the camera's batteryCharging is neither NORMAL nor QUICK, and the camera's current state
        // still supports the alert. A message without a device id is dropped.
        val needShowBatteryMsgs = mutableListOf<NotificationMsgBean>()
        msgList?.forEach { bean ->
            if (bean == null) {
                return@forEach
            }
            val attachment = NotificationUtils.getMsgAttachment(bean)
            val deviceId = attachment?.getDeviceId()
            when (EnumNotificationMsgType.fromString(bean.msgType)) {
                EnumNotificationMsgType.CAMERA_BATTERY_EMPTY -> {
                    if (!deviceId.isNullOrEmpty()) {
                        val camera = TPIoTClientManager.findCameraContext(
                            Codec.md5Hex(
                                deviceId
                            )
                        ).cameraDevice
                        val percent = camera?.basicInfo?.batteryPercent
                        val batteryPercent = percent
                        val charging = camera?.basicInfo?.batteryCharging
                        // Kept only when the camera reports a battery level of 5 percent or less.
                        // With no charging value, 5 percent keeps the message and 6 percent drops
                        // it; charging QUICK drops it at any level. A missing camera gives a null
                        // percent, which drops the message.
                        if ((charging != "NORMAL") && (charging != "QUICK") && (batteryPercent != null && batteryPercent <= 5)) {
                            //如果在充电并且充电类型不是快充，并且电量在5%以下，显示设备电量低于5%的消息，否则均不显示
                            needShowBatteryMsgs.add(bean)
                        }
                    }
                }
                EnumNotificationMsgType.CAMERA_LOW_BATTERY -> {
                    if (!deviceId.isNullOrEmpty()) {
                        val camera = TPIoTClientManager.findCameraContext(
                            Codec.md5Hex(
                                deviceId
                            )
                        ).cameraDevice
                        val lowBattery = camera?.basicInfo?.lowBattery
                        val lowBatteryValue = lowBattery
                        val charging = camera?.basicInfo?.batteryCharging
                        // Kept only when lowBattery is exactly true and the charging value is
                        // neither NORMAL nor QUICK. A null lowBattery, as with a missing camera,
                        // drops the message.
                        if ((charging != "NORMAL") && (charging != "QUICK") && (lowBatteryValue != null && lowBatteryValue)) {
                            needShowBatteryMsgs.add(bean)
                        }
                    }
                }
                else -> {
                    needShowBatteryMsgs.add(bean)
                }
            }

        }
        return needShowBatteryMsgs
    }

    /**
     * 把null转换为空字符串
     */
    @JvmStatic
    fun nullToEmpty(url: String?): String {
        return url ?: ""
    }

    /**
     * Despite the parameter name, the callers pass the raw device id from the attachment, and type
     * 3 hashes it with md5HexOrEmpty before the lookup. A null activity shows nothing. When the
     * activity is not a FragmentActivity, type 3 passes null on to gotoDeviceDetailPage. Any code
     * other than 2 or 3, including 1, shows the not-added reminder.
     */
    private fun showDeviceUnavailable(activity: Activity?, type: Int, deviceIdMD5: String?) {
        if (activity == null) {
            return
        }
        // The type codes come from openDeviceForMsg: 1 means not added, 2 means offline, 3 means
        // battery empty. Type 3 still opens the device's page.
        when (type) {
            //type==3时，设备电量耗尽
            3 -> DeviceNavigationUtils.gotoDeviceDetailPage(activity as? FragmentActivity, TPIoTClientManager.findDeviceByMd5(TextUtils2.md5HexOrEmpty(deviceIdMD5)))

            //type=2时，设备离线，弹出提示框
            2 -> DialogUtils.showToastRes(activity, R.string.tip_device_offline)
            else -> DialogUtils.showToastRes(activity, R.string.not_add_device_remind)
        }
    }

    private fun openCloudVideoOrShowTip(
            activity: Activity?,
            deviceId: String?,
            msg: NotificationMsgAttachmentBean,
            type: Int
    ) {
        // The cloud lookup runs only when there is a device id and a uuid that UuidUtils accepts;
        // otherwise the tip for the given code appears at once. The uuid is the message id copied
        // in openDeviceForMsg. The loading dialog opened here is dismissed in both callbacks
        // before anything else is shown.
        if (deviceId != null && !TextUtils.isEmpty(msg.uuid) && UuidUtils.isValidUuid(msg.uuid)) {
            DialogUtils.showLoading(activity)
            val cloudVideoRepository = PresenterProvider.providePresenter( AppContextHolder.getAppContext(),
                CloudVideoRepository::class.java)
            // getCloudVideo runs on the scheduler given to subscribeOn, and the result is observed on the
            // scheduler from observeOn so the UI calls happen there. A null result and an error both fall
            // back to showDeviceUnavailable with the same type.
            Observable.just(cloudVideoRepository)
                .flatMap { obj: CloudVideoRepository ->
                    obj.getCloudVideo(
                        deviceId,
                        msg.uuid
                    )
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { video: CloudVideoV2? ->
                        DialogUtils.dismissLoadingDialog()
                        if (video != null) {
                            playCloudVideo(activity, video, deviceId)
                        } else {
                            showDeviceUnavailable(activity, type, deviceId)
                        }
                    }
                ) {
                    DialogUtils.dismissLoadingDialog()
                    showDeviceUnavailable(activity, type, deviceId)
                }
            // Returning here keeps the immediate tip below from showing while the request is in
            // flight.
            return
        }
        showDeviceUnavailable(activity, type, deviceId)
    }

    /**
     * 根据时间戳格式化日期string
     *
     * @param timestamp 时间戳
     */
    @JvmStatic
    fun formatNotificationDate(context: Context, timestamp: Long): String {
        // The checks run from the most specific to the least, and the first true one wins, so a
        // timestamp from earlier today returns the today string even though it is also within the
        // week and the year. If isWithinLastWeek accepts a timestamp from two days ago, the result
        // is the weekday name. An older timestamp from this year gives month and day, and one from
        // a past year gives a date with the year, all localised by DateUtils.formatDateTime.
        return when {
            DateUtils.isToday(timestamp) -> { // 是今天
                context.getString(R.string.today)
            }

            DateUtils2.isYesterday(Date(timestamp)) -> { // 是昨天
                context.getString(R.string.yesterday)
            }

            isWithinLastWeek(timestamp) -> { // 时间在上周内
                // 返回星期几
                DateUtils.formatDateTime(
                    context, timestamp,
                    DateUtils.FORMAT_SHOW_WEEKDAY
                )
            }

            isSameYear(timestamp) -> { // 时间在同一年
                // 返回日期（几月几日）
                DateUtils.formatDateTime(
                    context, timestamp,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                )
            }

            else -> { // 时间不在同一年
                // 返回带年份的日期
                DateUtils.formatDateTime(
                    context, timestamp,
                    DateUtils.FORMAT_SHOW_YEAR
                )
            }
        }
    }

    /**
     * Tries the cloud clip for an older camera event. It falls back to handleCameraMotionDetection
     * when the uuid is empty or not valid, when the lookup returns null, and when the lookup
     * fails. The loading dialog shown here is dismissed only on the success path. In the
     * fallbacks, handleCameraMotionDetection shows its own loading dialog and calls
     * dismissLoadingDialog when its request ends.
     */
    private fun openCloudVideoForMsg(
            activity: Activity?,
            deviceId: String?,
            msg: NotificationMsgAttachmentBean,
            msgType: EnumNotificationMsgType
    ) {
        if (TextUtils.isEmpty( msg.uuid)|| !UuidUtils.isValidUuid(msg.uuid)) {
            handleCameraMotionDetection(activity, msg, msgType)
            return
        }
        DialogUtils.showLoading(activity)
        val cloudVideoRepository = PresenterProvider.providePresenter( AppContextHolder.getAppContext(),
            CloudVideoRepository::class.java)
        // The repository is obtained on the calling thread, getCloudVideo runs on the io
        // scheduler, and the callbacks run on the Android main thread so they can open screens.
        Observable.just(cloudVideoRepository)
            .flatMap { obj: CloudVideoRepository ->
                obj.getCloudVideo(
                    deviceId,
                    msg.uuid
                )
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { video: CloudVideoV2? ->
                    if (video != null) {
                        DialogUtils.dismissLoadingDialog()
                        playCloudVideo(activity, video, deviceId)
                    } else {
                        handleCameraMotionDetection(activity, msg, msgType)
                    }
                }
            ) {
                handleCameraMotionDetection(
                    activity,
                    msg,
                    msgType
                )
            }
    }

    //============tool method========================
    @JvmStatic
    fun getCategoryIcon(category: Int): Int {
        // Category numbers match those chosen in groupNotifications. Category 1 returns 0, which
        // is not a valid Android resource id, so callers must treat 0 as meaning there is no
        // category icon. Unknown numbers fall back to the category 3 icon.
        return when (category) {
            1 -> 0 // 设备
            3 -> R.drawable.ic_notification_tapo_svg36 // Tapo
            2 -> R.drawable.ic_notification_tapo_care_svg36 // Tapo care
            6 -> R.drawable.ic_notification_share // 设备分享
            4 -> R.drawable.ic_notification_update // 固件更新
            5 -> R.drawable.ic_notification_new_device_found // 发现新设备
            else -> R.drawable.ic_notification_tapo_svg36
        }
    }

    @JvmStatic
    fun getMsgTypeIcon(msgType: EnumNotificationMsgType?): Int {
        if (msgType == null) {
            return R.drawable.ic_notification_unkown_msg_type
        }
        when (msgType) {
            //如果账号被分享了设备的讯息
            EnumNotificationMsgType.SHARE_LAUNCH -> return R.drawable.ic_notification_share
            //固件更新icon
            EnumNotificationMsgType.NEW_FIRMWARE -> return R.drawable.ic_notification_update

            //Tapo message
            EnumNotificationMsgType.FFS_NEW_DEVICE_FOUND -> return R.mipmap.ic_notification_ffs_new_device
            EnumNotificationMsgType.DEVICE_ACTIVITY -> return R.mipmap.ic_notification_device_activity

            //相机消息
            EnumNotificationMsgType.MOTION -> //移动侦测
                return R.mipmap.ic_notification_motion_detection
            EnumNotificationMsgType.PERSON_DETECTED -> //人形检测
                return R.mipmap.ic_notification_person_detected
            EnumNotificationMsgType.PERSON_ENHANCED -> //人员增强
                return R.mipmap.ic_notification_person_enhanced
            EnumNotificationMsgType.CRYING -> //婴儿啼哭
                return R.mipmap.ic_notification_babycry
            EnumNotificationMsgType.AUDIO -> //声音检测
                return R.mipmap.ic_notification_audio
            EnumNotificationMsgType.SD_NEED_INITIALIZATION, EnumNotificationMsgType.SD_INSUFFICIENT_STORAGE -> //sd卡相关消息
                return R.mipmap.ic_notification_sd
            EnumNotificationMsgType.AREA_INTRUSION_DETECTION -> //地区入侵
                return R.mipmap.ic_notification_area_intrusion
            EnumNotificationMsgType.LINE_CROSSING_DETECTION -> //越线侦测
                return R.mipmap.ic_notification_line_crossing
            EnumNotificationMsgType.CAMERA_TAMPERING -> //视频干扰
                return R.mipmap.ic_notification_tampering
            EnumNotificationMsgType.GLASS_DETECTION -> //玻璃破碎
                return R.mipmap.ic_notification_glass
            EnumNotificationMsgType.ANTI_THEFT,
            EnumNotificationMsgType.SMOKE_ALARM_DETECTION -> //烟雾警报
                return R.mipmap.ic_notification_smoke_alarm
            EnumNotificationMsgType.MEOW_DETECTION -> //猫叫声音检测
                return R.mipmap.ic_notification_meow
            EnumNotificationMsgType.BARK_DETECTION -> //狗叫声音检测
                return R.mipmap.ic_notification_bark
            EnumNotificationMsgType.PET_DETECTED -> //宠物检测
                return R.mipmap.ic_notification_pet_detection
            EnumNotificationMsgType.VEHICLE_DETECTED -> //车辆检测
                return R.mipmap.ic_notification_vehicle_detection
            EnumNotificationMsgType.DELIVER_PACKAGE_DETECTED -> //放下包裹
                return R.mipmap.ic_notification_package_down
            EnumNotificationMsgType.PICK_UP_PACKAGE_DETECTED -> //拿起包裹
                return R.mipmap.ic_notification_package_up
            EnumNotificationMsgType.RING_EVENT -> //门铃事件
                return R.mipmap.ic_notification_answered_ring
            EnumNotificationMsgType.MISS_RING_EVENT -> //按下铃铛但是无反应,Miss Ring事件
                return R.mipmap.ic_notification_miss_ring

            //以下摄像机电量相关
            EnumNotificationMsgType.CAMERA_BATTERY_EMPTY -> //摄像机电量为空
                return R.mipmap.ic_notification_empty_power
            EnumNotificationMsgType.CAMERA_BATTERY_FULLY_CHARGED -> //摄像机电量充满
                return R.mipmap.ic_notification_full_power
            EnumNotificationMsgType.CAMERA_LOW_BATTERY -> //摄像机电量低
                return R.mipmap.ic_notification_camera_low_battery
            EnumNotificationMsgType.CAMERA_POWER_SAVING_MODE_ENABLED -> //摄像机省电模式启动
                return R.mipmap.ic_notification_power_saving

            //Tapo care
            EnumNotificationMsgType.TAPO_CARE_TRIAL_EXPIRING_IN_3_DAYS,
            EnumNotificationMsgType.TAPO_CARE_TRIAL_EXPIRED,
            EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_EXPIRING_IN_3_DAYS,
            EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_EXPIRED,
            EnumNotificationMsgType.TAPO_CARE_SUBSCRIPTION_PAYMENT_FAILED -> return R.mipmap.expire

            EnumNotificationMsgType.TAPO_HUB_TRIGGERED -> return R.mipmap.ic_notification_hub_triggered
            EnumNotificationMsgType.TAPO_CONTACT_SENSOR_TRIGGERED -> return R.mipmap.ic_notification_contact_sensor_triggered
            EnumNotificationMsgType.TAPO_MOTION_SENSOR_TRIGGERED -> return R.mipmap.ic_notification_motion_sensor_triggered
            EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_COOL -> return R.mipmap.ic_notification_too_cool
            EnumNotificationMsgType.TAPO_SENSOR_TEMP_TOO_WARM -> return R.mipmap.ic_notification_too_warm
            EnumNotificationMsgType.TAPO_SENSOR_WATER_LEAK_DETECTED,
            EnumNotificationMsgType.TAPO_SENSOR_WATER_LEAK_SOLVED -> return R.mipmap.ic_notification_motion_sensor_triggered
            EnumNotificationMsgType.TAPO_SMART_BUTTON_TRIGGERED -> return R.mipmap.ic_notification_button_triggered
            EnumNotificationMsgType.TAPO_SMART_SWITCH_TRIGGERED -> return R.mipmap.ic_notification_switch_triggered
            EnumNotificationMsgType.TAPO_THERMOSTAT_RADIATOR_VALVE -> return R.mipmap.ic_notification_trv

            EnumNotificationMsgType.TAPO_DEVICE_LOW_BATTERY -> return R.mipmap.ic_notification_low_battery
            EnumNotificationMsgType.TAPO_SENSOR_FREQUENTLY_TRIGGERED -> return R.mipmap.iot_notification_sensor_frequently_triggered
            EnumNotificationMsgType.TAPO_DAILY_SUMMARY_CAN_CREATE,
            EnumNotificationMsgType.TAPO_DAILY_SUMMARY_CREATED -> return R.mipmap.ic_notification_daily_summary_can_create
            EnumNotificationMsgType.TAPO_CARE_WEEKLY_REPORT,
            EnumNotificationMsgType.TAPO_CARE_WEEKLY_REPORT_NEW_FEATURE -> return R.mipmap.ic_notification_new_weekly_report
            EnumNotificationMsgType.TAPO_DEVICE_OVERHEAT,
            EnumNotificationMsgType.TAPO_DEVICE_OVERHEAT_RELIEVE -> return R.drawable.ic_notification_overheat
            EnumNotificationMsgType.BRAND_PROMOTION,
            EnumNotificationMsgType.MARKET_PROMOTION,
            EnumNotificationMsgType.USER_RESEARCH,
            EnumNotificationMsgType.ANNOUNCEMENT,
            EnumNotificationMsgType.OTHER -> return R.mipmap.ic_notification_iac
            EnumNotificationMsgType.CHARGING_PRIVACY_MODE_ENABLE -> return R.mipmap.ic_notification_privacy_mode
            EnumNotificationMsgType.TAPO_DEVICE_POWER_PROTECTION -> return R.mipmap.ic_notification_device_activity

            EnumNotificationMsgType.ROBOT_BATTERY_EXCEPTION_EVENT,
            EnumNotificationMsgType.ROBOT_CLEAN_RELATIVE_EVENT,
            EnumNotificationMsgType.ROBOT_LOCATE_FAIL_EVENT,
            EnumNotificationMsgType.ROBOT_ISSUE_DETECTED -> return R.mipmap.iot_vac_36

            else -> return R.drawable.ic_notification_unkown_msg_type
        }
    }

    @JvmStatic
    fun getMsgAttachment(bean: NotificationMsgBean): NotificationMsgAttachmentBean?{
        // Every exception from parsing is caught and turned into null, so callers in this file
        // treat a malformed attachment the same as a missing one.
        return try {
            GsonUtils.fromJsonElementSafe(bean.attachments, NotificationMsgAttachmentBean::class.java)
        } catch (e:Exception) {
            null
        }

    }

    /**
     * A non-empty title sent with the message wins; otherwise the title is a localised string
     * chosen by type. Types without a branch, including all sensor and billing types, return the
     * empty string, so the result is never null despite the nullable return type. MOTION and
     * SECOND_MOTION_NOTE share one title.
     */
    @JvmStatic
    fun getMsgTitle(
        context: Context,
        msgBean: NotificationMsgBean
    ): String? {
        // 消息自带title时直接使用
        if (!TextUtils.isEmpty(msgBean.title)) {
            return msgBean.title
        }
        val msgType = EnumNotificationMsgType.fromString(msgBean.msgType)
        var messageTitle = ""
        when (msgType) {
            // 如果账号被分享了设备的讯息
            EnumNotificationMsgType.SHARE_LAUNCH -> messageTitle =
                context.getString(R.string.share_device_share_devices)

            // 固件更新
            EnumNotificationMsgType.NEW_FIRMWARE -> messageTitle =
                context.getString(R.string.drawer_firmware_update)

            EnumNotificationMsgType.FFS_NEW_DEVICE_FOUND -> messageTitle =
                context.getString(R.string.wss_notification_title)

            // 设备活动
            EnumNotificationMsgType.DEVICE_ACTIVITY -> messageTitle = context
                .getString(R.string.device_activity)

            // 移动侦测
            EnumNotificationMsgType.MOTION, EnumNotificationMsgType.SECOND_MOTION_NOTE -> messageTitle =
                context.getString(R.string.camera_motion_title)

            // 人形检测
            EnumNotificationMsgType.PERSON_DETECTED -> messageTitle = context
                .getString(R.string.camera_person_detection)

            // 婴儿啼哭
            EnumNotificationMsgType.CRYING -> messageTitle = context
                .getString(R.string.camera_baby_crying)

            // 声音检测
            EnumNotificationMsgType.AUDIO -> messageTitle = context
                .getString(R.string.camera_sound_detection)

            // sd卡未初始化
            EnumNotificationMsgType.SD_NEED_INITIALIZATION -> messageTitle =
                context.getString(R.string.sdcard_not_initialized)

            // sd卡容量不足
            EnumNotificationMsgType.SD_INSUFFICIENT_STORAGE -> messageTitle =
                context.getString(R.string.sdcard_insufficient_storage)

            // 区域入侵
            EnumNotificationMsgType.AREA_INTRUSION_DETECTION ->
                messageTitle = context.getString(R.string.setting_area_intrusion)

            // 越线侦测
            EnumNotificationMsgType.LINE_CROSSING_DETECTION ->
                messageTitle = context.getString(R.string.setting_line_crossing)

            EnumNotificationMsgType.CAMERA_TAMPERING -> //视频干扰
                messageTitle = context.getString(R.string.setting_video_tampering)

            // 玻璃破碎
            EnumNotificationMsgType.GLASS_DETECTION -> messageTitle =
                context.getString(R.string.smart_trigger_camera_camera_glass_detected)

            // doorbell 被拿走
            EnumNotificationMsgType.ANTI_THEFT -> messageTitle =
                context.getString(R.string.notification_doorbell_was_taken_off_title)

            // 烟雾警报
            EnumNotificationMsgType.SMOKE_ALARM_DETECTION -> messageTitle = context
                .getString(R.string.smart_trigger_camera_camera_alarm_detected)

            // 猫叫声音检测
            EnumNotificationMsgType.MEOW_DETECTION -> messageTitle = context
                .getString(R.string.smart_trigger_camera_camera_meow_detected)

            // 狗叫声音检测
            EnumNotificationMsgType.BARK_DETECTION -> messageTitle = context
                .getString(R.string.smart_trigger_camera_camera_bark_detected)

            // 宠物检测
            EnumNotificationMsgType.PET_DETECTED -> messageTitle = context
                .getString(R.string.smart_trigger_camera_camera_pet_detected)

            // 车辆检测
            EnumNotificationMsgType.VEHICLE_DETECTED -> messageTitle = context
                .getString(R.string.smart_trigger_camera_camera_vehicle_detected)

            // 放下包裹
            EnumNotificationMsgType.DELIVER_PACKAGE_DETECTED -> messageTitle = context
                .getString(R.string.notification_package_delivery_detected_title)

            // 拿起包裹
            EnumNotificationMsgType.PICK_UP_PACKAGE_DETECTED -> messageTitle = context
                .getString(R.string.notification_package_pickup_detected_title)

            // 门铃事件
            EnumNotificationMsgType.RING_EVENT -> messageTitle =
                context.getString(R.string.notification_ring_event_title)

            // 按下铃铛但是无反应,Miss Ring事件
            EnumNotificationMsgType.MISS_RING_EVENT -> messageTitle =
                context.getString(R.string.notification_miss_ring_event_title)

            //以下摄像机电量相关
            EnumNotificationMsgType.CAMERA_BATTERY_EMPTY -> messageTitle = context
                .getString(R.string.camera_battery_empty)

            EnumNotificationMsgType.CAMERA_BATTERY_FULLY_CHARGED -> messageTitle = context
                .getString(R.string.camera_battery_full_charged)

            EnumNotificationMsgType.CAMERA_LOW_BATTERY -> messageTitle = context
                .getString(R.string.switch_low_battery)

            EnumNotificationMsgType.CAMERA_POWER_SAVING_MODE_ENABLED -> messageTitle = context
                .getString(R.string.camera_power_saving_mode_enabled)

            EnumNotificationMsgType.CHARGING_PRIVACY_MODE_ENABLE -> messageTitle = context
                .getString(R.string.notification_privacy_mode_is_on_title)


            else -> {}
        }
        return messageTitle
    }

    @JvmStatic
    fun getCategoryTitle(
        context: Context,
        category: Int,
        deviceIdMD5: String
    ): String {
        // Category numbers are those from groupNotifications. For category 1 the name comes from
        // the device found by its id hash, or is the device-removed string when the device is no
        // longer known. Unknown numbers get the app name, the same as category 3.
        when (category) {
            1 -> {
                val device = TPIoTClientManager.findDeviceByMd5(deviceIdMD5)
                var deviceName = context.getString(R.string.device_already_removed)
                if (device != null) {
                    deviceName = DeviceIconUtils.getDeviceDisplayName(context, device)
                }
                return deviceName
            }
            2 -> return context.getString(R.string.tapo_care)
            3 -> return context.getString(com.midetec.R.string.app_name)
            4 -> return context.getString(R.string.firmware_update)
            5 -> return context.getString(R.string.new_device_found)
            6 -> return context.getString(R.string.device_sharing)
            else -> return context.getString(com.midetec.R.string.app_name)
        }
    }

    @JvmStatic
    fun getCategoryDisplayName(
        context: Context,
        categoryBean: NotificationCategoryBean
    ): String {
        // Uses the same mapping as getCategoryTitle, but for a device group it appends the room
        // text when DeviceIconUtils returns some. A device shown as Kitchen Cam in the room Living
        // Room gives Kitchen Cam | Living Room. The room lookup is made even when the device was
        // not found, with a null device.
        val category = categoryBean.msgCategory
        when (category) {
            1 -> {
                val device = TPIoTClientManager.findDeviceByMd5(categoryBean.deviceIdMD5)
                var deviceName = context.getString(R.string.device_already_removed)
                if (device != null) {
                    deviceName = DeviceIconUtils.getDeviceDisplayName(context, device)
                }

                val deviceRoomText = DeviceIconUtils.getDeviceRoomText(context, device)
                if (deviceRoomText != null && deviceRoomText.isNotEmpty()) {
                    deviceName = "$deviceName | $deviceRoomText"
                }
                return deviceName
            }
            2 -> return context.getString(R.string.tapo_care)
            3 -> return context.getString(com.midetec.R.string.app_name)
            4 -> return context.getString(R.string.firmware_update)
            5 -> return context.getString(R.string.new_device_found)
            6 -> return context.getString(R.string.device_sharing)
            else -> return context.getString(com.midetec.R.string.app_name)
        }
    }

    @JvmStatic
    fun openDeviceDetail(activity: Activity?, itemBean: NotificationMsgBean) {
        // Opens the device detail page by the id hash. It does nothing when there is no device id,
        // when the device is unknown or when the activity is not a FragmentActivity. It shows a
        // toast when the device is still loading or offline.
        val deviceIdMD5 = getMsgDeviceIdMD5(itemBean)
        if (deviceIdMD5 != null && deviceIdMD5.isNotEmpty()) {
            val device = TPIoTClientManager.findDeviceByMd5(deviceIdMD5)
            if (device != null) {
                // 加载中
                if (device.deviceState == EnumIoTDeviceState.LOADING) {
                    DialogUtils.showToastRes(activity, R.string.tip_device_loading)
                    return
                }
                // 离线
                if (device.deviceState == EnumIoTDeviceState.OFFLINE) {
                    DialogUtils.showToastRes(activity, R.string.tip_device_offline)
                    return
                }
                if (activity is FragmentActivity) {
                    DeviceNavigationUtils.gotoDeviceDetailPageById(activity, deviceIdMD5)
                }
            }
        }
    }

    /**
     * The camera's playback at the record time (seconds), on the playback and memories page, reached by its route
     * path as the camera widget reaches it.
     */
    private fun openPlaybackWithRecordTime(activity: Activity?, deviceIdMD5: String, time: Long) {
        // Opens the playback page through its route path, passing the hashed device id and the
        // record time. Both callers in handleCameraMotionDetection pass the attachment time, which
        // the rest of this file compares with the current time in seconds.
        val builder = RouteBuilder(activity, "/tapocamera/play/PlaybackAndMemoriesActivity")
        builder.withString("device_id_md5", deviceIdMD5)
        builder.withLong("record_time", time)
        builder.navigate()
    }

    private fun openKasaDevice(activity: Activity?, device: ALKasaDevice) {
        // Stops when the activity is null, finishing or destroyed, so a tap on a closing screen
        // starts nothing.
        if(activity ==null || activity.isFinishing || activity.isDestroyed){
            return
        }
        CameraRouter.openVideoPlayByDevice(activity, device)
    }
    @JvmStatic
    fun getMsgDeviceIdMD5(itemBean: NotificationMsgBean): String? {
        // Returns the MD5 hex of the attachment's device id, which is the key every device lookup
        // in this file uses. Null attachments or an empty device id give null. Unlike
        // getMsgAttachment, this method does not catch parsing errors.
        return if (itemBean.attachments == null) {
            null
        } else {
            val msgAttachment =
                GsonUtils.fromJsonElement<NotificationMsgAttachmentBean>(itemBean.attachments, NotificationMsgAttachmentBean::class.java)
            val deviceId = msgAttachment.deviceId
            if (!TextUtils.isEmpty(deviceId)) Codec.md5Hex(deviceId) else null
        }
    }
    @JvmStatic
    fun openSensorDetail(activity: Activity?, itemBean: NotificationMsgBean) {
        // Returns silently when there is no device id, and an unknown device also does nothing.
        // Loading and offline devices show toasts. Otherwise the sensor detail page opens and
        // receives the raw msgType string along with the id hash.
        val deviceIdMD5 = getMsgDeviceIdMD5(itemBean) ?: return
        val device = TPIoTClientManager.findDeviceByMd5(deviceIdMD5)
        if (device != null) {
            // 加载中
            if (device.deviceState == EnumIoTDeviceState.LOADING) {
                DialogUtils.showToastRes(activity, R.string.tip_device_loading)
                return
            }
            // 离线
            if (device.deviceState == EnumIoTDeviceState.OFFLINE) {
                DialogUtils.showToastRes(activity, R.string.tip_device_offline)
                return
            }
            if (activity != null) {
                val msgType = itemBean.msgType
                KasaSensorDetailActivity.launchWithNotificationType(activity, deviceIdMD5, msgType)
            }
        }
    }
    @JvmStatic
    fun openThsDetail(activity: Activity?, itemBean: NotificationMsgBean) {
        // Runs the same checks as openSensorDetail but ends on the THS detail page, which receives
        // only the id hash.
        val deviceIdMD5 = getMsgDeviceIdMD5(itemBean) ?: return
        val device = TPIoTClientManager.findDeviceByMd5(deviceIdMD5)
        if (device != null) {
            // 加载中
            if (device.deviceState == EnumIoTDeviceState.LOADING) {
                DialogUtils.showToastRes(activity, R.string.tip_device_loading)
                return
            }
            // 离线
            if (device.deviceState == EnumIoTDeviceState.OFFLINE) {
                DialogUtils.showToastRes(activity, R.string.tip_device_offline)
                return
            }
            if (activity != null) {
                THSDetailActivity.start(activity, deviceIdMD5)
            }
        }
    }

    /**
     * Only the first part of the cloud video is opened. If that first part is null or has no uri,
     * nothing happens and no message is shown; an empty or missing part list shows the cannot-play
     * tip. A null video also does nothing.
     */
    private fun playCloudVideo(activity: Activity?, video: CloudVideoV2?, deviceIdMD5: String?) {
        if (video != null) {
            if (video.getPartCloudVideos() != null && video.getPartCloudVideos().size > 0) {
                val pcv = video.getPartCloudVideos()[0]
                if ((pcv != null) && (pcv.getUri() != null)) {
                    startCloudVideoList(
                        activity, deviceIdMD5,
                        pcv.getM3u8(), pcv.getUri(),
                        pcv.getDuration(), pcv.getStartTimestamp(),
                        video.getUuid(), video.getEventLocalTime(),
                        pcv.getEncryptionMethod(), pcv.getDecryptionInfo()
                    )
                }
            } else {
                // 没有视频可以播放
                DialogUtils.showTipMessage(
                    activity,
                    activity?.getString(R.string.video_can_not_play_remind)
                )
            }
        }
    }

    private fun startCloudVideoList(
            activity: Activity?,
            deviceIdMD5: String?,
            m3u8: String?,
            videoUri: String?,
            duration: Long,
            startTimestamp: Long,
            uuid: String?,
            localTime: String?,
            encryptionMethod: String?,
            decryptionInfo: DecryptionInfo?
    ) {
        // The device extra carries whatever id the caller gives, and both callers in this file
        // pass the raw device id rather than its hash. The playlist, uri, duration, timestamp and
        // uuid extras are added together, only when both m3u8 and uri are present. The key and key
        // uri extras are added only when an encryption method and decryption info both exist.
        val intent = Intent(activity, CloudVideoListActivity::class.java)
        intent.putExtra("cloud_video_device_id", deviceIdMD5)
        if (m3u8 != null && videoUri != null) {
            intent.putExtra("cloud_video_m3u8", m3u8)
            intent.putExtra("cloud_video_uri", videoUri)
            intent.putExtra("cloud_video_duration", duration)
            intent.putExtra("cloud_video_timestamp", startTimestamp)
            intent.putExtra("cloud_video_uuid", uuid)
        }
        if (localTime != null) {
            intent.putExtra("cloud_video_event_local_time", localTime)
        }
        if ((encryptionMethod != null) && (decryptionInfo != null)) {
            intent.putExtra("cloud_video_encrypt", encryptionMethod)
            if (decryptionInfo.key != null) {
                intent.putExtra("cloud_video_encrypt_key", decryptionInfo.key)
            }
            if (decryptionInfo.keyUri != null) {
                intent.putExtra("cloud_video_encrypt_key_uri", decryptionInfo.keyUri)
            }
        }
        activity?.startActivity(intent)
    }

    @JvmStatic
    fun openVideoPlay(activity: Activity?, deviceIdMD5: String) {
        // Opens live view for the hashed id and always marks the device as online. A null activity
        // does nothing.
        if (activity != null) {
            val intent = Intent(activity, VideoPlayActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("online", true)
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun handleDeviceMessage(
            activity: Activity?,
            enumMsgType: EnumNotificationMsgType,
            msgAttachment: NotificationMsgAttachmentBean,
            alIoTDevice: BaseALIoTDevice) {
        // Drops a call made within 1500 ms of the last accepted one, in either direction; a
        // dropped call does not move lastActionTime. For example, after a call accepted at 10000
        // ms, a call at 11000 ms is dropped (difference 1000) and a call at 11600 ms is accepted
        // (difference 1600 from 10000).
        val curTime = System.currentTimeMillis()
        if(abs(curTime - lastActionTime)< 1500) {
            return
        }
        lastActionTime = curTime
        when (enumMsgType) {
            //以下消息的直接发到设备播放或者去云端播放
            EnumNotificationMsgType.MOTION, EnumNotificationMsgType.AREA_INTRUSION_DETECTION,
            EnumNotificationMsgType.LINE_CROSSING_DETECTION,
            EnumNotificationMsgType.CAMERA_TAMPERING,
            EnumNotificationMsgType.CRYING,
            EnumNotificationMsgType.PERSON_DETECTED,
            EnumNotificationMsgType.PERSON_ENHANCED,
            EnumNotificationMsgType.GLASS_DETECTION,
            EnumNotificationMsgType.MEOW_DETECTION,
            EnumNotificationMsgType.BARK_DETECTION,
            EnumNotificationMsgType.SMOKE_ALARM_DETECTION,
            EnumNotificationMsgType.PET_DETECTED,
            EnumNotificationMsgType.VEHICLE_DETECTED,
            EnumNotificationMsgType.PICK_UP_PACKAGE_DETECTED,
            EnumNotificationMsgType.DELIVER_PACKAGE_DETECTED,
            EnumNotificationMsgType.ANTI_THEFT,
            EnumNotificationMsgType.RING_EVENT,
            EnumNotificationMsgType.MISS_RING_EVENT -> {
                //若为15秒内的事件，则直接打开设备播放，否则为旧消息则打开云端录像
                val isTimeInOneMins =
                    abs(curTime / 1000 - msgAttachment.time) < 15
                // The attachment time is in seconds, so the current time is divided by 1000 first.
                // The limit is 15 seconds in either direction. An event 10 seconds old opens live
                // view on the device hash, and one 30 seconds old takes the cloud path with the
                // raw device id.
                if (isTimeInOneMins) {
                    openVideoPlay(activity, alIoTDevice.deviceIdMD5)
                } else {
                    val deviceIdMD5 = alIoTDevice.deviceId
                    openCloudVideoForMsg(activity, deviceIdMD5, msgAttachment, enumMsgType)
                }
            }

            //打开设备SD卡相关页面
            EnumNotificationMsgType.SD_INSUFFICIENT_STORAGE -> {
                // SD insufficient storage skips live view and goes straight to the SD card check,
                // which opens storage management or settings.
                handleCameraMotionDetection(activity, msgAttachment, enumMsgType)
            }

            EnumNotificationMsgType.CAMERA_BATTERY_EMPTY,
            EnumNotificationMsgType.CAMERA_BATTERY_FULLY_CHARGED,
            EnumNotificationMsgType.CAMERA_POWER_SAVING_MODE_ENABLED,
            EnumNotificationMsgType.CAMERA_LOW_BATTERY -> {
                //电量相关相关页面
                BatterySettingActivity.start(activity, alIoTDevice.deviceIdMD5)
            }

            else -> {
                //直接打开设备播放
                openVideoPlay(activity, alIoTDevice.deviceIdMD5)
            }
        }
    }

    @JvmStatic
    fun handleCameraMotionDetection(
            activity: Activity?,
            msgAttachment: NotificationMsgAttachmentBean,
            enumMsgType: EnumNotificationMsgType
    ) {
        // Shows a loading dialog, then picks a screen for a camera event from its age and the
        // camera's recording state. Event types less than 60 seconds old open live view at once.
        // For older events and non-event types the camera is queried. If it supports detect-event
        // checks, a finished event with ready video opens playback at the event time; otherwise
        // the cached SD card state decides between playback, storage pages, settings and live
        // view. Errors open live view. The dialog is dismissed on every ending.
        DialogUtils.showLoading(activity)
        val deviceIdMD5 = Codec.md5Hex(msgAttachment.deviceId)
        val time = msgAttachment.time
        //检测是否为一分钟内的事件，是的话打开设备播放，否则查询本地录像
        if (enumMsgType == EnumNotificationMsgType.MOTION
            ||
            enumMsgType == EnumNotificationMsgType.AREA_INTRUSION_DETECTION
            ||
            enumMsgType == EnumNotificationMsgType.LINE_CROSSING_DETECTION
            ||
            enumMsgType == EnumNotificationMsgType.CAMERA_TAMPERING
            ||
            enumMsgType == EnumNotificationMsgType.CRYING
            ||
            enumMsgType == EnumNotificationMsgType.PERSON_DETECTED
            ||
            enumMsgType == EnumNotificationMsgType.PERSON_ENHANCED
            ||
            enumMsgType == EnumNotificationMsgType.GLASS_DETECTION
            ||
            enumMsgType == EnumNotificationMsgType.MEOW_DETECTION
            ||
            enumMsgType == EnumNotificationMsgType.BARK_DETECTION
            ||
            enumMsgType == EnumNotificationMsgType.SMOKE_ALARM_DETECTION
            ||
            enumMsgType == EnumNotificationMsgType.PET_DETECTED
            ||
            enumMsgType == EnumNotificationMsgType.VEHICLE_DETECTED
            ||
            enumMsgType == EnumNotificationMsgType.PICK_UP_PACKAGE_DETECTED
            ||
            enumMsgType == EnumNotificationMsgType.DELIVER_PACKAGE_DETECTED
            ||
            enumMsgType == EnumNotificationMsgType.ANTI_THEFT
            ||
            enumMsgType == EnumNotificationMsgType.RING_EVENT
            ||
            enumMsgType == EnumNotificationMsgType.MISS_RING_EVENT
        ) {
            //若为一分钟内的事件，则直接尝试打开设备播放，否则为旧消息则打开本地消息，若存在即播放本地消息
            val isTimeInOneMins = (System.currentTimeMillis() / 1000 - time < 60L)
            // Age is the current time in seconds minus the attachment time, with no absolute
            // value, so a timestamp slightly in the future also counts as recent. An event 30
            // seconds old opens live view, and one 90 seconds old continues below.
            if (isTimeInOneMins) {
                DialogUtils.dismissLoadingDialog()
                openVideoPlay(activity, deviceIdMD5)
                //否则继续走下面的流程
                return
            }
        }

        // Both repositories are found by the camera's id hash. The component list decides which
        // query is made, so the two flatMap steps run in order: components first, then the chosen
        // query.
        val sdCardInfoRepository =
            RepositoryLookup.forCameraDeviceId<CameraSettingRepository>(deviceIdMD5, CameraSettingRepository::class.java)
        Observable.just(RepositoryLookup.forCameraDeviceId<CommonCameraRepository>(deviceIdMD5, CommonCameraRepository::class.java))
            .flatMap { it.cameraComponent }
            .flatMap { cameraComponent: CameraComponent ->
                val observable: ObservableSource<*> = if (cameraComponent.isSupportCheckDetectEventState) {
                    //查询该时间点的侦测事件状态
                    sdCardInfoRepository.checkDetectEventState(time)
                        .map { result -> result as DetectEventState }
                } else {
                    // Without detect-event support, only the SD card component is requested: the
                    // first entry whose name matches ComponentType.SD_CARD is copied and the loop
                    // stops. If there is no such entry, an empty component list is sent.
                    val copyComponentList: ArrayList<ComponentBean> = ArrayList()
                    for (component in cameraComponent.componentList) {
                        if (ComponentType.SD_CARD.componentName == component.name) {
                            copyComponentList.add(component)
                            break
                        }
                    }
                    sdCardInfoRepository.fetchComponentSettings(CameraComponent(copyComponentList))
                }
                observable
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { detectObject: Any? ->
                if (detectObject is DetectEventState) {
                    //此处为播放本地消息
                    DialogUtils.dismissLoadingDialog()
                    // A detect-event result opens playback at the event time when the event is
                    // finished and its video is ready, and opens live view otherwise.
                    val detectEventState = detectObject as DetectEventState
                        if (detectEventState.isEventFinish && detectEventState.isVideoReady) {
                            openPlaybackWithRecordTime(activity, deviceIdMD5, time)
                        } else {
                            openVideoPlay(activity, deviceIdMD5)
                        }
                } else {
                    // For the component query the emitted value is not inspected; the repository's
                    // cached SD card info is read instead, and a null cache gives a null status
                    // that matches none of the checks below. For messages other than SD
                    // insufficient storage, playback at the event time opens only with a normal or
                    // full card, a positive time and an event more than 60 seconds old. A card
                    // reported FULL with an event 120 seconds old opens playback, while an
                    // unformatted card opens live view.
                    val cacheCamera = sdCardInfoRepository.cameraCache.sdCardInfoCache
                    val card_status = cacheCamera?.status
                    //sd卡容量不足消息，进入存储管理或设置页
                    if (enumMsgType == EnumNotificationMsgType.SD_INSUFFICIENT_STORAGE) {
                        // Storage management opens for a card that is normal, unformatted,
                        // insufficient or full. The sub-device screen is chosen when CameraUtils
                        // reports the camera as a sub-device. Any other status, including null,
                        // opens camera settings instead.
                        if ((SdCardStatus.NORMAL == card_status)
                            || (SdCardStatus.UNFORMATTED == card_status)
                            || (SdCardStatus.INSUFFICIENT == card_status)
                            || (SdCardStatus.FULL == card_status)
                        ) {
                            val intent = if (CameraUtils.isCameraSubDevice(deviceIdMD5)) Intent(
                                activity,
                                ChildCamAndHubStoreManageActivity::class.java
                            ) else Intent(activity, StoreManageActivity::class.java)
                            intent.putExtra("device_id_md5", deviceIdMD5)
                            activity?.startActivity(intent)
                        } else {
                            CameraSettingsActivity.start(activity, deviceIdMD5, true)
                        }
                    } else {
                        //非sd卡相关消息
                        if (((SdCardStatus.NORMAL == card_status)
                                    || (SdCardStatus.FULL == card_status))
                            && (time > 0L)
                            && ((System.currentTimeMillis() / 1000 - time) > 60L)
                        ) {
                            //在回看时间轴对应时间点播放录像
                            openPlaybackWithRecordTime(activity, deviceIdMD5, time)
                        } else {
                            //否则直接打开设备播放
                            openVideoPlay(activity, deviceIdMD5)
                        }
                    }
                }
                // Dismissing here covers the branches that did not dismiss earlier. The
                // detect-event branch has already dismissed once.
                DialogUtils.dismissLoadingDialog()
            }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                // Any failure in the component lookup or in either query prints the stack trace
                // and falls back to live view.
                openVideoPlay(activity, deviceIdMD5)
                DialogUtils.dismissLoadingDialog()
            }
    }

}
