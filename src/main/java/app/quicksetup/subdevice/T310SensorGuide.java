/*
 * Describes the quick-setup screens for a sensor model through the SubDeviceInfo getters, and
 * defines two nested variants that reuse it by inheritance. T310SensorGuide answers every step;
 * T315SensorGuide and T310InsulationTabGuide override only the steps that differ and inherit the
 * rest, including getDeviceName, getDeviceType and getFormattedString. Most image getters choose
 * between two resources on ServiceKeys.isProduction(), some defaults come from SubDeviceInfoHelper
 * with this passed in, and each nested class is reached through its single INSTANCE.
 */
package app.quicksetup.subdevice;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

public class T310SensorGuide implements SubDeviceInfo {
    @Override
    public String getRemoveCoverTitle() {
        return getFormattedString(R.string.subg_qs_remove_cover_the_cover);
    }

    @Override
    public String getRemoveCoverHint() {
        // Same resource as T310InsulationTabGuide.getOfflineHint, so the offline hint and this
        // step read the same.
        return getFormattedString(R.string.t310_offline_troubleshooting_reset_hint_1);
    }

    @Override
    public int getPowerUpImage() {
        // 0 is not a valid Android resource id, so this step has no image here; T315SensorGuide
        // replaces it with a real one.
        return 0;
    }

    @Override
    public int getRemoveBatteryImage() {
        // The remove-battery step reuses the helper's default power-up image; passing this gives
        // the helper the runtime instance, so a subclass is seen as itself.
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultPowerUpImage(this);
    }

    @Override
    public int[] getTipImageIds() {
        return new int[]{R.mipmap.t310_connect};
    }

