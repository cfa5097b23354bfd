/*
 * Maps a device category to the drawable resource id of its icon. Several categories share one
 * icon, such as all plug and power-strip variants or all sensor triggers. A category name can also
 * be resolved first through EnumIoTCategory.fromString.
 */
package app.device.dialog;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;

import kotlin.NoWhenBranchMatchedException;

public abstract class IconResolver {
    public static final int getCategoryIcon(EnumIoTCategory category) {
        // A missing category falls back to the plug icon rather than failing.
        if (category == null) {
            return R.drawable.ic_kasa_plug;
        }
        switch (category) {
            case LIGHT:
            case PLUG_POWER_STRIP_SUB_BULB:
                return R.drawable.ic_kasa_bulb;
            case LIGHT_STRIP:
                return R.drawable.ic_kasa_light_strips_category;
            case PLUG:
            case SUBG_PLUGSWITCH_PLUG:
            case PLUG_POWER_STRIP:
            case PLUG_POWER_STRIP_SUB_PLUG:
                return R.drawable.ic_kasa_plug;
            case CAMERA:
                return R.drawable.ic_kasa_camera;
            case TAPODOORBELL:
                return R.drawable.ic_kasa_doorbell;
            case HUB:
            case HUB_PLUG:
                return R.drawable.ic_kasa_hub;
            case SWITCH:
            case KASA_SWITCH_STRIP_SUB_DIMMER:
            case KASA_SWITCH_STRIP_SUB_FAN:
            case SUBG_PLUGSWITCH_SWITCH:
                return R.drawable.ic_kasa_switch;
            case SUBG_TRIGGER_BUTTON:
            case SUBG_TRIGGER_MOTION_SENSOR:
            case SUBG_TRIGGER_CONTACT_SENSOR:
            case SUBG_TRIGGER_TEMP_HMDT_SENSOR:
            case SUBG_TRIGGER_WATER_LEAK_SENSOR:
                return R.drawable.ic_kasa_sensor;
            case SUBG_TRV:
                return R.drawable.ic_kasa_thermostat;
            case ROBOT_VAC:
                return R.drawable.robot_animate_rv10;
            // Any category not listed above throws NoWhenBranchMatchedException, so a new enum
            // value needs a case here before it is looked up.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * If fromString yields null for the name, the null check above returns the plug icon.
     */
    public static final int getCategoryIconByName(String str) {
        return getCategoryIcon(EnumIoTCategory.fromString(str));
    }
}
