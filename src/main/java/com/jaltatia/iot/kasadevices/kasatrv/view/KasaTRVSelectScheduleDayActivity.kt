/*
 * Lets the user pick one of three schedule-day modes ("everyday", "weekday_sat_sun" or
 * "single_day") and saves it when they leave through the toolbar navigation. The rule observed
 * from the view model sets selectedMode first. Row clicks then change it locally, and
 * updateModeView redraws the checkmarks, tip text and row clickability from it. Saving runs
 * through the view model's update stream. On completion the activity returns RESULT_OK with
 * PARAM_RULE_CHANGE set to true and finishes; on error it shows a failure and stays open.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics3.TrvEventTracker
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaTrvSmartControlSelectScheduleModeBinding
import app.accessibility.formatWeekdayView
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import io.reactivex.android.schedulers.AndroidSchedulers

class KasaTRVSelectScheduleDayActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvSmartControlSelectScheduleModeBinding>() {

    /**
     * Stays "everyday" until a rule or a click arrives, so leaving before either happens saves
     * "everyday".
     */
    private var selectedMode = "everyday"

    /**
     * Built on first access through the factory, which is given this device's mDeviceIdMD5.
     */
    private val viewModel: TRVSmartControlScheduleViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(TRVSmartControlScheduleViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_smart_control_select_schedule_mode
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_schedule_day)
        // The second item is labelled single day and the third weekday plus Sat/Sun, which matches
        // the click handlers and updateModeView below.
        mBinding.firstItemBinding.itemTv?.text = getString(R.string.trv_everyday_v2)
        mBinding.thirdItemBinding.itemTv?.text = getString(R.string.trv_weekday_sat_sun_v2)
        mBinding.secondItemBinding.itemTv?.text = getString(R.string.trv_single_day_v2)
    }

    /**
     * Nothing is fetched here; the current mode arrives through ruleLiveDataProperty in
     * subscribeToViewModel.
     */
    override fun loadData() {

    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        // binding variable id of the view model
        mBinding.setVariable(227, viewModel)
        // Back navigation is also the save action: it always submits the current selectedMode,
        // passing true as the first argument, and the screen closes only after the save completes.
        mBinding.toolbarBinding.toolbar.setNavigationOnClickListener {
            saveSchedule(SmartControlScheduleInfo(true, selectedMode))
        }
        // Row clicks change only local state; nothing is sent until navigation is pressed.
        mBinding.firstItemBinding.root.setOnClickListener {
            selectedMode = "everyday"
            updateModeView(selectedMode)
        }
        mBinding.thirdItemBinding.root.setOnClickListener {
            selectedMode = "weekday_sat_sun"
            updateModeView(selectedMode)
        }
        mBinding.secondItemBinding.root.setOnClickListener {
            selectedMode = "single_day"
            updateModeView(selectedMode)
        }
    }

    override fun subscribeToViewModel() {
        viewModel.ruleLiveDataProperty.observe(this) {
            // A null rule or a null mode falls back to "everyday", the same result as the else
            // branch of updateModeView.
            selectedMode = it?.mode ?: "everyday"
            updateModeView(selectedMode)
        }
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()

        // Each row reports itself as selected while its checkmark is visible, so the accessibility
        // state follows updateModeView, and its description comes from itemTv through
        // formatWeekdayView.
        listOf(mBinding.firstItemBinding, mBinding.thirdItemBinding, mBinding.secondItemBinding).forEach {
            it.root.markImportantForAccessibility()

            it.root.defaultDelegate()
                .selected {
                    it.checkmarkIv.visibility == View.VISIBLE
                }
                .description {
                    it.itemTv.formatWeekdayView()
                }
        }
    }

    // The currently selected item cannot be clicked again
    private fun updateItemClickable() {
        listOf(mBinding.firstItemBinding, mBinding.thirdItemBinding, mBinding.secondItemBinding).forEach {
            // Clickability is read from checkmark visibility, so this must run after the
            // checkmarks are set; for example, after choosing "single_day" only the second row
            // becomes non-clickable.
            it.root.isClickable = it.checkmarkIv.visibility != View.VISIBLE
        }
    }

    private fun updateModeView(selectedMode: String) {
        // Any value other than the two named modes, including "everyday", falls into else and
        // checks the first row.
        when {
            selectedMode == "weekday_sat_sun" -> {
                mBinding.firstItemBinding.checkmarkIv?.visibility = View.INVISIBLE
                mBinding.thirdItemBinding.checkmarkIv?.visibility = View.VISIBLE
                mBinding.secondItemBinding.checkmarkIv?.visibility = View.INVISIBLE
                mBinding.tipsTv.text = getString(R.string.trv_select_schedule_mode_tips2)
            }
            selectedMode == "single_day" -> {
                mBinding.firstItemBinding.checkmarkIv?.visibility = View.INVISIBLE
                mBinding.thirdItemBinding.checkmarkIv?.visibility = View.INVISIBLE
                mBinding.secondItemBinding.checkmarkIv?.visibility = View.VISIBLE
                mBinding.tipsTv.text = getString(R.string.trv_select_schedule_mode_tips3)
            }
            else -> {
                mBinding.firstItemBinding.checkmarkIv?.visibility = View.VISIBLE
                mBinding.thirdItemBinding.checkmarkIv?.visibility = View.INVISIBLE
                mBinding.secondItemBinding.checkmarkIv?.visibility = View.INVISIBLE
                mBinding.tipsTv.text = getString(R.string.trv_select_schedule_mode_tips1)
            }
        }
        updateItemClickable()
    }

    private fun saveSchedule(schedule: SmartControlScheduleInfo) {
        // Results are delivered on the main thread because the handlers below touch dialogs, the
        // result intent and finish().
        viewModel.updateScheduleInfo(schedule)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doOnComplete {
                dismissActiveDialog()
                // Tracks the mode captured when navigation was pressed, not any later value of
                // selectedMode.
                TrvEventTracker.trackScheduleDaysSaved(mDeviceIdMD5, schedule.mode)
                val intent = Intent()
                intent.putExtra("PARAM_RULE_CHANGE", true)
                setResult(RESULT_OK, intent)
                finish()
            }.doOnError {
                // The activity does not finish here, so pressing navigation again resubmits the
                // same mode.
                showCommonFailed()
            }.subscribe()
    }

}
