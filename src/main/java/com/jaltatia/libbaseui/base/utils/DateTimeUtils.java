package com.jaltatia.libbaseui.base.utils;

/**
 * Helpers for the number labels of time pickers.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * Reads a picker label such as "0 5" or "12" as an int; spaces are ignored, and null, empty or
     * non-numeric text gives 0.
     */
    public static int parseNumberOrZero(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.replace(" ", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
