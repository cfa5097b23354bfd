/*
 * Backs a do-not-disturb settings screen. It copies the push repository's silent-mode rule into
 * observable fields for data binding, keeps a filtered device list, and sends the edited rule
 * back. Each incoming rule passes through applyRule, which sets the enabled flag, the times, the
 * weekday bitmask and the excluded-device selection. save() reads those same fields and the
 * selection to build the outgoing rule. The selection lives in a companion-object set, so every
 * instance of this view model shares it. groupDevicesByFamily is a separate helper that buckets
 * devices per family and sorts them by category type.
 */
package com.jaltatia.iot.viewmodel.notification

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics4.logNotDisturbDetailSetting
import app.login.presenter.PresenterProvider
import app.logging2.AppLog
import com.jaltatia.cloud.bean.push.SilentModeRule
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo
import com.jaltatia.iot.model.notification.DeviceFamilyBean
import com.jaltatia.iot.model.notification.DeviceOneTypeBean
import com.jaltatia.iot.viewmodel.home.DeviceCategoryHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository
import appcontext.AppContextHolder
import java.util.TimeZone

class NotDisturbViewModel(application: Application) : AndroidViewModel(application) {
    // 数据绑定字段
    val enabled = ObservableBoolean(false)
    /**
     * Both times are minutes since midnight; applyRule sets them from the rule and save() reads
     * them back.
     */
    val startMinute = ObservableInt(0)
    val endMinute = ObservableInt(7 * 60) // 默认07:00

    /** 计算属性：是否跨天 */
    val crossesMidnight = ObservableBoolean(false)

    // 一周 7 天重复，位掩码
    val weekDays = ObservableInt(0b111_1111)

    // 设备数据
    val deviceListLiveData = MediatorLiveData<List<BaseALIoTDevice>>()
    /**
     * Each rule is re-posted only after applyRule has updated the bound fields, so its observers
     * see those fields already in sync.
     */
    val ruleLiveData = MediatorLiveData<SilentModeRule>()
    val familyInfoListLiveData: MutableLiveData<List<FamilyInfo>>

    /**
     * Each dependency comes from PresenterProvider for the account context and is cast right away.
     * A wrong type throws at construction.
     */
    private val iotClientManager: TPIoTClientManager = PresenterProvider.providePresenter(
        AppContextHolder.getAccountContext(),
        TPIoTClientManager::class.java
    ) as TPIoTClientManager
    private val dalleLioRepository: DalleLioRepository = PresenterProvider.providePresenter(
        AppContextHolder.getAccountContext(),
        DalleLioRepository::class.java
    ) as DalleLioRepository
    private val messagePushRepository: TCMessagePushRepository =
        PresenterProvider.providePresenter(
            AppContextHolder.getAccountContext(),
            TCMessagePushRepository::class.java
        ) as TCMessagePushRepository

    /**
     * The rule source does not feed ruleLiveData directly; its callback goes through applyRule
     * first.
     */
    init {
        // 1. 设备列表 source
        deviceListLiveData.addSource(iotClientManager.getDeviceListLiveData()) { list ->
            postFilteredDevices(list)
        }

        // 2. 设置规则 source
        ruleLiveData.addSource(messagePushRepository.getSilentModeRuleLiveData()) { m ->
            applyRule(m)
        }

        familyInfoListLiveData = dalleLioRepository.getFamilyInfoListLiveData()
    }

    /**
     * Drops null entries and devices that have neither cloudIoTDevice nor thingDevice. A null list
     * yields an empty list.
     */
    private fun postFilteredDevices(list: List<BaseALIoTDevice?>?) {
        val alIoTDevices = ArrayList<BaseALIoTDevice>()
        list?.forEach { dev ->
            if (dev != null && (
                        dev.cloudIoTDevice != null
                                || dev.thingDevice != null
                                ) ) {
                // 存在 BaseALIoTDevice，而实际存在 CloudDevice数据，就应该显示出来，
                alIoTDevices.add(dev)
            }
        }
        // postValue applies later on the main thread, so a read of deviceListLiveData.value right
        // after may still see the previous list.
        deviceListLiveData.postValue(alIoTDevices)
    }

