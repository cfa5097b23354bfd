/*
 * A settings row that shows whether a camera's cloud service is on or off. onFinishInflate binds
 * the row text, finds the value and spinner views, and creates the presenter, so it must run
 * before loadCloudServiceStatus. A fetch then ends in showStatusEnabled or showError, and both of
 * them hide the spinner. The lateinit fields are set only during inflation, so reading them
 * earlier throws.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.core.AppController
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout
import com.midetec.iot.devices.DeviceContext

class CloudServiceStatusRowComponentView : AbstractMvpFrameLayout<CloudServiceStatusView, CloudServiceStatusPresenter2>,
        CloudServiceStatusView {

    /**
     * Replaced on every setupCloudServiceView call, so setOnRowClickListener swaps out the row
     * built during inflation.
     */
    lateinit var cloudServiceRowViewDelegate: ControlRow
    lateinit var valueView: TextView
    lateinit var progressView: CircularProgressView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun getLocalizedString(stringId: Int): String {
        return context.getString(stringId)
    }

    /**
     * Wraps the view_cloud_service child in a new ControlRow and binds its localized title and
     * subtitle. A null listener leaves the row without a click listener.
     */
    private fun setupCloudServiceView(clickListener: OnClickListener?) {
        cloudServiceRowViewDelegate = ControlRow(findViewById(ViewIds.view_cloud_service))

        val controlRowModel = ControlRowModel.Builder()
                .setName(getLocalizedString(StringIds.kc_camera_cloud_services_title))
                .setSubtext(getLocalizedString(StringIds.kc_camera_cloud_services_subtitle))
                .apply {
                    if (clickListener != null) setClickListener(clickListener)
                }
                .build()

        cloudServiceRowViewDelegate.bind(controlRowModel)
    }

    /**
     * The spinner and the value text swap between VISIBLE and INVISIBLE. INVISIBLE keeps each
     * view's space, so the row keeps its layout.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            progressView.setVisibility(View.VISIBLE)
            valueView.setVisibility(View.INVISIBLE)
        } else {
            progressView.setVisibility(View.INVISIBLE)
            valueView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The registered state listener, if there is one, hears the boolean before the localized
     * on/off text is set.
     */
    override fun showStatusEnabled(isEnabled: Boolean) {
        showLoading(false)
        stateChangeListener?.onStateChanged(isEnabled)
        valueView.visibility = View.VISIBLE
        valueView.text = getLocalizedString(if (isEnabled) StringIds.device_on else StringIds.device_off)
    }

    /**
     * Shows a short Snackbar anchored to this view. The value text keeps its previous content.
     */
    override fun showError(errorMsg: String) {
        showLoading(false)
        Snackbar.make(this, errorMsg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Gets AppConfig and the interactor from the AppController singleton and its dependency
     * container.
     */
    override fun createPresenter(): CloudServiceStatusPresenter2 {
        val appController = AppController.getInstance()
        val appConfig = AppConfig.getInstanceFromApp(appController)
        val cameraCloudServiceInteractor = appController.dependencyContainer.get(
                CameraCloudServiceInteractor::class.java)

        return CloudServiceStatusPresenter(appConfig, cameraCloudServiceInteractor)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupCloudServiceView(null)

        valueView = findViewById(ViewIds.text_control_value)
        progressView = findViewById(ViewIds.progress_control_view)

        presenter = createPresenter()
    }

    fun loadCloudServiceStatus(deviceContext: DeviceContext) {
        // The spinner shows only when no stateChangeListener is set. With a listener, the old
        // value stays visible during the fetch.
        showLoading(stateChangeListener == null)
        presenter?.fetchCloudServiceStatus(deviceContext)
    }

    /**
     * Builds and binds a whole new row model, because the listener can only be given when the
     * model is built.
     */
    fun setOnRowClickListener(clickListener: OnClickListener) {
        setupCloudServiceView(clickListener)
    }
}
