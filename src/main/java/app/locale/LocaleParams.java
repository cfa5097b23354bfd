/*
 * Builds a locale query parameter from the device's default locale, formatted by LocaleFormatter.
 */
package app.locale;

import java.util.Locale;

import app.util5.LocaleFormatter;

public class LocaleParams {
    public static String localeQuery() {
        return "&locale=" + currentLocaleCode();
    }

    public static String currentLocaleCode() {
        return LocaleFormatter.format(Locale.getDefault());

    }
}
