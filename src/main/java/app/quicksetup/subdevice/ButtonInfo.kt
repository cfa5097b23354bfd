/*
 * Supplies the quick-setup strings, drawables and asset paths for button sub-devices by
 * implementing SubDeviceInfo. Three singleton variants inherit everything except what they
 * override. Text getters go through formatText, which passes this instance, the resource id and
 * the arguments to SubDeviceInfoHelper.formatText, so each read resolves the string again and
 * nothing is cached. Many image getters call ServiceKeys.isProduction() on every read and return
 * the production-only drawable when it is true. The variants replace getSvgPath, and the S200d
 * pair also replaces buttonAnimateImage.
 */
package app.quicksetup.subdevice

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType

/**
 * 按键设备信息
 */
open class ButtonInfo : SubDeviceInfo {
    /**
     * Shared by all text getters here and in the variants. Placeholders in the string resource are
     * filled from formatArgs in the order given.
     */
    fun formatText(@StringRes resId: Int, vararg formatArgs: Any): String {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, *formatArgs)
    }

    /**
     * Buttons of the base class use the helper's default path. Each nested variant replaces it
     * with its own model drawing.
     */
    override fun getSvgPath() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultSvgPath(this)

    override val deviceName: String
        get() = formatText(R.string.smart_button)

    override val deviceType: EnumDeviceType
        get() = EnumDeviceType.TAPO_SENSOR

    /**
     * Rebuilt on each read. Each button avatar value is looked up with findByValue, and the helper
     * drops values with no match, so the list keeps the order of getButtonAvatarValues but may be
     * shorter.
     */
    override val avatarTypes: List<EnumSubGCommonAvatarType>
        get() = SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getButtonAvatarValues(), EnumSubGCommonAvatarType::findByValue)

    override val resetHint: String
        get() = formatText(R.string.subg_button_no_found_reset_hint_V2)

    override val resetLedImage: Int
        get() = R.drawable.reset_button_s200b_led

    override val backgroundSvgPath: String
        get() = "svg/devicedetail/ic_s200b_s200d_connect_background.svg"

    override val removeCoverTitle: String
        get() = formatText(R.string.subg_qs_remove_cover_the_lid)

    override val removeCoverHint: String
        get() = formatText(R.string.subg_qs_remove_cover_hint_s200b)

    override val removeCoverImage: Int
        get() = R.drawable.remove_cover_s200b

    /**
     * Follows the flag-driven pattern used by most images below: production builds get the
     * alternate artwork and any other build gets the standard drawable. The check runs on every
     * read, not once.
     */
    override val removeBatteryImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.ic_remove_battery_insulation_tab_s200d_s200b_kasaui
        } else {
            R.drawable.ic_remove_battery_insulation_tab_s200d_s200b
        }

    override val insertBatteryImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.insert_battery_s200b_kasaui
        } else {
            R.drawable.insert_battery_s200b
        }

    /**
     * Buttons show no tip images, so callers reading this through the interface must handle null.
     */
    override val tipImageIds: IntArray?
        get() = null

    override val checkStatusText: String
        get() = formatText(R.string.subg_button_enable_pair_mode_hint_V2)

    override val checkStatusImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.check_status_button_s200b_kasaui
        } else {
            R.drawable.check_status_button_s200b
        }

    override val powerUpImage: Int
        get() = R.drawable.power_up_s200b

    override val powerUpHint: String
        get() = formatText(R.string.subg_qs_power_up_device_hint_s200b)

    /**
     * Returns the same drawable as resetLedImage.
     */
    override val resetButtonImage: Int
        get() = R.drawable.reset_button_s200b_led

    // drawable resource id
    override val buttonAnimateImage: Int
        get() = 2131232234

    override val completeUpdateImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.complete_update_s200b_kasaui
        } else {
            R.drawable.complete_update_s200b
        }

    override val updateFailImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.complete_update_fail_s200b_kasaui
        } else {
            // drawable resource id
            2131232695
        }

    override val transferFailImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.complete_update_transfer_fail_s200b_kasaui
        } else {
            R.drawable.complete_update_transfer_fail_s200b
        }

    override val completeImage: Int
        get() = if (ServiceKeys.isProduction()) {
            R.drawable.complete_s200b_kasaui
        } else {
            R.drawable.complete_s200b
        }

    /**
     * The S200b model has its own drawing. It is the only variant that offers the two reset step
     * texts and the reset animation.
     */
    object S200bInfo : ButtonInfo() {
        override fun getSvgPath() = "svg/devicedetail/ic_s200b.svg"

        fun getResetStepOneText(): String {
            // Fills the string's two placeholders with 5 and then 10. What those numbers mean is
            // up to the string resource.
            return formatText(R.string.subg_qs_reset_s200b_a, 5, 10)
        }

        fun getResetStepTwoText(): String {
            // Works like step one, but the arguments are 3 and then 10.
            return formatText(R.string.subg_qs_reset_s200b_b_V2, 3, 10)
        }

        /**
         * Loads a PAG animation into the view, scoped to the given fragment. The production branch
         * returns right after setting its file, so each call sets exactly one animation.
         */
        fun setResetAnimation(imageView: VariousImageViewLayout, fragment: Fragment) {
            if (ServiceKeys.isProduction()) {
                imageView.setPAGView(fragment, "subg/s200b_reset_kasaui.pag")
                return
            }
            imageView.setPAGView(fragment, "subg/s200b_reset.pag")
        }
    }

    /**
     * SubDeviceInfoProvider picks this variant or S200dEuInfo for BUTTON_S200D based on the
     * detected country. The two variants differ only in drawing path and button animation.
     */
    object S200dUsInfo : ButtonInfo() {
        override fun getSvgPath() = "svg/devicedetail/ic_s200d_us.svg"

        /**
         * Replaces the base button animation with a model-specific one, still switched on the
         * production flag at each read.
         */
        override val buttonAnimateImage: Int
            get() {
                return if (ServiceKeys.isProduction()) {
                    R.drawable.button_s200d_us_animate_kasaui
                } else {
                    R.drawable.button_s200d_us_animate
                }
            }
    }

    object S200dEuInfo : ButtonInfo() {
        override fun getSvgPath() = "svg/devicedetail/ic_s200d_eu.svg"

        override val buttonAnimateImage: Int
            get() {
                return if (ServiceKeys.isProduction()) {
                    R.drawable.button_s200d_eu_animate_kasaui
                } else {
                    R.drawable.button_s200d_eu_animate
                }
            }
    }
}
