package com.jaltatia.iot.robot.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * Spinner shown over the robot map while it loads: startLoading shows it and turns it endlessly,
 * stopLoading stops the turn and hides it.
 */
class RobotMapLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val spinAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    fun startLoading() {
        visibility = View.VISIBLE
        if (!spinAnimator.isStarted) {
            spinAnimator.start()
        }
    }

    fun stopLoading() {
        spinAnimator.cancel()
        visibility = View.GONE
    }
}
