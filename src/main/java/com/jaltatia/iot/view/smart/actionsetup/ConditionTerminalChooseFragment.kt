/*
 * Screen for picking whether a geofencing trigger fires on arriving or on leaving. onViewCreated
 * wires the toolbar and two rows; a tap on a row reports true for arrive or false for leave
 * through a callback the host sets with setArriveOrLeaveClickCallback. If no callback is set, taps
 * do nothing. The title row is exposed to accessibility as a button whose description is built
 * when it is requested.
 */
package com.jaltatia.iot.view.smart.actionsetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.accessibility.setAccessibleText
import app.accessibility.ThemeColors
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.widget.ItemSmartSettingLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setTextDescription

class ConditionTerminalChooseFragment: BaseFragment() {
    // view models
    private lateinit var viewModel: ActionSetupViewModel

    /**
     * Assigned in onViewCreated, so they can't be used before the view exists.
     */
    private lateinit var triggerTerminalArrive: ItemSmartSettingLayout
    private lateinit var triggerTerminalLeave: ItemSmartSettingLayout

    override fun onBackPressed(): Boolean {
        // Pops the fragment manager's back stack synchronously; returning true tells the host the
        // back press is handled.
        fragmentManager?.popBackStackImmediate()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only a LormeLorDetailActivity supplies the shared view model; under any other host
        // the fragment leaves at once and returns no view, so onViewCreated is skipped.
        val view = inflater.inflate(R.layout.fragment_condition_terminal_choose, container, false).apply {
            (activity as? LormeLorDetailActivity)?.let {
                setHasOptionsMenu(true)
                viewModel = ViewModelProvider(it).get(ActionSetupViewModel::class.java)
                // Leaves only the apply block, so the inflated view is assigned and returned
                // instead of falling through to navigateBack.
                return@apply
            }
            navigateBack()
            return null
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.toolbar_title)
        setAccessibleText(title, R.string.geofencing_smart_trigger_title)
        view.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                // The toolbar arrow goes through onBackPressed, so both ways back behave the same.
                onBackPressed()
            }

        triggerTerminalArrive = view.findViewById(R.id.rl_trigger_terminal_arrive)
        triggerTerminalArrive.setItemIcon(R.drawable.ic_geofencing_location_arrive)
        triggerTerminalArrive.setItemIconTintColor(ThemeColors.getPrimaryColor(context))
        triggerTerminalArrive.setOnClickListener {
            // True marks the arrive choice.
            arriveOrLeaveClickCallback?.onArriveOrLeaveClick(true)
        }

        triggerTerminalLeave = view.findViewById(R.id.rl_trigger_terminal_leave)
        triggerTerminalLeave.setItemIcon(R.drawable.ic_geofencing_location_leave)
        triggerTerminalLeave.setItemIconTintColor(ThemeColors.getPrimaryColor(context))
        triggerTerminalLeave.setOnClickListener {
            // False marks the leave choice.
            arriveOrLeaveClickCallback?.onArriveOrLeaveClick(false)
        }

        val titleLayout = view.findViewById<View>(R.id.ll_title)
        // The description lambda calls getAccessibilityDescription each time it is evaluated, not
        // once at setup.
        titleLayout.defaultDelegate()
            .asButton()
            .description {
                getAccessibilityDescription()
            }
        titleLayout.setTextDescription(getString(R.string.geofencing_smart_trigger_title))
    }

    /**
     * Stays null until the host sets it; the click handlers use a safe call, so an unset callback
     * ignores taps.
     */
    private var arriveOrLeaveClickCallback: ArriveOrLeaveClickCallback? = null

    fun setArriveOrLeaveClickCallback(arriveOrLeaveClickCallback: ArriveOrLeaveClickCallback) {
        this.arriveOrLeaveClickCallback = arriveOrLeaveClickCallback
    }

    interface ArriveOrLeaveClickCallback {
        fun onArriveOrLeaveClick(isArrive: Boolean)
    }

    private fun getAccessibilityDescription(): String {
        // getString needs the fragment to be attached and throws otherwise, so a detached fragment
        // yields an empty description.
        if (!isAdded) return ""
        val arriveOrLeaveDesc = getString(R.string.desc_arrive_or_leave)
        val betaFeatureDesc = getString(R.string.desc_beta_feature)
        return joinStrings(arriveOrLeaveDesc, betaFeatureDesc)
    }
}
