/*
 * Answers locale questions statically: language and country come from Locale.getDefault() at each
 * call, and the locale string comes from LocaleUtils. getLanguageCode and getCurrentLocale are
 * plain aliases of getLanguage and getLocale.
 */
package com.jaltatia.common;

import com.jaltatia.util.LocaleUtils;

import java.util.Locale;

/**
 * Reads the language, country and locale string of the default locale.
 */
public class LocaleHelper {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLocale() {
        return LocaleUtils.getLocale();
    }

    public static String getCurrentLocale() {
        return LocaleUtils.getLocale();
    }
}
