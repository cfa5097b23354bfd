/*
 * Draws a row or column of page dots as plain child Views, each with its own copy of one
 * background drawable and tint, and marks one dot as selected. showPages resizes the set of dots
 * and snaps each one to its end state with zero-duration animators, while animateToPosition plays
 * animated transitions between the previous and the new dot. Four animators are inflated once in
 * init from the same animator resource; the deselect pair runs it backwards unless a separate
 * reverse resource is given. lastPosition links both paths and names the child that is currently
 * selected.
 */
package com.jaltatia.design.indicator

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.annotation.AnimatorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import app.resource3.AttrIds
import app.resource3.DimenIds
import app.resource3.DrawableIds
import app.resource3.DrawableRes3
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import kotlin.math.abs
import kotlin.math.min

/**
 *  实现以下几种功能
 *  1.分页圆点
 *  2.动效
 *  3.程序化直接移动指定到第几个position
 *  4.可自定义Gravity
 * */

open class TPPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.pageIndicatorStyle,
    defStyleRes:Int = StyleResources.Widget_DrariMex_PageIndicator
) : LinearLayout(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr, defStyleRes) {

    /**
     * -1 means nothing is selected yet, so animateToPosition skips the deselect step.
     */
    protected var lastPosition = -1
    /**
     * The -1 values are replaced in init before any dot is created.
     */
    private var indicatorWidth = -1
    private var indicatorHeight = -1
    private var indicatorMargin = -1
    private var indicatorDrawable: Drawable? = null
    private var indicatorTint: ColorStateList? = null

    /**
     * Each animator drives only one target at a time; setTarget moves it to another dot.
     */
    private var selectAnimator: Animator? = null
    private var selectedAnimator: Animator? = null
    private var deselectAnimator: Animator? = null
    private var unselectedAnimator: Animator? = null

    init {
        // One default dimension serves as the fallback for width, height and margin alike.
        val defIndicatorSize =
            resources.getDimensionPixelSize(DimenIds.tpds_page_indicator_size)
        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPPageIndicator,
            defStyleAttr,
            defStyleRes
        )
        indicatorWidth = typedArray.getDimensionPixelSize(
            StyleableAttrs.TPPageIndicator_indicatorWidth,
            defIndicatorSize
        )
        indicatorHeight = typedArray.getDimensionPixelSize(
            StyleableAttrs.TPPageIndicator_indicatorHeight,
            defIndicatorSize
        )
        indicatorMargin = typedArray.getDimensionPixelSize(
            StyleableAttrs.TPPageIndicator_indicatorMargin,
            defIndicatorSize
        )
        indicatorDrawable = AppCompatResources.getDrawable(
            context,
            typedArray.getResourceId(
                StyleableAttrs.TPPageIndicator_indicatorIcon,
                DrawableIds.tpds_page_indicator_icon
            )
        )
        // May be null, in which case the dots are drawn untinted.
        indicatorTint =
            typedArray.getColorStateList(StyleableAttrs.TPPageIndicator_indicatorIconTint)

        // -1 when unset; any value other than VERTICAL becomes HORIZONTAL below.
        val orientation =
            typedArray.getInt(StyleableAttrs.TPPageIndicator_indicatorOrientation, -1)
        // A negative value means unset and becomes Gravity.CENTER.
        val gravity =
            typedArray.getInt(StyleableAttrs.TPPageIndicator_indicatorGravity, -1)
        @AnimatorRes val animator =
            typedArray.getResourceId(StyleableAttrs.TPPageIndicator_indicatorAnimator, DrawableRes3.tpds_page_indicator_icon)
        // 0 means no reverse resource, so createAnimator reverses the forward animator instead.
        @AnimatorRes val animatorReverse =
            typedArray.getResourceId(StyleableAttrs.TPPageIndicator_indicatorAnimatorReverse, 0)

        val count =
            typedArray.getInt(StyleableAttrs.TPPageIndicator_indicatorCount, 0)
        val defaultSelectPosition =
            typedArray.getInt(StyleableAttrs.TPPageIndicator_indicatorPosition, 0)
        typedArray.recycle()

        setOrientation(if (orientation == VERTICAL) VERTICAL else HORIZONTAL)
        setGravity(if (gravity < 0) Gravity.CENTER else gravity)

        // The select and selected animators are inflated separately so they can hold different
        // targets.
        selectAnimator = AnimatorInflater.loadAnimator(context, animator)
        selectedAnimator = AnimatorInflater.loadAnimator(context, animator)
        // Zero duration makes start() followed by end() jump straight to the final values.
        selectedAnimator!!.duration = 0
        deselectAnimator = createAnimator(animator, animatorReverse)
        unselectedAnimator = createAnimator(animator, animatorReverse)
        unselectedAnimator!!.duration = 0
        if (count > 0) {
            // The position is clamped to the last dot: count 3 with position 5 selects index 2. A
            // negative position is not clamped.
            val position = min(count - 1, defaultSelectPosition)
            showPages(count, position)
        }
    }

    /**
     * The margin is set on both sides, so neighbours sit two margins apart: a 4px margin gives an
     * 8px gap.
     */
    private fun addIndicatorView(orientation: Int) {
        val view = View(context)
        val params = generateDefaultLayoutParams()
        params.width = indicatorWidth
        params.height = indicatorHeight
        if (orientation == HORIZONTAL) {
            params.rightMargin = indicatorMargin
            params.leftMargin = indicatorMargin
        } else {
            params.bottomMargin = indicatorMargin
            params.topMargin = indicatorMargin
        }
        addView(view, params)
    }

    private fun applyIndicatorStyle(
        view: View,
        drawable: Drawable?,
        tintList: ColorStateList?
    ) {
        // Each view gets a new mutated copy from the constant state, so tint and selected state
        // are not shared between dots; without a constant state the same instance is used.
        ViewCompat.setBackground(view, drawable?.constantState?.newDrawable(resources)?.mutate() ?: drawable)
        ViewCompat.setBackgroundTintList(view, tintList)
    }

    /**
     * Reapplies style and selection only; no animator runs, so the dots keep their current
     * animated properties.
     */
    private fun refreshIndicators() {
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val view = getChildAt(i)
                applyIndicatorStyle(view, indicatorDrawable, indicatorTint)
                view.isSelected = (i == lastPosition)
            }
        }
    }

    /**
     * Maps t to 1 - t so the forward animation plays backwards: 0.25 becomes 0.75. abs keeps the
     * result positive if input goes past 1.
     */
    private class ReverseInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            return abs(1.0f - input)
        }
    }

    private fun createAnimator(
        @AnimatorRes animatorResId: Int,
        @AnimatorRes animatorReverseResId: Int
    ): Animator {
        return if (animatorReverseResId == 0) {
            AnimatorInflater.loadAnimator(context, animatorResId).apply {
                interpolator = ReverseInterpolator()
            }
        } else {
            AnimatorInflater.loadAnimator(context, animatorReverseResId)
        }
    }

    /**
     * Animators are ended first so no running animation overwrites the values set below.
     */
    fun showPages(count: Int, position: Int) {
        //取消之前的播放任务
        endIfRunning(selectedAnimator!!)
        endIfRunning(unselectedAnimator!!)
        endIfRunning(selectAnimator!!)
        endIfRunning(deselectAnimator!!)

        // Dots are removed from or added at the end, so existing views are reused.
        val oldCount = childCount
        if (count < oldCount) {
            removeViews(count, oldCount - count)
        } else if (count > oldCount) {
            val newCreatedCount = count - oldCount
            val orientation = orientation
            for (i in 0 until newCreatedCount) {
                addIndicatorView(orientation)
            }
        }

        // A position outside 0..count-1 leaves every dot unselected, but it is still stored in
        // lastPosition.
        for (i in 0 until count) {
            val indicator = getChildAt(i)
            indicator.isSelected = (position == i)
            applyIndicatorStyle(indicator, indicatorDrawable, indicatorTint)
            // start() then end() applies the final frame at once, because these animators have
            // zero duration.
            if (position == i) {
                selectedAnimator!!.setTarget(indicator)
                selectedAnimator!!.start()
                selectedAnimator!!.end()
            } else {
                unselectedAnimator!!.setTarget(indicator)
                unselectedAnimator!!.start()
                unselectedAnimator!!.end()
            }
        }

        // set last position as requested.
        lastPosition = position
    }

    /** Ends a running animator, so its target takes its final values. */
    private fun endIfRunning(animator: Animator) {
        // end() moves the target to its final values before the animator is cancelled.
        if (animator.isRunning) {
            animator.end()
            animator.cancel()
        }
    }

    /**
     * Asking for the current position does nothing, so no animation replays.
     */
    fun animateToPosition(position: Int) {
        if (lastPosition == position)
            return

        endIfRunning(deselectAnimator!!)
        endIfRunning(selectAnimator!!)

        if (lastPosition >= 0) {
            // getChildAt returns null out of range, so a stale lastPosition after shrinking just
            // skips the deselect.
            val oldDeselect = getChildAt(lastPosition)
            if (oldDeselect != null) {
                oldDeselect.isSelected = false
                deselectAnimator!!.setTarget(oldDeselect)
                deselectAnimator!!.start()
            }
        }
        val newSelected = getChildAt(position)
        if (newSelected != null) {
            newSelected.isSelected = true
            selectAnimator!!.setTarget(newSelected)
            selectAnimator!!.start()
        }
        // Recorded even when no child exists at that index.
        lastPosition = position
    }

    fun setIndicatorCreatedListener(indicatorCreatedListener: IndicatorCreatedListener?) {

    }

    /** Listener type accepted by setIndicatorCreatedListener. */
    interface IndicatorCreatedListener

    /**
     * Resolved through AppCompatResources, then pushed to every existing dot.
     */
    open fun setIndicatorResource(@DrawableRes indicatorResId: Int) {
        indicatorDrawable = AppCompatResources.getDrawable(context, indicatorResId)
        refreshIndicators()
    }

    fun setIndicator(indicatorRes: Drawable?) {
        indicatorDrawable = indicatorRes
        refreshIndicators()
    }

    /**
     * Replaces the tint of every existing dot at once.
     */
    open fun setTintIndicator(indicatorColor: ColorStateList) {
        indicatorTint = indicatorColor
        refreshIndicators()
    }
}
