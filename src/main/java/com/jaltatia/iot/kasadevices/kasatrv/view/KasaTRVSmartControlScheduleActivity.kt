/*
 * Screen for turning a radiator valve's smart-control schedule on or off and paging through its
 * daily rules as clock pages. The view model's two live values drive it in a chain:
 * ruleLiveDataProperty carries the on/off flag and mode, and when it is enabled its observer calls
 * requestRules. The rules then arrive in stateLiveDataProperty, whose observer builds the
 * ViewPager adapter, indicator and arrow buttons. Switch changes go back through
 * updateScheduleInfo, and a rule-change result from a child screen triggers a reload through
 * scheduleSyncState. The arrow flags and the remembered page index are shared between the pager
 * callbacks, the click handlers and the accessibility delegates.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.devices.trv.view.TRVEarlyStartActivity
import app.analytics3.TrvEventTracker
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.SeekBar
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.cloud.bean.thing.result.GetScheduleRulesRequestParams
import com.jaltatia.iot.cloud.bean.thing.result.Schedule
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules
import com.jaltatia.iot.databinding.ActivityKasaTrvSmartControlScheduleBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.RuleClockPagerAdapter
import app.accessibility.formatWeekdayView
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.smart_control.KasaKe110CopyScheduleActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.bindSwitchAccessibility
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import app.accessibility.setAccessibleText
import io.reactivex.android.schedulers.AndroidSchedulers
import app.accessibility.ThemeColors

/**
 * Acts as its own click listener; the binding receives this activity as a variable so layout
 * clicks land in onClick.
 */
