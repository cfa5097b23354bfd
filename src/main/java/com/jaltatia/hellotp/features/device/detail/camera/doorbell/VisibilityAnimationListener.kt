/*
 * Sets a view's visibility only when its animation ends: VISIBLE if isShowAfterAnim, otherwise
 * INVISIBLE, which keeps its layout space. Start and repeat events are ignored.
 */
package com.jaltatia.hellotp.features.device.detail.camera.doorbell

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(private val view: View,
                                  private val isShowAfterAnim: Boolean) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = if (isShowAfterAnim) View.VISIBLE else View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
