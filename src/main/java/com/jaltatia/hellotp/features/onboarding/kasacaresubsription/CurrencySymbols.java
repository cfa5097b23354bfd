package com.jaltatia.hellotp.features.onboarding.kasacaresubsription;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Utility for getting currency symbols given a currency code
 */
public class CurrencySymbols {
    // Currency to locale map, sorted by currency code
    public static SortedMap currencyLocales = new TreeMap<>(new CurrencySymbols.LocaleComparator());

    /**
     * Orders currencies by ISO code so each currency is a single key in the sorted map.
     */
    private static class LocaleComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            // Throws ClassCastException if a key other than Currency is ever put in the map.
            return compareCurrencies((Currency) a, (Currency) b);
        }

        private int compareCurrencies(Currency a, Currency b) {
            return a.getCurrencyCode().compareTo(b.getCurrencyCode());
        }
    }

    static {
        // Create the currency locale map by mapping
        // each currency against a locale that uses it.
        for (Locale locale : Locale.getAvailableLocales()) {
            // Currency.getInstance throws for locales without a country, so those locales are
            // skipped.
            try {
                Currency currency = Currency.getInstance(locale);
                // Later locales with the same currency overwrite earlier ones, leaving one locale
                // per currency.
                currencyLocales.put(currency, locale);
            } catch (Exception exc) {
                // Locale has no supported currency
            }
        }
    }

    /*
     * Returns currency symbol for given currency code
     */
    public static String getCurrencySymbol(String currencyCode) {
        // An unknown code throws IllegalArgumentException here, outside the try, so the "$"
        // fallback does not cover it.
        Currency currency = Currency.getInstance(currencyCode);
        try {
            // A currency with no mapped locale passes null to getSymbol, which throws and falls
            // through to "$".
            return currency.getSymbol((java.util.Locale) currencyLocales.get(currency));
        } catch (Exception e) {
            return "$";
        }
    }
}
