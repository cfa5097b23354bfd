/*
 * Turns an integer into a sensitivity level. It first looks the integer up among the values of a
 * fixed table of 21 pairs and returns the matching key. If no value matches, it uses an arithmetic
 * fallback.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff;

import java.util.HashMap;
import java.util.Map;

public class TalriLixHelper {

    /**
     * All values in the table are distinct, so at most one key matches a given value and the
     * HashMap's iteration order cannot change the result.
     */
    private static final Map<Integer, Integer> sensitivityTable  =  new HashMap<Integer, Integer>(){
        {
            put(5, 15); put(6, 18); put(7, 21); put(8, 24); put(9, 27);
            put(10, 30); put(11, 34); put(12, 37); put(13, 40); put(14, 43);
            put(15, 46); put(16, 49); put(17, 52); put(18, 55); put(19, 58);
            put(20, 61); put(21, 64); put(22, 67); put(23, 70); put(24, 73);
            put(25, 76);
        }
    };

    private static double feetToMeters(int feet) {
        final double factor = 0.3048d;
        return (double)feet / factor;
    }

    /**
     * For example, 30 matches the value stored under key 10, so the result is 10. An input of 100
     * is not a value in the table, so the fallback computes 100 / 0.3048 = 328.08, then 32.808
     * after dividing by 10, which rounds to 33.
     */
    public static int toSensitivity(int feet) {
        Integer res = findKeyForValue(feet);
        return res == null ? (int)Math.round(feetToMeters(feet) / 10d) : res;
    }

    /**
     * Each stored Integer is unboxed for the == comparison, so values are compared numerically
     * rather than by object identity.
     */
    public static Integer findKeyForValue(int val) {
       for (Integer key : sensitivityTable.keySet()) {
            if (sensitivityTable.get(key) == val) {
                return key;
            }
        }
        return null;
    }
}
