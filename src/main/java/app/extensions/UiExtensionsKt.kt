@file:JvmName("UiExtensionsKt")
package app.extensions

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

/**
 * Adds this disposable to the given [CompositeDisposable] and returns it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = this.apply { compositeDisposable.add(this) }

/**
 * Passes the resource id straight to setImageResource; the return value is Unit.
 */
fun ImageView.setImageRes(@DrawableRes resId: Int) = setImageResource(resId)



/**
 * Rounds the double value using BigDecimal
 */
fun Double.roundDouble(decimals: Int): Double {
    // BigDecimal.valueOf(this) uses the decimal string form of the double, so ties round up as written.
    // Example: 1.2345 rounded to 2 decimals gives 1.23.
    return BigDecimal.valueOf(this).setScale(decimals, BigDecimal.ROUND_HALF_UP).toDouble()
}

/**
 * Rounds the float value using BigDecimal
 */
fun Float.roundFloat(decimals: Int): Float {
    // BigDecimal(this.toString()) uses the decimal string form of the float, so ties round up as
    // written.
    return BigDecimal(this.toString()).setScale(decimals, BigDecimal.ROUND_HALF_UP).toFloat()
}

/**
 * A null id clears the background to a transparent color rather than leaving the previous one.
 */
fun View.setBackgroundOrDefault(@DrawableRes resId: Int?) {
    if (resId != null) {
        setBackgroundResource(resId)
    } else {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    }
}
