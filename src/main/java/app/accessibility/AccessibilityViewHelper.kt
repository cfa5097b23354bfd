/*
 * Adds accessibility actions to slider-like views and adjusts tab, margin, position and text sizes
 * for the accessibility scale. The brightness and whiteness entry points each register optional
 * scroll-forward and scroll-backward actions plus one custom action per step size. Activating a
 * step passes it to the callback and then announces it. The size helpers read
 * AccessibilitySettings.currentScale, so they use whatever scale was stored before they run. Item
 * positions are counted over the visible views of a list and handed to
 * setSeqAndTotalAccessibility.
 */
package app.accessibility

import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.functions.Action2
import app.resources.StringIds
import com.google.android.material.tabs.TabLayout
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.widget.PointTextView
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import valuebox.ValueCallback2

/**
 * Handles slider step descriptions and view-size decorations
 * (tab text, top margin, sequence/total, item positions, text scaling).
 */
object AccessibilityViewHelper {

    // ---- Brightness-specific steps ----

    @JvmStatic
    fun addBrightnessSteps(
        view: View?,
        increaseAction: Action2?,
        decreaseAction: Action2?,
        stepCallback: ValueCallback2<Int>?
    ) = addBrightnessStepsWithList(view, increaseAction, decreaseAction, stepCallback)

    @JvmStatic
    fun addBrightnessStepsWithList(
        view: View?,
        increaseAction: Action2? = null,
        decreaseAction: Action2? = null,
        stepCallback: ValueCallback2<Int>? = null,
        tempStepList: List<Int> = listOf(1, 5, 10)
    ) {
        // A null view adds nothing, and each scroll action below is registered only when its
        // argument is non-null.
        if (view == null) return
        increaseAction?.let { view.defaultDelegate().withScrollForwardAction { it.invoke() } }
        decreaseAction?.let { view.defaultDelegate().withScrollBackwardAction { it.invoke() } }
        // The position in the list picks the action id, so a list longer than the ids available
        // depends on how getAdaViewId handles it.
        for (i in tempStepList.indices) {
            // Each step value goes into both the action label and the announcement; with the
            // default list, positions 0, 1 and 2 get actions for step sizes 1, 5 and 10.
            val step = tempStepList[i]
            view.defaultDelegate().withCustomAction(
                getAdaViewId(i),
                view.context.getString(StringIds.desc_adjust_step_size, step)
            ) { announceBrightnessStep(stepCallback, step, view) }
        }
    }

    /**
     * The callback runs before the announcement, and a null callback still announces the step.
     */
    private fun announceBrightnessStep(
        stepCallback: ValueCallback2<Int>?, step: Int, view: View
    ) {
        stepCallback?.accept(step)
        view.announceForAccessibilityIfEnabled(
            view.context.getString(
                StringIds.desc_brightness_current_step_size_percent, step.toString()
            )
        )
    }

    // ---- Whiteness-specific steps ----

    @JvmStatic
    fun addWhitenessSteps(
        view: View?,
        increaseAction: Action2?,
        decreaseAction: Action2?,
        stepCallback: ValueCallback2<Int>?
    ) = addWhitenessStepsWithList(view, increaseAction, decreaseAction, stepCallback)

    @JvmStatic
    fun addWhitenessStepsWithList(
        view: View?,
        increaseAction: Action2? = null,
        decreaseAction: Action2? = null,
        stepCallback: ValueCallback2<Int>? = null,
        tempStepList: List<Int> = listOf(5, 100, 500)
    ) {
        // Works like the brightness version but uses the step-size-in-k strings and the default
        // steps 5, 100 and 500.
        if (view == null) return
        increaseAction?.let { view.defaultDelegate().withScrollForwardAction { it.invoke() } }
        decreaseAction?.let { view.defaultDelegate().withScrollBackwardAction { it.invoke() } }
        for (i in tempStepList.indices) {
            val step = tempStepList[i]
            view.defaultDelegate().withCustomAction(
                getAdaViewId(i),
                view.context.getString(StringIds.desc_adjust_step_size_k, step)
            ) { announceWhitenessStep(stepCallback, step, view) }
        }
    }

