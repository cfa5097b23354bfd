/*
 * Shows a bottom sheet with a wheel picker of seconds whose values, labels, default and callbacks
 * come from a PickerAdapter. The wheel works on indexes into the adapter's getValues list, so each
 * read maps an index back to a value, and the start index is found by looking a value up.
 * newInstance sets the adapter on the instance and puts only the start value in the arguments.
 * Tapping the title commits the selected value and may dismiss the sheet.
 */
package com.jaltatia.iot.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.databinding.FragmentSecBottomScrollPickerBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import app.accessibility.formatSeconds

class BottomSecScrollPickerFragment : BottomSheetDialogFragment() {
    /**
     * getValues is read again on every lookup, and wheel indexes point into it, so it must return
     * the same list while the sheet is open.
     */
    interface PickerAdapter {
        fun getValues(): List<Int>

        fun formatValue(value: Int): String {
            return value.toString()
        }

        /**
         * A null hint is shown as empty text.
         */
        fun getHintText(): String?
        fun getDefaultValue(): Int
        fun onValueSelected(value: Int) {

        }

        /**
         * Called when the title is tapped, with the value under the wheel.
         */
        abstract fun commitValue(value: Int)

        fun shouldDismissOnConfirm(): Boolean

        fun isWrapEnabled(): Boolean {
            return false
        }
    }

    private lateinit var mAdapter: PickerAdapter

    /**
     * Null when newInstance got no start value, because the arguments are then left unset.
     */
    private var initValue: Int? = null

    private var binding: FragmentSecBottomScrollPickerBinding? = null

    private fun getBinding(): FragmentSecBottomScrollPickerBinding {
        return binding!!
    }

    private fun indexOfValue(list: List<Int>, value: Int, defaultIdx: Int): Int {
        // With values [5, 10, 15], 15 gives index 2 and 7 gives defaultIdx.
        return list.indexOf(value).takeIf { it != -1 } ?: defaultIdx
    }

    private fun getValues(): List<Int> {
        return mAdapter.getValues()
    }

    /**
     * Falls back to the first entry when the adapter's default is not in the list.
     */
    private fun getDefaultIndex(): Int {
        val values = getValues()
        return indexOfValue(values, mAdapter.getDefaultValue(), 0)
    }

    /**
     * Any fragment already registered under TAG is removed before showing, so only one sheet is
     * kept under that tag.
     */
    fun showPicker(fm: FragmentManager) {
        val tag = TAG
        fm.findFragmentByTag(tag)?.let {
            fm.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        if (isVisible) return
        show(fm, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue = arguments?.getInt(InitValueArgument)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The adapter lives only on the instance and is not in the arguments, so a sheet created
        // without newInstance, as when the system recreates it, closes itself and returns an empty
        // view.
        if (!::mAdapter.isInitialized) {
            dismissAllowingStateLoss()
            return View(context)
        }
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_sec_bottom_scroll_picker,
            null,
            false
        )
        val binding = getBinding()
        binding.tvTitle.setOnClickListener {
            mAdapter.commitValue(getValues()[getBinding().numberPicker.value])
            if (mAdapter.shouldDismissOnConfirm()) {
                dismissAllowingStateLoss()
            }
        }

        val numberPicker = binding.numberPicker
        numberPicker.updateDisplayedValues(getValues().map {
            mAdapter.formatValue(it)
        }.toTypedArray())
        numberPicker.setHintText(mAdapter.getHintText() ?: "")
        numberPicker.setWrapSelectorWheel(mAdapter.isWrapEnabled())
        // Start index is the start value if it is in the list, then the adapter default, then
        // index 0.
        numberPicker.value = initValue?.run {
            indexOfValue(getValues(), this, getDefaultIndex())
        } ?: getDefaultIndex()
        // Each wheel move reports the new value to the adapter and passes the displayed number,
        // formatted as seconds, to a live region so it is announced.
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            mAdapter.onValueSelected(getValues()[newVal])
            numberPicker.makeLiveRegion(formatSeconds(numberPicker.displayedNumber))
        }

        numberPicker.setContentDescriptionInTimePicker(
            getString(R.string.time_second),
            getString(R.string.time_seconds),
            true
        )

        return getBinding().root
    }

    override fun onDestroyView() {
        // Cleared here, so getBinding, which asserts non-null, throws if a listener runs after the
        // view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true
    }

    companion object {
        private const val TAG = "BottomSecScrollPickerFragment"
        private const val InitValueArgument = "InitValueArg"

        /**
         * A null start value leaves the arguments null, so the picker opens at the adapter
         * default.
         */
        fun newInstance(adapter: PickerAdapter, initValue: Int?): BottomSecScrollPickerFragment {
            return BottomSecScrollPickerFragment().apply {
                mAdapter = adapter
                arguments = initValue?.run {
                    val bundle = Bundle()
                    bundle.putInt(InitValueArgument, this)
                    bundle
                }
            }
        }
    }

    abstract class BaseAdapter2 : PickerAdapter {
        private val resources = AppContext.context.resources

        override fun onValueSelected(value: Int) {
            super.onValueSelected(value)
        }

        override fun isWrapEnabled(): Boolean {
            return super.isWrapEnabled()
        }

        override fun formatValue(value: Int): String {
            return super.formatValue(value)
        }

        /**
         * Adapters built on this class dismiss the sheet after each confirm, while the other
         * overrides keep the interface defaults.
         */
        override fun shouldDismissOnConfirm(): Boolean {
            return true
        }
    }
}
