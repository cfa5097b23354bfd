/*
 * Supplies the fixed text, image ids and asset paths that the sub-device quick-setup flow shows
 * for one sensor model, by implementing SubDeviceInfo. Image getters that test
 * ServiceKeys.isProduction() choose between two resource sets on every call, so both sets must
 * exist. Text goes through getFormattedString, which forwards to SubDeviceInfoHelper.formatText.
 * Steps the model lacks return an empty string or 0, and the nested subclass is reached through
 * its single INSTANCE.
 */
package app.quicksetup.subdevice;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

public class T300LeakSensorGuide implements SubDeviceInfo {
    @Override
    public String getRemoveCoverTitle() {
        // An empty string, not null, marks a step with no text, so callers always receive a
        // non-null value.
        return "";
    }

    @Override
    public String getRemoveCoverHint() {
        return "";
    }

    @Override
    public int getPowerUpImage() {
        // 0 is never a valid Android resource id, so it tells the caller there is no image for
        // this step.
        return 0;
    }

    @Override
    public int getRemoveBatteryImage() {
        return ServiceKeys.isProduction() ? R.drawable.ic_remove_battery_insulation_tab_t300_kasaui : R.drawable.ic_remove_battery_insulation_tab_t300;
    }

    @Override
    public int[] getTipImageIds() {
        // A new one-element array is built on each call, so a caller that changes it does not
        // affect later calls.
        return new int[]{R.mipmap.t300_animate_connect};
    }

    @Override
    public int getCompleteUpdateImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.complete_update_t300_kasaui;
        }
        return R.mipmap.complete_update_t300;
    }

    @Override
    public String getDeviceName() {
        return getFormattedString(R.string.iot_water_leak_sensor);
    }

    @Override
    public EnumDeviceType getDeviceType() {
        return EnumDeviceType.TAPO_SENSOR;
    }

    @Override
    public int getResetButtonImage() {
        return ServiceKeys.isProduction() ? R.drawable.enable_pairing_mode_t300_kasaui : R.drawable.enable_pairing_mode_t300;
    }

    @Override
    public String getCheckStatusText() {
        // Uses the same resource and format argument 5 as getResetHint, so both steps show
        // identical text.
        return getFormattedString(R.string.subg_qs_reset_t300, 5);
    }

    @Override
    public String getPowerUpHint() {
        return "";
    }

    @Override
    public int getUpdateFailImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.fail_update_t300_kasaui;
        }
        return R.mipmap.fail_update_t300;
    }

    @Override
    public String getBackgroundSvgPath() {
        // A relative asset path, not a resource id; T310SensorGuide instead asks
        // SubDeviceInfoHelper for its default.
        return "svg/devicedetail/ic_t300_connect_background.svg";
    }

    @Override
    public int getTransferFailImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.fail_update_t300_kasaui;
        }
        return R.mipmap.fail_update_t300;
    }

    @Override
    public String getResetHint() {
        return getFormattedString(R.string.subg_qs_reset_t300, 5);
    }

    @Override
    public int getResetLedImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.reset_t300_kasaui;
        }
        return R.mipmap.reset_t300;
    }

    @Override
    public String getSvgPath() {
        return "svg/devicedetail/ic_t300.svg";
    }

    @Override
    public int getButtonAnimateImage() {
        return R.mipmap.t300_animate_disconnect;
    }

    @Override
    public int getRemoveCoverImage() {
        return 0;
    }

    @Override
    public int getCheckStatusImage() {
        return 0;
    }

    @Override
    public List getAvatarTypes() {
        // Passes the water-leak value set and EnumSubGCommonAvatarType.Companion::findByValue as a
        // function to the helper; the raw List return type gives callers no element type.
        return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getWaterLeakSensorAvatarValues(), EnumSubGCommonAvatarType.Companion::findByValue);
    }

    @Override
    public int getInsertBatteryImage() {
        return SubDeviceInfo.SubDeviceInfoHelper.getDefaultInsertBatteryImage(this);
    }

    @Override
    public int getCompleteImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.complete_t300_kasaui;
        }
        return R.mipmap.complete_t300;
    }

    /**
     * Every text getter here funnels through this, forwarding resId and formatArgs unchanged with
     * this instance to SubDeviceInfoHelper.formatText.
     */
    public String getFormattedString(int resId, Object... formatArgs) {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, formatArgs);
    }

    /**
     * The private constructor makes INSTANCE, created once during class initialization, the only
     * object of this subclass.
     */
    public static final class T300WaterLeakVariantGuide extends T300LeakSensorGuide {
        public static final T300WaterLeakVariantGuide INSTANCE;

        static {
            INSTANCE = new T300WaterLeakVariantGuide();
        }

        private T300WaterLeakVariantGuide() {
        }

        @Override
        public String getDeviceName() {
            // Resolves the same resource as the parent, so the displayed name is unchanged.
            return getFormattedString(R.string.iot_water_leak_sensor);
        }
    }
}
