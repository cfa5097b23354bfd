package com.jaltatia.iot.devicecommon.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView

/** Shows the device's next schedule or timer event in a [ThingNextEventView], refreshed on each resume. */
class NextEventFeature private constructor(
    private val owner: LifecycleOwner,
    private val nextEventView: ThingNextEventView
) : LifecycleObserver {

    /** What the feature needs from the screen's view model. */
    interface Callback {
        fun refreshDeviceRunningInfo()

        fun getNextEventLiveData(): LiveData<NextEvent>

        fun requestNextEvent()

        /** Region of the device, the time zone its event times are shown in. */
        fun getRegion(): String?
    }

    private var callback: Callback? = null

    fun bind(callback: Callback) {
        this.callback = callback
        nextEventView.setOnNextEventCallback { callback.requestNextEvent() }
        callback.getNextEventLiveData().observe(owner) { nextEvent ->
            nextEventView.setNextEvent(nextEvent, callback.getRegion())
        }
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        callback?.refreshDeviceRunningInfo()
        callback?.requestNextEvent()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        nextEventView.release()
    }

    companion object {
        @JvmStatic
        fun create(owner: LifecycleOwner, nextEventView: ThingNextEventView): NextEventFeature {
            return NextEventFeature(owner, nextEventView)
        }
    }
}
