/*
 * Lets the user choose between a constant and a time-of-use bill type using two checkboxes that
 * behave as a mutually exclusive pair, then saves that choice through the view model inherited
 * from BillBaseFragment. initData observes configLiveData to preset the checkbox and the title,
 * and observes loadingState to react to the save result. Saving can start from btnNext or from the
 * toolbar's common_save item. Both paths write the type into viewModel.currentConfig, call
 * saveConfig and navigate back. Back handling and the title both depend on whether isAllZeroPrice
 * reports the loaded config as all-zero.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jaltatia.iot.databinding.FragmentBillTypeKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.enumerate.EnumPlugBillType

class BillTypeKasaStyleFragment : BillBaseFragment<FragmentBillTypeKasaStyleBinding>() {

    override fun getLayoutId() = R.layout.fragment_bill_type_kasa_style

    override fun getTitleResId() = R.string.bill_type

    override fun initView() {
        super.initView()
        // The base save button is hidden and disabled, so btnNext is the visible way to save from
        // this screen.
        saveButton?.visibility = View.GONE
        saveButton?.isEnabled = false
        mBinding.btnNext.setOnClickListener { onSaveClicked() }
        // Each checkbox click forces its own box on and the other off, so clicking an already
        // checked box leaves it checked.
        mBinding.cbSingular.setOnClickListener { onConstantChecked() }
        mBinding.cbPeriodic.setOnClickListener { onTimeOfUseChecked() }

        mBinding.tvPeriodicTip.setOnClickListener { onTimeOfUseInfoClicked() }
        mBinding.tvSingularTip.setOnClickListener { onConstantInfoClicked() }
    }

    override fun initData() {
        viewModel.configLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                setToolbarTitle(if (viewModel.isAllZeroPrice(it)) R.string.initial_bill_type else R.string.bill_type)
                // Any stored type other than TIME_OF_USE's value selects the constant option,
                // including values this screen does not know.
                if (it.type != EnumPlugBillType.TIME_OF_USE.type) {
                    selectConstant()
                } else {
                    selectTimeOfUse()
                }
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // Only a result not already handled is acted on, so one save outcome triggers one
            // finish or one tip.
            it.getContentIfNotHandled()?.also { result ->
                DialogUtils.dismissLoadingDialog()
                if (result) {
                    // A successful save closes the whole setting activity, not just this fragment.
                    settingActivity.finish()
                } else {
                    DialogUtils.showTipRes(
                            requireActivity(), R.string.common_operation_failed
                    )
                }
            }
        }
    }

    private fun onSaveClicked() {
        // The choice is read only from cbSingular: if it is unchecked, TIME_OF_USE is saved.
        val type = if (mBinding.cbSingular.isChecked) EnumPlugBillType.CONSTANT else EnumPlugBillType.TIME_OF_USE
        viewModel.currentConfig.type = type.type
        viewModel.saveConfig()
        // navigateBack runs right after saveConfig is called, before loadingState reports the
        // result.
        navigateBack()
    }

    /**
     * Mirrors onSaveClicked for the toolbar's common_save item. It returns true for every item, so
     * all menu clicks are consumed here.
     */
    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener {
            if (it != null && it.itemId == R.id.common_save) {
                val type = if (mBinding.cbSingular.isChecked) EnumPlugBillType.CONSTANT else EnumPlugBillType.TIME_OF_USE
                viewModel.currentConfig.type = type.type
                viewModel.saveConfig()
                navigateBack()
            }
            return@OnMenuItemClickListener true
        }
    }

    override fun onBackPressed(): Boolean {
        // Navigation happens inside a new configLiveData observer, so it runs only once a non-null
        // config is delivered. With a null value nothing navigates, yet true still claims the back
        // press.
        viewModel.configLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // With all-zero prices the whole activity closes. Otherwise only this fragment is
                // popped back to the previous one.
                if (viewModel.isAllZeroPrice(it)) {
                    settingActivity.finish()
                } else {
                    settingActivity.supportFragmentManager.popBackStack()
                }
            }
        }
        return true
    }

    private fun onConstantChecked() {
        selectConstant()
    }

    private fun selectConstant() {
        mBinding.cbSingular.isChecked = true
        mBinding.cbPeriodic.isChecked = false
    }

    /**
     * Tapping an option's tip text also selects that option.
     */
    private fun onConstantInfoClicked() {
        selectConstant()
    }

    private fun onTimeOfUseInfoClicked() {
        selectTimeOfUse()
    }

    private fun onTimeOfUseChecked() {
        selectTimeOfUse()
    }

    private fun selectTimeOfUse() {
        mBinding.cbPeriodic.isChecked = true
        mBinding.cbSingular.isChecked = false
    }
}
