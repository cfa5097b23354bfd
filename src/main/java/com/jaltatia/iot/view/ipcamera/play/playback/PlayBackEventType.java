/*
 * Defines the playback event kinds, each with an integer code and the same code as a string, and
 * translates between them. The static map is filled once when the enum is loaded. It lets fromName
 * turn a string code such as "6" back into its constant. getComponentTypeFromValue works only from
 * the integer code and never reads the enum constants.
 */
package com.jaltatia.iot.view.ipcamera.play.playback;

import com.jaltatia.libtapocameranetwork.model.ComponentType;

import java.util.HashMap;
import java.util.Map;

public enum PlayBackEventType {

    /**
     * 定时事件
     */
    TIMING(1, "1"),
    /**
     * 移动检测事件
     */
    MOTION(2, "2"),
    /**
     * 防拆事件
     */
    TAMPER(3, "3"),
    /**
     * 越线事件
     */
    LINECROSS(4, "4"),
    /**
     * 入侵事件
     */
    AREAINTRUSION(5, "5"),
    /**
     * 人检测事件
     */
    HUMAN(6, "6"),
    /**
     * 宝宝哭声
     */
    BABYCRY(7, "7"),
    /**
     * 车辆
     */
    VEHICLE(8, "8"),
    /**
     * 宠物
     */
    PET(9, "9"),
    /**
     * 按门铃
     */
    RINGALARM(10, "10"),
    /**
     * 狗叫
     */
    ALARMBARK(11, "11"),
    /**
     * 猫叫
     */
    ALARMMEOW(12, "12"),
    /**
     * 玻璃破碎
     */
    ALARMGLASS(13, "13"),
    /**
     * 报警器
     */
    ALARMSMOKE(14, "14"),
    /**
     * 送包裹事件
     */
    DELIVERPACKAGE(15, "15"),
    /**
     * 取包裹事件
     */
    PICKUPPACKAGE(16, "16"),
    /**
     * 未接来电事件
     */
    DOLLBELLRINGMISSED(17, "17"),
    /**
     * 接听事件
     */
    DOLLBELLRINGANSWERED(18, "18"),

    /**
     * 防盗事件
     **/
    ANTITHEFT(19, "19");

    /**
     * The string form of the code, and the key of the lookup map. It is not the constant's Java
     * name, so HUMAN.getName() gives "6", while name() still gives "HUMAN".
     */
    private String name;

    private int value;

    /**
     * The constructor takes the integer first and the string second, the opposite of the order in
     * which the fields are declared.
     */
    PlayBackEventType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Keyed by the string code. All 19 codes, "1" to "19", are distinct, so no entry overwrites
     * another.
     */
    private static Map<String, PlayBackEventType> map = new HashMap<>();

    static {
        // Enum constants are created before the static members below them, so values() is already
        // complete when this loop runs. The map must stay declared above this block, or put would
        // hit a null map.
        for (PlayBackEventType type : PlayBackEventType.values()) {
            map.put(type.name, type);
        }
    }

    /**
     * Matching is exact, so a miss such as "06", "HUMAN" or null returns null rather than
     * throwing.
     */
    public static PlayBackEventType fromName(String name) {
        return map.get(name);
    }


    /**
     * Several codes share one type: 10, 17 and 18 all give RING, and 15 and 16 both give
     * PACKAGE_DETECTION. Code 1 gives UNKNOWN, and any value outside 1 to 19 gives null, which
     * callers must handle.
     */
    public static ComponentType getComponentTypeFromValue(int value) {
        switch (value) {
            case 1:
                return ComponentType.UNKNOWN;
            case 2:
                return ComponentType.DETECTION;
            case 3:
                return ComponentType.TAMPER_DETECTION;
            case 4:
                return ComponentType.LINE_CROSSING_DETECTION;
            case 5:
                return ComponentType.INTRUSION_DETECTION;
            case 6:
                return ComponentType.PERSON_DETECTION;
            case 7:
                return ComponentType.BABY_CRYING_DETECTION;
            case 8:
                return ComponentType.VEHICLE_DETECTION;
            case 9:
                return ComponentType.PET_DETECTION;
            case 10:
                return ComponentType.RING;
            case 11:
                return ComponentType.BARK_DETECTION;
            case 12:
                return ComponentType.MEOW_DETECTION;
            case 13:
                return ComponentType.GLASS_DETECTION;
            case 14:
                return ComponentType.ALARM_DETECTION;
            case 15:
            case 16:
                return ComponentType.PACKAGE_DETECTION;
            case 17:
            case 18:
                return ComponentType.RING;
            case 19:
                return ComponentType.ANTI_THEFT;
            default:
                return null;
        }
    }
}
