/*
 * A NestedScrollView whose child is measured extraHeight pixels taller than the view itself, which
 * gives a scroll range of at most extraHeight. Both measure overrides hand the child an exact
 * height of measuredHeight plus extraHeight, less padding and margins. onNestedPreScroll takes
 * downward scroll from a nested child before that child scrolls, until scrollY reaches
 * extraHeight. scrollTo caps every scroll position at extraHeight.
 */
package com.jaltatia.iot.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import kotlin.math.min

class AdvancedNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val tag = "AdvancedNestedScrollView"

    /**
     * Changing the value triggers a new layout so the child is remeasured with the new extra
     * height. Setting the same value does nothing.
     */
    var extraHeight = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
            paddingLeft + paddingRight, lp.width);
        // An exact height lets a match_parent child fill the view plus extraHeight. For example,
        // an 800 px view with extraHeight 200 gives the child 1000 px minus vertical padding.
        val childHeightMeasureSpec =
            getChildMeasureSpec(
                MeasureSpec.makeMeasureSpec(measuredHeight + extraHeight - 0, MeasureSpec.EXACTLY),
                paddingTop + paddingBottom, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    // copy the prepared super method but with different height
    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int,
                                         heightUsed: Int) {
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
            (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
                    + widthUsed), lp.width)
        // Same height rule as measureChild, with the child's vertical margins also subtracted.
        val childHeightMeasureSpec =
            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(measuredHeight + extraHeight, MeasureSpec.EXACTLY),
                paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height)

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Super runs first so that consumed already holds what the parent took.
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // handle only scroll down
        if (dy <= 0) return

        // the scroll delta that parent not consumed
        val untouchedDy = dy - consumed[1]
        if (untouchedDy <= 0) return

        // consume the remaining scroll until scrollY reaches extraHeight
        if (scrollY < extraHeight) {
            // Example with extraHeight 200: at scrollY 150, a remaining 30 scrolls fully, while a
            // remaining 80 scrolls only 50 and leaves 30 for the child.
            if (scrollY + untouchedDy < extraHeight) {
                scrollBy(0, untouchedDy)
                consumed[1] += untouchedDy
            } else if (scrollY + untouchedDy >= extraHeight) {
                val realDy = extraHeight - scrollY
                scrollBy(0, realDy)
                consumed[1] += realDy
            }
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // scrollBy also goes through scrollTo, so every scroll, including the nested one above, is
        // capped at extraHeight.
        val to = min(y, extraHeight)
        super.scrollTo(x, to)
    }
}
