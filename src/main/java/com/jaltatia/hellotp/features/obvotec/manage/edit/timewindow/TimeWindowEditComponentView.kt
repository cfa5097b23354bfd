/*
 * A view that lets the user choose whether a Rule applies at all times or only within a custom
 * time range. bindRule reads the rule's TimeCondition, shows the matching check mark and writes
 * the formatted start and end times. Tapping the other option tells the listener, asks the
 * presenter to change the rule and switches the checks straight away. The presenter answers
 * through the View2 methods, which re-show a mode, rebind a rule or show an error. The visibility
 * of the two check images is the only record of which mode is current.
 */
package com.jaltatia.hellotp.features.obvotec.manage.edit.timewindow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.jaltatia.hellotp.ModuleResources.ViewIds
import com.jaltatia.hellotp.android.TPApplication
import com.jaltatia.hellotp.features.obvotec.LormeLorRules
import com.jaltatia.hellotp.features.obvotec.ObvoTecManager
import com.jaltatia.hellotp.features.obvotec.schedule.ScheduleConverter
import com.jaltatia.hellotp.features.obvotec.ScheduleFormatter
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.sdk_shim.UserContextFactory
import com.jaltatia.smarthome.core.AppConfig
import com.midetec.iot.devices.common.Schedule
import com.midetec.obvotec.model.Rule
import com.midetec.obvotec.model.conditions.TimeCondition

/**
 * The presenter comes from createPresenter and is built around the ObvoTecManager held by the
 * application's dependency container.
 */
class TimeWindowEditComponentView : AbstractMvpLinearLayout<TimeWindowEditContract.View2, TimeWindowEditContract.Presenter>, TimeWindowEditContract.View2 {

    /**
     * Stays null until bindRule runs, and updateRangeMode passes it to the presenter as it is.
     */
    private var rule: Rule? = null

    /**
     * Set from the bound rule's time condition. It is read as a start schedule at index 0 and an
     * end schedule at index 1.
     */
    private var schedules: List<Schedule>? = null
    var listener: Listener? = null

    interface Listener {
        fun onTimeRangeClicked()
        fun onRangeModeChanged(enabled: Boolean)
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        // In the layout editor preview, both the super call and the click wiring are skipped.
        if (isInEditMode) {
            return
        }

        super.onFinishInflate()

        findViewById<View>(ViewIds.time_range).findViewById<TextView>(R.id.rowLabel).text = resources.getString(R.string.smart_action_start_and_end_time)
        findViewById<RelativeLayout>(ViewIds.always_container_view).setOnClickListener { updateRangeMode(false) }
        findViewById<RelativeLayout>(ViewIds.custom_time_container_view).setOnClickListener { updateRangeMode(true) }
        findViewById<View>(ViewIds.time_range).setOnClickListener {
            listener?.onTimeRangeClicked()
        }
    }

    fun bindRule(rule: Rule) {
        this.rule = rule
        // If the rule has no time condition, the checks and range text keep whatever they showed
        // before.
        val timeCondition: TimeCondition? = LormeLorRules.getTimeCondition(rule)
        timeCondition?.let { applyTimeCondition(it) }
    }

    override fun createPresenter(): TimeWindowEditContract.Presenter {
        // The cast needs the application to be a TPApplication, and the !! throws if the container
        // has no ObvoTecManager.
        val obvoTecManager: ObvoTecManager = (context.applicationContext as TPApplication).dependencyContainer.get(ObvoTecManager::class.java)!!
        return TimeWindowEditPresenter(obvoTecManager)
    }

    private fun applyTimeCondition(condition: TimeCondition) {
        showRangeMode(condition.getEnabled())
        setCustomTimeRange(condition)
    }

    /**
     * If the tapped option's check is already visible, the tap changes nothing and no presenter
     * call is made.
     */
    private fun updateRangeMode(isCustom: Boolean) {
        // Selecting the option that is already checked does nothing
        if (isCustom && findViewById<ImageView>(ViewIds.custom_check_view).visibility == View.VISIBLE) {
            return
        }

        if (!isCustom && findViewById<ImageView>(ViewIds.always_check_view).visibility == View.VISIBLE) {
            return
        }

        // Before a presenter exists, taps do nothing. Otherwise the listener is told first, then
        // the presenter is called, and the checks are switched without waiting for the presenter's
        // result.
        presenter?.let { presenter ->
            val userContext = UserContextFactory.create(AppConfig.getInstance(context.applicationContext))
            onRangeEnabledChanged(true)
            presenter.setTimeWindowEnabled(userContext, rule, isCustom)
            showRangeMode(isCustom)
        }
    }

    /**
     * true means custom time. The unused check is INVISIBLE so it keeps its space, while the range
     * row is GONE so it takes none in "always" mode.
     */
    private fun showRangeMode(enabled: Boolean) {
        if (enabled) {
            findViewById<ImageView>(ViewIds.always_check_view).visibility = View.INVISIBLE
            findViewById<ImageView>(ViewIds.custom_check_view).visibility = View.VISIBLE
            findViewById<View>(ViewIds.time_range).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(ViewIds.always_check_view).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.custom_check_view).visibility = View.INVISIBLE
            findViewById<View>(ViewIds.time_range).visibility = View.GONE
        }
    }

    private fun setCustomTimeRange(timeCondition: TimeCondition) {
        // The list must hold at least two schedules, because both it[0] and it[1] are read.
        schedules = ScheduleConverter.toSchedules(timeCondition)
        schedules?.let {
            // If formatRange returns null, the subtext is shown with no text.
            val rangeString: String? = ScheduleFormatter.formatRange(resources, it[0], it[1])
            val timeRange = findViewById<View>(ViewIds.time_range)
            val subtextView = timeRange.findViewById<TextView>(R.id.rowSubtext)
            subtextView.visibility = View.VISIBLE
            subtextView.text = rangeString
        }
    }

    //------------------------------------------------------
    // View2 methods
    //------------------------------------------------------

    override fun onRangeEnabledChanged(enabled: Boolean) {
        // Only forwards the value to the listener, if one is set.
        listener?.onRangeModeChanged(enabled)
    }

    override fun showError() {
        Toast.makeText(context, R.string.text_something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * The presenter calls this to show a mode without going through updateRangeMode or its
     * presenter call.
     */
    override fun setRangeMode(enabled: Boolean) {
        showRangeMode(enabled)
    }

    /**
     * Rebinding replaces the stored rule and re-applies its time condition to the checks and the
     * range text.
     */
    override fun setRule(rule: Rule) {
        bindRule(rule)
    }

}
