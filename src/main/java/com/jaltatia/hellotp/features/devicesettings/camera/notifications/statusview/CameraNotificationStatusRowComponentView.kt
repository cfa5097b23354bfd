/*
 * Shows a camera's Push Notification state as On or Off text, with a progress view in the same
 * slot while the state is not yet known. After inflation the view builds a
 * DeviceNotificationPresenter from the app's dependency container and config. setDeviceContext
 * hands the device to that presenter, which answers through showNotificationEnabled. That callback
 * swaps the spinner for the text and forwards the state to an optional StatusListener.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.notifications.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.midetec.iot.devices.DeviceContext
import app.config.AppConfig
import app.core.AppController
import app.calnevik.DeviceNotificationPresenter
import app.calnevik.DeviceView
import app.calnevik.LoadingView
import app.resources4.StringIds
import app.resources4.ViewIds

/**
 * Displays the Push Notification status (On/Off) of a camera in the camera device settings screen.
 * This view is passed a DeviceContext; its presenter decides the status of Push Notification.
 */
class CameraNotificationStatusRowComponentView : AbstractMvpLinearLayout<LoadingView, DeviceView>, LoadingView {

    override fun createPresenter(): DeviceView {
        // Both dependencies are forced non-null with !!, so a missing NotificationSettingsApi
        // registration or a null AppConfig throws a NullPointerException while the view is being
        // inflated.
        val notificationSettingsApi = AppController.getInstance().dependencyContainer.get(NotificationSettingsApi::class.java)
        val appConfig = AppConfig.getOrCreateInstance(context)
        return DeviceNotificationPresenter(appConfig!!, notificationSettingsApi!!)
    }

    private var valueText: TextView? = null
    private var progressView: View? = null
    var statusListener: StatusListener? = null

    interface StatusListener {
        fun onStatusChanged(enabled: Boolean)
    }

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * True means loading: spinner visible, text INVISIBLE; false is the reverse. INVISIBLE keeps
     * each view's space in the layout, so the row does not shift when they swap.
     */
    private fun updateViewVisibility(enabled: Boolean) {
        if (enabled) {
            if (progressView != null) {
                progressView?.visibility = View.VISIBLE
            }
            if (valueText != null) {
                valueText?.visibility = View.INVISIBLE
            }

        } else {
            if (progressView != null) {
                progressView?.visibility = View.INVISIBLE
            }
            if (valueText != null) {
                valueText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The flag is the Push Notification state, not a loading state: it hides the spinner, reports
     * the state to any listener and shows On or Off.
     */
    override fun showNotificationEnabled(enabled: Boolean) {
        updateViewVisibility(false)
        statusListener?.onStatusChanged(enabled)
        if (valueText != null) {
            valueText?.visibility = View.VISIBLE
        }

        if (valueText != null) {
            valueText?.text = if (enabled)
                resources.getString(StringIds.device_on)
            else
                resources.getString(StringIds.device_off)
        }
    }

    fun setDeviceContext(deviceContext: DeviceContext) {
        // The spinner is shown only when no statusListener is set; with a listener attached, the
        // text stays visible while the presenter loads. The presenter is set in onFinishInflate,
        // and if it is still null here the safe call skips it.
        updateViewVisibility(statusListener == null)
        presenter?.showDevice(deviceContext)
    }

    override fun onFinishInflate() {
        // In the layout editor the method returns before super and before createPresenter, so the
        // preview looks up no app dependencies.
        if (isInEditMode) return
        super.onFinishInflate()
        valueText = findViewById(ViewIds.text_control_value)
        progressView = findViewById(ViewIds.progress_control_view)
        setPresenter(createPresenter())
    }
}
