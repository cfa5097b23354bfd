/*
 * Shows a one-time hint bubble as a full-screen overlay added to the activity's content view,
 * pointing at an anchor view and bouncing until closed. show() adds the lazily inflated overlay
 * and calls positionBubble(), which posts its work so it runs after layout. That work sets the
 * bubble's bottom margin from the first view and centers the hint text and the triangle over the
 * second. visibleRect is filled during positioning and later read by the touch listener to decide
 * what a tap means. A shared-preferences flag, keyed by device model and cloud user, stops show()
 * once dismissPermanently() has run.
 */
package com.jaltatia.iot.devices.iothub.view

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.jaltatia.iot.databinding.LayoutHubConnectedDevicesBubbleBinding
import util.DensityUtils
import com.jaltatia.libcloud.utils.SP
import app.common2.AppPreferences
import app.logging2.AppLog
import kotlin.math.abs
import kotlin.math.min

class HubConnectedDevicesBubble(activity: AppCompatActivity) {

    companion object {
        private const val SP_HUB_SHOW_CONNECT_DEVICE_BUBBLE = "sp_hub_show_connect_device_bubble"
    }

    /**
     * Guards show() and dismiss() so the overlay is added and removed at most once per cycle.
     */
    private var isShowing = false
    private var dismissListener: (() -> Unit)? = null
    private var animator: ObjectAnimator? = null
    private val contentView: ViewGroup = activity.findViewById(android.R.id.content)
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Inflated once with no parent; show() supplies MATCH_PARENT layout params when adding it, and
     * the same view is reused after each dismiss().
     */
    private val bindingLazy = lazy {
        LayoutHubConnectedDevicesBubbleBinding.inflate(layoutInflater, null, false)
    }
    private val binding: LayoutHubConnectedDevicesBubbleBinding by bindingLazy
    private var visibleRect = Rect()
    /**
     * Pixel insets that the hint and the triangle keep from the overlay's left and right edges.
     */
    private val minEdgeMargin: Int = DensityUtils.dp2px(activity, 8f)
    private val minTriangleMargin: Int = DensityUtils.dp2px(activity, 24f)
    private var model = "Hub"

    /**
     * Recomputed on every read, so changing the model or the signed-in user changes which flag is
     * checked and written.
     */
    private val spKey
        get() = SP_HUB_SHOW_CONNECT_DEVICE_BUBBLE + model + AppPreferences.getCloudUserKey()

    private val hasShownBefore: Boolean
        get() = SP.getInstance().getBoolean(spKey, false)

    private fun markBubbleShown() = SP.getInstance().putBoolean(spKey, true)

    /**
     * Distance from the overlay's bottom to the top of leftView; for an overlay 2000 px tall and a
     * leftView top at 1500, the margin is 500, placing the bubble above leftView.
     */
    private fun calcBubbleBottomMargin(leftView: View): Int {
        val leftViewGlobalVisibleRect = Rect()
        leftView.getGlobalVisibleRect(leftViewGlobalVisibleRect)
        return binding.root.height - leftViewGlobalVisibleRect.top
    }

    /**
     * Centers the hint over anchorView, then clamps it inside the edge margins: with root width
     * 1080, hint width 400, anchor left 900 and width 100, the candidate is 900 + 50 - 200 = 750,
     * and with an 8 dp margin of 24 px the result is min(750, 680 - 24) = 656.
     */
    private fun calcHintMarginStart(anchorView: View): Int {
        val leftViewGlobalVisibleRect = Rect()
        anchorView.getGlobalVisibleRect(leftViewGlobalVisibleRect)
        val candidateMarginStart =
            (leftViewGlobalVisibleRect.left + anchorView.width / 2F - binding.tvHint.width / 2F).toInt()
        val maxMarginStart = binding.root.width - binding.tvHint.width
        // When the hint is wider than the space between both margins, the upper bound wins because
        // min() is applied last.
        val realMarginStart =
            min(maxOf(minEdgeMargin, candidateMarginStart), maxMarginStart - minEdgeMargin)
        AppLog.logAlert(
            "Hub",
            "calcTriangleViewMarginStart global visible rect: $leftViewGlobalVisibleRect. realMarginStart: $realMarginStart"
        )
        return realMarginStart
    }

