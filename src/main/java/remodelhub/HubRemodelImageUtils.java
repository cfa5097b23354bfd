/*
 * Maps a hub avatar type to a drawable id or to a spoken-name string id, using two switches that
 * list the same cases. A null type is first replaced by KASA_HUB. KASA_HUB, like every type
 * without its own case, ends in the default branch.
 */
package remodelhub;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaHubAvatarType;

/**
 * Pictures of the remodelled legacy-protocol hub's avatars, on or off, in the classic icon set.
 */
public class HubRemodelImageUtils {

    /** No avatar gives the hub itself. */
    public static int getRemodelHubIconRes(EnumKasaHubAvatarType avatarType, boolean isOn) {
        // The null is replaced before the switch because switching on a null enum throws a
        // NullPointerException.
        if (avatarType == null) {
            avatarType = EnumKasaHubAvatarType.KASA_HUB;
        }
        switch (avatarType) {
            case KASA_ALARM:
                return isOn ? R.drawable.kasa_iot_icon_alarm_on : R.drawable.kasa_iot_icon_alarm_off;
            case KASA_ALARM_2:
                return isOn ? R.drawable.kasa_iot_icon_alarm_2_on : R.drawable.kasa_iot_icon_alarm_2_off;
            case KASA_DOORBELL:
                return isOn ? R.drawable.kasa_iot_icon_doorbell_on : R.drawable.kasa_iot_icon_doorbell_off;
            case KASA_CLOCK:
                return isOn ? R.drawable.kasa_iot_icon_clock_on : R.drawable.kasa_iot_icon_clock_off;
            case KASA_CLOCK_2:
                return isOn ? R.drawable.kasa_iot_icon_clock_2_on : R.drawable.kasa_iot_icon_clock_2_off;
            case KASA_GATEWAY:
                return isOn ? R.drawable.kasa_iot_icon_gateway_on : R.drawable.kasa_iot_icon_gateway_off;
            // KASA_HUB and any type not listed above get the hub's own icon pair; for example,
            // KASA_HUB with isOn false gives the kh100 off picture.
            default:
                return isOn ? R.drawable.kasa_iot_icon_kh100_on : R.drawable.kasa_iot_icon_kh100_off;
        }
    }

    /** The spoken name of the avatar; no avatar gives the hub itself. */
    public static int getAvatarName(EnumKasaHubAvatarType avatarType) {
        if (avatarType == null) {
            avatarType = EnumKasaHubAvatarType.KASA_HUB;
        }
        switch (avatarType) {
            case KASA_ALARM:
                return R.string.avatar_desc_kasa_alarm;
            case KASA_ALARM_2:
                return R.string.avatar_desc_kasa_alarm_2;
            case KASA_DOORBELL:
                // The doorbell text comes from a string outside the avatar_desc group.
                return R.string.desc_icon_doorbell_chime;
            case KASA_CLOCK:
                return R.string.avatar_desc_kasa_clock;
            case KASA_CLOCK_2:
                return R.string.avatar_desc_kasa_clock_2;
            case KASA_GATEWAY:
                return R.string.avatar_desc_kasa_gateway;
            // This default matches the icon switch, so every type gets a name even without its own
            // case.
            default:
                return R.string.avatar_desc_kasa_hub;
        }
    }
}
