/*
 * Shows a do-not-disturb on or off value, swapping it with a progress indicator while a state is
 * loading. After inflation the view looks up both child views and attaches a presenter built from
 * the app config. Callers then call setLoading while they wait and updateState once the state is
 * known. updateState ends the loading state and records the value that isDoNotDisturbEnabled
 * reports.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.jaltatia.hellotp.ui.mvp.MvpView
import app.config.AppConfig
import app.resources4.StringIds
import app.resources4.ViewIds

class DoNotDisturbStatusRowComponentView : AbstractMvpLinearLayout<MvpView, DoNotDisturbStatusPresenter>, MvpView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //<editor-fold desc="View">
    private var valueText: TextView? = null
    private var progressView: View? = null

    override fun createPresenter(): DoNotDisturbStatusPresenter {
        return DoNotDisturbStatusPresenterImpl(
            AppConfig.getOrCreateInstance(context)
        )
    }

    private var enabled: Boolean = false
    val isDoNotDisturbEnabled: Boolean get() = enabled

    override fun onFinishInflate() {
        // In the layout editor inflation stops before the lookups, so both child views stay null
        // and every null-checked call below does nothing.
        if (isInEditMode) {
            return
        }
        super.onFinishInflate()

        valueText = findViewById(ViewIds.text_control_value)
        progressView = findViewById(ViewIds.progress_control_view)
        setPresenter(createPresenter())
    }

    fun updateState(enabled: Boolean) {
        setLoading(false)
        valueText?.visibility = View.VISIBLE
        this.enabled = enabled
        valueText?.text =
                (if (enabled) resources.getString(StringIds.device_on) else resources.getString(StringIds.device_off))
    }

    /**
     * The parameter means loading, not do-not-disturb. True shows the spinner, hides the value and
     * blocks clicks; false reverses all three.
     */
    fun setLoading(enabled: Boolean) {
        // INVISIBLE rather than GONE keeps each view's space, so the row keeps its size when it
        // switches between spinner and value.
        progressView?.visibility = if (enabled) VISIBLE else INVISIBLE
        valueText?.visibility = if (enabled) INVISIBLE else VISIBLE
        isClickable = !enabled
    }
    //</editor-fold>
}
