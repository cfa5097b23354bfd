package ui.touch

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * A touch scale listener that scales the view to [pressedScale] value when the user presses the button or
 * scales it back to 1.0 when the user releases the button.
 *
 * @param pressedScale
 * This is the scaling value of the button when it's pressed. Choose a value <1 if you want to shrink
 * the button's size (e.g. 0.9). Values outside the range 0..1 fall back to 0.8.
 * @param duration
 * The duration in milliseconds for the scale animation to pressedScale and back.
 * @param targetView the view that will actually be scaled. If not specified defaults to the current view.
 * @see [TouchScaleListener.attachTo]
 */
class TouchScaleListener(
    pressedScale: Float = DEFAULT_PRESSED_SCALE,
    private val duration: Long = DEFAULT_DURATION,
    private val targetView: View? = null
) :
    View.OnTouchListener {

    companion object {
        private const val DEFAULT_PRESSED_SCALE = 0.88f
        private const val DEFAULT_DURATION = 240L

        /**
         * Also stores the frame's value in currentScale so the next animation starts from the
         * visible scale.
         */
        private fun applyAnimatedScale(listener: TouchScaleListener, buttonView: View, animation: ValueAnimator) {
            val scale = animation.animatedValue as Float
            listener.currentScale = scale
            buttonView.scaleX = scale
            buttonView.scaleY = scale
        }
    }

    /**
     * Out-of-range values, including negatives and values above 1, become 0.8; 0 and 1 are
     * accepted as given.
     */
    private var pressedScale =
        if (pressedScale in 0f..1f) {
            pressedScale
        } else {
            0.8f
        }
    private var touchState = STATE_RELEASED
    private var currentScale = 1.0f

    /**
     * Scales the given view with the default 0.88 scale over 240 ms.
     */
    constructor(view: View) : this(DEFAULT_PRESSED_SCALE, DEFAULT_DURATION, view)

    /**
     * Adds touch scale animation to the instance button
     */
    fun attachTo(view: View?) {
        view?.setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val buttonView = targetView ?: view
        // touchState makes each transition fire once: repeated DOWN or UP events while already in
        // that state start no new animation.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Bounds are checked against the touched view, not targetView, since event
                // coordinates are relative to the view that received the touch.
                if (event.x !in 0.0f..view.width.toFloat() || event.y !in 0.0f..view.height.toFloat()) {
                    // if the user moved the touch out of the view's bounds, scale it back to its original size
                    if (touchState == STATE_PRESSED) {
                        animateScale(buttonView, currentScale, 1f)
                        touchState = STATE_RELEASED
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                if (touchState == STATE_RELEASED) {
                    // Animating from currentScale rather than 1 lets a press that interrupts a
                    // running release continue from the size shown now.
                    animateScale(buttonView, currentScale, pressedScale)
                    touchState = STATE_PRESSED
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (touchState == STATE_PRESSED) {
                    animateScale(buttonView, currentScale, 1f)
                    touchState = STATE_RELEASED
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still runs.
        return false
    }

    /**
     * Each call starts a fresh animator without cancelling the previous one, so both may update
     * scale until the older one ends.
     */
    private fun animateScale(buttonView: View, from: Float, to: Float) = ValueAnimator
        .ofFloat(from, to)
        .apply {
            duration = this@TouchScaleListener.duration
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                applyAnimatedScale(this@TouchScaleListener, buttonView, it)
            }
        }
        .start()
}

private const val STATE_PRESSED = 0
private const val STATE_RELEASED = 1
