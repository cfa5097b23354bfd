/*
 * Maps a country or region code to one of three bulb regions through a fixed lookup table. Any
 * code not in the table falls back to EU.
 */
package com.jaltatia.iot.view.quicksetup.base;

import java.util.HashMap;
import java.util.Map;

public enum EnumBulbCountry {
    EU("EU"),
    US("US"),
    JP("JP");

    private static Map<String, EnumBulbCountry> countryMap = new HashMap<String, EnumBulbCountry>();
    static {
        // The key is "EN", not "EU". An "EU" lookup still lands on EU, but only through the
        // default in fromString.
        countryMap.put("EN", EU);
        countryMap.put("JP", JP);
        countryMap.put("US", US);
        countryMap.put("CA", US);
        countryMap.put("MX", US);
        countryMap.put("TW", US);
        countryMap.put("TH", US);
        countryMap.put("PH", US);
    }

    EnumBulbCountry(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive lookup: "CA" gives US and "JP" gives JP, while "jp", "GB" or null all
     * give EU.
     */
    public static EnumBulbCountry fromString(String name) {
        EnumBulbCountry tmp = countryMap.get(name);
        if (tmp == null) {
            tmp = EU;
        }
        return tmp;
    }
}
