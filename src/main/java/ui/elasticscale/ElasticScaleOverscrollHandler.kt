/*
 * Turns a scroll progress value into a scale effect on the view once it passes the upper or lower
 * limit, and releases that effect when scrolling ends past a limit.
 */
package ui.elasticscale

import android.view.View
import elasticscale.ElasticScaleEffect
import kotlin.math.abs

class ElasticScaleOverscrollHandler(
    view: View,
    factors: ElasticScaleEffect.ActionCallback,
    elasticScaleEffect: ElasticScaleEffect = ElasticScaleEffect()
) : ElasticScaleHandler(view, factors, elasticScaleEffect) {
    override fun onScrollProgress(progress: Float) {
        if (progress >= factors.upperLimitFactor) {
            // The distance past the limit is scaled by maxEffectFactor: limit 1.0, max 0.5 and
            // progress 1.2 give 0.4. Between the limits nothing is applied.
            val nt =
                (progress - factors.upperLimitFactor) / factors.maxEffectFactor
            elasticScaleEffect.applyUpperEffect(view, computeEffectFactor(nt))
        } else if (progress <= factors.lowerLimitFactor) {
            val nt =
                (abs(progress - factors.lowerLimitFactor)) / factors.maxEffectFactor
            elasticScaleEffect.applyLowerEffect(view, computeEffectFactor(nt))
        }
    }

    override fun onScrollReleased(editPointFactor: Float) {
        if (editPointFactor >= factors.upperLimitFactor) {
            elasticScaleEffect.releaseUpperEffect(view, 0f)
        } else if (editPointFactor <= factors.lowerLimitFactor) {
            elasticScaleEffect.releaseLowerEffect(view, 0f)
        }
    }
}