    private fun announceWhitenessStep(
        stepCallback: ValueCallback2<Int>?, step: Int, view: View
    ) {
        stepCallback?.accept(step)
        view.announceForAccessibilityIfEnabled(
            view.context.getString(StringIds.desc_whiteness_current_step_size_k, step.toString())
        )
    }

    // ---- View-size decorations ----

    /** Replaces each tab of a TabLayout with a text view of the given text size. */
    @JvmStatic
    fun setTabTextSize(tabLayout: TabLayout?, textSize: Float) {
        // Tabs for which getTabAt returns null are skipped. Each other tab gets a new text view
        // that copies its text and the layout's tab text colours, sized in dip.
        if (tabLayout == null) return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabText = TextView(tabLayout.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                this.text = tab.text
                this.gravity = Gravity.CENTER
                this.setTextColor(tabLayout.tabTextColors)
            }
            // The text action is added only for non-empty tab text, and it is set on the tab's own
            // view, not on the custom view assigned below.
            tab.text?.toString()?.takeIf { it.isNotEmpty() }?.let {
                tab.view.setAccessibilityTextAction(it)
            }
            tab.customView = tabText
        }
    }

    /** Sets a top margin that grows with the current scale. */
    @JvmStatic
    fun applyScaledTopMargin(view: View) {
        val scale = AccessibilitySettings.currentScale
        // For example, a scale of 1.5 gives (1.5 - 1) * 200 = 100 dp, converted to pixels, and a
        // scale of 1 gives a margin of 0.
        val topMargin = DensityUtils.dpToPx((scale - 1) * 200)
        // Views whose layout params carry no margins are left unchanged.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin = topMargin
        view.requestLayout()
    }

    /** Set sequence and total on a text view or point text view. */
    @JvmStatic
    fun setSeqAndTotalAccessibility(view: View?, seq: Int, total: Int) {
        view ?: return
        when {
            // Views of any other type are ignored.
            view !is TextView && view !is PointTextView -> return
            view is TextView -> if (view.text != null) {
                // The description is a provider, so the view's current text is read each time the
                // description is built.
                view.defaultDelegate().description { buildSeqAndTotalDescription(seq, total, view) }
            }
            view is PointTextView -> view.setSeqAndTotal(seq, total)
        }
    }

    /**
     * The formatted item-of-total phrase comes first, followed by the view's own text.
     */
    private fun buildSeqAndTotalDescription(seq: Int, total: Int, view: TextView): String =
        joinStrings(
            ResourceUtils.getFormattedString(StringIds.desc_point_text_item_of_total, seq, total),
            view.text.toString()
        )

    /** Update sequence/total labels for the visible views of a list. */
    @JvmStatic
    fun updateVisibleItemPositions(views: List<View?>?) {
        if (views == null) return
        // For example, views [A visible, null, B gone, C visible] give A "1 of 2" and C "2 of 2",
        // because nulls and non-visible views are dropped before counting.
        val visible = views.filterNotNull().filter { it.visibility == View.VISIBLE }
        visible.forEachIndexed { index, view ->
            setSeqAndTotalAccessibility(view, index + 1, visible.size)
        }
    }

    /**
     * Scales a TextPaint's text size by the current scale, capped by [maxFontScale]
     * (or by 2 when it is absent or outside (0, 2]).
     */
    @JvmStatic
    fun scaleTextPaint(textPaint: TextPaint, maxFontScale: Float?) {
        // With a maxFontScale of null, 0 or less, or above 2, the cap stays at 2.
        var limit = 2.0f
        if (maxFontScale != null && maxFontScale > 0 && maxFontScale <= 2.0f) {
            limit = maxFontScale
        }
        val fontScale = AccessibilitySettings.currentScale
        // With a cap of 1.5, a scale of 1.8 multiplies the size by 1.5 and a scale of 1.2
        // multiplies it by 1.2. Each call multiplies the paint's current size, so repeated calls
        // compound.
        textPaint.textSize = if (limit < fontScale)
            textPaint.textSize * limit
        else
            fontScale * textPaint.textSize
    }
}
