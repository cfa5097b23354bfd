/*
 * Lists the kinds of video events, each pairing the string used in event data with an integer
 * value. The lookups compare that string exactly and case-sensitively.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo

enum class EnumVideoEventType(val eventType: String, val value: Int) {
    MOTION("MOTION", 2), // 综合
    /**
     * PERSON and PERSON_ENHANCED share the value 6, so value does not identify a constant
     * uniquely.
     */
    PERSON("PD", 6), // 人形侦测
    PERSON_ENHANCED("PERSON_ENHANCED", 6), // 人形侦测
    BABY_CRY("BABY_CRY", 7), // 婴儿哭声
    INTRUSION("INTRUSION", 5), //  区域入侵事件
    LINE_CROSSING("LINE_CROSSING", 4), // 绊线事件
    OCCLUSION("OCCLUSION", 3), // 遮挡事件
    VEHICLE("VEHICLE", 8), //  车辆侦测事件
    PET("PET", 9), //  宠物侦测事件
    PACKAGE_DELIVERY("PACKAGE_DELIVERY", 15), //  包裹投递
    PACKAGE_PICK_UP("PACKAGE_PICK_UP", 16), //  包裹取走事件
    MISSED_RING("MISSED_RING", 17), //  未接来电事件
    ANSWERED_RING("ANSWERED_RING", 18), //  接听来电事件
    ANTI_THEFT("ANTI_THEFT", 19), //  防盗事件
    GLASS_BREAKING("GLASS_BREAKING", 13), //  玻璃破碎事件
    MEOW("MEOW", 12), //  猫叫
    BARK("BARK", 11); // 狗叫

    companion object {
        @JvmStatic
        fun contains(eventType: String?): Boolean {
            if (eventType.isNullOrEmpty()) return false
            for (type in values()) {
                if (type.eventType == eventType) return true
            }
            return false
        }

        @JvmStatic
        fun fromDeviceType(eventType: String?): EnumVideoEventType {
            for (type in values()) {
                if (type.eventType == eventType) return type
            }
            return MOTION
        }
    }
}
