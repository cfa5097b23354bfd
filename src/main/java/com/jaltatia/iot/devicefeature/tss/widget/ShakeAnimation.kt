package com.jaltatia.iot.devicefeature.tss.widget

import android.animation.ObjectAnimator
import android.view.View
import valuebox.ValueCallback2

/**
 * A shake of one view along one direction: its distance, whether it repeats, and a callback that
 * tunes the animator before it runs.
 */
class ShakeAnimation(private val shakeView: View) {

    enum class Direction {
        VERTICAL_TOP
    }

    private var distance = 0f
    private var direction = Direction.VERTICAL_TOP
    private var repeat = false
    private var callback: ValueCallback2<ObjectAnimator>? = null

    fun setDistance(distance: Float) {
        this.distance = distance
    }

    fun setDirection(direction: Direction) {
        this.direction = direction
    }

    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat
    }

    fun setCallback(callback: ValueCallback2<ObjectAnimator>) {
        this.callback = callback
    }
}
