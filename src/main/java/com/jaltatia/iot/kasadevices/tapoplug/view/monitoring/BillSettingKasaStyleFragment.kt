/*
 * Runs the bill-settings screen for one plug. It renders the price config from the shared view
 * model and lets the user type a constant price or switch on per-season time-of-use pricing across
 * a two-page summer/winter ViewPager2. It then saves either locally or with sync to other plugs.
 * View-model observers in initData, listeners in initView and private helpers together decide
 * which of btnNext, btnSave, btnSaveToSync, tvSync and the toolbar save button are visible or
 * enabled. When viewModel.isAllZeroPrice reports true, a separate layout applies: the bill-type
 * row is hidden, swiping is locked, and btnNext leads from page 0 to page 1 before any save button
 * appears.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.FragmentBillSettingKasaStyleBinding
import com.jaltatia.iot.databinding.FragmentBillSyncToPlugsKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.BillSeasonAdapter
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillBaseFragment
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.enumerate.EnumPlugBillType
import analytics.BillTracker
import inputfilter.DecimalInputFilter
import kotlin.math.roundToInt

class BillSettingKasaStyleFragment : BillBaseFragment<FragmentBillSettingKasaStyleBinding>() {

    /**
     * Latest value from electricityPriceConfigLiveData2, null until that emits; while null,
     * applyConfigVisibility changes nothing. Every isAllZeroPrice check in this class reads this
     * field, not the config passed to bindPriceConfig.
     */
    private var priceConfig: ElectricityPriceConfig? = null
    /**
     * Whether energyMonitoringPlugs last delivered a non-empty list; it starts true, so sync
     * controls can show before that list arrives.
     */
    private var hasSyncTargets: Boolean = true
    /**
     * Currency label from viewModel.currency2, shown as the price unit followed by /kWh.
     */
    private var unit = ""
    /**
     * Last season value pushed through seasonSyncState; the switch listener compares user toggles
     * against it before enabling the toolbar save button.
     */
    private var switchChecked: Boolean = true;
    /**
     * Reports the bill type and, for constant billing, the price in currency units: a stored
     * constantPrice of 1234 is sent as 1.234, and a null price as 0. Called only from the success
     * branches of the save observers.
     */
    private fun trackConfigChange() {
        val config = viewModel.currentConfig
        BillTracker.trackBillType(deviceId, config.type)
        if (config.type == EnumPlugBillType.CONSTANT.type) {
            BillTracker.trackConstantPrice(deviceId, (config.constantPrice ?: 0) / 1000f, viewModel.currency2)
        } else {
            BillTracker.trackTimeOfUsePrice(deviceId, config.timeOfUseConfig, viewModel.currency2, viewModel.region)
        }
    }
    /**
     * Shows save buttons only on page 1: save-to-sync when sync targets exist, otherwise plain
     * save; on page 0 both stay hidden. applyConfigVisibility runs last, so outside all-zero mode
     * it hides both again in favour of the toolbar save button.
     */
    private fun updateSyncButtons() {
        mBinding.tvSync.isVisible = hasSyncTargets
        mBinding.btnSaveToSync.isVisible= hasSyncTargets && mBinding.vp2.currentItem == 1
        mBinding.btnSave.isVisible = !mBinding.btnSaveToSync.isVisible && mBinding.vp2.currentItem == 1
        applyConfigVisibility(priceConfig)
    }

    /**
     * Strips trailing zeros and then any separator left at the end, so 1.500 becomes 1.5 and 2.000
     * becomes 2. then 2. Only the last character is checked, so a comma separator from the default
     * locale is removed the same way.
     */
    private fun String.trimPriceText(): String {
        var result = this
        result = result.trimEnd('0')
        if (result.isNotEmpty() && !result.last().isDigit()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * Applies a user toggle of the season switch. Turning it off forces page 0, and the scroll to
     * top is posted so it runs after the visibility changes below.
     */
    private fun updateTabState(isTimeOfUse: Boolean) {
        if (!isTimeOfUse) {
            mBinding.vp2.currentItem = 0
        }
        mBinding.scrollView.post { scrollToTop() }
        // In all-zero mode with seasons on, page 0 offers only btnNext and page 1 the save
        // buttons; bindPriceConfig and onPageSelected repeat this rule, so all three must change
        // together.
        if (isTimeOfUse && viewModel.isAllZeroPrice(priceConfig)) {
            if (mBinding.vp2.currentItem == 0) {
                mBinding.btnSaveToSync.gone()
                mBinding.btnSave.gone()
                mBinding.btnNext.show()
            } else {
                mBinding.btnNext.gone()
                updateSyncButtons()
            }
        } else if (!isTimeOfUse && viewModel.isAllZeroPrice(priceConfig)) {
            mBinding.btnNext.gone()
            mBinding.tvSync.visibleOrGone(hasSyncTargets)
            mBinding.btnSaveToSync.visibleOrGone(hasSyncTargets)
            mBinding.btnSave.visibleOrGone(!mBinding.btnSaveToSync.isVisible)
            applyConfigVisibility(priceConfig)
        } else {
            mBinding.btnNext.gone()
        }

        // Turning seasons on overwrites four period slots of both seasons in the current
        // time-of-use config with fixed values, then commits; a null time-of-use config skips the
        // overwrite but still commits.
        if (isTimeOfUse) {
            val config = viewModel.currentConfig.timeOfUseConfig
            config?.let {
                it.summerConfig.period[0] = 5
                it.summerConfig.period[1] = 1
                it.summerConfig.period[2] = 10
                it.summerConfig.period[3] = 31
                it.winterConfig.period[0] = 11
                it.winterConfig.period[1] = 1
                it.winterConfig.period[2] = 4
                it.winterConfig.period[3] = 30
            }
            viewModel.commitConfig()
        }
        // Tabs show only for seasonal pricing outside all-zero mode. Posting seasonSyncState comes
        // back through its observer in initData, which updates the switch and switchChecked.
        mBinding.flTab.isVisible = isTimeOfUse && !viewModel.isAllZeroPrice(priceConfig)
        viewModel.seasonSyncState.postValue(isTimeOfUse)
    }

    private fun scrollToTop() {
        mBinding.scrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * All-zero mode gets the initial-price title, no bill-type row, no toolbar save or tvSync, and
     * locked swiping; otherwise the bill-settings title, the bill-type row and only the toolbar
     * save show. This method never unlocks swiping, which the switch listener and onResume do.
     */
    private fun applyConfigVisibility(config: ElectricityPriceConfig?) {
        if (config == null) return
        if (viewModel.isAllZeroPrice(config)) {
            setToolbarTitle(R.string.initial_set_price)
            mBinding.rlBillType.gone()
            mBinding.billTypeDivider.gone()
            saveButton?.gone()
            mBinding.tvSync.gone()
            mBinding.vp2.isUserInputEnabled = false
        } else {
            setToolbarTitle(R.string.bill_settings)
            mBinding.rlBillType.show()
            mBinding.billTypeDivider.show()
            mBinding.btnSave.gone()
            mBinding.btnSaveToSync.gone()
            saveButton?.show()
            mBinding.btnNext.gone()
        }
    }

    /**
     * Renders a config from configLiveData. A non-zero constantPrice of 1500 is shown as 1.500
     * trimmed to 1.5, while null or zero clears the field. Setting the text fires the initView
     * TextWatcher once it is attached, which writes the parsed value back into
     * viewModel.currentConfig.
     */
    private fun bindPriceConfig(config: ElectricityPriceConfig) {
        val isTimeOfUse = config.type == EnumPlugBillType.TIME_OF_USE.type
        mBinding.layoutTimeOfUse.isVisible = isTimeOfUse
        mBinding.tvBillType.text = if (isTimeOfUse) getString(R.string.periodic_billing) else getString(R.string.singular_billing)
        mBinding.rlSingularBill.isVisible = !isTimeOfUse
        if (config.constantPrice != null && config.constantPrice?.toInt() != 0) {
            mBinding.etPrice.setText(String.format("%.3f", (config.constantPrice!!) / 1000f).trimPriceText())
        }else{
            mBinding.etPrice.setText("")
        }
        // Tabs need seasonSyncState to be exactly true, so a null state hides them.
        mBinding.flTab.visibleOrGone(isTimeOfUse && viewModel.seasonSyncState.value == true && !viewModel.isAllZeroPrice(priceConfig))
        mBinding.vp2.visibleOrGone(isTimeOfUse)
        if (viewModel.isAllZeroPrice(priceConfig) && isTimeOfUse && viewModel.seasonSyncState.value == true) {
            mBinding.flTab.gone()
            if (mBinding.vp2.currentItem == 0) {
                mBinding.btnSaveToSync.gone()
                mBinding.btnSave.gone()
                mBinding.btnNext.show()
            } else {
                mBinding.btnNext.gone()
                updateSyncButtons()
            }
        }
        // Constant pricing in all-zero mode shows the save buttons straight away, as
        // updateTabState does.
        if (viewModel.isAllZeroPrice(priceConfig) && !isTimeOfUse) {
            mBinding.tvSync.visibleOrGone(hasSyncTargets)
            mBinding.btnSaveToSync.visibleOrGone(hasSyncTargets)
            mBinding.btnSave.visibleOrGone(!mBinding.btnSaveToSync.isVisible)
            applyConfigVisibility(priceConfig)
        }
    }

    override fun initData() {
        // Only caches the config; nothing is re-rendered here, so the next render call picks it
        // up.
        viewModel.electricityPriceConfigLiveData2.observe(viewLifecycleOwner) { value ->
            priceConfig = value
        }

        viewModel.configLiveData.observe(viewLifecycleOwner) { config ->
            if (config != null) {
                bindPriceConfig(config)
            }
        }
        // Null event content is skipped and leaves the loading dialog up. Success finishes the
        // whole settings activity before tracking, and failure keeps the screen with a toast.
        viewModel.loadingState.observe(viewLifecycleOwner) { event ->
            val isSuccess = event.content ?: return@observe
            DialogUtils.dismissLoading()
            if (isSuccess) {
                settingActivity.finish()
                trackConfigChange()
            } else {
                DialogUtils.showToast(requireActivity(), R.string.common_operation_failed)
            }
        }
        // Handled like loadingState, except that success moves on to BillAllSetDoneFragment
        // instead of finishing.
        viewModel.updateResultState.observe(viewLifecycleOwner) { event ->
            val isSuccess = event.content ?: return@observe
            DialogUtils.dismissLoading()
            if (isSuccess) {
                settingActivity.showFragment("BillAllSetDoneFragment", null)
                trackConfigChange()
            } else {
                DialogUtils.showToast(requireActivity(), R.string.common_operation_failed)
            }
        }
        // A null list is ignored. An empty list removes sync targets and, if save-to-sync is
        // showing, swaps it for plain save.
        viewModel.energyMonitoringPlugs.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe
            hasSyncTargets = list.isNotEmpty()
            mBinding.tvSync.visibleOrGone(list.isNotEmpty())
            if (!hasSyncTargets && mBinding.btnSaveToSync.isVisible) {
                mBinding.btnSaveToSync.gone()
                mBinding.btnSave.show()
            }
            applyConfigVisibility(priceConfig)
        }

        // A null list, or one whose first entry has status 3, shows the sync-to-all label; any
        // other list, including an empty one, shows the syncing label.
        viewModel.selectedDevices.observe(viewLifecycleOwner) { list ->
            if (list == null) {
                mBinding.tvSync.text = getString(R.string.sync_bill_settings_to_all_plugs)
            } else if (list.isNotEmpty() && list.first().status == 3) {
                mBinding.tvSync.text = getString(R.string.sync_bill_settings_to_all_plugs)

            } else {
                mBinding.tvSync.text = getString(R.string.syncing)
            }
        }
        viewModel.seasonSyncState.observe(viewLifecycleOwner) { state ->
            state?.let {
                mBinding.switchSeasons.isChecked = state
                switchChecked = state
            }
        }
        // hasEditState and isSameState both set the same buttons, so whichever emits last wins.
        // Save buttons follow isConfigChanged and btnNext follows hasValidTimeOfUse.
        viewModel.hasEditState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            if (state) {
                saveButton?.let { it.isEnabled = viewModel.isConfigChanged() }
                mBinding.btnSaveToSync.isEnabled = viewModel.isConfigChanged()
                mBinding.btnSave.isEnabled = viewModel.isConfigChanged()
                mBinding.btnNext.isEnabled = viewModel.hasValidTimeOfUse()

            } else {
                saveButton?.let { it.isEnabled = false }
                mBinding.btnSave.isEnabled = false
                mBinding.btnNext.isEnabled = false
                mBinding.btnSaveToSync.isEnabled = false
            }

        }

        // A true state blocks every save path and shows the Mode_edit_time_pick_equal tip. A false
        // one recomputes enablement as hasEditState does and hides the tip.
        viewModel.isSameState.observe(viewLifecycleOwner) { state ->
            if (state) {
                mBinding.btnSave.isEnabled = false
                mBinding.btnNext.isEnabled = false
                mBinding.btnSaveToSync.isEnabled = false
                saveButton?.let { it.isEnabled = false }
                mBinding.tipsView.setMessage(R.string.Mode_edit_time_pick_equal)
                mBinding.tipsView.showTips()
            } else {
                mBinding.btnSave.isEnabled = viewModel.isConfigChanged()
                mBinding.btnSaveToSync.isEnabled = viewModel.isConfigChanged()
                mBinding.btnNext.isEnabled = viewModel.hasValidTimeOfUse()
                saveButton?.let { it.isEnabled = viewModel.isConfigChanged() }
                mBinding.tipsView.hideTips()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_bill_setting_kasa_style
    override fun initView() {
        super.initView()
        // Bottom buttons start disabled until an edit state enables them.
        mBinding.btnSave.isEnabled = false
        mBinding.btnNext.isEnabled = false
        mBinding.btnSaveToSync.isEnabled = false
        mBinding.rlBillType.setOnClickListener {
            settingActivity.showFragment("BillTypeKasaStyleFragment", null)
            viewModel.commitConfig()
        }
        // Swipe paging follows every switch change, but the tab and button layout is redone only
        // for user toggles. The toolbar save is enabled when a toggle differs from the last
        // view-model value.
        mBinding.switchSeasons.setOnSwitchCheckedChangeListener { buttonView, isChecked, fromUser ->
            mBinding.vp2.isUserInputEnabled = isChecked && !viewModel.isAllZeroPrice(priceConfig)
            if (fromUser) {
                if (switchChecked != isChecked){
                    saveButton?.let {it.isEnabled=true}
                }
                updateTabState(isChecked)
            }
        }
        mBinding.tvSync.setOnClickListener { onSyncClick(it) }
        mBinding.btnSave.setOnClickListener { onSaveClick(it) }
        mBinding.btnSaveToSync.setOnClickListener { onSaveToSyncClick(it) }
        mBinding.vp2.adapter = BillSeasonAdapter(settingActivity, deviceId)
        mBinding.btnNext.setOnClickListener { onNextClick(it) }
        mBinding.rlSingularBill.setOnClickListener { onPriceEditClick(it) }
        mBinding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The unit shows on every change; afterTextChanged hides it again when the text does
            // not parse.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.tvPriceUnit.isVisible = true
            }
            // Unparseable text, such as an empty field, hides the unit and stores 0. Then the save
            // buttons are re-enabled according to isConfigChanged.
            override fun afterTextChanged(s: Editable?) {
                // A worked example of the stored value: input 1.234 is stored as 1234.
                val value = DecimalInputFilter.DecimalParser.parse(s.toString())
                if (value != null) {
                    mBinding.tvPriceUnit.isVisible = true
                    // Input above 15000 is replaced by the text 15000, and the method returns;
                    // that setText re-enters this watcher, which stores 15000000 and updates the
                    // buttons.
                    if (value > 15000) {
                        mBinding.etPrice.setText("15000")
                        return
                    } else {
                        // Stored in thousandths
                        viewModel.currentConfig.constantPrice = (value * 1000).roundToInt()
                    }
                } else {
                    mBinding.tvPriceUnit.isVisible = false
                    viewModel.currentConfig.constantPrice = 0
                }
                saveButton?.let {it.isEnabled=viewModel.isConfigChanged()}
                mBinding.btnSave.isEnabled=viewModel.isConfigChanged()
                mBinding.btnSaveToSync.isEnabled=viewModel.isConfigChanged()
            }
        })
        // Limits input to 5 integer digits and 3 decimals, matching the thousandths stored.
        mBinding.etPrice.filters = arrayOf(DecimalInputFilter(5, 3))
        // The adapter is set above because TabLayoutMediator needs one before attach; position 0
        // is labelled summer and any other position winter.
        TabLayoutMediator(mBinding.tabLayout, mBinding.vp2, true, true) { tab, position ->
            tab.setText(if (position == 0) R.string.summer else R.string.winter)
        }.attach()
        unit=viewModel.currency2
        mBinding.tvPriceUnit.setText("$unit/kWh")
        mBinding.root.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onNavigationClick(it) }
        applyConfigVisibility(priceConfig)
        // Fires for swipes and for programmatic page changes such as onNextClick. Outside all-zero
        // seasonal time-of-use pricing it changes nothing.
        mBinding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (viewModel.isAllZeroPrice(priceConfig) && viewModel.seasonSyncState.value == true && viewModel.configLiveData.value?.type == EnumPlugBillType.TIME_OF_USE.type) {
                    mBinding.flTab.gone()
                    if (position == 0) {
                        mBinding.btnSaveToSync.gone()
                        mBinding.btnSave.gone()
                        mBinding.btnNext.show()
                    } else {
                        mBinding.btnNext.gone()
                        updateSyncButtons()
                    }
                }
            }
        })
    }

    private fun onNavigationClick(it: View?) {
        settingActivity.onBackPressed()
    }

    private fun onPriceEditClick(it: View?) {
        mBinding.etPrice.requestFocus()
        // getSystemService may return null; the type check then skips showing the keyboard.
        val imm =
            settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.showSoftInput(mBinding.etPrice, 0)
        }
    }

    /**
     * Moves to page 1 first, so updateSyncButtons reads currentItem 1 and shows the save buttons.
     */
    private fun onNextClick(it: View?) {
        mBinding.vp2.currentItem = 1
        mBinding.scrollView.post {
            scrollToTop()
        }
        mBinding.btnNext.gone()
        mBinding.flTab.gone()
        updateSyncButtons()
    }

    private fun onSyncClick(v: View?) {
        val syncFragment: BaseBottomSheetFragment<FragmentBillSyncToPlugsKasaStyleBinding> =
            BillSyncToPlugsKasaStyleFragment(deviceId)
        syncFragment.showSingle(parentFragmentManager)
    }

    private fun onSaveToSyncClick(v: View?) {
        // The loadingState and updateResultState observers dismiss this loading dialog once a
        // non-null result arrives.
        DialogUtils.showLoading(settingActivity)
        viewModel.updateConfig()
    }

    private fun onSaveClick(v: View?) {
        DialogUtils.showLoading(settingActivity)
        viewModel.saveConfig()
    }

    /**
     * Returns true on both paths. Unsaved changes open a confirm dialog instead of finishing.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isConfigChanged()) {
            settingActivity.showExitConfirmDialog()
        } else {
            settingActivity.finish()
        }
        return true
    }
    override fun onResume() {
        super.onResume()
        // Applies the switch listener's paging rule again when the screen resumes.
        mBinding.vp2.isUserInputEnabled = mBinding.switchSeasons.isChecked && !viewModel.isAllZeroPrice(priceConfig)
    }
    /**
     * Returns true for every item; only common_save starts a save, through the same saveConfig
     * call as btnSave.
     */
    override fun getMenuItemClickListener() = Toolbar.OnMenuItemClickListener { item: MenuItem? ->
        if (item?.itemId == R.id.common_save) {
            DialogUtils.showLoading(settingActivity)
            viewModel.saveConfig()
        }
        true
    }

    override fun getTitleResId() = R.string.bill_settings

    companion object
}

private fun View.gone() {
    visibility = View.GONE
}

private fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Uses GONE rather than INVISIBLE, so hidden views take no layout space.
 */
private fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
