package bulb;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.enumerate.EnumVeldeRixAvatarType;

import app.device.types.SupportedModels;

/**
 * Tells newer-generation light strips from bulbs by model and picks the light strip pictures.
 */
public class BulbModelChecker {

    /** The model without its length or region suffix: "L900-5" and "L900(EU)" give "L900". */
    private static String shortModel(String model) {
        return model == null ? "" : model.split("[-(]")[0].trim();
    }

    public static boolean isVeldeRix(String model) {
        String shortModel = shortModel(model);
        for (String m : SupportedModels.ModelGroupD.models) {
            if (m.equalsIgnoreCase(shortModel)) {
                return true;
            }
        }
        return false;
    }

    /** The L920 series: the light strips that share the L920's pictures and reset hint (the L920 and L930), not the L900. */
    public static boolean isL920Series(String model) {
        return isVeldeRix(model) && !"L900".equalsIgnoreCase(shortModel(model));
    }

    /** A bulb-type device that is not a light strip. */
    public static boolean isBulb(String model) {
        return !isVeldeRix(model);
    }

    /** The light strip's product picture: the L900 has its own, the L920 and L930 share one. */
    public static int getBulbIconResForModel(String model) {
        return "L900".equalsIgnoreCase(shortModel(model)) ? R.drawable.iot_physical_l900 : R.drawable.iot_physical_l920;
    }

    /** The avatar at 36 dp; no avatar gives the light strip. */
    public static int getVeldeRixIconRes(EnumVeldeRixAvatarType avatarType) {
        return getAvatarRes(avatarType, 1);
    }

    /** The avatar at 48 dp; no avatar gives the light strip. */
    public static int getVeldeRixImageRes(EnumVeldeRixAvatarType avatarType) {
        return getAvatarRes(avatarType, 2);
    }

    private static int getAvatarRes(EnumVeldeRixAvatarType avatarType, int size) {
        if (avatarType == null) {
            avatarType = EnumVeldeRixAvatarType.LIGHT_STRIP;
        }
        switch (avatarType) {
            case BEHIND_TV:
                return size == 1 ? R.mipmap.iot_behind_tv_36 : R.mipmap.iot_behind_tv_48;
            case BEHIND_SOFA:
                return size == 1 ? R.mipmap.iot_behind_sofa_36 : R.mipmap.iot_behind_sofa_48;
            case BEHIND_MIRROR:
                return size == 1 ? R.mipmap.iot_behind_mirror_36 : R.mipmap.iot_behind_mirror_48;
            case CEILING_COVE:
                return size == 1 ? R.mipmap.iot_ceiling_cove_36 : R.mipmap.iot_ceiling_cove_48;
            case STAIR_RAIL:
                return size == 1 ? R.mipmap.iot_stair_rail_36 : R.mipmap.iot_stair_rail_48;
            case UNDER_CABINET:
                return size == 1 ? R.mipmap.iot_under_cabinet_36 : R.mipmap.iot_under_cabinet_48;
            case UNDER_COUNTER:
                return size == 1 ? R.mipmap.iot_under_counter_36 : R.mipmap.iot_under_counter_48;
            case UNDER_STAIR_TREAD:
                return size == 1 ? R.mipmap.iot_under_stair_tread_36 : R.mipmap.iot_under_stair_tread_48;
            default:
                return size == 1 ? R.mipmap.iot_light_strip_36 : R.mipmap.iot_light_strip_48;
        }
    }
}
