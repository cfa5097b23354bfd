/*
 * Turns a tag such as "en-US" or "en_US" into a Locale, treating hyphens and underscores alike.
 */
package com.midetec.common.attributes.converter;

import java.util.Locale;

public final class LocaleConverter implements AttributeConverter<java.util.Locale> {

    public LocaleConverter() {
        super();
    }

    @Override
    public Locale convert(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof String) {
            String s = (String) o;
            // For example, "en-US" splits into two parts and gives Locale("en","US"), "fr" gives
            // Locale("fr"), and "en_US_POSIX" has three parts and gives null.
            String[] split = s.replaceAll("-", "_").split("_");
            if (split.length == 2) {
                return new Locale(split[0], split[1]);
            } else if (split.length == 1) {
                return new Locale(split[0]);
            } else {
                return null;
            }
        }
        return null;
    }

}