    /**
     * Same centering and clamping as the hint, but for the triangle and with the 24 dp inset,
     * which can pull the triangle off center over anchors near either side.
     */
    private fun calcTriangleMarginStart(anchorView: View): Int {
        val leftViewGlobalVisibleRect = Rect()
        anchorView.getGlobalVisibleRect(leftViewGlobalVisibleRect)
        val candidateMarginStart =
            (leftViewGlobalVisibleRect.left + anchorView.width / 2F - binding.triangleView.width / 2F).toInt()
        val maxMarginStart = binding.root.width - binding.triangleView.width
        val realMarginStart =
            min(maxOf(minTriangleMargin, candidateMarginStart), maxMarginStart - minTriangleMargin)
        AppLog.logAlert(
            "Hub",
            "calcTriangleViewMarginStart global visible rect: $leftViewGlobalVisibleRect. realMarginStart: $realMarginStart"
        )
        return realMarginStart
    }

    private fun setupTouchListener() {
        binding.root.setOnTouchListener(BubbleTouchListener(binding.root))
    }

    private fun positionBubble(leftView: View, anchorView: View) {
        // This rect is read in screen coordinates before the post, and again in it once leftView
        // is laid out, and is reused by the touch listener to hit-test taps.
        leftView.getGlobalVisibleRect(visibleRect)
        // Deferred with post() so the sizes below are read after the overlay added in show() has
        // had a chance to lay out; before layout the widths and heights read here are zero.
        leftView.post {
            leftView.getGlobalVisibleRect(visibleRect)
            val bubbleBottomMargin = calcBubbleBottomMargin(leftView)
            binding.bubbleRoot.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    bubbleBottomMargin
                )
                it.layoutParams = params
            }
            val sliderIconHintMargin = calcHintMarginStart(anchorView)
            binding.tvHint.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    sliderIconHintMargin,
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
                it.layoutParams = params
            }
            val triangleMarginStart = calcTriangleMarginStart(anchorView)
            binding.triangleView.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    triangleMarginStart,
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
                it.layoutParams = params
            }

            // Visibility and the bounce start only after all three margins are applied.
            binding.bubbleRoot.isVisible = true
            startBounceAnimation()
        }
    }

    /**
     * The animator is built on first use and kept; later calls restart it only if it has stopped,
     * so repeated shows never stack animators.
     */
    private fun startBounceAnimation() {
        if (animator != null) {
            if (animator?.isRunning == false) {
                animator?.start()
            }
            return
        }

        animator =
            ObjectAnimator.ofFloat(binding.bubbleRoot, "translationY", 0f, -12f * 3f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 1000L
                start()
            }
    }

    /**
     * translationY is reset explicitly after end() so the bubble rests at its laid-out position
     * for the next show.
     */
    private fun stopBounceAnimation() {
        animator?.end()
        binding.bubbleRoot.translationY = 0f
    }

    /**
     * Removes the overlay without notifying dismissListener or writing the shown flag, so a later
     * show() can display it again.
     */
    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        stopBounceAnimation()
        contentView.removeView(binding.root)
    }

    /**
     * Writes the flag even when the bubble was not showing, since dismiss() returns early but this
     * line still runs.
     */
    fun dismissPermanently() {
        dismiss()
        markBubbleShown()
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * Call before show(); the model is part of the flag key read there.
     */
    fun setDeviceModel(model: String) {
        this.model = model
    }

    /**
     * Does nothing while already showing or once the flag is set. A new touch listener is attached
     * on each show, so its tap state starts fresh.
     */
    fun show(anchorView: View, triangleAnchorView: View) {
        if (isShowing || hasShownBefore) return
        isShowing = true
        setupTouchListener()
        contentView.addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        positionBubble(anchorView, triangleAnchorView)
    }

    private inner class BubbleTouchListener(view: View) : View.OnTouchListener {
        private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        private var hasMoved: Boolean = false
        private var downX: Float = 0F
        private var downY: Float = 0F

        /**
         * Returning true for every event consumes the DOWN, which is what lets MOVE and UP arrive
         * here, and also keeps touches from reaching views under the overlay.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    hasMoved = false
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // 判断是否移动了可接受范围
                    if (abs(downX - event.x) > touchSlop || abs(downY - event.y) > touchSlop) {
                        // Once past the slop, the gesture counts as a drag until the next DOWN,
                        // even if the finger comes back.
                        hasMoved = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // A drag ends with no action. Only UP completes a tap, so a cancelled gesture
                    // neither dismisses nor notifies.
                    if (!hasMoved) {
                        // 如果点击事件发生在 view 区域内
                        if (visibleRect.contains(
                                event.rawX.toInt(),
                                event.rawY.toInt()
                            )
                        ) {
                            // A tap within leftView's rectangle only notifies the listener; the
                            // bubble stays up unless the listener dismisses it.
                            dismissListener?.invoke()
                        } else {
                            // A tap anywhere else closes the bubble and records the flag, so it
                            // will not appear again for this model and user.
                            dismissPermanently()
                        }
                        hasMoved = false
                    }
                }
            }
            return true
        }
    }
}
