/*
 * Builds the notification-settings screen state: a filtered device list, per-family device
 * groupings, and the reads and writes of push subscription preferences. Cloud repositories are
 * fetched once through PresenterProvider and held for the model's lifetime. The device list from
 * TPIoTClientManager flows through filterAndPostDevices into mediatorDevices, and the UI reads it
 * from there. Global toggles write AppPreferences first and then push to the cloud repository.
 * Per-device changes rebuild a SubscribeItemBean from the stored one and send it through
 * TCMessagePushRepository. Most cloud calls are fire-and-forget subscriptions whose results are
 * not observed here.
 */
package com.jaltatia.iot.viewmodel.notification

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common2.AppPreferences
import app.login.presenter.PresenterProvider
import io.reactivex.Observable
import app.util2.Codec
import com.jaltatia.cloud.bean.push.params.SilentModeGetParams
import com.jaltatia.cloud.bean.push.params.UnsubscribeMsgParams
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo
import com.jaltatia.iot.model.notification.DeviceNotificationBean
import com.jaltatia.iot.model.notification.DeviceNotificationFamilyBean
import com.jaltatia.iot.model.notification.DeviceOneTypeNotificationBean
import com.jaltatia.iot.privacypolicy.repository.TapoCarePrivacyPolicyRepository
import com.jaltatia.iot.tapocarenotification.TapoCareNotificationRepository
import com.jaltatia.iot.viewmodel.home.DeviceCategoryHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.NotificationFilterUtils
import com.jaltatia.libiotcloud.bean.SubscribeItemBean
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtapocameraapi.repo.MsgPushRepository
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import appcontext.AppContextHolder
import io.reactivex.schedulers.Schedulers

class MessagePushViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds only devices that passed filterAndPostDevices; it is fed from the client manager's
     * list in init and exposed through getMediatorDevices.
     */
    private val mediatorDevices: MediatorLiveData<MutableList<BaseALIoTDevice>> =
        MediatorLiveData()

    private val messagePushRepository: TCMessagePushRepository =
        PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TCMessagePushRepository::class.java)

    private val ioTClientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(AppContextHolder.getCloudContext(), TPIoTClientManager::class.java)

    private val tapoCareNotificationRepository: TapoCareNotificationRepository =
        PresenterProvider.providePresenter(
            AppContextHolder.getCloudContext(),
            TapoCareNotificationRepository::class.java
        )

    private val privacyPolicyRepository: TapoCarePrivacyPolicyRepository =
        PresenterProvider.providePresenter(
            AppContextHolder.getCloudContext(),
            TapoCarePrivacyPolicyRepository::class.java
        )

    private var dalleLioRepository: DalleLioRepository =
        PresenterProvider.providePresenter(
            AppContextHolder.getCloudContext(),
            DalleLioRepository::class.java
        )

    /**
     * Runs in declaration order with the property initializers, so it must stay below
     * ioTClientManager; placed above it, the field would still be null when getDeviceListLiveData
     * is called.
     */
    init {
        val devicesLiveData = ioTClientManager.getDeviceListLiveData()
        mediatorDevices.addSource(devicesLiveData) { list ->
            filterAndPostDevices(this@MessagePushViewModel, list)
        }
    }

    /**
     * Taken from the repository rather than created here, so results of getSilentModeRule reach
     * observers through whatever the repository posts to it.
     */
    private val silentModeRuleLiveData: MutableLiveData<*> =
        messagePushRepository.getSilentModeRuleLiveData()

    private val familyInfoListLiveData: MutableLiveData<*> =
        dalleLioRepository.getFamilyInfoListLiveData()

    // Notification category code of a device; 0 means it is not listed
    private fun getDeviceType(device: BaseALIoTDevice): Int {
        // Checks run in a fixed order and the first match wins. A plug returns 2 only when it is
        // an ALIoTDevice and a JP P105, and every other plug returns 0. A switch skips all
        // remaining checks and returns 0. A trigger-button sensor does not get 6 and falls through
        // to the energy check.
        if (device.isCamera()) {
            return 3
        }
        if (device.isPlug()) {
            if (device is ALIoTDevice && device.isPlugP105OfJP()) {
                return 2
            }
        } else if (!device.isTapoSwitch()) {
            if (device.isTapoProtocolHub()) {
                return 5
            }
            if (device.isTapoSensor()) {
                if (!TextUtils.equals(
                        device.getCategory(),
                        EnumIoTCategory.SUBG_TRIGGER_BUTTON.value()
                    )
                ) {
                    return 6
                }
            }
            if (device.isTapoProtocolEnergy()) {
                return 8
            }
        }
        return 0
    }

    fun getFamilyInfoListLiveData2(): MutableLiveData<*> {
        return familyInfoListLiveData
    }

    fun getSilentModeRuleLiveData2(): MutableLiveData<*> {
        return silentModeRuleLiveData
    }

    fun fetchSilentModeRule() {
        // Always asks for index 0. The token stays null when there is no cloud context or no
        // account bean, and the request is still sent in that case.
        val params = SilentModeGetParams()
        params.setIndex(0)
        val context = AppContextHolder.getCloudContext()
        var loginToken: String? = null
        if (context != null) {
            loginToken = context.getAccountBean()?.getToken()
        }
        params.setLoginToken(loginToken)
        messagePushRepository.getSilentModeRule(params).subscribe()
    }

    fun hasKasaCamera(deviceList: List<BaseALIoTDevice>?): Boolean {
        // Null and empty lists give false without scanning; only ALKasaDevice instances can match.
        if (deviceList == null || deviceList.isEmpty()) {
            return false
        }
        for (device in deviceList) {
            if (device is ALKasaDevice && device.isKasaCamera()) {
                return true
            }
        }
        return false
    }

    fun isMsgPushEnabled(): Boolean {
        // Reads the SD-card preference, which is the same flag that updateSubscribeBitsForDevices
        // writes.
        return AppPreferences.isSubscribeMsgSdcardEnabled()
    }

    fun isFamilyAdmin(familyId: String?): Boolean {
        return dalleLioRepository.isFamilyAdmin(familyId)
    }

    fun isDeviceShareMsgOn(): Boolean {
        return AppPreferences.isSubscribeMsgDeviceShareEnabled()
    }

    fun isAlarmMsgOn(): Boolean {
        // Reads the firmware preference, which setAllDevicesSubscribe writes.
        return AppPreferences.isSubscribeMsgFirmwareEnabled()
    }

    fun isPromotionalMsgOn(): Boolean {
        return AppPreferences.isSubscribeMsgIacMarketPromotionEnabled()
    }

    fun isNewDeviceFoundMsgOn(): Boolean {
        return AppPreferences.isSubscribeMsgNewDeviceFoundEnabled()
    }

    fun subscribeDevices(
        alIoTDevices: List<BaseALIoTDevice>,
        isSubscribe: Boolean
    ) {
        // Emits a single value on the io scheduler, so the preference write and the subscribe-item
        // lookups inside updateSubscribeBits run off the calling thread.
        Observable.just(0)
            .subscribeOn(Schedulers.io())
            .doOnNext { updateSubscribeBits(isSubscribe, alIoTDevices, this, it) }
            .subscribe()
    }

    fun setDeviceShareMsgEnabled(isOn: Boolean) {
        // The three message toggles share one unsubscribe list, which is always rebuilt in full.
        // Promotion off adds the default filters, device share off adds DEVICE_SHARE, and
        // new-device-found off adds FFS_NEW_DEVICE_FOUND. Each setter uses its argument for its
        // own flag and stored preferences for the other two. Example: promotion on,
        // new-device-found off, isOn false gives [DEVICE_SHARE, FFS_NEW_DEVICE_FOUND].
        val mutableList = mutableListOf<String>()
        if (!AppPreferences.isSubscribeMsgIacMarketPromotionEnabled()) {
            mutableList.addAll(NotificationFilterUtils.getDefaultFilters())
        }
        if (!isOn) {
            mutableList.add(EnumMsgSubscribeType.DEVICE_SHARE.getName())
        }
        // Stored only after the list is built. Nothing before this line reads the device-share
        // preference, so the order does not change the result.
        AppPreferences.setSubscribeMsgDeviceShare(isOn)

        if (!AppPreferences.isSubscribeMsgNewDeviceFoundEnabled()) {
            mutableList.add(EnumMsgSubscribeType.FFS_NEW_DEVICE_FOUND.getName())
        }
        // The same list is kept locally as filters and sent as the unsubscribe set, so both stay
        // in step. With all three toggles on, an empty list is sent.
        NotificationFilterUtils.setFilters(mutableList)
        val params = UnsubscribeMsgParams().apply {
            msgTypes = mutableList
        }
        // Both callbacks are empty, so a failed unsubscribe is dropped and the local preference
        // and filters keep the new value.
        messagePushRepository.unsubscribeMsg(params).subscribe({ }, { })
    }

    fun setPromotionMsgEnabled(isPromotionMessageOn: Boolean) {
        val mutableList = mutableListOf<String>()
        if (!isPromotionMessageOn) {
            // The default filters stand for promotional messages in all three setters; here they
            // follow the argument instead of the stored preference.
            mutableList.addAll(NotificationFilterUtils.getDefaultFilters())
        }
        // Written before the device-share and new-device-found checks, which read only their own
        // preferences.
        AppPreferences.setSubscribeMsgIacMarketPromotion(isPromotionMessageOn)
        if (!AppPreferences.isSubscribeMsgDeviceShareEnabled()) {
            mutableList.add(EnumMsgSubscribeType.DEVICE_SHARE.getName())
        }
        if (!AppPreferences.isSubscribeMsgNewDeviceFoundEnabled()) {
            mutableList.add(EnumMsgSubscribeType.FFS_NEW_DEVICE_FOUND.getName())
        }
        NotificationFilterUtils.setFilters(mutableList)
        val params = UnsubscribeMsgParams().apply {
            msgTypes = mutableList
        }
        messagePushRepository.unsubscribeMsg(params).subscribe({ }, { })

    }

    fun setNewDeviceFoundMsgEnabled(isOn: Boolean) {
        val mutableList = mutableListOf<String>()
        if (!AppPreferences.isSubscribeMsgIacMarketPromotionEnabled()) {
            mutableList.addAll(NotificationFilterUtils.getDefaultFilters())
        }
        if (!AppPreferences.isSubscribeMsgDeviceShareEnabled()) {
            mutableList.add(EnumMsgSubscribeType.DEVICE_SHARE.getName())
        }
        // Device share is taken from its stored value.
        if (!isOn) {
            mutableList.add(EnumMsgSubscribeType.FFS_NEW_DEVICE_FOUND.getName())
        }
        // Stored after the list is built; the list uses isOn directly, so the order does not
        // affect it.
        AppPreferences.setSubscribeMsgNewDeviceFound(isOn)
        NotificationFilterUtils.setFilters(mutableList)
        val params = UnsubscribeMsgParams().apply {
            msgTypes = mutableList
        }
        messagePushRepository.unsubscribeMsg(params).subscribe({ }, { })
    }

    fun updateSubscribeBitsForDevices(
        deviceList: List<BaseALIoTDevice>,
        isOn: Boolean
    ) {
        val mutableList = mutableListOf<String>()
        // Each device gets a fresh bean, and only the stored off bit is copied over. isOn changes
        // only the SD-card preference and does not change any bean.
        val mutableListSubscribe = mutableListOf<SubscribeItemBean>()
        AppPreferences.setSubscribeMsgSdcard(isOn)
        for (device in deviceList) {
            val subscribeItemBean = SubscribeItemBean(device.getDeviceId())
            val beanExisting = this.getSubscribeItem(device.getDeviceId())
            if (beanExisting != null) {
                subscribeItemBean.setDeviceSubscribeOffBit(beanExisting.getDeviceSubscribeOffBit())
            }
            mutableList.add(device.getDeviceId())
            mutableListSubscribe.add(subscribeItemBean)
        }
        // Ids and beans are added in the same loop, so index i of one list matches index i of the
        // other.
        messagePushRepository.updateSubscribeItems(mutableList, mutableListSubscribe).subscribe()
    }

    fun setDeviceSubscribeFunc(
        deviceId: String,
        msgSubscribeType: EnumMsgSubscribeType?,
        isSubscribeOn: Boolean
    ) {
        // Starts from a fresh bean that keeps only the stored off bit, then adds or removes the
        // single function type before the update is sent.
        val bean = SubscribeItemBean(deviceId)
        val beanExisting = this.getSubscribeItem(deviceId)
        if (beanExisting != null) {
            bean.setDeviceSubscribeOffBit(beanExisting.getDeviceSubscribeOffBit())
        }
        if (isSubscribeOn) {
            bean.addSubscribeFunc(msgSubscribeType)
        } else {
            bean.removeSubscribeFunc(msgSubscribeType)
        }
        messagePushRepository.updateSubscribeItem(deviceId, bean).doOnSubscribe {}.subscribe()

    }

    fun setCameraSubscribeFunc(
        deviceId: String?,
        msgSubscribeType: EnumMsgSubscribeType?,
        isSubscribeOn: Boolean,
        isCamera: Boolean
    ) {
        val bean = SubscribeItemBean(deviceId)
        // The non-null assertion throws NullPointerException when deviceId is null, before any
        // bean or request is sent.
        val beanExisting = this.getSubscribeItem(deviceId!!)
        if (beanExisting != null) {
            bean.setDeviceSubscribeOffBit(beanExisting.getDeviceSubscribeOffBit())
        }
        if (isSubscribeOn) {
            bean.addSubscribeFunc(msgSubscribeType)
        } else {
            bean.removeSubscribeFunc(msgSubscribeType)
        }
        // The camera push call is started from doOnSubscribe, so it begins when the update is
        // subscribed, not after the update succeeds. It runs only when turning a function on for a
        // camera.
        messagePushRepository.updateSubscribeItem(deviceId, bean).doOnSubscribe {
            if (isCamera && isSubscribeOn) {
                this.enableCameraMsgPush(deviceId).subscribe()
            }
        }.subscribe()
    }

    fun setAllDevicesSubscribe(
        deviceList: List<BaseALIoTDevice>,
        isOn: Boolean
    ) {
        val deviceIdList = mutableListOf<String>()
        val subscribeList = mutableListOf<SubscribeItemBean>()
        // Writes the firmware preference, which is the flag behind isAlarmMsgOn; the beans
        // themselves only carry over the stored off bits.
        AppPreferences.setSubscribeMsgFirmware(isOn)
        for (device in deviceList) {
            val bean = SubscribeItemBean(device.getDeviceId())
            val beanExisting = this.getSubscribeItem(device.getDeviceId())
            if (beanExisting != null) {
                bean.setDeviceSubscribeOffBit(beanExisting.getDeviceSubscribeOffBit())
            }
            deviceIdList.add(device.getDeviceId())
            subscribeList.add(bean)
        }
        messagePushRepository.updateSubscribeItems(deviceIdList, subscribeList).subscribe()

    }

    /**
     * A null input gives null, not an empty list. A device with no stored subscribe item is shown
     * with motion off.
     */
    fun toDeviceNotifications(alIoTDevices: List<BaseALIoTDevice>?): List<DeviceNotificationBean>? {
        if (alIoTDevices == null) {
            return null
        }
        val result = mutableListOf<DeviceNotificationBean>()
        for (device in alIoTDevices) {
            val isMotionOn = isCameraMotionSubscribed(device.getDeviceId())
            result.add(DeviceNotificationBean(device, isMotionOn))
        }
        return result
    }

    fun groupDevicesByFamily(
        context: Context,
        alIoTDevices: List<BaseALIoTDevice>?,
        mFamilyInfoList: List<FamilyInfo>
    ): List<DeviceNotificationFamilyBean> {
        // The localized "all devices" string serves as the family id of the mixed family. A family
        // whose id equals it takes every device.
        val iotMixFamilyId = context.getString(R.string.home_all_device)
        val familyNotifications = mutableListOf<DeviceNotificationFamilyBean>()
        for (familyInfo in mFamilyInfoList) {
            val categoryList = mutableListOf<DeviceOneTypeNotificationBean>()
            val familyNotification = DeviceNotificationFamilyBean(familyInfo.getId(), categoryList)
            if (alIoTDevices != null) {
                val lorleTia = mutableListOf<BaseALIoTDevice>()
                for (device in alIoTDevices) {
                    // Devices with no family id, and devices for which isUserRoleTypeDevice is
                    // true, are added to every family; all other devices go only to the family
                    // with the matching id.
                    if (familyInfo.getId() == iotMixFamilyId || device.getFamilyId().isNullOrEmpty() || device.isUserRoleTypeDevice() || device.getFamilyId() == familyInfo.getId()) {
                        lorleTia.add(device)
                    }
                }
                for (device in lorleTia) {
                    val type = DeviceCategoryHelper.getCategoryType(device)
                    val isCameraMotionOn = isCameraMotionSubscribed(device.getDeviceId())
                    var bean: DeviceOneTypeNotificationBean? = null
                    // Categories stay sorted by type; count the smaller ones to find the insert position
                    var insertIndex = 0
                    // Because the list is kept in ascending order, counting the smaller types
                    // gives the insert slot. Example: with categories [2,5] and type 3, 2 adds one
                    // and 5 does not, so 3 goes in at index 1 and the result is [2,3,5].
                    for (element in categoryList) {
                        if (type == element.deviceType) {
                            bean = element
                            break
                        }
                        if (type > element.deviceType) {
                            insertIndex += 1
                        }
                    }
                    if (bean != null) {
                        bean.devices.add(DeviceNotificationBean(device, isCameraMotionOn))
                    } else if (type != 0) {
                        val currentDevices = mutableListOf<DeviceNotificationBean>()
                        currentDevices.add(DeviceNotificationBean(device, isCameraMotionOn))
                        val notificationBean =
                            DeviceOneTypeNotificationBean(type, currentDevices)
                        // An index equal to the size means the type is the largest seen so far, so
                        // it is appended at the end.
                        if (insertIndex >= categoryList.size) {
                            categoryList.add(notificationBean)
                        } else {
                            categoryList.add(insertIndex, notificationBean)
                        }
                    }
                }
            }
            // Every family is returned even when no device matched or alIoTDevices is null; in
            // those cases its category list is empty.
            familyNotifications.add(familyNotification)
        }
        return familyNotifications
    }

    fun isPushNotificationOn(): Boolean {
        return AppPreferences.isSubscribeMsgAllDevicesEnabled()
    }

    private fun isCameraMotionSubscribed(deviceId: String): Boolean {
        val subscribeItemBean = getSubscribeItem(deviceId)
        // A missing stored item counts as not subscribed.
        return subscribeItemBean?.isSubscribeCameraMotion() ?: false
    }

    fun getMediatorDevices(): MediatorLiveData<MutableList<BaseALIoTDevice>> {
        return mediatorDevices
    }

    private fun filterAndPostDevices(
        model: MessagePushViewModel,
        list: List<BaseALIoTDevice>?
    ) {
        // Keeps non-null devices that have a cloud IoT device or a thing device. postValue lets
        // this run from any thread, and observers get the result asynchronously.
        val filteredList = mutableListOf<BaseALIoTDevice>()
        list?.let {
            for (d in it) {
                if (d != null) {
                    if (d.getCloudIoTDevice() != null || d.getThingDevice() != null) {
                        filteredList.add(d)
                    }
                }
            }
        }
        // A null source list still posts an empty list, so observers are always given a value.
        model.mediatorDevices.postValue(filteredList)
    }

    fun filterDevicesByType(
        alIoTDevices: List<BaseALIoTDevice>?,
        deviceType: Int
    ): List<BaseALIoTDevice>? {
        // Uses the codes from getDeviceType. A deviceType of 0 returns the devices that have no
        // notification category.
        if (alIoTDevices == null) {
            return null
        }
        val result = mutableListOf<BaseALIoTDevice>()
        for (device in alIoTDevices) {
            if (getDeviceType(device) == deviceType) {
                result.add(device)
            }
        }
        return result
    }

    private fun updateSubscribeBits(
        z: Boolean,
        list: List<BaseALIoTDevice>,
        model: MessagePushViewModel,
        integer: Int?
    ) {
        val deviceIds = mutableListOf<String>()
        val subscribeList = mutableListOf<SubscribeItemBean>()
        // z is the new all-devices state; it is stored first, and the loop then uses it only for
        // devices with no stored item.
        AppPreferences.setSubscribeMsgAllDevices(z)
        for (device in list) {
            val deviceId = device.getDeviceId()
            val bean = SubscribeItemBean(deviceId)
            val beanExisting = model.getSubscribeItem(deviceId)
            // A stored off bit always wins. Without a stored item, turning off sets the off bit to
            // 1, and turning on leaves the fresh bean's default.
            if (beanExisting != null) {
                bean.setDeviceSubscribeOffBit(beanExisting.getDeviceSubscribeOffBit())
            } else if (!z) {
                bean.setDeviceSubscribeOffBit(1)
            }
            deviceIds.add(device.getDeviceId())
            subscribeList.add(bean)
        }
        model.messagePushRepository.updateSubscribeItems(deviceIds, subscribeList).subscribe()
    }

    private fun getSubscribeItem(deviceId: String?): SubscribeItemBean? {
        return messagePushRepository.getSubscribeItem(deviceId)
    }

    private fun enableCameraMsgPush(deviceId: String?): Observable<Boolean> {
        val observable = Observable.just(true)
        // The camera is looked up by Codec.md5Hex of the given id, and that hashed id also selects
        // the MsgPushRepository.
        val cameraDeviceId = Codec.md5Hex(deviceId)
        val device = TPIoTClientManager.getDeviceById(cameraDeviceId)
        if (device is ALCameraDevice) {
            val cameraComponent = device.getCameraComponent()
            // Push is enabled only when the component exists and reports support. The current
            // repeat setting is passed through unchanged, so only the on switch changes.
            if (cameraComponent?.isSupportMsgPush() == true) {
                val msgPushRepository = RepositoryLookup.forCameraDeviceId(
                    cameraDeviceId,
                    MsgPushRepository::class.java
                )
                return msgPushRepository.setPushSwitches(
                    true,
                    msgPushRepository.pushSettings.isRepeat()
                ) as Observable<Boolean>
            }
        }
        // Cameras that are missing, not ALCameraDevice, or without push support get
        // Observable.just(true), so callers see success either way.
        return observable

    }
}
