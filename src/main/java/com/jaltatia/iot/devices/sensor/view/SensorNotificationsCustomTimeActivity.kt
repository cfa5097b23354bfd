package com.jaltatia.iot.devices.sensor.view

import android.app.Activity
import android.content.Intent
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.iot.view.iotcommon.EffectiveTimeActivity
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2

/**
 * Custom notification window of a sensor: the start and end times (minutes from midnight) and the
 * weekdays come in as extras and go back, edited, as the result; nothing is saved here.
 */
class SensorNotificationsCustomTimeActivity : EffectiveTimeActivity() {

    /** The window handed back to the notifications screen, under the extras it read them from. */
    override fun saveSetting() {
        val setting = getCurrentPeriodSetting()
        val data = Intent()
            .putExtra("start_time", setting.customTime.startTime)
            .putExtra("end_time", setting.customTime.endTime)
            .putExtra("days_of_week", setting.daysOfWeek)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun getDefaultPeriodType(): String = "CUSTOM"

    /**
     * The window the notifications screen passed in; missing extras fall back to its own defaults,
     * 09:00 to 18:00 on weekdays.
     */
    override fun getDefaultPeriodSetting(): SmartPeriodSettingV2 = SmartPeriodSettingV2(
        "CUSTOM",
        intent.getByteExtra("days_of_week", 62.toByte()),
        SmartTimeSetting(intent.getIntExtra("start_time", 540), intent.getIntExtra("end_time", 1080))
    )
}
