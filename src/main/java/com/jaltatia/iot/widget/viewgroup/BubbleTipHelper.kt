/*
 * Shows a bubble tip as a full-size overlay on the activity's content view. The bubble sits above
 * one anchor view, and its hint and triangle are centred on a second anchor, kept within fixed
 * edge margins. show adds the lazily inflated binding root and then, in a posted block, measures
 * the anchors and sets margins. The showing flag makes repeated show or dismiss calls no-ops. The
 * overlay consumes every touch, and taps (not drags) either run the callback or close the tip.
 */
package com.jaltatia.iot.widget.viewgroup

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.marginEnd
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import com.jaltatia.iot.databinding.LayoutBubbleTipBinding
import util.DensityUtils
import app.logging2.AppLog
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class BubbleTipHelper(activity: AppCompatActivity) {
    private val contentView: ViewGroup = activity.findViewById(android.R.id.content)
    private val layoutInflater = LayoutInflater.from(activity)
    /**
     * Inflated with no parent on first access through configure or show, then reused across every
     * show and dismiss cycle.
     */
    private val bindingLazy = lazy {
        LayoutBubbleTipBinding.inflate(layoutInflater, null, false)
    }
    /**
     * Screen coordinates from getGlobalVisibleRect, compared against rawX and rawY on tap.
     */
    private var visibleRect = Rect()
    /**
     * Pixel clamp bounds that keep the hint off the overlay's left and right edges.
     */
    private val bubbleEdgeMargin = activity.run { DensityUtils.dp2px(this, 16f) }
    private val triangleEdgeMargin = activity.run { DensityUtils.dp2px(this, 32f) }

    private val binding
        get() = bindingLazy.value

    private var showing = false
    /**
     * Added to the bubble's bottom margin, so a positive value lifts the bubble further above the
     * anchor.
     */
    private var verticalOffset = 0
    private var tapCallback: (() -> Unit)? = null
    private var shouldAnimate = false
    private var animator: ObjectAnimator? = null

    fun configure(config: LayoutBubbleTipBinding.() -> Unit) {
        config(binding)
    }

    fun dismiss() {
        if (!showing) return
        showing = false
        stopAnimation()
        // Only the root is removed; the binding and its configured state stay for the next show.
        contentView.removeView(binding.root)
    }

    fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
    }

    fun show(anchorView: View, triangleAnchorView: View) {
        // Makes a repeated show a no-op, so the same root is never added to a second parent.
        if (showing) return
        showing = true
        attachTouchListener()
        // MATCH_PARENT makes the overlay cover the content, so its touch listener sees touches
        // anywhere on it.
        contentView.addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        scheduleLayout(anchorView, triangleAnchorView)
    }

    private fun scheduleLayout(anchorView: View, triangleAnchorView: View) {
        // The anchor's visible rect is captured here, before layout, and again once the anchor is
        // laid out, and reused for tap hit-testing; it is not refreshed if the anchor later moves.
        anchorView.getGlobalVisibleRect(visibleRect)
        // Measuring is deferred to a posted block so the overlay and the anchors have sizes when
        // the margins are computed.
        anchorView.post {
            anchorView.getGlobalVisibleRect(visibleRect)
            layoutBubble(anchorView, triangleAnchorView)
        }
    }

    private fun layoutBubble(anchorView: View, triangleAnchorView: View) {
        val marginBottom = calcBubbleMarginBottom(anchorView)
        binding.bubbleRoot.updateLayoutParams<MarginLayoutParams> {
            updateMargins(bottom = marginBottom)
        }

        val marginStart = calcHintMarginStart(triangleAnchorView)
        binding.tvHint.updateLayoutParams<MarginLayoutParams> {
            updateMargins(left = marginStart)
        }

        val triangleMarginStart = calcTriangleMarginStart(triangleAnchorView)
        binding.triangleView.updateLayoutParams<MarginLayoutParams> {
            updateMargins(left = triangleMarginStart)
        }

        // The bubble is made visible only after all three margins are set.
        binding.bubbleRoot.visibility = View.VISIBLE

        setupAccessibility(binding.tvHint, anchorView)
        if (shouldAnimate) startAnimation()
    }

    private fun calcHintMarginStart(view: View): Int {
        // If the hint plus its end margin is as wide as the overlay, centring cannot fit, so the
        // hint is pinned to the edge margin.
        val anchorWidth = binding.tvHint.width + binding.tvHint.marginEnd
        if (anchorWidth >= binding.root.width) {
            return bubbleEdgeMargin
        }
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Centre the hint on the anchor, e.g. left 500, anchor width 100, hint width 200 gives 500
        // + 50 - 100 = 450.
        val start = (rect.left + view.width / 2f - binding.tvHint.width / 2f).toInt()
        val end = (binding.root.width - binding.tvHint.width)
        // Clamp to the range from the margin to the overlay width minus hint width minus margin,
        // e.g. root 1080 and margin 48 keep 450 unchanged.
        val realMarginStart = min(max(bubbleEdgeMargin, start), end - bubbleEdgeMargin)
        AppLog.logAlert("Hub", "calcTriangleViewMarginStart global visible rect: ${rect}. realMarginStart: ${realMarginStart}")
        return realMarginStart
    }

    private fun calcTriangleMarginStart(view: View): Int {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Same centring as for the hint, but with the wider triangle edge margin, so the triangle
        // stays clear of the bubble's corners.
        val start = (rect.left + view.width / 2f - binding.triangleView.width / 2f).toInt()
        val end = (binding.root.width - binding.triangleView.width)
        val realMarginStart = min(max(triangleEdgeMargin, start), end - triangleEdgeMargin)
        AppLog.logAlert("Hub", "calcTriangleViewMarginStart global visible rect: ${rect}. realMarginStart: ${realMarginStart}")
        return realMarginStart
    }

    private fun calcBubbleMarginBottom(view: View): Int {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // The distance from the overlay's bottom to the anchor's top, plus the offset, e.g. height
        // 2000, top 1500 and offset 20 give 520.
        return binding.root.height - rect.top + verticalOffset
    }

    private fun attachTouchListener() {
        // A fresh listener on each show starts with cleared gesture state.
        binding.root.setOnTouchListener(BubbleTouchListener(binding.root))
    }

    private inner class BubbleTouchListener(view: View) : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        private var moved = false
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once movement passes the slop, the gesture counts as a drag and its release
                    // is ignored.
                    if (abs(downX - event.x) > touchSlop || abs(downY - event.y) > touchSlop) moved =
                        true
                }

                // Only UP completes a tap, so a cancelled gesture neither fires the callback nor
                // dismisses the tip.
                MotionEvent.ACTION_UP -> {
                    if (!moved) {
                        // A tap inside the anchor area triggers the callback, any other tap closes the tip
                        val callback = tapCallback
                        if (callback != null) {
                            if (visibleRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                                callback()
                            } else {
                                dismiss()
                            }
                        } else {
                            dismiss()
                        }
                        moved = false
                    }
                }
            }
            // Returning true for every event consumes all touches, so views under the overlay get
            // none while the tip is shown.
            return true
        }
    }

    private fun setupAccessibility(view: View, anchorView: View) {
        // Screen readers reach the hint before the anchor.
        view.accessibilityTraversalBefore = anchorView.id
        // Focus is requested in a post so it happens after the hint has been laid out.
        view.post {
            focusForAccessibility(view)
        }
        val delegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityEvent(
                host: View,
                event: AccessibilityEvent,
            ) {
                super.onInitializeAccessibilityEvent(host, event)

                // Close the tip once it loses accessibility focus
                when (event.eventType) {
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED -> dismiss()
                }
            }
        }
        view.accessibilityDelegate = delegate
    }

    private fun focusForAccessibility(node: View) {
        // Makes the hint focusable so requestFocus and the accessibility focus action can take
        // effect.
        node.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        node.isFocusable = true
        node.isFocusableInTouchMode = true
        node.requestFocus()
        node.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    private fun startAnimation() {
        // The predicate always yields true, so an existing animator is restarted if stopped and
        // the function returns; a new one is built only the first time.
        animator?.takeIf {
            if (!it.isRunning) it.start()
            true
        }?.also { return }

        // Bobs the bubble up to 36 pixels and back each second, reversing without end until
        // stopAnimation.
        animator = ObjectAnimator.ofFloat(
            binding.bubbleRoot, "translationY", 0f, -36f
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 1000L
        }.apply { start() }
    }

    private fun stopAnimation() {
        // The animator is kept rather than cleared, so the next startAnimation reuses it.
        animator?.end()
    }
}
