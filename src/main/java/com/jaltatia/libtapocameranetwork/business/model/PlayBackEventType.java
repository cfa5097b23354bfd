/*
 * Playback event kinds, each holding an int code from 1 to 19 and a string form of that same
 * number. At class load a static map indexes every constant by its string, so fromName can find
 * one without scanning.
 */
package com.jaltatia.libtapocameranetwork.business.model;

import java.util.HashMap;
import java.util.Map;

public enum PlayBackEventType {
    TIMING(1, "1"),
    MOTION(2, "2"),
    TAMPER(3, "3"),
    LINECROSS(4, "4"),
    AREAINTRUSION(5, "5"),
    HUMAN(6, "6"),
    BABYCRY(7, "7"),
    VEHICLE(8, "8"),
    PET(9, "9"),
    RINGALARM(10, "10"),
    ALARMBARK(11, "11"),
    ALARMMEOW(12, "12"),
    ALARMGLASS(13, "13"),
    ALARMSMOKE(14, "14"),
    DELIVERPACKAGE(15, "15"),
    PICKUPPACKAGE(16, "16"),
    DOLLBELLRINGMISSED(17, "17"),
    DOLLBELLRINGANSWERED(18, "18"),
    ANTITHEFT(19, "19");
    private int value;
    private String name;
    private static Map<String, PlayBackEventType> map = new HashMap<>();

    static {
        for (PlayBackEventType eventType : PlayBackEventType.values()) {
            map.put(eventType.name, eventType);
        }
    }

    PlayBackEventType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Looks the string up in the map, so fromName("6") gives HUMAN, while "0", "06" or null give
     * null.
     */
    public static PlayBackEventType fromName(String name){
        return map.get(name);
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
