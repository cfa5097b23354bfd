/*
 * Shows a bottom-sheet wheel picker. The values, labels, default, confirm text and callbacks all
 * come from a PickerAdapter handed to newInstance. The wheel works in indexes into the adapter's
 * getValues() list: the start index comes from the optional initial value or the adapter's
 * default, and each scroll or confirm maps the index back to a value before calling the adapter.
 * Only Cancel and Done close the sheet, and showDialog keeps at most one fragment under its tag.
 */
package com.jaltatia.iot.widget.trv

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.databinding.FragmentBottomScrollPicker2Binding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import app.accessibility.formatTemperatureText

class BottomScrollPickerFragment2 : BottomSheetDialogFragment() {

    /**
     * Set only through newInstance, so a fragment recreated by the system without it dismisses
     * itself instead of showing.
     */
    private lateinit var mAdapter: PickerAdapter
    /**
     * Stays null when newInstance got no initial value, because no arguments bundle is set then.
     */
    private var initValue: Int? = null

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private var binding: FragmentBottomScrollPicker2Binding? = null
    private fun getBinding(): FragmentBottomScrollPicker2Binding = binding!!
    /**
     * Falls back to index 0 when the adapter's default value is not in its list.
     */
    private fun getDefaultIndex(): Int = indexOfValue(getValues(), mAdapter.getDefaultValue(), 0)
    private fun getValues(): List<Int> = mAdapter.getValues()

    private fun indexOfValue(list: List<Int>, value: Int, defaultIdx: Int): Int {
        val index = list.indexOf(value)
        return if (index == -1) defaultIdx else index
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog_RoundCorner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("InitValueArg")?.let {
            initValue = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!::mAdapter.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_bottom_scroll_picker2,
            null,
            false
        )

        getBinding().apply {
            tvCancel.setOnClickListener {
                mAdapter.onCancel()
                dismissAllowingStateLoss()
            }
            val doneText: String = mAdapter.getConfirmText() ?: getString(R.string.common_done)
            tvDone.text = doneText
            tvDone.setOnClickListener {
                // Maps the wheel index back to a value. canConfirm is checked after onConfirm, so
                // the adapter can refuse the value and keep the sheet open.
                mAdapter.onConfirm(getValues()[getBinding().pickerView.value])
                if (mAdapter.canConfirm()) {
                    dismissAllowingStateLoss()
                }
            }

            pickerView.apply {
                refreshDisplayedValues(getValues().map { mAdapter.formatValue(it) }.toTypedArray())
                setHintText(mAdapter.getHintText() ?: "")
                setWrapSelectorWheel(mAdapter.isWrapSelectorWheel())
                // Example: with values [16, 17, 18] and default 17, initValue 30 gives index 1 and
                // initValue 18 gives index 2.
                initValue?.let {
                    setValue(indexOfValue(getValues(), it, getDefaultIndex()))
                } ?: setValue(getDefaultIndex())
                // Each scroll reports the new value to the adapter and announces the shown text,
                // with a Celsius sign added, as a live region.
                setOnValueChangedListener { _, _, newVal ->
                    mAdapter.onValueSelected(getValues()[newVal])
                    pickerView.makeLiveRegion(pickerView.displayedString.plus("℃").formatTemperatureText())
                }
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                pickerView.defaultDelegate().description {
                    pickerView.displayedString.plus("℃").formatTemperatureText()
                }
            }

        }
        return getBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stops back press and outside taps from dismissing the sheet.
        isCancelable = false
    }

    fun showDialog(fm: FragmentManager) {
        // Removes a different fragment already under this tag before showing. It returns early
        // when this instance is already visible, so it is not shown twice.
        val df: Fragment? = fm.findFragmentByTag("BottomScrollPickerFragment2")
        df?.takeIf { it !== this }?.let {
            fm.beginTransaction()
                .remove(it).commitAllowingStateLoss()
        }
        if (isVisible) return
        show(fm, "BottomScrollPickerFragment2")
    }

    /**
     * Defaults: confirmation is always allowed, the label is the common done string and cancel
     * does nothing.
     */
    abstract class AbstractPickerAdapter : PickerAdapter {

        private val resources: Resources = AppContext.context.resources

        override fun canConfirm(): Boolean {
            return true
        }

        override fun getConfirmText(): String? {
            return resources.getString(R.string.common_done)
        }

        override fun onCancel() {
        }
    }

    /**
     * getValues is called again for every lookup, so it must return the same order each time for
     * wheel indexes to match values.
     */
    interface PickerAdapter {

        fun getValues(): List<Int>

        fun canConfirm(): Boolean

        fun getHintText(): String?

        fun getDefaultValue(): Int

        fun getConfirmText(): String?

        fun onValueSelected(value: Int) {}

        fun onCancel()

        fun onConfirm(value: Int)

        fun formatValue(value: Int): String {
            return value.toString()
        }

        fun isWrapSelectorWheel(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * The adapter is set on the instance, not in arguments, so only the initial value survives
         * recreation.
         */
        fun newInstance(adapter: PickerAdapter, initValue: Int?): BottomScrollPickerFragment2 {
            val args: Bundle? = initValue?.let {
                Bundle().apply {
                    putInt("InitValueArg", it)
                }
            }

            return BottomScrollPickerFragment2().also {
                it.mAdapter = adapter
                it.arguments = args
            }
        }
    }
}
