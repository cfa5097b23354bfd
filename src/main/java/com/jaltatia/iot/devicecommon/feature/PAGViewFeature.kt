/*
 * Loads a PAG animation from the app's assets into a PAGView, applies a configuration step, and
 * then ties playback to a lifecycle. Playback stops on pause and plays on resume. The factories
 * set the composition and run the config before constructing the feature. Construction registers
 * the feature as a lifecycle observer, so an owner that is already resumed immediately gets
 * ON_RESUME and starts the prepared animation.
 */
package com.jaltatia.iot.devicecommon.feature

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import org.libpag.PAGFile
import org.libpag.PAGView

class PAGViewFeature private constructor(
    owner: LifecycleOwner,
    private val pagView: PAGView
) : LifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pagView.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        pagView.play()
    }

    companion object {
        /**
         * Unless a caller passes its own config, the repeat count is set to 0.
         */
        private val defaultConfig: (PAGView) -> Unit = ::clearRepeatCount

        private fun clearRepeatCount(pagView: PAGView) {
            pagView.setRepeatCount(0)
        }

        @JvmStatic
        fun createForActivity(
            activity: AppCompatActivity,
            pagView: PAGView,
            pagUrl: String,
            config: (PAGView) -> Unit = defaultConfig
        ): PAGViewFeature {
            pagView.setComposition(PAGFile.Load(activity.assets, pagUrl))
            config(pagView)
            // The activity itself is the lifecycle owner, so playback follows the activity's pause
            // and resume.
            return PAGViewFeature(activity, pagView)
        }

        fun createForFragment(
            fragment: Fragment,
            pagView: PAGView,
            pagUrl: String,
            config: (PAGView) -> Unit = defaultConfig
        ): PAGViewFeature {
            pagView.setComposition(PAGFile.Load(fragment.context?.assets, pagUrl))
            config(pagView)
            // The fragment's view lifecycle is used, so this must be called while the view exists;
            // otherwise viewLifecycleOwner throws IllegalStateException.
            return PAGViewFeature(fragment.viewLifecycleOwner, pagView)
        }
    }
}
