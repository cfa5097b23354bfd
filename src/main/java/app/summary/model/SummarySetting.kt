/*
 * Holds a device's daily summary settings and converts them to and from the network SummaryConfig
 * bean. The two conversions map the strategy flag back and forth. getAutoCreateInfo and
 * getNotifyInfo pick string resources from the mutable flags.
 */
package app.summary.model

import com.jaltatia.iot.dailysummary.network.bean.common.SummaryConfig
import com.jaltatia.kasa_android.R

class SummarySetting(
    var autoRotation: Boolean = false,
    val rotationAll: Boolean = false,
    var notify: Boolean = false,
    private val timezone: String = ""

) {
    /**
     * Makes a manual copy, so callers can edit autoRotation or notify without changing the
     * original.
     */
    fun copy(): SummarySetting = SummarySetting(autoRotation, rotationAll, notify, timezone)

    fun getAutoCreateInfo() =
        if (autoRotation) R.string.daily_summary_auto_create_on_info else R.string.daily_summary_auto_create_off_info

    fun getNotifyInfo() =
        if (notify) R.string.daily_summary_notify_on_info else R.string.daily_summary_notify_off_info

    fun toSummaryConfig(deviceId: String): SummaryConfig {
        val summaryConfig = SummaryConfig()
        summaryConfig.apply {
            setDeviceId(deviceId)
            setAuto(autoRotation)
            // A rotationAll of true sends strategy basic, and false sends smart.
            setStrategy(if (rotationAll) "basic" else "smart")
            // Qualified so the value comes from this setting, not from the SummaryConfig receiver
            // of apply.
            setTimezone(this@SummarySetting.timezone)
            setNotify(notify)
        }
        return summaryConfig
    }

    override fun toString(): String {
        return "SummarySetting \n ( mAutoRotation=$autoRotation, mRotationAll=$rotationAll, mNotify = $notify, mTimezone = $timezone )"
    }

    companion object {
        fun fromSummaryConfig(summaryConfig: SummaryConfig): SummarySetting {
            val mAutoRotation = summaryConfig.isAuto
            // Any strategy other than basic, including smart or null, reads back as rotationAll
            // false.
            val mRotationAll = "basic" == summaryConfig.strategy
            val mNotify = summaryConfig.isNotify
            val mTimezone = summaryConfig.timezone

            return SummarySetting(mAutoRotation, mRotationAll, mNotify, mTimezone)
        }
    }
}
