/*
 * Shows a choice between a constant and a time-of-use bill type for the shared bill view model.
 * Each emission of configLiveData checks the radio button that matches the stored type. The Save
 * item is enabled only when the checked button differs from viewModel.currentConfig.type. Saving
 * writes the chosen type into currentConfig, commits it and navigates back.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jaltatia.iot.databinding.FragmentBillTypeBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.enumerate.EnumPlugBillType

class BillTypeFragment : BillBaseFragment<FragmentBillTypeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_type
    }

    override fun initView() {
        super.initView()
        // Save starts disabled, and every radio change recomputes its state.
        saveButton?.isEnabled = false
        // Example: if currentConfig.type is CONSTANT, checking rb_singular disables Save and
        // checking rb_periodic enables it. A type matching neither constant leaves Save enabled
        // for both buttons.
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            saveButton?.isEnabled = ((checkedId != R.id.rb_singular || viewModel.currentConfig.type != EnumPlugBillType.CONSTANT.type)
                    && (checkedId != R.id.rb_periodic || viewModel.currentConfig.type != EnumPlugBillType.TIME_OF_USE.type))
            mBinding.tvSingularTip.setVisibility(if (checkedId == R.id.rb_singular) View.VISIBLE else View.GONE)
            mBinding.tvPeriodicTip.setVisibility(if (checkedId == R.id.rb_periodic) View.VISIBLE else View.GONE)
        }
        // Tapping a tip line selects its radio button, which fires the listener above.
        mBinding.tvPeriodicTip.setOnClickListener { mBinding.rbPeriodic.setChecked(true) }
        mBinding.tvSingularTip.setOnClickListener { mBinding.rbSingular.setChecked(true) }
    }

    override fun initData() {
        viewModel.configLiveData.observe(viewLifecycleOwner) { priceConfig: ElectricityPriceConfig? ->
            updateType(
                priceConfig
            )
        }
    }

    private fun updateType(priceConfig: ElectricityPriceConfig?) {
        if (priceConfig != null) {
            // Any type other than TIME_OF_USE, including CONSTANT, is shown as the singular
            // option.
            if (priceConfig.type != EnumPlugBillType.TIME_OF_USE.type) {
                mBinding.rbSingular.setChecked(true)
                mBinding.tvSingularTip.setVisibility(View.VISIBLE)
                mBinding.tvPeriodicTip.setVisibility(View.GONE)
            } else {
                mBinding.rbPeriodic.setChecked(true)
                mBinding.tvSingularTip.setVisibility(View.GONE)
                mBinding.tvPeriodicTip.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun getTitleResId(): Int {
        return R.string.bill_type
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            if (item != null && item.itemId == R.id.common_save) {
                // The type is set before commitConfig so that the commit carries the new choice.
                viewModel.currentConfig.type =
                    if (mBinding.rbSingular.isChecked) EnumPlugBillType.CONSTANT.type else EnumPlugBillType.TIME_OF_USE.type
                viewModel.commitConfig()
                navigateBack()
            }
            // Returns true for every item, so all menu clicks count as handled, not only Save.
            true
        }
    }

    companion object

}
