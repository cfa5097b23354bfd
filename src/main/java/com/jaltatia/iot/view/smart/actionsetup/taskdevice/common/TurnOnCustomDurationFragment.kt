/*
 * A full-screen bottom sheet for choosing a duration: preset durations, an option whose visibility
 * comes from isCustomDurationEnabled, and a custom entry with a minute/second picker. All data
 * flows through a TurnOnSettingListener found in onAttach, which runs before initView, so the
 * setup and restore steps can already use it. The chosen value is written back only when the sheet
 * is dismissed. With no listener, the preset list is empty, the optional entry is shown and
 * nothing is saved.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.common

import a50.TurnOnSettingListener
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.jaltatia.iot.adapter.smart.SmartDurationAdapter
import com.jaltatia.iot.adapter.smart.SmartDurationAdapter.DurationType
import com.jaltatia.iot.databinding.FragmentTurnOnCustomDurationBinding
import com.jaltatia.iot.devicecommon.view.bottomsheet.IoTMVVMBaseBottomSheetFragment
import com.jaltatia.iot.devicecommon.view.bottomsheet.IoTMVVMBaseBottomSheetFragment.Companion.attachDeviceIdMD5
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R

class TurnOnCustomDurationFragment : IoTMVVMBaseBottomSheetFragment<FragmentTurnOnCustomDurationBinding>(),
    View.OnClickListener {

    private var listener: TurnOnSettingListener? = null
    private lateinit var mDurationAdapter: SmartDurationAdapter

    companion object {
        fun newInstance(deviceIdMD5: String): TurnOnCustomDurationFragment {
            return (TurnOnCustomDurationFragment().attachDeviceIdMD5(deviceIdMD5) as TurnOnCustomDurationFragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_turn_on_custom_duration
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .skipCollapsed(true)
            .topRoundCorner(false)
            .noDim(true)
    }

    /**
     * The adapter must be built before restoreDurationSelection, which uses the lateinit
     * mDurationAdapter.
     */
    override fun initView() {
        mBinding.clickListener = this
        setupDurationAdapter()
        restoreDurationSelection()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first and the parent fragment second; if neither implements
        // the interface, the listener stays null.
        listener = (context as? TurnOnSettingListener) ?: (parentFragment as? TurnOnSettingListener)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> dismissAllowingStateLoss()
        }
    }

    /**
     * Saving here covers every way of closing the sheet, including img_close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        saveDurationSelection()
    }

    private fun setupDurationAdapter() {
        val presetDurations = listener?.getPresetDurations().orEmpty()
        // Without a listener, setCustomEnabled receives true.
        val showAlwaysOption = listener?.isCustomDurationEnabled() ?: true

        mDurationAdapter = SmartDurationAdapter(requireContext()).apply {
            setCustomEnabled(showAlwaysOption)
            setPresetDurations(presetDurations)
            // The picker is shown only while the selected row has type CUSTOM.
            setSelectionListener { item, _, _ ->
                val isCustomSelected = item.itemType == DurationType.CUSTOM
                mBinding.timeMinSecSelect.visibility = if (isCustomSelected) View.VISIBLE else View.GONE
            }
        }

        mBinding.recyclerView.adapter = mDurationAdapter
        // Pre-fills the picker with the listener's custom duration, in seconds, before any
        // selection is restored.
        listener?.getCustomDuration()?.let { mBinding.timeMinSecSelect.setSecondOfTime(it) }
    }

    private fun saveDurationSelection() {
        // Nothing is saved when no row is selected. ALWAYS writes nothing, PRESET writes the row's
        // time, and CUSTOM writes the picker's seconds.
        mDurationAdapter.selectedItemOrNull?.let { item ->
            when (item.itemType) {
                DurationType.ALWAYS -> Unit
                DurationType.PRESET -> listener?.setDuration(item.time)
                DurationType.CUSTOM -> listener?.setDuration(mBinding.timeMinSecSelect.getSecondOfTime())
            }
        }
    }

    private fun restoreDurationSelection() {
        // A saved duration is handed to the adapter together with a callback that loads seconds
        // into the picker. With no saved value, or no listener, the first row is selected.
        listener?.getSelectedDuration()?.let { selectedDuration ->
            mDurationAdapter.selectDuration(selectedDuration) {
                mBinding.timeMinSecSelect.setSecondOfTime(it)
            }
        } ?: mDurationAdapter.selectIndex(0)
    }
}
