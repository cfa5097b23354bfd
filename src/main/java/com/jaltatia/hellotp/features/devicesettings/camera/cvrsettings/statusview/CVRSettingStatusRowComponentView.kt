/*
 * A frame-layout settings row that shows whether CVR is on or off for a device. It uses a
 * CVRSettingStatusPresenter built from the app's dependency container. After inflation it finds
 * its child views, binds a titled row and attaches the presenter. loadStatus then asks the
 * presenter to query, and the presenter answers through setCvrEnabled, which hides the spinner and
 * writes the on or off text. setOnRowClickListener rebinds the same row with a click handler.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.core.AppController
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout
import com.midetec.iot.devices.DeviceContext

class CVRSettingStatusRowComponentView : AbstractMvpFrameLayout<CVRSettingStatusView, CVRSettingStatusPresenterApi>, CVRSettingStatusView {

    lateinit var viewCvrSetting: View
    lateinit var progressView: CircularProgressView
    lateinit var valueView: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun getResString(resId: Int): String = context.getString(resId)

    /**
     * Builds and binds a new row model on each call. A click listener is set only when a non-null
     * one is passed in.
     */
    private fun setupView(onRowClickListener: View.OnClickListener?) {
        val cvrRowDelegate = ControlRow(viewCvrSetting)
        val cvrRowBuilder = ControlRowModel.Builder()
            .setName(getResString(StringIds.camera_cvr_title))
            .setSubtext(getResString(StringIds.camera_cvr_subtitle))
        if (onRowClickListener != null) {
            cvrRowBuilder.setClickListener(onRowClickListener)
        }
        cvrRowDelegate.bind(cvrRowBuilder.build())
    }

    override fun setCvrEnabled(cvrEnabled: Boolean) {
        setLoading(false)
        val isOnText = getResString(if (cvrEnabled) StringIds.device_on else StringIds.device_off)
        // The text view is looked up inside viewCvrSetting instead of reusing valueView, which was
        // found from this layout's root. The !! throws if that row has no such id.
        val textControlValue = viewCvrSetting.findViewById<TextView>(ViewIds.text_control_value)!!

        // The listener is told the new state before the text is shown.
        stateChangeListener?.onStateChanged(cvrEnabled)
        textControlValue.visibility = View.VISIBLE
        textControlValue.text = isOnText
    }

    override fun createPresenter(): CVRSettingStatusPresenterApi {
        val cvrStatusRepository = AppController.getInstance().getDependencyContainer().get(CvrStatusRepository::class.java)
        return CVRSettingStatusPresenter(cvrStatusRepository)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // These lateinit fields must be set here before setLoading or setCvrEnabled runs.
        // Otherwise accessing them throws, and a missing id fails at the !!.
        progressView = findViewById<CircularProgressView>(ViewIds.progress_control_view)!!
        valueView = findViewById<TextView>(ViewIds.text_control_value)!!
        viewCvrSetting = findViewById<View>(ViewIds.view_cvr_setting)!!

        setupView(null)

        // The presenter is attached only after the views exist, because its callback writes to
        // them.
        setPresenter(createPresenter())
    }

    fun loadStatus(deviceContext: DeviceContext) {
        // The spinner is shown only while no stateChangeListener is set.
        setLoading(stateChangeListener == null)
        presenter?.queryCVRSetting(deviceContext)
    }

    fun setOnRowClickListener(onRowClickListener: View.OnClickListener) {
        setupView(onRowClickListener)
    }

    /**
     * Progress and value are always shown oppositely. INVISIBLE rather than GONE keeps each view's
     * space in the layout.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            progressView.setVisibility(View.VISIBLE)
            valueView.setVisibility(View.INVISIBLE)
        } else {
            progressView.setVisibility(View.INVISIBLE)
            valueView.setVisibility(View.VISIBLE)
        }
    }
}
