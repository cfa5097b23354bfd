package com.jaltatia.util;

import java.util.Locale;

public class LocaleUtils {

    /**
     * The default locale as language and country joined by an underscore, e.g. "en_US"; just the
     * language when the locale has no country.
     */
    public static String getLocale() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if (country == null || country.isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "_" + country;
    }
}
