/*
 * Keeps the frame animation of an AnimationDrawable shown in an ImageView running only while the
 * owner is resumed. The instance registers itself as a lifecycle observer: ON_RESUME starts the
 * current drawable and ON_PAUSE stops it. After setResource or setDrawable swaps the image, the
 * new drawable starts at once only if the owner is already resumed. Otherwise the next ON_RESUME
 * starts it. Drawables that are not AnimationDrawable are left alone.
 */
package com.jaltatia.iot.devicecommon.feature

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class AnimationDrawableImageViewFeature private constructor(
    private val owner: LifecycleOwner,
    private val imageView: ImageView
) : LifecycleObserver {

    companion object {
        @JvmStatic
        fun create(owner: LifecycleOwner, imageView: ImageView): AnimationDrawableImageViewFeature =
            AnimationDrawableImageViewFeature(owner, imageView)
    }

    init {
        // LifecycleRegistry replays missed events to a new observer, so registering while the
        // owner is already resumed calls onResume and starts the current drawable at once.
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // No-op.
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startAnimation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopAnimation()
    }

    fun setResource(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
        startIfResumed()
    }

    fun setDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
        startIfResumed()
    }

    private fun startIfResumed() {
        // Only the RESUMED state passes, so a drawable set while paused waits for the next
        // ON_RESUME, which is paired with a later ON_PAUSE.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startAnimation()
        }
    }

    private fun startAnimation() {
        // The drawable is read at call time, so this acts on whatever the ImageView shows now.
        val animationDrawable = imageView.drawable
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.start()
        }
    }

    private fun stopAnimation() {
        val animationDrawable = imageView.drawable
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.stop()
        }
    }
}
