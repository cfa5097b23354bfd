package com.jaltatia.iot.devicecommon.feature

import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Plays a looping Lottie animation and ties it to a lifecycle owner: paused on pause, resumed on
 * resume. Instances come only from the factories, which load the animation first.
 */
class LottieAnimationViewFeature private constructor(
    owner: LifecycleOwner,
    private val animationView: LottieAnimationView
) : LifecycleObserver {

    init {
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        animationView.pauseAnimation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        animationView.resumeAnimation()
    }

    companion object {
        /** Plays the animation file [assetName] from the assets. */
        @JvmStatic
        fun playAnimation(owner: LifecycleOwner, animationView: LottieAnimationView, assetName: String): LottieAnimationViewFeature {
            animationView.setAnimation(assetName)
            return LottieAnimationViewFeature(owner, animationView)
        }

        /** Plays the animation of the raw resource [rawRes]. */
        @JvmStatic
        fun playAnimation(owner: LifecycleOwner, animationView: LottieAnimationView, @RawRes rawRes: Int): LottieAnimationViewFeature {
            animationView.setAnimation(rawRes)
            return LottieAnimationViewFeature(owner, animationView)
        }
    }
}