    private fun applyRule(rule: SilentModeRule) {
        AppLog.logDebugTagged("msgDotDisturb", "NotDisturbViewModel=${rule.status}")
        // Enabled only when status is exactly 0; null or any other value leaves it off. save()
        // writes 0 or -1 to match.
        enabled.set(rule.status != null && rule.status == 0)
        startMinute.set(rule.startMin)
        endMinute.set(rule.endMin)
        // This must run after both times are set, because it compares them.
        updateCrossesMidnight()
        weekDays.set(weekDaysToBitmask(rule.dayOfWeek))

        // The selection is rebuilt from the rule before the rule is posted.
        updateExcludedDevices(rule.excludeDevices)
        ruleLiveData.postValue(rule)
    }

    /**
     * Nothing observes the time fields, so callers that change them must call this. For example,
     * start 1320 (22:00) and end 420 (07:00) give true; equal times also give true.
     */
    fun updateCrossesMidnight() {
        crossesMidnight.set(startMinute.get() >= endMinute.get())
    }

    /**
     * Days 1..6 map to bits 1..6 and day 7 maps to bit 0. For example, [1, 7] gives 2 + 1 = 3. A
     * null or empty list means every day.
     */
    private fun weekDaysToBitmask(weekDayArr: List<Int>?): Int {
        if (!weekDayArr.isNullOrEmpty()) {
            var num = 0
            weekDayArr.forEach { day ->
                if (day in 1..6) {
                    num += 1 shl day
                } else if (day == 7) {
                    num += 1 shl 0
                }
            }
            return num
        } else {
            return 127 // 0b1111111，即一周每天
        }
    }

    /**
     * This is the inverse of weekDaysToBitmask. Days 1..6 come out in ascending order and 7 comes
     * last, so 3 gives [1, 7].
     */
    fun weekDaysToList(weekDays: Int): MutableList<Int> {
        val weekDayArr = mutableListOf<Int>()
        for (day in 1..6) {
            if (weekDays and (1 shl day) > 0) {
                weekDayArr.add(day)
            }
        }
        if (weekDays and (1 shl 0) > 0) {
            weekDayArr.add(7)
        }
        return weekDayArr
    }

    /**
     * Counts the shared companion set, not a per-instance one.
     */
    fun getSelectedDeviceCount(): Int = selectedDeviceIds.size

    fun formatTime(minuteOfDay: Int): String {
        return TimeFormatUtils.formatMinutesOfDay(AppContext.context, minuteOfDay)
    }


    fun isFamilyManaged(familyId: String?): Boolean = dalleLioRepository.isFamilyAdmin(familyId)

    fun isDeviceSelected(deviceId: String) = selectedDeviceIds.contains(deviceId)

    /**
     * Returns whether the id was present.
     */
    fun deselectDevice(deviceId: String) = selectedDeviceIds.remove(deviceId)

    /**
     * The token is null when there is no account bean. The time zone is the device default at save
     * time. The excluded ids follow HashSet iteration order.
     */
    fun save() {
        // 将设备列表中选中的设备加入排除设备
        val mSilentModeRule: SilentModeRule = SilentModeRule(
            (AppContextHolder.getAccountContext().getAccountBean())?.token
            , TimeZone.getDefault().id
            , if (enabled.get()) 0 else -1
            , 1
            , weekDaysToList(weekDays.get())
            , startMinute.get()
            , endMinute.get()
            , selectedDeviceIds.toList()
        )
        // Logged before the request is sent.
        logNotDisturbDetailSetting(mSilentModeRule)

        // The update runs only when subscribed. save() returns without waiting for or reporting
        // the result.
        messagePushRepository.updateSilentModeRule(mSilentModeRule)
            .subscribe()
    }

