/*
 * Supplies the quick-setup screens with a second sensor model's strings, drawable ids, SVG asset
 * paths, device type and avatar list through SubDeviceInfo. Most image getters switch on
 * ServiceKeys.isProduction(), and every text getter goes through getString, which passes the
 * resource id, its format arguments and this object to
 * SubDeviceInfo.SubDeviceInfoHelper.formatText. The nested Singleton exposes one shared object as
 * INSTANCE.
 */
package app.quicksetup.subdevice;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

public class SensorT110Info implements SubDeviceInfo {

    @Override
    public String getPowerUpHint() {
        return getString(R.string.subg_qs_power_up_device_hint_t110_V2);
    }

    @Override
    public int getPowerUpImage() {
        return R.drawable.power_up_t110;
    }

    @Override
    public int[] getTipImageIds() {
        // The array holds exactly one tip image, given as a raw resource id.
        return new int[]{2131235807};
    }

    @Override
    public int getRemoveBatteryImage() {
        // Production builds get the _kasa variant and other builds the plain drawable; the same
        // test drives the other paired getters below.
        return ServiceKeys.isProduction() ?
                R.drawable.ic_remove_battery_insulation_tab_t110_kasa :
                R.drawable.ic_remove_battery_insulation_tab_t110;
    }

    @Override
    public String getRemoveCoverHint() {
        return getString(R.string.subg_qs_remove_cover_hint_t110);
    }

    @Override
    public String getRemoveCoverTitle() {
        return getString(R.string.subg_qs_remove_cover_the_cover);
    }

    @Override
    public int getRemoveCoverImage() {
        return R.drawable.remove_cover_t110;
    }

    @Override
    public int getCheckStatusImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.check_status_sensor_t110_kasa_style;
        }
        return R.drawable.check_status_sensor_t110;
    }

    @Override
    public int getInsertBatteryImage() {
        // Both branches return remove_battery drawables, and the production test picks between
        // them.
        return ServiceKeys.isProduction() ? R.drawable.remove_battery_t110_kasa : R.drawable.remove_battery_t110;
    }

    @Override
    public int getCompleteImage() {
        // The non-production branch returns a raw resource id instead of an R constant.
        return ServiceKeys.isProduction() ? R.drawable.kasa_complete_t110 : 2131232681;
    }

    @Override
    public int getCompleteUpdateImage() {
        return ServiceKeys.isProduction() ? R.drawable.kasa_complete_update_t110 : R.drawable.complete_update_t110;
    }

    @Override
    public int getButtonAnimateImage() {
        // The only image getter here without a production variant, so both build kinds show
        // ic_t110_animate.
        return R.drawable.ic_t110_animate;
    }

    @Override
    public String getDeviceName() {
        return getString(R.string.iot_contact_sensor);
    }

    @Override
    public String getBackgroundSvgPath() {
        return "svg/devicedetail/ic_t110_connect_background.svg";
    }

    @Override
    public EnumDeviceType getDeviceType() {
        return EnumDeviceType.TAPO_SENSOR;
    }

    @Override
    public int getResetButtonImage() {
        // In production, getResetButtonImage, getResetLedImage and getCheckStatusImage all return
        // check_status_sensor_t110_kasa_style. Outside production, both reset getters return
        // reset_sensor_t110_led.
        return ServiceKeys.isProduction() ? R.drawable.check_status_sensor_t110_kasa_style : R.drawable.reset_sensor_t110_led;
    }

    @Override
    public String getCheckStatusText() {
        // The integer 5 fills the string's one format argument, and getResetHint passes the same
        // value.
        return getString(R.string.subg_qs_check_status_led_V3, 5);
    }

    @Override
    public int getUpdateFailImage() {
        return ServiceKeys.isProduction() ? R.drawable.kasa_complete_update_fail_t110 : R.drawable.complete_update_fail_t110;
    }

    @Override
    public int getTransferFailImage() {
        return ServiceKeys.isProduction() ? R.drawable.complete_update_transfer_fail_t110_kasa : R.drawable.complete_update_transfer_fail_t110;
    }

    @Override
    public String getResetHint() {
        return getString(R.string.sensor_offline_troubleshooting_reset_hint_t110, 5);
    }

    @Override
    public int getResetLedImage() {
        return ServiceKeys.isProduction() ? R.drawable.check_status_sensor_t110_kasa_style : R.drawable.reset_sensor_t110_led;
    }

    @Override
    public String getSvgPath() {
        return "svg/devicedetail/ic_t110.svg";
    }

    @Override
    public List getAvatarTypes() {
        // Uses the contact-sensor avatar values, each resolved through Companion::findByValue by
        // the helper, in place of the motion-sensor set.
        return SubDeviceInfo.SubDeviceInfoHelper.avatarTypes(EnumSubGCommonAvatarType.getContactSensorAvatarValues(), EnumSubGCommonAvatarType.Companion::findByValue);
    }

    /**
     * Every String getter here calls this. An empty varargs array serves plain lookups, and one
     * argument serves the hint texts.
     */
    public String getString(int resId, Object... formatArgs) {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, formatArgs);
    }

    /**
     * The private constructor leaves INSTANCE as the only Singleton object, and since it adds no
     * overrides it behaves as SensorT110Info.
     */
    public static final class Singleton extends SensorT110Info {
        public static final Singleton INSTANCE = new Singleton();

        private Singleton() {}
    }
}
