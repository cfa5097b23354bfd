/*
 * Builds the clock pager's preview pages, one per schedule. Each page gets the dialog's device ID
 * and reports option picks back to the dialog.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import androidx.fragment.app.Fragment
import com.jaltatia.iot.cloud.bean.thing.result.Schedule
import com.jaltatia.iot.kasadevices.kasatrv.adapter.RuleClockPagerAdapter
import com.jaltatia.iot.kasadevices.kasatrv.widget.KasaTRVRuleClockPreviewFragment

internal class RuleClockFragmentFactory(
    private val scheduleList: List<Schedule>,
    private val dialog: SmartControlPreviewDialogFragment
) : RuleClockPagerAdapter.FragmentProvider {

    override fun getFragment(index: Int): Fragment? {
        // Indexes at or past the list size get null.
        if (scheduleList.size > index) {
            return KasaTRVRuleClockPreviewFragment.newInstance(dialog.currentDeviceIdMD5, index).apply {
                setOptionSelectListener(dialog)
            }
        }
        return null
    }
}
