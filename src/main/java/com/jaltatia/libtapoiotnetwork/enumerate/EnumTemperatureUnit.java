package com.jaltatia.libtapoiotnetwork.enumerate;

/**
 * Temperature unit a sensor or thermostat reports in, by its protocol value.
 */
public enum EnumTemperatureUnit {
    CELSIUS("celsius", "℃"),
    FAHRENHEIT("fahrenheit", "℉");

    private final String value;
    private final String unitText;

    EnumTemperatureUnit(String value, String unitText) {
        this.value = value;
        this.unitText = unitText;
    }

    public String getValue() {
        return value;
    }

    public String getUnitText() {
        return unitText;
    }

    /** The unit with this protocol value; Celsius when unknown. */
    public static EnumTemperatureUnit fromValue(String value) {
        for (EnumTemperatureUnit unit : values()) {
            if (unit.value.equalsIgnoreCase(value)) {
                return unit;
            }
        }
        return CELSIUS;
    }

    public static EnumTemperatureUnit fromString(String value) {
        return fromValue(value);
    }

    public static EnumTemperatureUnit fromTempUnit(String tempUnit) {
        return fromValue(tempUnit);
    }
}
