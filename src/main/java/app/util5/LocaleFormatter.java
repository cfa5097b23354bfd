package app.util5;

import java.util.Locale;

/** Writes locales as the cloud expects them: language and country joined by an underscore. */
public class LocaleFormatter {

    /** "en_US" for English (United States); just the language when the locale names no country. */
    public static String format(Locale locale) {
        String country = locale.getCountry();
        if (country == null || country.isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "_" + country;
    }

    public static String formatLocale(Locale locale) {
        return format(locale);
    }

    /** The language of the default locale, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
