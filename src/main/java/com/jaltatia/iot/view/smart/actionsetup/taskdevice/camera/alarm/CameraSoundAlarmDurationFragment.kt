/*
 * A full-screen bottom sheet lets the user choose how long a camera sound alarm lasts and reports
 * that choice to a host when the sheet is dismissed. initView wires the close button. It then
 * shows either a default/custom radio group or only the custom area, based on the view model's
 * hasZeroDuration. Finally it fills the duration list and restores the host's current value.
 * onAttach looks for the host first on the activity and then on the parent fragment. On dismiss,
 * saveDuration sends 0 for the default option or a number of seconds otherwise.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.alarm

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import callback.ActivityZoneOverviewPresenterApi
import com.jaltatia.iot.adapter.smart.SmartDurationAdapter
import com.jaltatia.iot.databinding.FragmentCameraSoundAlarmDurationBinding
import com.jaltatia.iot.devicecommon.view.bottomsheet.IoTMVVMBaseBottomSheetFragment
import com.jaltatia.iot.devicecommon.view.bottomsheet.IoTMVVMBaseBottomSheetFragment.Companion.attachDeviceIdMD5
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.kasa_android.R

class CameraSoundAlarmDurationFragment : IoTMVVMBaseBottomSheetFragment<FragmentCameraSoundAlarmDurationBinding>(),
    View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Creation is deferred until setupDurationOptions first reads the value; saveDuration and
     * restoreDuration then reuse the same view model.
     */
    private val viewModelLazy = lazy { createViewModel() }
    private lateinit var durationAdapter: SmartDurationAdapter
    private var listener: ActivityZoneOverviewPresenterApi? = null
    // Seconds offered by the custom picker, indexed by the picker's value
    private val durationValues = (5..30).toList().toTypedArray()
    private val defaultRadioId = R.id.rb_default
    private val customRadioId = R.id.rb_custom

    override fun getLayoutId(): Int =
        R.layout.fragment_camera_sound_alarm_duration

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions().fullscreen(true).skipCollapsed(true).topRoundCorner(false).noDim(true)

    override fun initView() {
        mBinding.clickListener = this
        setupDurationOptions()
        initDurationList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither implements the interface, listener stays null: nothing is reported and
        // restoreDuration falls back to 5.
        listener = (context as? ActivityZoneOverviewPresenterApi) ?: (parentFragment as? ActivityZoneOverviewPresenterApi)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_close) dismissAllowingStateLoss()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The listener is registered only when the default option is shown, so the other branch of
        // setupDurationOptions makes layoutCustom visible itself.
        if (group == mBinding.radioGroup) mBinding.layoutCustom.visibility = if (checkedId == customRadioId) View.VISIBLE else View.GONE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Saving runs on every dismiss, including the close button's dismissAllowingStateLoss.
        saveDuration()
    }

    private fun createViewModel() = ViewModelProvider(this, CameraViewModelFactory(this, deviceIdMD5)).get(CameraControlViewModel::class.java)

    private fun initDurationList() {
        // Preset seconds; index 0 (5 s) is preselected, and restoreDuration may then replace that
        // selection.
        val durations = listOf(5, 10, 30)
        durationAdapter = SmartDurationAdapter(requireContext()).apply {
            setPresetDurations(durations)
            selectIndex(0)
            setSelectionListener { item, _, _ ->
                val isCustom = item.itemType == SmartDurationAdapter.DurationType.CUSTOM
                // The seconds picker is shown only for the adapter's CUSTOM item.
                mBinding.secPicker.visibility = if (isCustom) View.VISIBLE else View.GONE
            }
        }
        mBinding.durationsList.adapter = durationAdapter
        // Labels show the seconds themselves, so picker value 0 reads as "5".
        mBinding.secPicker.displayedValues = durationValues.map { it.toString() }.toTypedArray()
        restoreDuration()
    }

    private fun setupDurationOptions() {
        val showDefault = viewModelLazy.value.hasZeroDuration()
        mBinding.dividerCustom.visibility = if (showDefault) View.VISIBLE else View.GONE

        if (showDefault) {
            mBinding.radioGroup.visibility = View.VISIBLE
            // The listener is set before check(), so checking the default radio also runs
            // onCheckedChanged and hides layoutCustom.
            mBinding.radioGroup.setOnCheckedChangeListener(this)
            mBinding.radioGroup.check(defaultRadioId)
        } else {
            mBinding.radioGroup.visibility = View.GONE
            mBinding.radioGroup.check(customRadioId)
            mBinding.layoutCustom.visibility = View.VISIBLE
        }
    }

    private fun saveDuration() {
        if (viewModelLazy.value.hasZeroDuration()) {
            val checkedId = mBinding.radioGroup.checkedRadioButtonId
            // If neither radio is checked, nothing is saved.
            when (checkedId) {
                defaultRadioId -> submitAlwaysDuration()
                customRadioId -> submitDuration()
            }
        } else {
            submitDuration()
        }
    }

    private fun submitDuration() {
        val selected = durationAdapter.selectedItemOrNull
        // With no selected item in the adapter, nothing is sent.
        if (selected == null) return

        when (selected.itemType) {
            SmartDurationAdapter.DurationType.PRESET -> listener?.onDurationSelected(selected.time)
            SmartDurationAdapter.DurationType.CUSTOM -> {
                // The picker value is an index, not seconds: for example, value 5 sends 10.
                val seconds = durationValues[mBinding.secPicker.value]
                listener?.onDurationSelected(seconds)
            }
            // ALWAYS sends nothing from here; 0 is sent only by submitAlwaysDuration.
            SmartDurationAdapter.DurationType.ALWAYS -> {
            }
        }
    }

    private fun submitAlwaysDuration() {
        listener?.onDurationSelected(0)
    }

    private fun restoreDuration() {
        val saved = listener?.getCurrentDuration() ?: 5
        if (viewModelLazy.value.hasZeroDuration()) {
            // A saved 0 checks the default radio only when zero is supported; otherwise 0 goes to
            // selectDurationItem like any other value.
            if (saved == 0) {
                checkDefaultRadio()
            } else {
                selectDurationItem(saved)
            }
        } else {
            selectDurationItem(saved)
        }
    }

    private fun selectDurationItem(duration: Int) {
        mBinding.radioGroup.check(customRadioId)
        // The value the adapter passes back is applied to the seconds picker.
        durationAdapter.selectDuration(duration) {
            setSecondsPickerValue(it)
        }
    }

    private fun checkDefaultRadio() {
        mBinding.radioGroup.check(defaultRadioId)
    }

    private fun setSecondsPickerValue(seconds: Int) {
        val index = durationValues.indexOf(seconds)
        // Seconds outside 5..30, such as 45, give index -1, so the picker resets to 0, which shows
        // 5.
        if (index >= 0) mBinding.secPicker.value = index else mBinding.secPicker.value = 0
    }

    companion object {
        /**
         * The device id is passed through attachDeviceIdMD5, and the result is cast back to this
         * fragment type.
         */
        fun newInstance(deviceIdMD5: String) =
            CameraSoundAlarmDurationFragment().attachDeviceIdMD5(deviceIdMD5) as CameraSoundAlarmDurationFragment
    }
}
