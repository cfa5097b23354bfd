/*
 * Picks the locale string the cloud uses for emails, from a fixed list of supported
 * language_country pairs. An exact match wins first. Next come two old Android language codes.
 * Then a match on the language alone, scanning the list in order. Anything that matches nothing,
 * and a null locale, falls back to "en_US".
 */
package com.jaltatia.libcloud.utils;

import app.logging2.AppLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CloudLocaleMatcher {

    /**
     * The list order matters: the prefix fallback takes the first entry whose language matches, so
     * "zh_CN" is chosen before "zh_TW".
     */
    private static final List supportedLocales = Arrays.asList(
            "ar_SA",
            "bg_BG",
            "cs_CZ",
            "da_DK",
            "de_DE",
            "el_GR",
            "en_US",
            "es_ES",
            "es_MX",
            "fi_FI",
            "fr_FR",
            "he_IL",
            "hu_HU",
            "id_ID",
            "it_IT",
            "ja_JP",
            "kk_KZ",
            "ko_KR",
            "lv_LV",
            "ms_MY",
            "nb_NO",
            "nl_NL",
            "pl_PL",
            "pt_BR",
            "pt_PT",
            "ro_RO",
            "ru_RU",
            "sk_SK",
            "sv_SE",
            "th_TH",
            "tr_TR",
            "uk_UA",
            "vi_VN",
            "zh_CN",
            "zh_TW"
    );

    private static final String logTag = "d";

    public static String matchCloudEmailLocale(Locale locale) {
        if(locale == null) {
            return "en_US";
        }
        // For example, Locale("de", "AT") gives "de_AT", which is not in the list and so goes to
        // the fallbacks. A locale with no country gives "de_", which never matches exactly.
        String formatLocale = locale.getLanguage() + "_" + locale.getCountry();
        String language = locale.getLanguage();
        String targetLocale = "en_US";
        AppLog.logDebugTagged(logTag, "matchCloudEmailLocale, formatLocale = " + formatLocale);
        // if current locale is supported by cloud, use it directly, otherwise try matching
        int foundIndex = supportedLocales.indexOf(formatLocale);
        // indexOf returns -1 when the string is absent, so only the lower bound decides the
        // branch.
        if(foundIndex >= 0 && foundIndex < supportedLocales.size()) {
            targetLocale = (String) supportedLocales.get(foundIndex);
        } else if("in".equalsIgnoreCase(language)) { //In Android, for Indonesia language is represent as "in", while Indonesia used to be "id"
            targetLocale = "id_ID";
        } else if("iw".equalsIgnoreCase(language)) { //Hebrew may be reported with the legacy code "iw" instead of "he"
            targetLocale = "he_IL";
        } else {
            // if current locale is supported, but country not matchable, try using default country tag
            if(language != null) {
                // The pt and es checks do not depend on the list entry, so they fire on the first
                // pass: "pt_AO" gives "pt_PT" and "es_AR" gives "es_ES". Any other language takes
                // the first prefix match, so "fr_CA" gives "fr_FR" and "zh_HK" gives "zh_CN". An
                // unknown or empty language keeps "en_US".
                for (Object supportedLocale : supportedLocales) {
                    String localeItem = (String) supportedLocale;
                    // Every entry is at least two characters long, so this substring is always in
                    // range.
                    String localePrefix = localeItem.substring(0, 2);
                    if ("pt".equalsIgnoreCase(language)) {
                        targetLocale = "pt_PT";
                        break;
                    } else if("es".equalsIgnoreCase(language)) {
                        targetLocale = "es_ES";
                        break;
                    } else if(localePrefix.equalsIgnoreCase(language)) {
                        targetLocale = localeItem;
                        break;
                    }
                }
            }

        }
        AppLog.logDebugTagged(logTag, "matchCloudEmailLocale, after match, targetLocale = " + targetLocale);
        return targetLocale;
    }
}
