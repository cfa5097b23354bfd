/*
 * Maps avatar names to constants through a static map filled once when the class initializes, and
 * builds avatar name lists. Every constant except KASA_HUB is common, and the IoT hub list puts
 * KASA_HUB's name first.
 */
package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum EnumKasaHubAvatarType {
    KASA_HUB("kasa_hub", false),
    KASA_ALARM("kasa_alarm"),
    KASA_ALARM_2("kasa_alarm_2"),
    KASA_DOORBELL("kasa_doorbell"),
    KASA_CLOCK("kasa_clock"),
    KASA_CLOCK_2("kasa_clock_2"),
    KASA_GATEWAY("kasa_gateway");

    /**
     * Used by every constant but KASA_HUB, which passes false and so stays out of the common list.
     */
    EnumKasaHubAvatarType(String name) {
        this.name = name;
        this.isCommon = true;
    }

    EnumKasaHubAvatarType(String name, boolean isCommon) {
        this.name = name;
        this.isCommon = isCommon;
    }

    private String name;
    private boolean isCommon;

    private static final Map<String, EnumKasaHubAvatarType> typeMap = new HashMap<>();

    static {
        // Names are distinct, so no entry overwrites another; a duplicate name would leave only
        // the later constant reachable.
        for (EnumKasaHubAvatarType iconType : EnumKasaHubAvatarType.values()) {
            typeMap.put(iconType.name, iconType);
        }
    }

    /**
     * 支持从 string 获取对象，如果 string 对应的 type 不存在则返回 null
     * */
    @Nullable
    public static EnumKasaHubAvatarType fromString(@Nullable String avatarName) {
        // A null name also gives null, since the map holds no null key.
        return typeMap.get(avatarName);
    }

    private static List<String> getKasaHubCommonAvatarNames() {
        List<String> list = new ArrayList<>();
        
        for (EnumKasaHubAvatarType iconType : values()) {
            if (iconType.isCommon) {
                list.add(iconType.name);
            }
        }
        
        return list;
    }
    
    public static List<String> getKasaIoTHubAvatarNames() {
        List<String> list = getKasaHubCommonAvatarNames();
        // The common list is new on each call, so inserting here is safe; the result is kasa_hub,
        // kasa_alarm, kasa_alarm_2, kasa_doorbell, kasa_clock, kasa_clock_2, kasa_gateway.
        list.add(0, KASA_HUB.name);
        return list;
    }

    public String getName() {
        return name;
    }
}