    @Override
    public int getCompleteUpdateImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.complete_update_t310_kasa;
        }
        return R.mipmap.complete_update_t310;
    }

    @Override
    public String getDeviceName() {
        return getFormattedString(R.string.iot_temperature_humidity_sensor);
    }

    @Override
    public EnumDeviceType getDeviceType() {
        return EnumDeviceType.TAPO_SENSOR;
    }

    @Override
    public int getResetButtonImage() {
        // Returns 0 here, but T315SensorGuide supplies pairing-mode drawables for this step.
        return 0;
    }

    @Override
    public String getCheckStatusText() {
        // Shares the subg_qs_reset_t100 resource and argument 5 with getResetHint and
        // T310InsulationTabGuide.getResetPrompt; changing one without the others makes them
        // diverge.
        return getFormattedString(R.string.subg_qs_reset_t100, 5);
    }

    @Override
    public String getPowerUpHint() {
        return "";
    }

    @Override
    public int getUpdateFailImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.failed_update_t310_kasa;
        }
        return R.mipmap.failed_update_t310;
    }

    @Override
    public String getBackgroundSvgPath() {
        // The default comes from the helper; T315SensorGuide and T310InsulationTabGuide each
        // replace it with a fixed asset path.
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultBackgroundSvg(this);
    }

    @Override
    public int getTransferFailImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.complete_update_transfer_fail_t310_kasa;
        }
        // In the non-production branch the transfer-fail step shows the same mipmap as
        // getUpdateFailImage, while production uses a separate drawable.
        return R.mipmap.failed_update_t310;
    }

    @Override
    public String getResetHint() {
        return getFormattedString(R.string.subg_qs_reset_t100, 5);
    }

    @Override
    public int getResetLedImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.t310_reset_kasaui_ob;
        }
        return R.mipmap.reset_sensor_t310;
    }

    @Override
    public String getSvgPath() {
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultSvgPath(this);
    }

    @Override
    public int getButtonAnimateImage() {
        return R.mipmap.t310_animate;
    }

    @Override
    public int getRemoveCoverImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.t310_remove_cover_kasaui_ob;
        }
        return R.mipmap.remove_cover_obd_t310;
    }

    @Override
    public int getCheckStatusImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.check_status_sensor_t310_kasa;
        }
        // Both branches return a drawable, unlike the mipmap fallbacks in most other getters, so
        // both resources must be drawables.
        return R.drawable.check_status_sensor_t310;
    }

    @Override
    public List getAvatarTypes() {
        return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getTempHmdtSensorT310AvatarValues(), EnumSubGCommonAvatarType.Companion::findByValue);
    }

    @Override
    public int getInsertBatteryImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.t310_replace_baterry_kasaui;
        }
        // Both branches are drawables here as well, while getCompleteImage falls back to a mipmap.
        return R.drawable.insert_battery_t310;
    }

    @Override
    public int getCompleteImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.complete_t310_kasa;
        }
        return R.mipmap.complete_t310;
    }

    /**
     * Every text getter in this class and its subclasses funnels through here, forwarding resId
     * and formatArgs unchanged with this instance to SubDeviceInfoHelper.formatText.
     */
    public String getFormattedString(int resId, Object... formatArgs) {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, formatArgs);
    }

    /**
     * Overrides the image, hint, background and avatar steps and inherits the rest from
     * T310SensorGuide, including the name, device type, cover steps and reset text; the private
     * constructor leaves INSTANCE as the only object.
     */
    public static final class T315SensorGuide extends T310SensorGuide {
        public static final T315SensorGuide INSTANCE;

        static {
            INSTANCE = new T315SensorGuide();
        }

        private T315SensorGuide() {
        }

        @Override
        public int getPowerUpImage() {
            if (ServiceKeys.isProduction()) {
                // Overrides the parent's 0, so this variant shows an image on the power-up step,
                // with one resource per ServiceKeys.isProduction() branch.
                return R.drawable.t315_remove_cover_kasaui_ob;
            }
            return R.mipmap.t315_remove_cover;
        }

        @Override
        public int[] getTipImageIds() {
            return new int[]{R.mipmap.t315_animate_connect};
        }

        @Override
        public int getCompleteUpdateImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.complete_update_t315_kasa;
            }
            return R.mipmap.complete_update_t315;
        }

        @Override
        public int getResetButtonImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.enable_pairing_mode_t315_connection_kasa;
            }
            return R.drawable.enable_pairing_mode_t315_connection;
        }

        @Override
        public String getPowerUpHint() {
            // Gives a real hint where the parent returns an empty string.
            return getFormattedString(R.string.subg_qs_install_battery_hint_t315);
        }

        @Override
        public int getUpdateFailImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.failed_update_t315_kasa;
            }
            return R.mipmap.failed_update_t315;
        }

        @Override
        public String getBackgroundSvgPath() {
            // A fixed asset path replaces the helper default the parent uses.
            return "svg/devicedetail/icon_t315_background_ob.svg";
        }

        @Override
        public int getTransferFailImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.complete_update_transfer_fail_t315_kasa;
            }
            return R.mipmap.failed_update_t315;
        }

        @Override
        public int getResetLedImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.ic_t315_reset_kasa;
            }
            return R.mipmap.t315_reset;
        }

        @Override
        public int getButtonAnimateImage() {
            return R.mipmap.t315_animate_disconnect;
        }

        @Override
        public List getAvatarTypes() {
            // Same helper call as the parent but with the T315 value set, so the two models offer
            // different avatar choices.
            return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getTempHmdtSensorT315AvatarValues(), EnumSubGCommonAvatarType.Companion::findByValue);
        }

        @Override
        public int getCompleteImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.complete_t315_kasa;
            }
            return R.mipmap.complete_t315;
        }
    }

    /**
     * Changes only the remove-battery image and background path; the two extra final getters
     * return the same text as inherited getters, under names the SubDeviceInfo overrides do not
     * use.
     */
    public static final class T310InsulationTabGuide extends T310SensorGuide {
        public static final T310InsulationTabGuide INSTANCE;

        public final String getOfflineHint() {
            // Resolves the same resource as the inherited getRemoveCoverHint, so both return the
            // same text.
            return this.getFormattedString(R.string.t310_offline_troubleshooting_reset_hint_1);
        }

        @Override
        public int getRemoveBatteryImage() {
            if (ServiceKeys.isProduction()) {
                return R.drawable.ic_remove_battery_insulation_tab_t310_kasa;
            }
            return R.drawable.ic_remove_battery_insulation_tab_t310;
        }

        @Override
        public String getBackgroundSvgPath() {
            return "svg/devicedetail/icon_t310_background_ob.svg";
        }

        public final String getResetPrompt() {
            // Same resource and argument 5 as the inherited getResetHint and getCheckStatusText.
            return this.getFormattedString(R.string.subg_qs_reset_t100, 5);
        }

        static {
            INSTANCE = new T310InsulationTabGuide();
        }

        private T310InsulationTabGuide() {
        }
    }
}
