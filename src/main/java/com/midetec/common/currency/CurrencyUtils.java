/*
 * Formats amounts as locale currency strings: formatAmount scales a minor-unit long,
 * formatDecimalAmount takes a major-unit double, and both pass the result to format. A null
 * currency returns the bare number.
 */
package com.midetec.common.currency;

import com.midetec.common.money.Currency;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats money amounts with the symbol and fraction digits of their ISO 4217 currency.
 */
public final class CurrencyUtils {

    private CurrencyUtils() {
    }

    /**
     * The value is in the currency's minor unit, e.g. 999 USD cents give "$9.99".
     */
    public static String formatAmount(long value, Currency currency) {
        if (currency == null) {
            return String.valueOf(value);
        }
        // Looks up the JDK currency by the enum constant's name, so a name that is not an ISO code
        // makes getInstance throw IllegalArgumentException.
        java.util.Currency isoCurrency = java.util.Currency.getInstance(currency.name());
        // Currencies that report -1 digits are clamped to scale 0; for JPY, which has 0 digits,
        // 500 stays 500.
        return format(BigDecimal.valueOf(value, Math.max(isoCurrency.getDefaultFractionDigits(), 0)), isoCurrency);
    }

    public static String formatDecimalAmount(double value, Currency currency) {
        if (currency == null) {
            return String.valueOf(value);
        }
        return format(BigDecimal.valueOf(value), java.util.Currency.getInstance(currency.name()));
    }

    private static String format(BigDecimal value, java.util.Currency isoCurrency) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(isoCurrency);
        int digits = isoCurrency.getDefaultFractionDigits();
        // Skipped when the JDK reports -1, which leaves the locale's default digits in place.
        if (digits >= 0) {
            format.setMinimumFractionDigits(digits);
            format.setMaximumFractionDigits(digits);
        }
        return format.format(value);
    }
}
