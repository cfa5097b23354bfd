/*
 * Builds its presenter from the app config, the hosting activity's lifecycle and the CVR service
 * in the dependency container, then drives it. playFrom shows the live view, turns loading on and
 * asks the presenter to start. Loading turns off again when the presenter sets or changes the
 * playback control, or asks to hide loading. Touches are reported to the listener before the base
 * view handles them.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.camera.cvr.CvrService
import app.config.AppConfig
import app.core.AppController
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.features.device.camera.livestream.base.AbstractStreamComponentView
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.MediaData

/**
 * Stream view of the CVR playback screen: plays a camera's recording from a given time through
 * [CameraCVRPresenter2] and passes touches on the video to its listener.
 */
class CVRStreamComponentView : AbstractStreamComponentView<CVRPlaybackPresenterView, CVRPlaybackView>,
    CVRPlaybackPresenterView {

    private var cvrStreamComponentViewListener: CVRTouchListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createPresenter(): CVRPlaybackView {
        val userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(context))
        // The lifecycle is null when the view's context is not an AppCompatActivity itself, and
        // the presenter is then built without one.
        val lifecycle = (context as? AppCompatActivity)?.lifecycle
        val cvrService = AppController.getInstance().dependencyContainer.get(CvrService::class.java)
        return CameraCVRPresenter2(userContext, uiHandler, context, streamType, lifecycle, cvrService)
    }

    fun setCvrStreamComponentViewListener(listener: CVRTouchListener?) {
        cvrStreamComponentViewListener = listener
    }

    /**
     * Starts the recording of [deviceContext] at [timeInMillis] on the live view.
     */
    fun playFrom(deviceContext: DeviceContext, timeInMillis: Long) {
        liveView.visibility = View.VISIBLE
        setLoading(true)
        // If presenter is null, nothing starts and the loading state set just above stays on.
        presenter?.startPlayback(deviceContext, liveView, timeInMillis)
    }

    fun showDebugInfo(frame: MediaData) {
        AppLog.debug(TAG, "frame time = ${frame.currentFrameTimeMs}, type = ${frame.streamType}")
    }

    override fun setPlaybackControl(playbackControl: CVRPlaybackControl?) {
        setLoading(false)
    }

    override fun onPlaybackControlChanged(playbackControl: CVRPlaybackControl?) {
        setLoading(false)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The listener sees every event, including ones the base view then rejects. Its handling
        // does not change the value returned here.
        cvrStreamComponentViewListener?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    companion object {
        private val TAG = CVRStreamComponentView::class.java.simpleName
    }
}
