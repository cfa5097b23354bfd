/*
 * Shows a one-time hint bubble as a full-screen overlay added on top of the activity's content
 * view. show adds the overlay at once and posts its positioning: the bubble's bottom sits at the
 * first anchor's top, and the hint text and triangle are centred on the second anchor and clamped
 * to the edges. It then starts an endless bobbing animation. A tap outside the first anchor's
 * screen rect dismisses the bubble, and a tap inside invokes the click listener. dismiss persists
 * a per-user flag so later show calls return early, while removeBubble only detaches the overlay.
 */
package app.hub

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.jaltatia.iot.databinding.LayoutKasaHubConnectedDevicesBubbleBinding
import util.DensityUtils
import com.jaltatia.libcloud.utils.SP
import app.common2.AppPreferences
import app.logging2.AppLog
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ConnectedDevicesBubble(activity: AppCompatActivity) {

    /**
     * In-memory guard so show and removeBubble add and remove the overlay at most once per
     * display; it is separate from the persisted flag.
     */
    private var isBubbleShown = false

    private var clickListener: (() -> Unit)? = null

    /**
     * Built on the first startAnimation and reused afterwards, so stopAnimation and a later show
     * restart the same animator.
     */
    private var animator: ObjectAnimator? = null

    private val rootContainer: ViewGroup =
        activity.findViewById<ViewGroup>(android.R.id.content)

    private val layoutInflater: LayoutInflater =
        LayoutInflater.from(activity)

    /**
     * Kept as a Lazy so the layout is inflated only when binding is first read; it is inflated
     * without a parent, and show attaches it.
     */
    private val bindingLazy = lazy {
        LayoutKasaHubConnectedDevicesBubbleBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    /**
     * The anchor's rect in screen coordinates; ACTION_UP compares raw touch points against it to
     * choose between click and dismiss.
     */
    private var visibleRect = Rect()

    private val edgeMarginPx =
        DensityUtils.dp2px(activity, BUBBLE_MARGIN_START_DP)

    private val triangleEdgeMarginPx =
        DensityUtils.dp2px(activity, TRIANGLE_MARGIN_START_DP)

    /**
     * Puts the bubble's bottom edge at the anchor's top: with an overlay height of 2000 and an
     * anchor top of 1500, the margin is 500.
     */
    private fun calcBubbleMarginBottom(anchorView: View): Int {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        val marginBottom = binding.root.height - rect.top
        return marginBottom
    }

    /**
     * Centres the hint on the anchor, then clamps it between edgeMarginPx and the overlay width
     * minus the hint width and margin. For example, anchor left 100, width 40, hint width 200: 100
     * + 20 - 100 = 20, raised to a 24 px minimum. If the hint is too wide, maxStart wins and the
     * start can go negative.
     */
    private fun calHintViewMarginStart(anchorView: View) : Int {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        val marginStart =
            (rect.left + anchorView.width / 2f - binding.hintText.width / 2f).toInt()
        val minStart = edgeMarginPx
        val maxStart = binding.root.width - binding.hintText.width - edgeMarginPx
        val realMarginStart = min(max(minStart, marginStart), maxStart)
        AppLog.logAlert(TAG, "calcTriangleViewMarginStart global visible rect: $rect. realMarginStart: $realMarginStart")
        return realMarginStart
    }

    /**
     * Same centring and clamping as for the hint, applied to the triangle with
     * triangleEdgeMarginPx as the side limit.
     */
    private fun calcTriangleViewMarginStart(anchorView: View): Int {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        val marginStart =
            (rect.left + anchorView.width / 2f - binding.triangleView.width / 2f).toInt()
        val minStart = triangleEdgeMarginPx
        val maxStart = binding.root.width - binding.triangleView.width - triangleEdgeMarginPx
        val realMarginStart = min(max(minStart, marginStart), maxStart)
        AppLog.logAlert(TAG, "calcTriangleViewMarginStart global visible rect: $rect. realMarginStart: $realMarginStart")
        return realMarginStart
    }

    /**
     * Reading binding here or in the calc methods is what triggers the inflation in bindingLazy.
     */
    private val binding by bindingLazy

    /**
     * The key ends with the cloud user key, so each account sees the bubble until that account
     * dismisses it.
     */
    private fun hasShownBubble(): Boolean =
        SP.getInstance()
            .getBoolean(
                "$SP_KEY_CONNECT_DEVICE_BUBBLE${AppPreferences.getCloudUserKey()}",
                false
            )

    /**
     * One instance is made per show; the tap state below lives only for the current gesture.
     */
    private inner class BubbleTouchListener(view: View) : View.OnTouchListener {

        private var downX = 0f
        private var downY = 0f

        // Pixels a finger may travel from the down point before the gesture counts as a drag
        // instead of a tap.
        private val touchSlop =
            ViewConfiguration
                .get(view.context)
                .scaledTouchSlop

        private var moved = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {

            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    downX = event.x
                    downY = event.y
                }

                // Movement is measured from the down point on each axis separately; once set,
                // moved stays true until the next DOWN or CANCEL.
                MotionEvent.ACTION_MOVE -> {
                    if (
                        abs(downX - event.x) > touchSlop ||
                        abs(downY - event.y) > touchSlop
                    ) {
                        moved = true
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    moved = false
                }

                // Only UP completes a tap, so a cancelled gesture neither dismisses nor clicks.
                MotionEvent.ACTION_UP -> {

                    if (!moved) {

                        // Uses raw screen coordinates because visibleRect comes from
                        // getGlobalVisibleRect, while event.x is relative to the overlay.
                        if (!visibleRect.contains(
                                event.rawX.toInt(),
                                event.rawY.toInt()
                            )
                        ) {
                            // Dismissing also persists the shown flag; a drag ends with neither a
                            // dismiss nor a click.
                            dismiss()
                        } else {
                            clickListener?.invoke()
                        }

                        moved = false
                    }
                }
            }

            // Consuming every event means views under the full-screen overlay get no touches while
            // it is attached.
            return true
        }
    }

    private fun setupTouchListener() {

        binding.root.setOnTouchListener(
            BubbleTouchListener(binding.root)
        )
    }

    /**
     * Returns early if this instance is already showing or this user has dismissed it before.
     * Otherwise it attaches the overlay now and defers positioning and animation to the anchor's
     * message queue.
     */
    fun show(
        anchorView: View,
        triangleAnchorView: View
    ) {

        if (isBubbleShown) return
        if (hasShownBubble()) return

        // Set before the post runs, so a second show call made while positioning is still pending
        // is ignored.
        isBubbleShown = true

        setupTouchListener()

        // MATCH_PARENT makes the overlay cover the whole content area, so taps anywhere reach
        // BubbleTouchListener.
        rootContainer.addView(
            binding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Read before layout may finish, so the rect is read again once the anchor is laid out.
        anchorView.getGlobalVisibleRect(
            visibleRect
        )

        // Position the bubble and its triangle once the anchors are laid out
        anchorView.post {

            anchorView.getGlobalVisibleRect(
                visibleRect
            )

            // The casts need bubbleRoot, hintText and triangleView to sit in parents that use
            // margin layout params.
            val params =
                binding.bubbleRoot.layoutParams as ViewGroup.MarginLayoutParams
            val marginBottom = calcBubbleMarginBottom(anchorView)
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, marginBottom)
            binding.bubbleRoot.layoutParams = params

            val hintMarginStart = calHintViewMarginStart(triangleAnchorView)
            val hintParams =
                binding.hintText.layoutParams as ViewGroup.MarginLayoutParams
            hintParams.setMargins(
                hintMarginStart,
                hintParams.topMargin,
                hintParams.rightMargin,
                hintParams.bottomMargin
            )
            binding.hintText.layoutParams = hintParams

            val triangleViewMarginStart = calcTriangleViewMarginStart(triangleAnchorView)
            val triangleParams =
                binding.triangleView.layoutParams as ViewGroup.MarginLayoutParams
            triangleParams.setMargins(
                triangleViewMarginStart,
                triangleParams.topMargin,
                triangleParams.rightMargin,
                triangleParams.bottomMargin
            )
            binding.triangleView.layoutParams = triangleParams


            // Made visible only after every margin is set, so the bubble doesn't show in its
            // unpositioned place first.
            binding.bubbleRoot.visibility =
                View.VISIBLE

            startAnimation()
        }
    }

    /**
     * Detaches the overlay without writing the shown flag, so a later show can display it again.
     */
    fun removeBubble() {

        if (!isBubbleShown) return

        isBubbleShown = false

        stopAnimation()

        rootContainer.removeView(
            binding.root
        )
    }

    /**
     * Unlike removeBubble, records the dismissal so hasShownBubble blocks every later show for
     * this user.
     */
    fun dismiss() {

        removeBubble()

        markBubbleShown()
    }

    fun setOnBubbleClickListener(
        listener: () -> Unit
    ) {
        clickListener = listener
    }

    /**
     * Writes under the same per-user key that hasShownBubble reads.
     */
    private fun markBubbleShown() {

        SP.getInstance().putBoolean(
            "$SP_KEY_CONNECT_DEVICE_BUBBLE${AppPreferences.getCloudUserKey()}",
            true
        )
    }

    private fun startAnimation() {

        // Reuses an existing animator, starting it only if stopped, so repeated shows don't build
        // a second animator on the same view.
        if (animator != null) {

            if (!animator!!.isRunning) {
                animator!!.start()
            }

            return
        }

        // Moves bubbleRoot up 36 pixels and back, each leg taking ANIM_DURATION_MS, reversing
        // forever until end is called.
        animator =
            ObjectAnimator.ofFloat(
                binding.bubbleRoot,
                "translationY",
                0f,
                -36f
            ).apply {

                repeatMode =
                    ObjectAnimator.REVERSE

                repeatCount =
                    ObjectAnimator.INFINITE

                duration =
                    ANIM_DURATION_MS

                start()
            }
    }

    private fun stopAnimation() {

        // Ends the infinite repeat but keeps the animator for the reuse path in startAnimation.
        animator?.end()
    }

    companion object {

        private const val TAG = "Hub"

        private const val SP_KEY_CONNECT_DEVICE_BUBBLE =
            "sp_kasa_hub_show_connect_device_bubble"

        /**
         * The dp values are converted to pixels once, at construction, using the activity's
         * density.
         */
        private const val BUBBLE_MARGIN_START_DP = 8f

        private const val TRIANGLE_MARGIN_START_DP = 24f

        private const val ANIM_DURATION_MS = 1000L
    }
}