class KasaTRVSmartControlScheduleActivity :
    IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvSmartControlScheduleBinding>(),
    View.OnClickListener {

    /**
     * Created on first access, and the factory reads mDeviceIdMD5 at that moment, so the first
     * access must come after initData has set the device id; otherwise the view model is built
     * with whatever value the field held before.
     */
    private val viewModel: TRVSmartControlScheduleViewModel by lazy { createViewModel() }
    /**
     * Last page reported while scrolling, or -1 before any scroll; bindRules uses it to restore
     * the same page after the adapter is replaced.
     */
    private var selectedPage: Int = -1
    /**
     * Mirrors the arrow images so the accessibility delegates can report enabled state; it starts
     * as previous off, next on, the state of page 0 in a list of two or more.
     */
    private var previousEnabled: Boolean = false
    private var nextEnabled: Boolean = true
    /**
     * Kept between rule updates and mutated in place, so each reload reuses one object with the
     * new mode and start_index reset to 0.
     */
    private var scheduleRequestParams: GetScheduleRulesRequestParams? = null

    companion object {
        /**
         * The two extras written here are the ones initData and loadData read back; FROM_GROUP is
         * not set by this helper, so it stays false unless another caller supplies it.
         */
        fun start(activity: Activity, deviceIdMD5: String, isFromSetup: Boolean) {
            val intent = Intent(activity, KasaTRVSmartControlScheduleActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("IS_FROM_BIND", isFromSetup)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_kasa_trv_smart_control_schedule

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setVariable(227, viewModel)
        mBinding.setVariable(151, this)

        // Only user touches call applySwitchState; when the observer sets isChecked from live
        // data, the flag is false, so updating the view does not send a save back to the device.
        mBinding.switchButton.setOnSwitchCheckedChangeListener { view, isChecked, isTouchByUser ->
            if (isTouchByUser) {
                applySwitchState(isChecked)
            }
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string rather than null, so the view model factory
        // always gets a non-null id.
        mDeviceIdMD5 = intent.getStringExtra("device_id_md5") ?: ""
    }

    override fun initView() {
        mBinding.itemBinding.itemLeftTv?.setText(getString(R.string.trv_schedule_day))

        mBinding.copyFromOtherDevice.setOnClickListener {
            gotoActivityByDeviceIdMD5(KasaKe110CopyScheduleActivity::class.java, mDeviceIdMD5)
        }
    }

    override fun loadData() {
        val isFromGroup = intent.getBooleanExtra("FROM_GROUP", false)
        val isFromSetup = intent.getBooleanExtra("IS_FROM_BIND", false)
        // Loads only for entry from a group or from setup, and only when the view model has no
        // rule yet; a retained view model that already holds a rule, for example after recreation,
        // skips the request.
        if ((isFromGroup || isFromSetup) && viewModel.ruleLiveDataProperty.value == null) {
            loadScheduleInfo()
        }
    }

    override fun subscribeToViewModel() {
        // A null scheduleInfo is treated as disabled: switch off, setting row hidden and spacer
        // gone.
        viewModel.ruleLiveDataProperty.observe(this) { scheduleInfo: SmartControlScheduleInfo? ->
            mBinding.switchButton.isChecked = scheduleInfo?.enable ?: false
            mBinding.flSetting.visibility =
                if (scheduleInfo?.enable ?: false) View.VISIBLE else View.GONE

            // INVISIBLE keeps the spacer's space when enabled, while GONE removes it when
            // disabled.
            mBinding.scheduleSpacer.visibility = if (scheduleInfo?.enable == true) View.INVISIBLE else View.GONE

            if (scheduleInfo?.enable == true) {
                // With the schedule enabled but no mode, the observer returns here, so neither the
                // mode label nor a rules request is made.
                val mode = scheduleInfo.mode ?: return@observe
                mBinding.itemBinding.itemRightTv?.text = getModeLabel(mode)
                // The first pass creates the params with start index 0, and later passes overwrite
                // mode and start_index on the same object before requesting again.
                scheduleRequestParams?.let {
                    it.scheduleMode = mode
                    it.start_index = 0
                } ?: run {
                    scheduleRequestParams = GetScheduleRulesRequestParams(mode, 0)
                }
                scheduleRequestParams?.let { requestRules(it) }
            } else {
                dismissActiveDialog()
            }
        }

        viewModel.stateLiveDataProperty
            .observe(this) { scheduleRules: SmartControlScheduleRules? ->
                val scheduleInfo = viewModel.ruleLiveDataProperty.value
                // Falls back to "everyday" when no rule info is loaded, and that mode also hides
                // the arrow navigation in bindRules.
                val mode = scheduleInfo?.mode ?: "everyday"
                bindRules(scheduleRules, mode)
            }
    }

    private fun createViewModel(): TRVSmartControlScheduleViewModel {
        return ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(TRVSmartControlScheduleViewModel::class.java)
    }

    /**
     * The emitted values are not used here; the progress dialog is shown on subscribe and
     * dismissed on completion, and an error shows the common failure message instead.
     */
    private fun requestRules(params: GetScheduleRulesRequestParams) {
        viewModel.fetchScheduleRules(params)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doOnComplete {
                dismissActiveDialog()
            }
            .doOnError { it: Throwable ->
                showCommonFailed()
            }
            .subscribe()
    }

    /**
     * Ignores indices outside the rule list held by the view model, so for three rules only 0..2
     * move the pager and the arrow handlers cannot run past either end.
     */
    fun goToPage(index: Int) {
        val scheduleList = viewModel.stateLiveDataProperty.value?.scheduleList
        if (!scheduleList.isNullOrEmpty() && index >= 0 && index < scheduleList.size) {
            mBinding.clockViewPager.currentItem = index
        }
    }

    /**
     * Unknown or null modes give an empty label rather than failing.
     */
    private fun getModeLabel(mode: String?): CharSequence {
        return when (mode) {
            "everyday" -> getString(R.string.trv_everyday_v2)
            "weekday_sat_sun" -> getString(R.string.trv_weekday_sat_sun_v2)
            "single_day" -> getString(R.string.trv_single_day_v2)
            else -> ""
        }
    }

    // Green arrows for pages that can be reached, gray ones otherwise
    private fun updateArrowStates(previousCan: Boolean, nextCan: Boolean) {
        // Both flags are stored before the images change so the accessibility delegates read the
        // same state the user sees.
        previousEnabled = previousCan
        nextEnabled = nextCan
        if (previousCan) {
            mBinding.previousIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trv_left_green_arrow))
            mBinding.previousIv.imageTintList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(this))
        } else {
            mBinding.previousIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trv_left_gray_arrow))
            mBinding.previousIv.imageTintList = ColorStateList.valueOf(ThemeColors.getTertiaryTextColor(this))
        }
        if (nextCan) {
            mBinding.nextIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_right_green_arrow))
            mBinding.nextIv.imageTintList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(this))
            return
        }
        mBinding.nextIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_right_gray_arrow))
        mBinding.nextIv.imageTintList = ColorStateList.valueOf(ThemeColors.getTertiaryTextColor(this))
    }

    /**
     * A null or empty rule list leaves the pager, indicator and arrows untouched, so the previous
     * pages stay on screen.
     */
    private fun bindRules(rules: SmartControlScheduleRules?, mode: String) {
        val rulesList = rules?.scheduleList
        if (!rulesList.isNullOrEmpty()) {
            val adapter = RuleClockPagerAdapter(supportFragmentManager, rulesList)
            adapter.setListener(
                RuleClockFragmentFactory(
                    rulesList,
                    this,
                    mode,
                    rules
                )
            )
            mBinding.clockViewPager.adapter = adapter

            // Each call adds a further listener to the same pager, and all of them run on every
            // page event.
            mBinding.clockViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Updated on every scroll frame, so it holds the current position when the
                    // next bindRules call restores it.
                    selectedPage = position
                }

                // Arrow states follow the page: with three rules, page 0 gives (false, true), page
                // 1 gives (true, true) and page 2 gives (true, false); a single rule turns both
                // arrows off.
                override fun onPageSelected(position: Int) {
                    val currentRulesList = viewModel.stateLiveDataProperty.value?.scheduleList
                    if (currentRulesList.isNullOrEmpty() || currentRulesList.size == 1) {
                        updateArrowStates(false, false)
                    } else if (position == 0) {
                        updateArrowStates(false, true)
                    } else if (position == currentRulesList.size - 1) {
                        updateArrowStates(true, false)
                    } else {
                        updateArrowStates(true, true)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // nothing to do
                }
            })
            mBinding.indicator.setViewPager(mBinding.clockViewPager)

            // Restores the remembered page without animation; if the new list is shorter than that
            // index, the ViewPager clamps it to the last page.
            if (selectedPage != -1) {
                mBinding.clockViewPager.setCurrentItem(selectedPage, false)
            }

            // Everyday mode has one rule set, so the previous and next controls are hidden for it.
            if (mode == "everyday") {
                mBinding.scheduleNavigation.visibility = View.GONE
            } else {
                mBinding.scheduleNavigation.visibility = View.VISIBLE
            }

            // Reads the pager's live position on each click, not the value at binding time.
            mBinding.previousIv.setOnClickListener {
                val current = mBinding.clockViewPager.currentItem
                if (current > 0) {
                    goToPage(current - 1)
                }
            }

            // Bounds come from the list captured at bind time, while goToPage checks again against
            // the view model's current list.
            mBinding.nextIv.setOnClickListener {
                val current = mBinding.clockViewPager.currentItem
                if (current < rulesList.size - 1) {
                    goToPage(current + 1)
                }
            }
        }
    }

    /**
     * Disabling the switch briefly guards against repeated taps sending several saves before the
     * first completes.
     */
    private fun applySwitchState(isChecked: Boolean) {
        mBinding.switchButton.disableForDelay()
        val scheduleInfo = viewModel.ruleLiveDataProperty.value
        val mode = scheduleInfo?.mode ?: "everyday"
        // Nothing is saved before the rule info has loaded; otherwise the new flag is sent with
        // the current mode, or "everyday" when the mode is null.
        scheduleInfo?.let { saveScheduleInfo(SmartControlScheduleInfo(isChecked, mode)) }
    }

    /**
     * The switch event is tracked only after the update completes; a failure shows the error
     * message and tracks nothing.
     */
    private fun saveScheduleInfo(scheduleInfo: SmartControlScheduleInfo) {
        viewModel.updateScheduleInfo(scheduleInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doOnComplete {
                dismissActiveDialog()
                TrvEventTracker.trackSwitch(
                    mDeviceIdMD5,
                    scheduleInfo.enable == true
                )
            }
            .doOnError { showCommonFailed() }
            .subscribe()
    }

    /**
     * Used both for the first load and after a child screen reports a change; only progress and
     * error feedback are handled here, and completion has no handler.
     */
    private fun loadScheduleInfo() {
        viewModel.scheduleSyncState
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doOnComplete { }
            .doOnError { it: Throwable ->
                showCommonFailed()
            }
            .subscribe()
    }

    /**
     * Subclasses overriding onClick must call super so these shared cases still run.
     */
    @CallSuper
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            // Opens the early-start settings and records the visit with the same device id.
            R.id.fl_setting -> {
                gotoActivityByDeviceIdMD5(TRVEarlyStartActivity::class.java, mDeviceIdMD5)
                TrvEventTracker.trackEnterEarlyStart(mDeviceIdMD5)
            }

            R.id.iv_faq -> {
                WebViewerActivity.start(
                    this,
                    "https://www.vendor.example/support/faq/3597/"
                )
            }

            // Started for a result so onActivityResult can reload the schedule when the chosen
            // days change.
            R.id.schedule_day_item_cl -> {
                val intent = Intent(this, KasaTRVSelectScheduleDayActivity::class.java)
                intent.putExtra("device_id_md5", mDeviceIdMD5)
                startActivityForResult(intent, 5001)
            }
            else -> {}
        }
    }

    /**
     * Reloads only when the returned extras hold PARAM_RULE_CHANGE set to true; a missing intent,
     * missing extras or a cancelled result leaves the current data in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            5001, 5002, 5003 -> {
                // Null when data or its extras are absent, and the true check below treats that
                // the same as no change.
                val isChanged = data?.extras?.getBoolean("PARAM_RULE_CHANGE")
                if (isChanged == true) {
                    loadScheduleInfo()
                }
            }
        }
    }

    // region Accessibility

    override fun configureForAccessibility() {
        // The delegate lambdas run later, when accessibility services query the views, so they
        // call through this captured reference and read current state each time.
        val self = this

        mBinding.tvName.defaultDelegate().asHeading()
        setAccessibleText(mBinding.tvName, mBinding.tvName.text.toString())

        mBinding.ivFaq.defaultDelegate()
            .description {
                joinStrings(
                    self.getString(R.string.common_help),
                    self.getString(R.string.talkback_link)
                )
            }
            .withClassName("")

        mBinding.flSetting.defaultDelegate().asButton()

        // Activating the row through accessibility saves the switch's current checked state
        // through the same path as a user touch.
        mBinding.rlSwitch.bindSwitchAccessibility(
            mBinding.switchButton,
            mBinding.tvTitle,
        ) {
            self.applySwitchState(mBinding.switchButton.isChecked)
        }

        // The schedule-day row is announced as one button that speaks its title together with the
        // formatted weekday text on its right.
        val scheduleRow = mBinding.itemBinding
        scheduleRow.root.markImportantForAccessibility()
        scheduleRow.root.defaultDelegate()
            .asButton()
            .description {
                joinStrings(
                    getString(R.string.trv_schedule_day),
                    scheduleRow.itemRightTv.formatWeekdayView()
                )
            }

        // The enabled state is read from previousEnabled at query time, so it follows
        // updateArrowStates.
        mBinding.previousIv.defaultDelegate()
            .asButton()
            .description { self.getString(R.string.trv_previous) }
            .withEnabledState { previousEnabled }

        mBinding.nextIv.defaultDelegate()
            .asButton()
            .description { self.getString(R.string.common_next) }
            .withEnabledState { nextEnabled }

        // The pager itself is taken out of focus and the indicator is presented as a slider
        // standing for the whole pager.
        mBinding.indicator.let {
            mBinding.clockViewPager.isFocusable = false
            it.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            it.defaultDelegate()
                .description {
                    // Speaks the page as one-based, for example currentItem 0 of 3 pages gives 1
                    // and 3; without an adapter the child count is used as the total.
                    joinStrings(
                        getString(R.string.talkback_pace_control),
                        getString(
                            R.string.ada_desc_page_of,
                            mBinding.clockViewPager.currentItem + 1,
                            mBinding.clockViewPager.adapter?.count ?: mBinding.clockViewPager.childCount
                        )
                    )
                }
                .withClassName(SeekBar::class.java.name)
                .withScrollForwardAction {
                    val current = mBinding.clockViewPager.currentItem
                    if (current > 0) mBinding.clockViewPager.setCurrentItem(current - 1, true)
                }
                .withScrollBackwardAction {
                    val current = mBinding.clockViewPager.currentItem
                    // Same count fallback as the description, so the forward limit matches the
                    // spoken total.
                    val count = mBinding.clockViewPager.adapter?.count ?: mBinding.clockViewPager.childCount
                    if (current < count - 1) mBinding.clockViewPager.setCurrentItem(current + 1, true)
                }
        }

        // Marked important so accessibility services reach the copy action as a separate button.
        mBinding.copyFromOtherDevice.markImportantForAccessibility()
        mBinding.copyFromOtherDevice.defaultDelegate().asButton()
            .description { self.getString(R.string.copy_from_another_device) }
    }

    // endregion

    private class RuleClockFragmentFactory(
        private val list: List<Schedule>,
        private val activity: KasaTRVSmartControlScheduleActivity,
        private val mode: String,
        private val rules: SmartControlScheduleRules?
    ) : RuleClockPagerAdapter.FragmentProvider {
        /**
         * Gives the pager adapter one clock fragment per schedule, built from the device id, page
         * index, mode and the full rule set.
         */
        override fun getFragment(i: Int): Fragment? {
            var fragment: Fragment? = null;
            // An index past the list's end returns null instead of throwing.
            if (list.size > i && list[i] != null) {
                fragment = KasaTRVRuleClockFragment.newInstance(
                    activity.mDeviceIdMD5,
                    i,
                    mode,
                    list[i],
                    rules
                )
            }
            return fragment
        }

    }
}
