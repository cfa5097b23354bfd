package com.jaltatia.iot.view.quicksetup.base;

/** Country variant of a device's hardware (plug shape, artwork), from its specs or the locale. */
public enum EnumCountry {
    US,
    EU,
    UK,
    FR,
    JP,
    AU,
    IT;

    public static EnumCountry fromString(String specs) {
        if (specs != null) {
            for (EnumCountry country : values()) {
                if (country.name().equalsIgnoreCase(specs.trim())) {
                    return country;
                }
            }
        }
        return null;
    }

    public static EnumCountry fromSpecs(String specs, EnumCountry defaultCountry) {
        EnumCountry country = fromString(specs);
        return country == null ? defaultCountry : country;
    }
}
