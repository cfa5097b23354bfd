package com.jaltatia.iot.viewmodel.quicksetup.subg

import androidx.lifecycle.ViewModel
import com.jaltatia.iot.view.quicksetup.switches.quicksetup.base.SwitchButton

/**
 * Holds the names given to each button of a switch while its quick setup runs; shared by the
 * setup pages of one activity.
 */
class SwitchQuickSetupViewModel : ViewModel() {

    private val switchNames = mutableMapOf<SwitchButton, String>()

    /** A button not named yet reads as "". */
    fun getSwitchName(button: SwitchButton): String = switchNames[button] ?: ""

    fun setSwitchName(button: SwitchButton, name: String) {
        switchNames[button] = name
    }

    /** The setup is done: the names are not carried into a later setup in the same activity. */
    fun onSetupCompleted() {
        switchNames.clear()
    }
}
