/*
 * Declares what the quick-setup screens read for a sub-device: asset paths, texts, avatar choices
 * and drawable ids. Each image getter carries DrawableRes, so lint checks where the ids go. The
 * nested SubDeviceInfoHelper holds the shared defaults and string formatting, and implementations
 * call it with themselves as the first argument. T100Info, the motion-sensor implementation, lives
 * here too, and SubDeviceInfoProvider returns it for SENSOR_OTHER as well as any caller that names
 * it directly.
 */
package app.quicksetup.subdevice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType

interface SubDeviceInfo {
    val backgroundSvgPath: String
    /**
     * Nullable in the interface even though every implementation shown returns a list, so code
     * working through the interface must handle null.
     */
    val avatarTypes: List<EnumSubGCommonAvatarType>?
    val tipImageIds: IntArray?
    val removeCoverTitle: String
    val removeCoverHint: String
    val powerUpHint: String
    val resetHint: String
    val checkStatusText: String
    val deviceName: String
    val deviceType: EnumDeviceType

    @get:DrawableRes
    val removeCoverImage: Int

    @get:DrawableRes
    val removeBatteryImage: Int

    @get:DrawableRes
    val insertBatteryImage: Int

    @get:DrawableRes
    val checkStatusImage: Int

    @get:DrawableRes
    val powerUpImage: Int

    @get:DrawableRes
    val resetLedImage: Int

    @get:DrawableRes
    val buttonAnimateImage: Int

    @get:DrawableRes
    val resetButtonImage: Int

    @get:DrawableRes
    val completeUpdateImage: Int

    @get:DrawableRes
    val updateFailImage: Int

    @get:DrawableRes
    val transferFailImage: Int

    @get:DrawableRes
    val completeImage: Int

    /**
     * Asset path of the model drawing. The background drawing comes separately from
     * backgroundSvgPath.
     */
    fun getSvgPath(): String

    /**
     * Shared defaults and formatting. JvmStatic lets Java callers call these as static methods
     * without going through the object instance.
     */
    object SubDeviceInfoHelper {
        @JvmStatic
        fun getDefaultBackgroundSvg(subDeviceInfo: SubDeviceInfo?): String {
            return ""
        }

        @JvmStatic
        fun getDefaultSvgPath(subDeviceInfo: SubDeviceInfo?): String {
            return ""
        }

        @DrawableRes
        @JvmStatic
        fun getDefaultPowerUpImage(subDeviceInfo: SubDeviceInfo?): Int {
            // Returns the T100 insulation-tab drawable whatever instance is passed. CameraInfo2
            // uses it as its removeBatteryImage.
            return R.drawable.ic_remove_battery_insulation_tab_t100
        }

        @DrawableRes
        @JvmStatic
        fun getDefaultInsertBatteryImage(subDeviceInfo: SubDeviceInfo?): Int {
            return 0
        }

        @JvmStatic
        fun formatText(subDeviceInfo: SubDeviceInfo?, @StringRes resId: Int, vararg formatArgs: Any): String {
            // Resolves through the application-wide context on every call, so text follows the
            // app's current configuration. Android's getString throws if the id has no resource.
            return AppContext.context.getString(resId, *formatArgs)
        }

        /**
         * The avatar entries named by a list of avatar values, in its order; unknown values are dropped.
         */
        @JvmStatic
        fun <T : Any> avatarTypes(values: List<String>, lookup: (String) -> T?): List<T> = values.mapNotNull(lookup)
    }

    /**
     * The motion-sensor implementation. Its texts go through its own formatText, declared at the
     * bottom, and its images are fixed ids without any production-flag switch.
     */
    object T100Info : SubDeviceInfo {
        override val removeBatteryImage: Int
            get() = R.drawable.ic_remove_battery_insulation_tab_t100

        /**
         * Shares its drawable with resetLedImage.
         */
        override val resetButtonImage: Int get() = R.drawable.reset_sensor_t100_led

        // drawable resource id
        override val completeUpdateImage: Int get() = 2131232707

        override val updateFailImage: Int get() = R.drawable.complete_update_fail_t100

        override val transferFailImage: Int get() = R.drawable.complete_update_transfer_fail_t100

        override val resetLedImage: Int get() = R.drawable.reset_sensor_t100_led

        // drawable resource id
        override val buttonAnimateImage: Int get() = 2131235803

        override val checkStatusImage: Int get() = 0

        @get:DrawableRes
        override val powerUpImage: Int
            get() = R.drawable.power_up_t100

        override val tipImageIds: IntArray? get() = null

        @get:DrawableRes
        override val removeCoverImage: Int
            get() = R.drawable.remove_cover_t100

        override fun getSvgPath() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultSvgPath(this)

        override val backgroundSvgPath: String get() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultBackgroundSvg(this)

        /**
         * Uses the same lookup as ButtonInfo, over the motion-sensor avatar values. Unmatched
         * values are dropped and order is kept.
         */
        override val avatarTypes: List<EnumSubGCommonAvatarType> get() = SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getMotionSensorAvatarValues(), EnumSubGCommonAvatarType::findByValue)

        override val removeCoverTitle: String get() = formatText(R.string.subg_qs_remove_cover_the_cover)

        override val removeCoverHint: String
            get() {
                return formatText(R.string.subg_qs_remove_cover_hint_t100)
            }

        override val powerUpHint: String
            get() {
                return formatText(R.string.subg_qs_power_up_device_hint_t100)
            }

        override val resetHint: String
            get() {
                // The only text here with an argument: 5 fills the string's single placeholder.
                return formatText(R.string.subg_qs_no_found_reset_hint_V2, 5)
            }

        override val checkStatusText: String
            get() {
                return formatText(R.string.subg_qs_check_status_led)
            }

        override val deviceName: String
            get() {
                return formatText(R.string.iot_motion_sensor)
            }

        override val deviceType: EnumDeviceType
            get() {
                return EnumDeviceType.TAPO_SENSOR
            }

        override val insertBatteryImage: Int get() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultInsertBatteryImage(this)

        // drawable resource id
        @get:DrawableRes
        override val completeImage: Int
            get() {
                return 2131232679
            }

        /**
         * Same delegation as the formatText in ButtonInfo and CameraInfo2, passing this object as
         * the subDeviceInfo.
         */
        fun formatText(@StringRes resId: Int, vararg formatArgs: Any): String {
            return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, *formatArgs)
        }
    }
}
