package com.jaltatia.iot.model.iot;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;

/** The preset places a device can be named after, each shown by its location text; CUSTOM, the last, stands for a name the user types. */
public enum EnumDeviceNicknameType {
    BEDROOM(R.string.location_bedroom),
    HALLWAY(R.string.location_hallway),
    KITCHEN(R.string.location_kitchen),
    LIVING_ROOM(R.string.location_living_room),
    MASTER_BEDROOM(R.string.location_master_bedroom),
    OFFICE(R.string.location_office),
    STUDY(R.string.location_study),
    CUSTOM(R.string.location_custom);

    private final int textResId;

    EnumDeviceNicknameType(int textResId) {
        this.textResId = textResId;
    }

    public static String fromType(EnumDeviceNicknameType type) {
        return ResourceUtils.getString(type.textResId);
    }
}
