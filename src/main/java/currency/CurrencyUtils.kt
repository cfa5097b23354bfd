package currency

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Currency
import java.util.Locale

/**
 * The currency symbol energy costs are shown in: the one of the locale, "$" when the locale has
 * none.
 */
object CurrencyUtils {
    @JvmStatic
    fun getCurrencySymbol(context: Context): String =
        getCurrencySymbol(ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault())

    @JvmStatic
    fun getCurrencySymbol(locale: Locale): String = try {
        Currency.getInstance(locale).symbol
    } catch (e: IllegalArgumentException) {
        "$"
    }
}
