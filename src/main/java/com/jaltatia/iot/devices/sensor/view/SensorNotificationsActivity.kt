/*
 * Shows and edits one sensor's motion notification setting: an on/off switch, four schedule
 * choices (Always, a daytime preset, a night preset, Custom) and a row that opens the custom time
 * editor. onCreate runs initData, which reads the device id and copies the view model's push
 * setting into the activity's fields, then initView, which binds the layout and draws it, then
 * subscribeToViewModel. Every user action changes those fields, builds a MsgPushSetting from them
 * and hands it to saveSetting, which calls the view model. The view model's saveResult comes back
 * through handleSaveResult, which on failure reloads the fields and redraws them.
 */
package com.jaltatia.iot.devices.sensor.view

import app.analytics4.EventTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import app.misc.ModelCache
import app.util2.Codec
import app.schedule.format2.WeekdayScheduleUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2 as SmartPeriodSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.iot.cloud.bean.thing.common.MsgPushSetting
import com.jaltatia.iot.databinding.ActivitySensorNotificationsBinding
import com.jaltatia.iot.devicefeature.firmware.errorstatus.showTransferFailedDialog
import com.jaltatia.iot.devices.sensor.viewmodel.SensorNotificationsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository
import app.common2.AppPreferences
import app.login.presenter.PresenterProvider

class SensorNotificationsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Created in initView. Because it is lateinit, refreshUi, updateEnabledState and
     * handleSaveResult's failure path must not run before initView.
     */
    lateinit var mBinding: ActivitySensorNotificationsBinding

    private var enabled: Boolean = false

    /**
     * Minutes of the day (480 is 8 * 60). An end at or before the start means the span runs into
     * the next day, as updateCustomTimeText shows.
     */
    private var startTime: Int = 0
    private var endTime: Int = 0
    /**
     * Day mask passed to WeekdayScheduleUtils. The presets store 127 here and the Custom defaults
     * store 62.
     */
    private var daysOfWeek: Byte = 0

    /**
     * Stays empty until initData reads the intent extra. The lazy viewModel captures whatever
     * value it holds at first access.
     */
    private var deviceIdMd5: String = ""
    private var eventId: String = "motion"
    private var periodType: String = "ALWAYS"

    /**
     * The factory is built on first access, so that access must come after deviceIdMd5 is set. The
     * first access is loadSettings inside initData, which runs just after the extra is read.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceIdMd5)
        ).get(SensorNotificationsViewModel::class.java)
    }

    companion object {

    }

    private fun saveSetting(setting: MsgPushSetting) {
        // After a failed firmware transfer nothing is saved and the transfer-failed dialog is
        // shown instead.
        if (viewModel.hasFirmwareTransferFailed) {
            showTransferFailedDialog(this, viewModel.baseALIoTDevice)
            return
        }
        DialogUtils.showLoading(this)
        viewModel.saveMsgPushSetting(mBinding.rbCustom.isChecked, setting)
    }

    // 0: saved, -1: failed
    private fun handleSaveResult(result: Int?) {
        // Any other value, including null, is ignored.
        when (result) {
            0 -> {
                DialogUtils.dismissLoadingDialog()
                EventTracker.notificationConfig(deviceIdMd5, viewModel.pushSetting.value)
            }
            -1 -> {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
                // Failure throws away the local edits: the fields are reloaded from the view
                // model's last pushSetting and the radios and switch are redrawn from them.
                loadSettings()
                refreshUi()
            }
            else -> Unit
        }
    }

    /**
     * The remembered custom schedule, used only by the Custom radio. It is set in initData when
     * the per-account cache flags this device, and again when the time editor returns.
     */
    private var customSetting: MsgPushSetting? = null

    /**
     * Snapshot of the current fields. Callers must update the fields first, as the switch listener
     * and the Always and Custom branches do.
     */
    private fun buildCurrentSetting(): MsgPushSetting {
        return MsgPushSetting(
            eventId,
            enabled,
            SmartPeriodSetting(
                periodType,
                daysOfWeek,
                SmartTimeSetting(startTime, endTime)
            )
        )
    }

    private fun buildSetting(
        eventId: String,
        enabled: Boolean,
        periodType: String,
        daysOfWeek: Byte,
        startTime: Int,
        endTime: Int
    ): MsgPushSetting {
        return MsgPushSetting(
            eventId,
            enabled,
            SmartPeriodSetting(
                periodType,
                daysOfWeek,
                SmartTimeSetting(startTime, endTime)
            )
        )
    }

    /**
     * The first match decides the radio, and Always wins whatever the times are. Example: CUSTOM
     * with 480–1200 and mask 127 selects the day radio. The same values with the cache flag set
     * select Custom, so a saved custom schedule that equals a preset still shows as Custom.
     */
    private fun refreshUi() {
        updateEnabledState(enabled)
        val hasCustomFlag = hasCustomCache()
        mBinding.apply {
            when {
                TextUtils.equals(periodType, "ALWAYS") -> rbAlways.isChecked =
                    true
                startTime == 480 && endTime == 1200 && daysOfWeek == 127.toByte() && !hasCustomFlag -> rbOnlyDay.isChecked =
                    true
                startTime == 1200 && endTime == 480 && daysOfWeek == 127.toByte() && !hasCustomFlag -> rbOnlyNight.isChecked =
                    true
                else -> rbCustom.isChecked = true
            }
            // This overrides the visibility updateEnabledState just set, because the radio check
            // above may have changed.
            itemCustomTime.visibility =
                if (notificationSwitch.isChecked && rbCustom.isChecked) View.VISIBLE else View.GONE
            updateCustomTimeText(itemCustomTime, startTime, endTime, daysOfWeek)
        }
    }

    /**
     * A missing pushSetting becomes a default MsgPushSetting. A missing period becomes ALWAYS with
     * 540–1080 (09:00–18:00) and mask 62, the same defaults the Custom radio and
     * updateCustomTimeText use.
     */
    private fun loadSettings() {
        val setting = viewModel.pushSetting.value ?: MsgPushSetting()
        eventId = setting.eventId
        enabled = setting.isEnabled
        val effective = setting.effectivePeriod
        periodType = effective?.periodType ?: "ALWAYS"
        startTime = effective?.customTime?.startTime ?: 540
        endTime = effective?.customTime?.endTime ?: 1080
        daysOfWeek = effective?.daysOfWeek ?: 62.toByte()
    }

    fun updateEnabledState(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE
        mBinding.apply {
            notificationSwitch.isChecked = enabled
            tvNotifyNote.visibility = visibility
            radioGroup.visibility = visibility
            itemCustomTime.visibility =
                if (enabled && rbCustom.isChecked) View.VISIBLE else View.GONE
        }
        // The tip appears only while notifications are enabled, and either the all-devices
        // preference is off or it is on and this device's motion subscription is explicitly false.
        // An unknown device or a missing subscribe item gives null, which shows no tip when the
        // global preference is on.
        val isAllDevicesSwitchOpen = AppPreferences.isSubscribeMsgAllDevicesEnabled()
        val device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5)
        val deviceId = device?.deviceId
        val subscribeItemBean = if (deviceId != null) {
            PresenterProvider.providePresenter(
                AppContextHolder.getInstance(),
                TCMessagePushRepository::class.java
            ).getSubscribeItem(deviceId)
        } else {
            null
        }
        val isSingleDeviceSwitchOpen = subscribeItemBean?.isSubscribeCameraMotion
        val needShowTip = enabled && (!isAllDevicesSwitchOpen
                || (isAllDevicesSwitchOpen && isSingleDeviceSwitchOpen == false))
        mBinding.closeTipsLayout.root.visibility = if (needShowTip) View.VISIBLE else View.GONE
    }

    fun updateCustomTimeText(
        view: ItemSettingLayout,
        startTime: Int?,
        endTime: Int?,
        daysOfWeek: Byte?
    ) {
        // Example: start 1200 and end 480 give an end not after the start, so the hint reads
        // "20:00 - 08:00 (next day)" in the device's time format. Equal times also get the
        // next-day suffix.
        fun format(t: Int) =
            TimeFormatUtils.formatMinutesOfDay(view.context, t)
        val s = startTime ?: 540
        val e = endTime ?: 1080
        val hint = format(s) + " - " + format(e) + " " +
                if (e <= s) "(" + getString(R.string.next_day) + ")" else ""
        view.setItemTitleHint(hint)
        view.setItemInfo(WeekdayScheduleUtils.describeSchedule(view.context, daysOfWeek?.toInt() ?: 62))
    }

    fun initData() {
        // Must come before loadSettings, whose viewModel access builds the view model with this
        // id.
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
        loadSettings()
        // The remembered custom schedule is taken from the just-loaded fields, which hold the
        // schedule saved on the server.
        if (hasCustomCache()) {
            customSetting = buildCurrentSetting()
        }
    }

    fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sensor_notifications)
        mBinding.apply {
            setClickListener(this@SensorNotificationsActivity)
            lifecycleOwner = this@SensorNotificationsActivity
            toolbar.setNavigationOnClickListener { onBackPressed() }
            // Only callbacks with byChecked true are handled; all others return without saving.
            // The new state is saved with the current period and times.
            notificationSwitch.setOnSwitchCheckedChangeListener { _, isChecked, byChecked ->
                if (!byChecked) return@setOnSwitchCheckedChangeListener
                enabled = isChecked
                updateEnabledState(isChecked)
                saveSetting(buildCurrentSetting())
            }
            // The labels use the same 8 * 60 and 20 * 60 minutes as the day and night presets in
            // onClick, so the text matches what is saved.
            val dayText =
                TimeFormatUtils.formatMinutesOfDay(this@SensorNotificationsActivity, 8 * 60)
            val nightText =
                TimeFormatUtils.formatMinutesOfDay(this@SensorNotificationsActivity, 20 * 60)
            tvOnlyDay.text = getString(R.string.led_off_time_interval_desc, dayText, nightText)
            tvOnlyNight.text =
                getString(R.string.led_off_time_interval_desc, nightText, dayText)
        }
        refreshUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used when opening the custom time editor. An extra that
        // is missing keeps the current field value.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val s = data?.getIntExtra("start_time", startTime) ?: startTime
            val e = data?.getIntExtra("end_time", endTime) ?: endTime
            val d = data?.getByteExtra("days_of_week", daysOfWeek) ?: daysOfWeek
            startTime = s
            endTime = e
            daysOfWeek = d
            updateCustomTimeText(mBinding.itemCustomTime, s, e, d)
            // Only the fields, the row text and the remembered schedule change here; saveSetting
            // is not called in this method. The remembered schedule is always marked enabled.
            customSetting = MsgPushSetting(
                eventId,
                true,
                SmartPeriodSetting(
                    "CUSTOM",
                    daysOfWeek,
                    SmartTimeSetting(startTime, endTime)
                )
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Times and days are left as they are and go into the saved ALWAYS setting, so picking
            // Custom later can fall back to them.
            R.id.rb_always -> {
                periodType = "ALWAYS"
                mBinding.itemCustomTime.visibility = View.GONE
                saveSetting(buildCurrentSetting())
            }
            // The label text view is routed here too, so tapping the text acts like tapping the
            // radio.
            R.id.rb_only_day, R.id.tv_only_day -> {
                mBinding.rbOnlyDay.isChecked = true
                mBinding.itemCustomTime.visibility = View.GONE
                periodType = "CUSTOM"
                startTime = 480
                endTime = 1200
                daysOfWeek = 127.toByte()
                // Day preset saves a CUSTOM period 08:00–20:00 every day and keeps it in the
                // fields; a later Custom pick still restores the remembered schedule.
                val setting = buildSetting(
                    eventId,
                    true,
                    "CUSTOM",
                    127.toByte(),
                    480,
                    1200
                )
                saveSetting(setting)
            }
            // Mirror of the day preset: 20:00 to 08:00 every day, which updateCustomTimeText would
            // mark as running into the next day.
            R.id.rb_only_night, R.id.tv_only_night -> {
                mBinding.rbOnlyNight.isChecked = true
                mBinding.itemCustomTime.visibility = View.GONE
                periodType = "CUSTOM"
                startTime = 1200
                endTime = 480
                daysOfWeek = 127.toByte()
                val setting = buildSetting(
                    eventId,
                    true,
                    "CUSTOM",
                    127.toByte(),
                    1200,
                    480
                )
                saveSetting(setting)
            }
            // The defaults 540, 1080 and 62 are set first and then replaced by the remembered
            // custom schedule if there is one. The row is shown and the result is saved right
            // away.
            R.id.rb_custom -> {
                startTime = 540
                endTime = 1080
                daysOfWeek = 62.toByte()
                customSetting?.let {
                    startTime = it.effectivePeriod.customTime.startTime
                    endTime = it.effectivePeriod.customTime.endTime
                    daysOfWeek = it.effectivePeriod.daysOfWeek
                }
                updateCustomTimeText(mBinding.itemCustomTime, startTime, endTime, daysOfWeek)
                mBinding.itemCustomTime.visibility = View.VISIBLE
                periodType = "CUSTOM"
                saveSetting(buildCurrentSetting())
            }
            R.id.item_custom_time -> {
                // The current values go to the editor so it opens on them. The chosen ones come
                // back through onActivityResult under request code 1.
                val intent = Intent(this, SensorNotificationsCustomTimeActivity::class.java)
                    .apply {
                        putExtra("device_id_md5", deviceIdMd5)
                        putExtra("event_ids", eventId)
                        putExtra("start_time", startTime)
                        putExtra("end_time", endTime)
                        putExtra("days_of_week", daysOfWeek)
                    }
                startActivityForResult(intent, 1)
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: initData sets the id and creates the view model, initView needs the
        // loaded fields for refreshUi, and observing comes last.
        initData()
        initView()
        subscribeToViewModel()
    }

    fun subscribeToViewModel() {
        // Tied to this activity's lifecycle, so results are delivered only while it is at least
        // started.
        viewModel.saveResult.observe(this) {
            handleSaveResult(it)
        }
    }

    /**
     * Reads a per-account map from device id to a flag. A missing cache is replaced by an empty
     * map.
     */
    private fun hasCustomCache(): Boolean {
        val cloudUserName = Codec.encodeStringBase64(AppContextHolder.getCurrentAccountContext().getAccountInfo().cloudUserName)
        val cache = ModelCache.readAs(
            cloudUserName,
            "sensor_notification_custom_cache_map",
            "sensor_notification_custom_cache_map",
            SensorRepository.Companion.CustomScheduleCache::class.java
        ) as SensorRepository.Companion.CustomScheduleCache? ?: SensorRepository.Companion.CustomScheduleCache(HashMap())
        // Missing cache or entry counts as no custom schedule; the cache is keyed, as the sensor
        // repository writes it, by the Base64 of the cloud user name.
        return cache.map[deviceIdMd5] ?: false
    }
}
