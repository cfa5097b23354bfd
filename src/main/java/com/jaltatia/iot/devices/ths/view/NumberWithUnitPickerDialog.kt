/*
 * Shows a bottom sheet with a number picker over whole numbers from minValue to maxValue, with a
 * fixed unit label beside it. setValueRange turns the range into text labels and positions the
 * picker, and initView calls it with the constructor values once the binding exists. Done reads
 * the label at the picker's index, parses it back to an Int for the listener and then dismisses;
 * Cancel only dismisses. For accessibility, the current label plus the unit is both announced on
 * change and given as the description.
 */
package com.jaltatia.iot.devices.ths.view

import android.view.View
import com.jaltatia.iot.databinding.NumberWithUnitPickerBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion

class NumberWithUnitPickerDialog(
    private var minValue: Int,
    private var maxValue: Int,
    private var value: Int,
    private var unit: String
) : BaseBottomSheetFragment<NumberWithUnitPickerBinding>(), View.OnClickListener {
    private var listener: ValueListener? = null
    /**
     * onClick reads this, so setValueRange must have run before either button is handled.
     */
    lateinit var displayedValues: Array<String>

    override fun getLayoutId(): Int {
        return R.layout.number_with_unit_picker
    }

    /**
     * Being non-cancelable, the sheet closes through the Cancel and Done buttons handled in
     * onClick.
     */
    public override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(false)
            .noDim(false)
            .skipCollapsed(true)
            .topRoundCorner(false)
            .cancelable(false)
    }

    fun setListener(listener: ValueListener?) {
        this.listener = listener
    }

    fun setValueRange(minValue: Int, maxValue: Int, value: Int, unit: String) {
        this.minValue = minValue
        this.maxValue = maxValue
        this.value = value
        this.unit = unit

        // For min 10 and max 15 the size is 6, giving labels "10" through "15"; a max below min -
        // 1 makes the size negative and creating the array throws.
        val size = maxValue - minValue + 1
        val displayedValues = Array(size) { "" }
        for (i in displayedValues.indices) {
            displayedValues[i] = String.format("%d", minValue + i)
        }
        this.displayedValues = displayedValues

        // mBinding is used here, so this method must not be called before the view is bound.
        val numberPickerView = mBinding.numberPicker
        numberPickerView.updateDisplayedValues(displayedValues)
        // The picker works by index: value 12 with min 10 selects index 2, and a value outside the
        // range gives indexOf's -1.
        numberPickerView.setValue(listOf<String>(*this.displayedValues).indexOf(String.format("%d", this.value)))
        numberPickerView.setOnValueChangedListener { picker: NumberPickerView?, oldVal: Int, newVal: Int ->
            announceValueChange(
                numberPickerView, this, picker, oldVal, newVal)
        }
        numberPickerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        // The description is computed when it is read, so it follows the currently shown label.
        numberPickerView.defaultDelegate().description { getAccessibleValueText(numberPickerView, this) }
        mBinding.unitText.setText(this.unit)
    }

    public override fun initView() {
        setValueRange(minValue, maxValue, value, unit)
        mBinding.cancelText.setOnClickListener(this)
        mBinding.doneText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            if (id == R.id.tv_cancel) {
                dismiss()
            } else if (id == R.id.tv_done) {
                if (listener != null) {
                    // The picker value is an index into the labels: index 2 with min 10 reads "12"
                    // and passes 12, and the listener runs before dismissal.
                    val value: String = displayedValues[mBinding.numberPicker.value]
                    listener!!.onValueSelected(value.toInt())
                }
                dismiss()
            }
        }
    }

    fun interface ValueListener {
        fun onValueSelected(value: Int)
    }

    companion object {
        private fun announceValueChange(
            view: NumberPickerView,
            dialog: NumberWithUnitPickerDialog,
            picker: NumberPickerView?,
            oldVal: Int,
            newVal: Int
        ) {
            // Puts the new label plus the unit into a live region so the change is spoken.
            view.makeLiveRegion(view.getDisplayedString() + dialog.unit)
        }

        private fun getAccessibleValueText(view: NumberPickerView, dialog: NumberWithUnitPickerDialog): String {
            return view.getDisplayedString() + dialog.unit
        }
    }
}
