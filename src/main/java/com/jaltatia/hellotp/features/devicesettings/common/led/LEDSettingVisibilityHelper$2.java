/*
 * A HashSet of plain strings filled in its constructor with the same seven values used as second
 * arguments in LEDSettingVisibilityHelper$1.
 */
package com.jaltatia.hellotp.features.devicesettings.common.led;

import java.util.HashSet;

class LEDSettingVisibilityHelper$2 extends HashSet<String> {
    LEDSettingVisibilityHelper$2() {
        add("KP200");
        add("HS107");
        add("HS300");
        add("KP303");
        add("KP400");
        add("EP40A");
        add("EP40");
    }
}
