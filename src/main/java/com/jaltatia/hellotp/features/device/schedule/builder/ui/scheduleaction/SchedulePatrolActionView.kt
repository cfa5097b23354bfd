/*
 * Lets a schedule choose between patrol on and patrol off using two checkboxes inside tappable
 * containers. onFinishInflate finds the views, relabels the shared on/off layout, groups the two
 * boxes, attaches listeners and then sets up accessibility. bindSchedule needs those views in
 * place, and it checks the box for the schedule's action. Checking a box fires its listener, which
 * records selectedAction and the analytics string, makes the chosen container unclickable and
 * makes the other one clickable. Callers read the outcome through getSelectedAction and
 * getActionForAnalytics.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.Schedule
import app.resources4.StringIds
import app.resources4.ViewIds

class SchedulePatrolActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /*
        views
     */
    private var offCheckbox: CheckableImageView? = null
    private var onCheckbox: CheckableImageView? = null
    private var offContainer: View? = null
    private var onContainer: View? = null
    private var checkableGroup: SingleCheckGroup? = null
    private var deviceContext: DeviceContext? = null
    /**
     * Both defaults describe patrol off, which matches the box that gets checked when no schedule
     * action is bound.
     */
    private var selectedAction: Action = Action.PATROL_OFF
    private var analyticsAction: String = "patrol_mode_off"

    companion object {
        private val className: String = SchedulePatrolActionView::class.java.simpleName
        /**
         * Only the newly checked state acts, and an uncheck event is ignored because the box that
         * becomes checked does the update. For example, checking off sets PATROL_OFF and
         * "patrol_mode_off", disables offContainer and enables onContainer.
         */
        private fun onOffChecked(view: SchedulePatrolActionView, checkable: Checkable, isChecked: Boolean) {
            if (isChecked) {
                view.selectedAction = Action.PATROL_OFF
                view.analyticsAction = "patrol_mode_off"
                view.onContainer?.isClickable = true
                view.offContainer?.isClickable = false
            }
        }

        private fun onOnChecked(view: SchedulePatrolActionView, checkable: Checkable, isChecked: Boolean) {
            if (isChecked) {
                view.selectedAction = Action.PATROL_ON
                view.analyticsAction = "patrol_mode_on"
                view.onContainer?.isClickable = false
                view.offContainer?.isClickable = true
            }
        }

        private fun isOnSelected(view: SchedulePatrolActionView): Boolean {
            return view.checkableGroup?.getCheckedView() == view.onCheckbox
        }
        private fun isOffSelected(view: SchedulePatrolActionView): Boolean {
            return view.checkableGroup?.getCheckedView() == view.offCheckbox
        }
        private fun getTurnOnLabel(view: View): String {
            return view.context.getString(StringIds.schedule_turn_on)
        }

        private fun getTurnOffLabel(view: View): String {
            return view.context.getString(StringIds.schedule_turn_off)
        }
    }

    /*
        view component listeners
     */

    private fun updateCheckedState(action: Action) {
        // Any action other than the two patrol values falls back to checking the off box.
        when (action) {
            Action.PATROL_ON ->
                onCheckbox?.isChecked = true
            Action.PATROL_OFF ->
                offCheckbox?.isChecked = true
            else ->
                offCheckbox?.isChecked = true
        }
    }

    private fun setupAccessibility() {
        onContainer?.markImportantForAccessibility()
        offContainer?.markImportantForAccessibility()

        // The description and checkedState lambdas run when accessibility queries them, so the
        // reported checked state follows the current selection; inside apply, this is the
        // container, so the outer view is captured separately.
        onContainer?.apply {
            val view = this@SchedulePatrolActionView
            defaultDelegate()
                .description { getTurnOnLabel(this) }
                .checkedState { isOnSelected(view) }
                .withClickActionLabel(context.getString(StringIds.quicksetup_ap_password_input_select))
        }

        offContainer?.apply {
            val view = this@SchedulePatrolActionView
            defaultDelegate()
                .description { getTurnOffLabel(this) }
                .checkedState { isOffSelected(view) }
                .withClickActionLabel(context.getString(StringIds.quicksetup_ap_password_input_select))
        }
    }

    private fun setupViews() {
        findViewById<TextView>(ViewIds.tv_turn_on)?.text = resources.getString(StringIds.kc110_schedule_turn_patrol_on)
        findViewById<TextView>(ViewIds.tv_turn_off)?.text = resources.getString(StringIds.kc110_schedule_turn_patrol_off)

        // The group is built before the listeners are attached, and each listener passes this view
        // to its companion handler.
        checkableGroup = SingleCheckGroup(this, offCheckbox, onCheckbox)
        offCheckbox?.setOnCheckedChangeListener { checkable, isChecked ->
            onOffChecked(this, checkable, isChecked)
        }
        onCheckbox?.setOnCheckedChangeListener { checkable, isChecked ->
            onOnChecked(this, checkable, isChecked)
        }
    }

    fun bindSchedule(deviceContext: DeviceContext, schedule: Schedule?) {
        this.deviceContext = deviceContext
        // selectedAction is set directly as well as through the listener, so it holds the bound
        // action even if checking fires no change. The let block returns Unit, so the run branch
        // runs only for a null schedule or a null action.
        schedule?.action?.let {
            selectedAction = it
            updateCheckedState(it)
        } ?: run {
            offCheckbox?.isChecked = true
        }
    }

    fun getSelectedAction(): Action {
        return selectedAction
    }

    fun getActionForAnalytics(): String {
        return analyticsAction
    }

    /*
        view lifecycle
     */

    override fun onFinishInflate() {
        super.onFinishInflate()

        // check box views
        offCheckbox = findViewById(ViewIds.checkbox_turn_off)
        onCheckbox = findViewById(ViewIds.checkbox_turn_on)
        // container views
        offContainer = findViewById(ViewIds.cl_turn_off)
        onContainer = findViewById(ViewIds.cl_turn_on)

        setupViews()
        setupAccessibility()
    }
}
