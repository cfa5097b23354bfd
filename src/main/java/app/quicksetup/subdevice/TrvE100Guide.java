/*
 * Describes the quick-setup screens for a thermostat-style sub-device through the SubDeviceInfo
 * getters, with three nested singleton variants built on it. Unlike the sensor guides, no getter
 * here tests ServiceKeys.isProduction(), so each step maps to one fixed resource. DefaultE100Guide
 * changes nothing, while Ke100Guide and Ke110Guide switch the device type, artwork paths, reset
 * hint and avatar lookup and inherit the other steps. Text goes through getFormattedString into
 * SubDeviceInfoHelper.formatText.
 */
package app.quicksetup.subdevice;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaTRVAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

public class TrvE100Guide implements SubDeviceInfo {
    @Override
    public String getRemoveCoverTitle() {
        return getFormattedString(R.string.subg_qs_remove_cover_the_cover);
    }

    @Override
    public String getRemoveCoverHint() {
        return getFormattedString(R.string.subg_qs_remove_cover_hint_t100);
    }

    @Override
    public int getPowerUpImage() {
        // The same check_status_trv_e100 drawable serves the power-up, reset-button, reset-LED and
        // check-status steps, so replacing it changes all four.
        return R.drawable.check_status_trv_e100;
    }

    @Override
    public int getRemoveBatteryImage() {
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultPowerUpImage(this);
    }

    @Override
    public int[] getTipImageIds() {
        // Returns null rather than an empty array, so any caller of getTipImageIds must check for
        // null before reading it.
        return null;
    }

    @Override
    public int getCompleteUpdateImage() {
        return R.drawable.complete_update_e100;
    }

    @Override
    public String getDeviceName() {
        return getFormattedString(R.string.smart_thermostat);
    }

    @Override
    public EnumDeviceType getDeviceType() {
        // Ke100Guide and Ke110Guide replace this with TAPO_REMODEL_KASA_ENERGY, while
        // DefaultE100Guide keeps it.
        return EnumDeviceType.TAPO_ENERGY;
    }

    @Override
    public int getResetButtonImage() {
        return R.drawable.check_status_trv_e100;
    }

    @Override
    public String getCheckStatusText() {
        return getFormattedString(R.string.subg_qs_check_status_led);
    }

    @Override
    public String getPowerUpHint() {
        return getFormattedString(R.string.subg_qs_power_up_device_hint_switch);
    }

    @Override
    public int getUpdateFailImage() {
        // The update-fail and transfer-fail steps share one drawable.
        return R.drawable.complete_update_transfer_fail_t310;
    }

    @Override
    public String getBackgroundSvgPath() {
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultBackgroundSvg(this);
    }

    @Override
    public int getTransferFailImage() {
        return R.drawable.complete_update_transfer_fail_t310;
    }

    @Override
    public String getResetHint() {
        // Passes 5 as the only format argument; Ke100Guide uses a resource with no argument and
        // Ke110Guide a different resource with 5.
        return getFormattedString(R.string.subg_qs_press_reset_button_hint, 5);
    }

    @Override
    public int getResetLedImage() {
        return R.drawable.check_status_trv_e100;
    }

    @Override
    public String getSvgPath() {
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultSvgPath(this);
    }

    @Override
    public int getButtonAnimateImage() {
        return R.drawable.trv_e100_animate;
    }

    @Override
    public int getRemoveCoverImage() {
        // 0 is not a valid Android resource id, so the remove-cover step has no image.
        return 0;
    }

    @Override
    public int getCheckStatusImage() {
        return R.drawable.check_status_trv_e100;
    }

    @Override
    public List getAvatarTypes() {
        // Pairs the TRV value set with EnumSubGCommonAvatarType.Companion::findByValue; the two Ke
        // subclasses use a different enum and lookup.
        return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getTRVAvatarValues(), EnumSubGCommonAvatarType.Companion::findByValue);
    }

    @Override
    public int getInsertBatteryImage() {
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultInsertBatteryImage(this);
    }

    @Override
    public int getCompleteImage() {
        return R.drawable.complete_e100;
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, formatArgs);
    }

    /**
     * Adds no overrides, so it behaves exactly like TrvE100Guide but is reached through its single
     * INSTANCE.
     */
    public static final class DefaultE100Guide extends TrvE100Guide {
        public static final DefaultE100Guide INSTANCE;

        static {
            INSTANCE = new DefaultE100Guide();
        }

        private DefaultE100Guide() {
        }
    }

    /**
     * Keeps the inherited device name, reset-button image and reset-LED image, so those steps
     * still show the base drawables and text.
     */
    public static final class Ke100Guide extends TrvE100Guide {
        public static final Ke100Guide INSTANCE;

        static {
            INSTANCE = new Ke100Guide();
        }

        private Ke100Guide() {
        }

        @Override
        public EnumDeviceType getDeviceType() {
            return EnumDeviceType.TAPO_REMODEL_KASA_ENERGY;
        }

        @Override
        public String getBackgroundSvgPath() {
            return "svg/onboarding/background/kc_background_artwork.svg";
        }

        @Override
        public String getResetHint() {
            // Calls the helper with no format arguments, unlike the base class, which passes 5.
            return getFormattedString(R.string.trv_onboarding_pair_failed_reset_hint);
        }

        @Override
        public String getSvgPath() {
            return "svg/onboarding/devicegraphics/ke100_device_artwork.svg";
        }

        @Override
        public int getButtonAnimateImage() {
            return R.drawable.ic_kasa_ke100;
        }

        @Override
        public List getAvatarTypes() {
            // Uses EnumKasaTRVAvatarType's values and its fromString method as the lookup, in
            // place of EnumSubGCommonAvatarType.
            return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumKasaTRVAvatarType.getKasaTRVAvatarValues(), EnumKasaTRVAvatarType::fromString);
        }
    }

    /**
     * Overrides the name, reset images and hint as well as everything Ke100Guide changes; the
     * private constructor leaves INSTANCE as the only object.
     */
    public static final class Ke110Guide extends TrvE100Guide {
        public static final Ke110Guide INSTANCE;

        static {
            INSTANCE = new Ke110Guide();
        }

        private Ke110Guide() {
        }

        @Override
        public String getDeviceName() {
            return getFormattedString(R.string.smart_room_thermostat);
        }

        @Override
        public EnumDeviceType getDeviceType() {
            return EnumDeviceType.TAPO_REMODEL_KASA_ENERGY;
        }

        @Override
        public int getResetButtonImage() {
            return R.drawable.kasa_enable_pairing_mode_ke110_connection;
        }

        @Override
        public String getBackgroundSvgPath() {
            return "svg/onboarding/background/kc_background_artwork.svg";
        }

        @Override
        public String getResetHint() {
            // Uses the t315_reset resource with argument 5, the same argument count as the base
            // hint.
            return getFormattedString(R.string.t315_reset, 5);
        }

        @Override
        public int getResetLedImage() {
            return R.drawable.ic_kasa_ke110_reset;
        }

        @Override
        public String getSvgPath() {
            return "svg/onboarding/devicegraphics/ke110_device_artwork.svg";
        }

        @Override
        public int getButtonAnimateImage() {
            return R.drawable.ic_kasa_ke110;
        }

        @Override
        public List getAvatarTypes() {
            return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumKasaTRVAvatarType.getKasaTRVAvatarValues(), EnumKasaTRVAvatarType::fromString);
        }
    }
}
