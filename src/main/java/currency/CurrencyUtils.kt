package currency

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Currency
import java.util.Locale

/**
 * The currency symbol energy costs are shown in: the one of the context's locale, "$" when the
 * locale has none.
 */
object CurrencyUtils {
    @JvmStatic
    fun getCurrencySymbol(context: Context): String {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
        return try {
            Currency.getInstance(locale).symbol
        } catch (e: IllegalArgumentException) {
            "$"
        }
    }
}
