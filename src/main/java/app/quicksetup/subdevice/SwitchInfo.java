/*
 * Supplies the quick-setup screens with a switch's strings, drawable ids, SVG paths, device type
 * and avatar list through SubDeviceInfo, with no production/non-production image split. Several
 * getters return SubDeviceInfo.SubDeviceInfoHelper defaults, passing this, instead of values of
 * their own. S220Info overrides the image getters and the avatar list, and keeps the texts, device
 * type, SVG paths and helper-backed getters from the base. Singleton and S220Info each expose one
 * INSTANCE.
 */
package app.quicksetup.subdevice;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

public class SwitchInfo implements SubDeviceInfo {

    @Override
    public String getBackgroundSvgPath() {
        // The background path comes from the helper's default, computed from this object.
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultBackgroundSvg(this);
    }

    @Override
    public String getPowerUpHint() {
        return getString(R.string.subg_qs_power_up_device_hint_switch);
    }

    @Override
    public int getPowerUpImage() {
        return R.drawable.power_up_s210;
    }

    @Override
    public int getRemoveBatteryImage() {
        // The remove-battery image is the helper's default power-up image, not the power_up_s210
        // drawable that getPowerUpImage returns.
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultPowerUpImage(this);
    }

    @Override
    public int[] getTipImageIds() {
        // Callers get null rather than an empty array, so they must test for null before reading
        // tip images.
        return null;
    }

    @Override
    public String getRemoveCoverHint() {
        return getString(R.string.subg_qs_remove_cover_hint_switch);
    }

    @Override
    public String getRemoveCoverTitle() {
        return getString(R.string.subg_qs_remove_cover_the_faceplate);
    }

    @Override
    public int getRemoveCoverImage() {
        return R.drawable.check_status_switch_s210_open;
    }

    @Override
    public int getCheckStatusImage() {
        return R.drawable.check_status_switch_s210;
    }

    @Override
    public int getInsertBatteryImage() {
        // The helper default is used here, as for the remove-battery image.
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultInsertBatteryImage(this);
    }

    @Override
    public int getCompleteImage() {
        return R.drawable.complete_s210;
    }

    @Override
    public int getCompleteUpdateImage() {
        return R.drawable.complete_update_s210;
    }

    @Override
    public int getButtonAnimateImage() {
        return R.drawable.ic_switch_s210_animate;
    }

    @Override
    public String getDeviceName() {
        return getString(R.string.smart_switch);
    }
    @Override
    public EnumDeviceType getDeviceType() {
        return EnumDeviceType.TAPO_SWITCH;
    }

    @Override
    public int getResetButtonImage() {
        return R.drawable.reset_switch_s210;
    }

    @Override
    public String getCheckStatusText() {
        // The check-status text is the pairing-mode hint, formatted with 5 as its argument;
        // getResetHint passes the same value.
        return getString(R.string.subg_qs_enable_pairing_mode_hint_switch, 5);
    }

    @Override
    public int getUpdateFailImage() {
        return R.drawable.complete_update_fail_s210;
    }

    @Override
    public int getTransferFailImage() {
        return R.drawable.complete_update_transfer_fail_s210;
    }

    @Override
    public String getResetHint() {
        return getString(R.string.switch_remove_cover_and_press_reset_V2, 5);
    }

    @Override
    public int getResetLedImage() {
        // Returns the same drawable as getResetButtonImage, and S220Info keeps that pairing with
        // its own drawable.
        return R.drawable.reset_switch_s210;
    }

    @Override
    public String getSvgPath() {
        // The SVG path also comes from a helper default.
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultSvgPath(this);
    }

    @Override
    public List getAvatarTypes() {
        // Avatars come straight from EnumSwitchAvatarType, without the value mapping that the
        // sensor classes run through the helper.
        return EnumSwitchAvatarType.getSwitchAvatarTypes();
    }

    /**
     * Every String getter, including those inherited by S220Info, formats its text through this
     * method.
     */
    public String getString(int resId, Object... formatArgs) {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, formatArgs);
    }

    /**
     * The private constructor makes INSTANCE the only Singleton object, and with no overrides it
     * answers as SwitchInfo.
     */
    public static final class Singleton extends SwitchInfo {
        public static final Singleton INSTANCE = new Singleton();

        private Singleton() {}
    }

    /**
     * Holds its own INSTANCE behind a private constructor. It replaces the image getters, while
     * all texts, getDeviceType, the helper-backed getters and getTipImageIds, which returns null,
     * are inherited unchanged.
     */
    public static final class S220Info extends SwitchInfo {
        public static final S220Info INSTANCE = new S220Info();

        private S220Info() {}

        /**
         * Power-up and remove-cover images are replaced, but the remove-battery and insert-battery
         * images still come from the inherited helper defaults.
         */
        @Override
        public int getPowerUpImage() {
            return R.drawable.power_up_s220;
        }
        @Override
        public int getRemoveCoverImage() {
            return R.drawable.check_status_switch_s220_open_v2;
        }

        @Override
        public int getButtonAnimateImage() {
            return R.drawable.ic_switch_s220_animate;
        }

        @Override
        public int getCheckStatusImage() {
            return R.drawable.check_status_switch_s220;
        }

        @Override
        public int getResetButtonImage() {
            return R.drawable.reset_switch_s220;
        }

        @Override
        public int getResetLedImage() {
            return R.drawable.reset_switch_s220;
        }

        @Override
        public int getUpdateFailImage() {
            return R.drawable.complete_update_fail_s220;
        }

        @Override
        public int getCompleteUpdateImage() {
            return R.drawable.complete_update_s220;
        }

        @Override
        public int getTransferFailImage() {
            return R.drawable.complete_update_transfer_fail_s220;
        }

        @Override
        public int getCompleteImage() {
            return R.drawable.complete_s220;
        }


        @Override
        public List getAvatarTypes() {
            // A different avatar list from the S210's.
            return EnumSwitchAvatarType.getDimmerAvatarTypes();
        }
    }
}
