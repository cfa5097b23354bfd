package com.jaltatia.iot.widget.viewgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.databinding.FragmentBottomScrollPicker2Binding
import com.jaltatia.kasa_android.R

/**
 * Bottom sheet with a wheel of the callback's values (a duration in seconds, for example), shown
 * with the callback's unit; the wheel works on indices into [Callback.getValues].
 */
class BottomScrollPickerFragment : BottomSheetDialogFragment() {

    abstract class Callback {
        abstract fun getValues(): List<Int>

        abstract fun onValueSelected(value: Int)

        open fun getUnit(): String? = null

        open fun showUnit(): Boolean = true

        /** A cyclic wheel goes from the last value on to the first. */
        open fun isCyclic(): Boolean = false

        /** Value the wheel starts at when no initial value is given or it is not in the list. */
        open fun getDefaultValue(): Int = 0

        open fun getConfirmText(): String? = null
    }

    /** Set by [newInstance] only, so it does not survive a recreation of the fragment. */
    private lateinit var callback: Callback
    private var initValue: Int? = null
    private var binding: FragmentBottomScrollPicker2Binding? = null

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog_RoundCorner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey(ARG_INIT_VALUE) == true) {
            initValue = arguments?.getInt(ARG_INIT_VALUE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val pickerBinding: FragmentBottomScrollPicker2Binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_scroll_picker2, container, false)
        binding = pickerBinding
        if (!::callback.isInitialized) {
            dismissAllowingStateLoss()
            return pickerBinding.root
        }
        val values = callback.getValues()
        pickerBinding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        pickerBinding.tvDone.text = callback.getConfirmText() ?: getString(R.string.common_done)
        pickerBinding.tvDone.setOnClickListener {
            values.getOrNull(pickerBinding.pickerView.value)?.let { callback.onValueSelected(it) }
            dismissAllowingStateLoss()
        }
        pickerBinding.pickerView.apply {
            refreshDisplayedValues(values.map { it.toString() }.toTypedArray())
            val unit = callback.getUnit()
            if (callback.showUnit() && unit != null) {
                setHintText(unit)
            }
            setWrapSelectorWheel(callback.isCyclic())
            val defaultIndex = values.indexOf(callback.getDefaultValue()).coerceAtLeast(0)
            val initIndex = initValue?.let { values.indexOf(it) } ?: -1
            value = if (initIndex >= 0) initIndex else defaultIndex
        }
        return pickerBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the sheet, replacing one of its kind that is still there. */
    fun show(fm: FragmentManager) {
        fm.findFragmentByTag(TAG)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
        show(fm, TAG)
    }

    companion object {
        private const val TAG = "BottomScrollPickerFragment"
        private const val ARG_INIT_VALUE = "InitValueArg"

        fun newInstance(callback: Callback, initValue: Int?): BottomScrollPickerFragment {
            return BottomScrollPickerFragment().also { fragment ->
                fragment.callback = callback
                initValue?.let { fragment.arguments = Bundle().apply { putInt(ARG_INIT_VALUE, it) } }
            }
        }
    }
}