    /*
    * 初始化设备列表
    * */
    fun groupDevicesByFamily(
        context: Context,
        alIoTDevices: MutableList<BaseALIoTDevice>?,
        mFamilyInfoList: MutableList<FamilyInfo>
    ): MutableList<DeviceFamilyBean> {
        // A family whose id equals this string receives every device.
        val strAllDevice = context.getString(R.string.home_all_device)
        //以家庭为单位整理分享、创建设备
        val sortedDataList: MutableList<DeviceFamilyBean> = ArrayList()
        for (familyInfo in mFamilyInfoList) {
            val typeList: MutableList<DeviceOneTypeBean> = ArrayList()
            val ownerBean = DeviceFamilyBean(familyInfo.id, typeList)
            alIoTDevices?.let { RawDevice ->
                val devices: MutableList<BaseALIoTDevice> = ArrayList()
                for (device in RawDevice) {
                    // A device is kept if it has no family id, is a user-role device, or belongs
                    // to this family.
                    if (familyInfo.id == strAllDevice || device.familyId == null || device.familyId.isEmpty() || device.isUserRoleTypeDevice || device.familyId == familyInfo.id) {
                        devices.add(device)
                    }
                }

                // typeList stays sorted ascending by deviceType. insertType counts the existing
                // types smaller than the device's type. For types [2, 5] and category 3,
                // insertType is 1, which gives [2, 3, 5]. Devices whose category is 0 are dropped.
                for (m in devices) {
                    val categoryType = DeviceCategoryHelper.getCategoryType(m)  //拿到当前设备所属的类型
                    var insertType = 0
                    var deviceType: DeviceOneTypeBean? = null
                    for (bean in typeList) {  //遍历当前设备分类类型
                        if (categoryType == bean.deviceType) {
                            deviceType = bean
                            break
                        }
                        if (categoryType > bean.deviceType) {
                            insertType++  //获取到typeList对应的插入位置--插入位置是第一个比你大的玩意的下标
                        }
                    }
                    if (deviceType != null) {
                        deviceType.devices.add(m)
                    } else if (categoryType != 0) {
                        val tempList = ArrayList<BaseALIoTDevice>()
                        tempList.add(m)
                        val nTypeDevice =
                            DeviceOneTypeBean(
                                categoryType,
                                tempList
                            )
                        // When insertType equals the size, the new type is appended.
                        if (insertType >= typeList.size) {
                            typeList.add(nTypeDevice)  //将设备加入到列表中
                        } else {//插入到正确的位置
                            typeList.add(insertType, nTypeDevice)
                        }
                    }
                }
            }
            // A family is added even when no device matched or the device list is null; its
            // typeList is then empty.
            sortedDataList.add(ownerBean)
        }
        return sortedDataList
    }

    /**
     * Being static, this selection outlives any single view model and is shared by all instances.
     */
    companion object {
        // 排除设备列表
        private val selectedDeviceIds = HashSet<String>()
    }

    fun selectDevice(deviceId: String) {
        selectedDeviceIds.add(deviceId)
    }

    fun clearSelection() {
        selectedDeviceIds.clear()
    }
    /**
     * A null or empty id list clears the selection.
     */
    private fun updateExcludedDevices(deviceIdList: List<String>?) {
        if (!deviceIdList.isNullOrEmpty()) {
            // When no device list has arrived yet, the rule's ids are kept unfiltered.
            if (deviceListLiveData.value.isNullOrEmpty()) {
                selectedDeviceIds.clear()
                deviceIdList.forEach { deviceId ->
                    selectedDeviceIds.add(deviceId)
                }
            }else {
                selectedDeviceIds.clear()
                // Otherwise only ids of devices currently listed survive. For example, rule ids
                // [a, b] with listed devices a and c leave {a}.
                val targetList = deviceListLiveData.value
                // 把设备列表中属于屏蔽设备列表的设备全部选中
                targetList?.forEach { device ->
                    if (deviceIdList.contains(device.deviceId)) {
                        selectedDeviceIds.add(device.deviceId)
                    }
                }
            }
        }else{
            selectedDeviceIds.clear()
        }
    }
}
