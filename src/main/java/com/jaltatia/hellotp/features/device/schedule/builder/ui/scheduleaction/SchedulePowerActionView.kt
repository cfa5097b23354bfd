/*
 * Lets the user choose whether a schedule turns the device on or off, using two checkable image
 * views inside clickable rows. After inflation, onFinishInflate finds the views, joins the
 * checkboxes in a SingleCheckGroup and installs the listeners. bindSchedule must therefore run
 * afterwards, or its checks reach null views and do nothing. Each event that checks a box updates
 * selectedAction, the analytics text and which row is clickable. The accessibility delegates ask
 * the group for its checked view on demand to report which row is selected.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.Schedule

class SchedulePowerActionView : LinearLayout {

    /**
     * Both stay null until onFinishInflate, so every access goes through a safe call.
     */
    private var turnOffCheckbox: CheckableImageView? = null
    private var turnOnCheckbox: CheckableImageView? = null
    private var turnOnLayout: View? = null
    private var turnOffLayout: View? = null

    private var checkedGroup: SingleCheckGroup? = null

    private var deviceContext: DeviceContext? = null

    /**
     * Only Action.ON selects the on box; every other action value selects the off box, and the
     * state change then flows through the checked-change listeners set in initCheckables.
     */
    private fun checkAction(action: Action) {
        when (action) {
            Action.ON -> turnOnCheckbox?.isChecked = true
            else -> turnOffCheckbox?.isChecked = true
        }
    }

    /**
     * Starts as OFF and changes only in bindSchedule and the two checked listeners, never from
     * outside the class.
     */
    var selectedAction: Action = Action.OFF
        private set

    /**
     * Mirrors selectedAction as the lowercase text "on" or "off", and changes only in the checked
     * listeners.
     */
    var actionForAnalytics = "off"
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr)

    companion object {
        private val TAG = SchedulePowerActionView::class.java.simpleName
    }

    fun bindSchedule(deviceContext: DeviceContext, schedule: Schedule?) {
        this.deviceContext = deviceContext
        val action = schedule?.action
        // A null schedule, or a schedule without an action, falls back to checking the off box,
        // the same default as selectedAction.
        if (action != null) {
            selectedAction = action
            checkAction(action)
        } else {
            turnOffCheckbox?.isChecked = true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        turnOffCheckbox = findViewById(ViewIds.checkbox_turn_off)
        turnOnCheckbox = findViewById(ViewIds.checkbox_turn_on)
        turnOffLayout = findViewById(ViewIds.cl_turn_off)
        turnOnLayout = findViewById(ViewIds.cl_turn_on)
        // initCheckables must run before setupClickAccessibility, because the checkedState lambdas
        // read checkedGroup, which is created there.
        initCheckables()
        setupClickAccessibility()
    }

    private fun setupClickAccessibility() {
        turnOnLayout?.markImportantForAccessibility()
        turnOffLayout?.markImportantForAccessibility()
        // The description and checkedState lambdas are evaluated whenever accessibility queries
        // the row, so they report the current selection rather than the one at setup time.
        turnOnLayout?.let { layout ->
            layout.defaultDelegate()
                .description { layout.turnOnDescription() }
                .checkedState { isTurnOnSelected() }
                .withClickActionLabel(
                    layout.context.getString(
                        StringIds.quicksetup_ap_password_input_select
                    )
                )
        }
        turnOffLayout?.let { layout ->
            layout.defaultDelegate()
                .description { layout.turnOffDescription() }
                .checkedState { isTurnOffSelected() }
                .withClickActionLabel(
                    layout.context.getString(
                        StringIds.quicksetup_ap_password_input_select
                    )
                )
        }
    }

    private fun View.turnOnDescription() = context.getString(StringIds.schedule_turn_on)

    /**
     * False while checkedGroup is null, that is, before initCheckables has run.
     */
    private fun isTurnOnSelected() = checkedGroup?.checkedView == turnOnCheckbox

    private fun View.turnOffDescription() = context.getString(StringIds.schedule_turn_off)

    private fun isTurnOffSelected() = checkedGroup?.checkedView == turnOffCheckbox

    private fun initCheckables() {
        findViewById<TextView>(ViewIds.tv_turn_on)?.text = resources.getString(StringIds.schedule_turn_on_power)
        findViewById<TextView>(ViewIds.tv_turn_off)?.text = resources.getString(StringIds.schedule_turn_off_power)
        val group = arrayOf(
            this,
            turnOffCheckbox,
            turnOnCheckbox
        )
        // The group holds this view and both checkboxes, and isTurnOnSelected and
        // isTurnOffSelected query it through checkedView.
        checkedGroup = SingleCheckGroup(*group)
        turnOffCheckbox?.setOnCheckedChangeListener { checkable, checked ->
            onTurnOffChecked(
                checkable,
                checked
            )
        }
        turnOnCheckbox?.setOnCheckedChangeListener { checkable, checked ->
            onTurnOnChecked(checkable,
                checked
            )
        }
    }

    private fun onTurnOffChecked(checkable: Checkable, isChecked: Boolean) {
        // Unchecked events are ignored; only a box becoming checked updates state, so each
        // listener handles just its own side.
        if (isChecked) {
            selectedAction = Action.OFF
            actionForAnalytics = "off"
            // The row that is now selected stops being clickable and the other row becomes
            // clickable, so only the unselected row accepts clicks.
            turnOnLayout?.isClickable = true
            turnOffLayout?.isClickable = false
        }
    }

    private fun onTurnOnChecked(checkable: Checkable, isChecked: Boolean) {
        if (isChecked) {
            selectedAction = Action.ON
            actionForAnalytics = "on"
            turnOnLayout?.isClickable = false
            turnOffLayout?.isClickable = true
        }
    }
}
