/*
 * Shows a centered popup with a title and an optional subtitle when a view is long-pressed. The
 * companion bind methods create one SimpleTooltipPopup per target view and install a long-click
 * listener that calls show. Each call to show inflates a new layout, caps its scrollable height
 * and opens a new PopupWindow in the anchor's window.
 */
package ui.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import app.resources.DimenRes2
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StyleIds

class SimpleTooltipPopup constructor(
    private val context: Context,
    private val animationStyle: Int
) {
    companion object {
        fun bindTextLongClick(
            targetView: View,
            context: Context,
            title: String,
            subtitle: String?,
            animationStyle: Int = StyleIds.centerPopupAnimationStyle,
        ) {
            // The popup object is created once, at binding, and reused on every long press;
            // returning true from the listener consumes the long click.
            SimpleTooltipPopup(context, animationStyle).let { tooltipPopup ->
                targetView.setOnLongClickListener { view ->
                    showOnLongClick(tooltipPopup, title, subtitle, view)
                }
            }
        }

        fun bindLongClick(
            targetView: View,
            context: Context,
            title: (() -> Any?)?,
            subtitle: (() -> Any?)? = null,
            animationStyle: Int = StyleIds.centerPopupAnimationStyle,
        ) {
            // The lambdas run on every long press, not at binding, so the text reflects the values
            // current at that moment.
            SimpleTooltipPopup(context, animationStyle).let { tooltipPopup ->
                targetView.setOnLongClickListener { view ->
                    showOnLongClickLazy(tooltipPopup, title, subtitle, view)
                }
            }
        }

        private fun showOnLongClick(
            tooltipPopup: SimpleTooltipPopup,
            title: String,
            subtitle: String?,
            it: View
        ): Boolean {
            tooltipPopup.show(it, title, subtitle)
            return true
        }

        private fun showOnLongClickLazy(
            tooltipPopup: SimpleTooltipPopup,
            title: (() -> Any?)?,
            subtitle: (() -> Any?)?,
            it: View
        ): Boolean {
            // A missing title lambda gives an empty title, and a missing subtitle lambda gives no
            // subtitle; a lambda that returns null yields the text "null" through the string
            // template.
            val strTitle = title?.let { "${it.invoke()}" } ?: ""
            val strSubtitle = subtitle?.let { "${it.invoke()}" }
            tooltipPopup.show(it, strTitle, strSubtitle)
            return true
        }
    }

    fun show(anchor: View, titleText: String, subtitle: String?) {
        // Inflate the custom layout
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(LayoutIds.popup_centered_content, null)

        val titleTextView = popupView.findViewById<TextView>(ResourceIds.title)!!
        titleTextView.text = titleText

        val subTitleTextView = popupView.findViewById<TextView>(ResourceIds.subtitle)!!
        // A null or empty subtitle leaves the subtitle view's visibility as the layout defines it.
        if (!subtitle.isNullOrEmpty()) {
            subTitleTextView.visibility = View.VISIBLE
            subTitleTextView.text = subtitle
        }

        val maxHeightInPx = context.resources.getDimensionPixelSize(DimenRes2.simpletooltip_maxHeight)
        // Measuring with loose AT_MOST bounds gives the content's natural height, so it can be
        // compared with the cap before the window is shown.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)
        popupView.measure(widthSpec, heightSpec)

        val scrollParent = popupView.findViewById<ScrollView>(ResourceIds.scrollContainer)!!
        // Taller content is clipped to the cap and scrolls: a measured 900 px with a 600 px cap
        // becomes 600 px. Reassigning layoutParams makes the new height take effect.
        if (scrollParent.measuredHeight > maxHeightInPx) {
            scrollParent.layoutParams.apply {
                this.height = maxHeightInPx
                scrollParent.layoutParams = this
            }
            scrollParent.isVerticalScrollBarEnabled = true
        }

        // Create a PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,  // Width
            WindowManager.LayoutParams.WRAP_CONTENT,  // Height
            true // Focusable
        )
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.animationStyle = animationStyle

        // Optional: Additional tweaks
        popupView.elevation = 16f

        // Show the PopupWindow centered in the anchor's window
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
