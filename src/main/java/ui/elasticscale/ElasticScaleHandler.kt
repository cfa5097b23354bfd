package ui.elasticscale

import android.view.MotionEvent
import android.view.View
import elasticscale.ElasticScaleEffect

/**
 * Feeds the drag of [view] to its elastic effect: each move reports the raw position, the end of
 * the touch reports where it was released.
 */
abstract class ElasticScaleHandler(
    protected val view: View,
    protected val factors: ElasticScaleEffect.ActionCallback,
    protected val elasticScaleEffect: ElasticScaleEffect
) {

    fun handleTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> onScrollProgress(factors.currentRawFactor)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onScrollReleased(factors.currentRawFactor)
        }
    }

    /**
     * The effect for an overshoot already divided by the max effect factor: it grows quickly at
     * first and slows down to the full effect (1) at an overshoot of 1, and stays there beyond.
     */
    protected fun computeEffectFactor(normalizedOvershoot: Float): Float {
        val t = normalizedOvershoot.coerceIn(0f, 1f)
        return 1f - (1f - t) * (1f - t)
    }

    abstract fun onScrollProgress(progress: Float)

    abstract fun onScrollReleased(editPointFactor: Float)
}
