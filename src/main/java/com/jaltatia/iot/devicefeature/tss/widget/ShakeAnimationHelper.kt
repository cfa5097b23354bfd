/*
 * Builds a repeating ShakeAnimation on a view in the vertical-top direction. shake supplies a
 * default distance of 32 and passes everything to the private builder, which returns the
 * configured animation and does nothing further with it.
 */
package com.jaltatia.iot.devicefeature.tss.widget

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import valuebox.ValueCallback2

object ShakeAnimationHelper {
    private fun createShakeAnimation(
        direction: ShakeAnimation.Direction,
        shakeView: View,
        distance: Float,
        callback: ValueCallback2<ObjectAnimator>?
    ): ShakeAnimation {
        val shakeAnimation = ShakeAnimation(shakeView)
        shakeAnimation.setDistance(distance)
        shakeAnimation.setDirection(direction)
        shakeAnimation.setRepeat(true)
        // A callback from the caller replaces this default entirely, so the 1000 ms duration and
        // the accelerate-decelerate interpolator apply only when none is passed.
        shakeAnimation.setCallback(callback ?: ValueCallback2 { animator ->
            animator.setDuration(1000)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
        })
        return shakeAnimation
    }

    fun shake(
        shakeView: View,
        distance: Float = 32f,
        duration: ValueCallback2<ObjectAnimator>? = null
    ): ShakeAnimation {
        return createShakeAnimation(
            ShakeAnimation.Direction.VERTICAL_TOP,
            shakeView,
            distance,
            duration
        )
    }
}
