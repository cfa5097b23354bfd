/*
 * Supplies the quick-setup screens with one sensor model's strings, drawable ids, SVG asset paths,
 * device type and avatar list through the SubDeviceInfo interface. Most image getters choose
 * between two drawables on ServiceKeys.isProduction(), so that one flag decides which image set a
 * run shows. Every text getter goes through getString, which hands the resource id and any format
 * arguments, together with this object, to SubDeviceInfo.SubDeviceInfoHelper.formatText. The
 * nested Singleton exposes one shared object as INSTANCE.
 */
package app.quicksetup.subdevice;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

public class SensorT100Info implements SubDeviceInfo {

    @Override
    public String getPowerUpHint() {
        return getString(R.string.subg_qs_power_up_device_hint_t100);
    }

    @Override
    public int getPowerUpImage() {
        return R.drawable.power_up_t100;
    }

    @Override
    public int[] getTipImageIds() {
        // The array holds exactly one tip image, given as a raw resource id rather than an R
        // constant.
        return new int[]{2131235804};
    }

    @Override
    public int getRemoveBatteryImage() {
        // The paired getters below all follow this pattern: the production branch returns the
        // _kasaui or _kasa drawable and the other branch the plain one, so a new image needs both
        // variants.
        return ServiceKeys.isProduction() ? R.drawable.ic_remove_battery_insulation_tab_t100_kasaui : R.drawable.ic_remove_battery_insulation_tab_t100;
    }

    @Override
    public String getRemoveCoverHint() {
        return getString(R.string.subg_qs_remove_cover_hint_t100);
    }

    @Override
    public String getRemoveCoverTitle() {
        return getString(R.string.subg_qs_remove_cover_the_cover);
    }

    @Override
    public int getRemoveCoverImage() {
        return R.drawable.remove_cover_t100;
    }

    @Override
    public int getCheckStatusImage() {
        // Production builds get the larger check-status drawable.
        if (ServiceKeys.isProduction()) {
            return R.drawable.check_status_sensor_t100_big_kasaui;
        }
        return R.drawable.check_status_sensor_t100;
    }

    @Override
    public int getInsertBatteryImage() {
        return ServiceKeys.isProduction() ? R.drawable.insert_battery_t100_kasaui : R.drawable.insert_battery_t100;
    }

    @Override
    public int getCompleteImage() {
        // The non-production branch returns a raw resource id instead of an R.drawable constant.
        return ServiceKeys.isProduction() ? R.drawable.complete_t100_kasa : 2131232679;
    }

    @Override
    public int getCompleteUpdateImage() {
        return ServiceKeys.isProduction() ? R.drawable.complete_update_t100_kasa : R.drawable.complete_update_t100;
    }

    @Override
    public int getButtonAnimateImage() {
        return ServiceKeys.isProduction() ? R.drawable.ic_t100 : R.drawable.ic_t100_animate;
    }

    @Override
    public String getDeviceName() {
        return getString(R.string.iot_motion_sensor);
    }

    @Override
    public String getBackgroundSvgPath() {
        return "svg/devicedetail/ic_t100_connect_background.svg";
    }

    @Override
    public EnumDeviceType getDeviceType() {
        return EnumDeviceType.TAPO_SENSOR;
    }

    @Override
    public int getResetButtonImage() {
        // This has no production switch, while getResetLedImage does, so the two return the same
        // drawable only outside production.
        return R.drawable.reset_sensor_t100_led;
    }

    @Override
    public String getCheckStatusText() {
        // The integer 5 fills the string's single format argument, and getResetHint passes the
        // same value.
        return getString(R.string.subg_qs_check_status_led_V3, 5);
    }

    @Override
    public int getUpdateFailImage() {
        return ServiceKeys.isProduction() ? R.drawable.complete_update_fail_t100_kasa : R.drawable.complete_update_fail_t100;
    }

    @Override
    public int getTransferFailImage() {
        return ServiceKeys.isProduction() ? R.drawable.complete_update_transfer_fail_t100_kasa : R.drawable.complete_update_transfer_fail_t100;
    }

    @Override
    public String getResetHint() {
        return getString(R.string.sensor_offline_troubleshooting_reset_hint_t100, 5);
    }
    @Override
    public int getResetLedImage() {
        return ServiceKeys.isProduction() ? R.drawable.reset_sensor_t100_led_kasaui : R.drawable.reset_sensor_t100_led;
    }

    @Override
    public String getSvgPath() {
        return "svg/devicedetail/ic_t100.svg";
    }

    @Override
    public List getAvatarTypes() {
        // The helper takes the motion-sensor avatar values and resolves each one through
        // Companion::findByValue. The raw List carries whatever element type avatarTypes returns.
        return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getMotionSensorAvatarValues(), EnumSubGCommonAvatarType.Companion::findByValue);
    }

    /**
     * This is the shared text path for every String getter above. Plain lookups pass no varargs,
     * which gives an empty array, while the hint texts pass one argument.
     */
    public String getString(int resId, Object... formatArgs) {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, formatArgs);
    }

    /**
     * The private constructor makes INSTANCE the only Singleton object. It adds no overrides, so
     * it answers exactly as SensorT100Info does.
     */
    public static final class Singleton extends SensorT100Info {
        public static final Singleton INSTANCE = new Singleton();

        private Singleton() {}
    }
}
