/*
 * Edits a device's electricity billing setting, with the form kept in step with a shared view
 * model. Values from configLiveData fill the form through applyPriceConfig. Each price edit writes
 * into viewModel.currentConfig and re-evaluates the save item against isConfigChanged. Saving
 * shows a loading dialog and calls saveConfig. The loadingState result then closes the activity
 * and sends tracking, or shows a failure toast. Back presses go through the same isConfigChanged
 * check, so unsaved edits raise a dialog instead of closing.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.FragmentBillSettingBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.BillSeasonAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.enumerate.EnumPlugBillType
import analytics.BillTracker
import inputfilter.DecimalInputFilter
import kotlin.math.roundToInt

class BillSettingFragment : BillBaseFragment<FragmentBillSettingBinding>() {

    override fun initData() {

        viewModel.configLiveData.observe(viewLifecycleOwner) { config ->
            if (config != null) {
                applyPriceConfig(config)
            }
        }

        // Events with null content are ignored and leave the loading dialog open. Only a non-null
        // result dismisses the dialog that the save menu item opened.
        viewModel.loadingState.observe(viewLifecycleOwner) { event ->
            val success = event.peekContent()
            if (success != null) {
                DialogUtils.dismissLoadingDialog()
                if (success) {
                    settingActivity.finish()
                    //只有修改成功后才做统计
                    refreshBillInfo()
                } else {
                    DialogUtils.showToast(requireActivity(), R.string.common_operation_failed)
                }
            }
        }

        viewModel.eligiblePlugs.observe(viewLifecycleOwner) { plugItems ->
            if (plugItems != null) {
                mBinding.m.visibility = if (plugItems.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // A null list, or a non-empty one whose first item has status 3, shows the sync prompt.
        // Any other list, including an empty one, shows the syncing text.
        viewModel.selectedDevices.observe(viewLifecycleOwner) { selectedPlugItems ->
            if (selectedPlugItems == null) {
                mBinding.m.setText(R.string.sync_bill_settings_to_all_plugs)
            } else if (selectedPlugItems.isNotEmpty() && selectedPlugItems.first().status == 3) {
                mBinding.m.setText(R.string.sync_bill_settings_to_all_plugs)
            } else {
                mBinding.m.setText(R.string.syncing)
            }
        }

        // Save is enabled only when the edit flag is on and the current config differs from the
        // loaded one. A false flag disables save regardless of changes.
        viewModel.hasEditState.observe(viewLifecycleOwner) { isEnable ->
            if (isEnable != null) {
                if (isEnable) {
                    saveButton?.isEnabled = viewModel.isConfigChanged()
                } else {
                    saveButton?.isEnabled = false
                }
            }
        }

        viewModel.currencySymbolLiveData.observe(viewLifecycleOwner) { unit ->
            if (unit != null) {
                mBinding.k.text = "$unit/kWh"
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_bill_setting

    override fun getTitleResId(): Int = R.string.bill_settings

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return Toolbar.OnMenuItemClickListener { item ->
            if (item != null && item.itemId == R.id.common_save) {
                // The loading dialog shown here stays up until the loadingState observer receives
                // a non-null result.
                DialogUtils.showLoading(settingActivity)
                viewModel.saveConfig()
            }
            // Every menu click is reported as handled, not just the save item.
            true
        }
    }

    override fun initView() {
        super.initView()
        mBinding.run {
            d.setOnClickListener {
                settingActivity.showFragment("BillTypeFragment", null)
                // Raising the edit flag lets the hasEditState observer re-evaluate whether save
                // should be enabled.
                viewModel.setHasEdit(true)
            }

            m.setOnClickListener {
                val fragment = BillSyncToPlugsFragment(deviceId)

                fragment.showSingle(parentFragmentManager)
            }

            val seasonAdapter = BillSeasonAdapter(settingActivity, deviceId)

            n.adapter = seasonAdapter

            e.setOnClickListener {
                a.requestFocus()
                val inputMethodManager =
                    settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                // The system service lookup can return null or another type, so the soft keyboard
                // is requested only after the type check passes.
                if (inputMethodManager != null && inputMethodManager is InputMethodManager) {
                    inputMethodManager.showSoftInput(a, 0)
                }
            }

            a.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val inputValue = DecimalInputFilter.DecimalParser.parse(s.toString())

                    if (inputValue != null) {
                        mBinding.k.visibility = View.VISIBLE
                        // Values above 15000 are replaced with the text "15000". That setText runs
                        // this watcher again, which stores 15000 × 1000 = 15000000 and updates
                        // save. The return keeps the oversized value from being stored.
                        if (inputValue > 15000f) {
                            a.setText("15000")
                            return
                        }
                        // Price is held in thousandths of a currency unit: the input is rounded to
                        // whole thousandths. Example: 0.1234 is stored as 123, so the third decimal
                        // the filter allows is kept.
                        viewModel.currentConfig.constantPrice = (inputValue * 1000).roundToInt()
                    } else {
                        // Empty or unparseable input stores 0, which applyPriceConfig also shows
                        // as an empty field. Clearing the field and entering zero are therefore
                        // indistinguishable.
                        mBinding.k.visibility = View.GONE
                        viewModel.currentConfig.constantPrice = 0
                    }

                    saveButton?.isEnabled = viewModel.isConfigChanged()
                }
            })
            a.filters = arrayOf<InputFilter>(DecimalInputFilter(5, 3))

            // Tab position 0 is labelled summer, and every other position is labelled winter.
            TabLayoutMediator(
                f,
                n, true, true
            ) { tab, position ->
                tab.setText(
                    if (position == 0) R.string.summer else R.string.winter
                )
            }.attach()

            // Sets the unit label from currency2 right away. currencySymbolLiveData later
            // overwrites it when it emits a non-null value.
            if (!TextUtils.isEmpty(viewModel.currency2)) {
                k.text = viewModel.currency2 + "/kWh"
            }

            root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                settingActivity.onBackPressed()
            }
        }
    }

    /**
     * Always returns true, so the back press is consumed whether the dialog opens or the activity
     * finishes.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isConfigChanged()) {
            settingActivity.showUnsavedChangesDialog()
        } else {
            settingActivity.finish()
        }

        return true
    }

    private fun applyPriceConfig(config: ElectricityPriceConfig) {
        mBinding.run {
            // The two billing types toggle views in opposite ways. The constant-price row shows
            // only for non-time-of-use configs, while b and n show only for time of use.
            val isTimeOfUse = config.type == EnumPlugBillType.TIME_OF_USE.type
            i.text = getString(if (isTimeOfUse) R.string.periodic_billing else R.string.singular_billing)
            e.visibility = if (!isTimeOfUse) View.VISIBLE else View.GONE
            if (config.constantPrice != null) {
                if (config.constantPrice!! != 0)
                    // The stored thousandths are divided back by 1000 before display. For example,
                    // 1500 becomes 1.5 and shows as "1.5", while 10000 becomes 10.0 and shows as
                    // "10".
                    a.setText(trimPriceText(String.format("%s", config.constantPrice!! / 1000.0f)))
                else
                    a.setText("")
            } else {
                a.setText("")
            }
            b.visibility = if (isTimeOfUse) View.VISIBLE else View.GONE
            n.visibility = if (isTimeOfUse) View.VISIBLE else View.GONE
        }
    }

    /**
     * Strips trailing zeros, then a trailing non-digit. "10.0" becomes "10." and then "10", and
     * "1.250" becomes "1.25".
     */
    private fun trimPriceText(originText: String): String {
        var text = originText.trimEnd('0')
        if (text.isNotEmpty() && !text.last().isDigit()) {
            text = text.substring(0, text.length - 1)
        }
        return text
    }

    /**
     * Reads viewModel.currentConfig as it stands after a successful save. The billing type is sent
     * first, then either the constant price or the time-of-use config.
     */
    private fun refreshBillInfo() {
        //统计电费设置方式
        val electricityPriceConfig = viewModel.currentConfig
        BillTracker.trackBillType(
            deviceId,
            electricityPriceConfig.type
        )
        if (electricityPriceConfig.type == EnumPlugBillType.CONSTANT.type) {
            //单一电费
            BillTracker.trackConstantPrice(
                deviceId,
                (electricityPriceConfig.constantPrice ?: 0) / 1000f,
                viewModel.currency2
            )
        } else {
            //分时计费
            BillTracker.trackTimeOfUsePrice(deviceId, electricityPriceConfig.timeOfUseConfig, viewModel.currency2, viewModel.region)
        }
    }

    companion object
}
