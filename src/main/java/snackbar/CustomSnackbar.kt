/*
 * Wraps a Material Snackbar in a custom layout with a message, a primary button and an optional
 * secondary button. setMaxLines and setCallback take effect only if called before attachTo,
 * because attachTo reads them once. Listeners are read at click time, so they can be set at any
 * point. Until attachTo runs, the wrapped snackbar is null, and show and dismiss do nothing.
 */
package snackbar

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

class CustomSnackbar constructor(private val mainText: String,
                                 private val primaryButtonText: String,
                                 private val secondaryButtonText: String?,
                                 @LayoutRes
                                 private val layoutRes: Int = LayoutRes2.layout_snackbar_dialog_style) {

    private var primaryListener: ClickListener? = null

    private var secondaryListener: ClickListener? = null

    private var callback: Snackbar.Callback? = null

    private var maxLines: Int? = null
    /**
     * Stays null until attachTo creates it.
     */
    private var snackbar: Snackbar? = null

    fun attachTo(mainView: View): CustomSnackbar {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                                     LinearLayout.LayoutParams.WRAP_CONTENT)

        // The duration is indefinite, so the bar stays until dismiss is called or a user action
        // dismisses it.
        this.snackbar = Snackbar.make(mainView, "", Snackbar.LENGTH_INDEFINITE)
        // Throws ClassCastException if the Snackbar's view is not a SnackbarLayout.
        val snackbarLayout = snackbar?.view as Snackbar.SnackbarLayout

        // Prevent spacing at top
        snackbarLayout.setPadding(0, 0, 0, 0)
        val textView: TextView = snackbarLayout.findViewById(R.id.snackbar_text)
        // INVISIBLE, not GONE, so the stock text still takes its space in the layout.
        textView.visibility = View.INVISIBLE

        // Inflate our custom view
        val view = LayoutInflater.from(mainView.context).inflate(layoutRes, null)

        // Configure the view
        val mainMessageView = view.findViewById<TextView>(ViewIds.snackbar_text)
        mainMessageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        mainMessageView.isFocusable = true
        mainMessageView.text = mainText

        // Moves focus to the message after the first layout pass; the listener then removes
        // itself.
        mainMessageView.viewTreeObserver.addOnGlobalLayoutListener(FocusOnLayoutListener(mainMessageView))

        // Applied only when setMaxLines was called before this method; otherwise the layout's own
        // limit stays.
        if (maxLines != null) mainMessageView.maxLines = maxLines!!

        val primaryButtonView = view.findViewById<TextView>(ViewIds.snackbar_action)
        primaryButtonView.text = primaryButtonText
        primaryButtonView.visibility = View.VISIBLE
        // Passes this wrapper and BUTTON_POSITIVE. If no listener is set, the click does nothing.
        primaryButtonView.setOnClickListener { v: View ->
            primaryListener?.onClick(v,
                                     this,
                                     DialogInterface.BUTTON_POSITIVE)
        }

        val secondaryButtonView = view.findViewById<TextView>(ViewIds.snackbar_secondary_action)
        secondaryButtonView.text = secondaryButtonText
        // With null text, the view keeps whatever visibility the layout gives it.
        if (secondaryButtonText != null) {
            secondaryButtonView.visibility = View.VISIBLE
        }

        // Reports BUTTON_NEGATIVE, mirroring the primary button's POSITIVE.
        secondaryButtonView.setOnClickListener { v: View ->
            secondaryListener?.onClick(v,
                                       this,
                                       DialogInterface.BUTTON_NEGATIVE)
        }

        // Only a callback set before attachTo is registered.
        if (callback != null) this.snackbar?.addCallback(callback!!)

        // Add the view to the Snackbar's layout
        snackbarLayout.addView(view, layoutParams)
        return this
    }

    /**
     * Sets the maxLines of the snack bar's main message.
     *
     * @param maxLines
     * @return CustomSnackbar
     */
    fun setMaxLines(maxLines: Int): CustomSnackbar {
        this.maxLines = maxLines
        return this
    }

    fun setPrimaryListener(primaryListener: ClickListener): CustomSnackbar {
        this.primaryListener = primaryListener
        return this
    }

    fun setSecondaryListener(secondaryListener: ClickListener): CustomSnackbar {
        this.secondaryListener = secondaryListener
        return this
    }

    fun setCallback(callback: Snackbar.Callback): CustomSnackbar {
        this.callback = callback
        return this
    }

    fun show() {
        this.snackbar?.show()
    }

    fun dismiss() {
        // Dismissal runs only while the bar is shown. A snackbar never attached, or not showing,
        // is left alone.
        if (this.snackbar?.isShown == true) {
            this.snackbar?.dismiss()
        }
    }

    companion object

    interface ClickListener {
        fun onClick(view: View,
                    customDialog: CustomSnackbar,
                    which: Int)
    }

    class FocusOnLayoutListener(val view: TextView): ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Requests focus and sends TYPE_VIEW_FOCUSED so accessibility services move to and
         * announce the message.
         */
        override fun onGlobalLayout() {
            view.requestFocus()
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

    }
}
