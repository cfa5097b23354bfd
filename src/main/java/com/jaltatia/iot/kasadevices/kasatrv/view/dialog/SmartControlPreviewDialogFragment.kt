/*
 * Shows a full-screen bottom sheet that previews a device's smart-control schedule as a pager of
 * clock pages, one page per schedule. initView reads the device ID before anything touches the
 * lazy view model, because the view model factory takes that ID. Two LiveData streams then drive
 * the screen: schedule info sets the mode label and indicator visibility, and schedule rules
 * rebuild the pager. Page selection sets the previous/next flags that drive both the arrow tint
 * and the accessibility enabled state. Arrow clicks, clock option picks and accessibility scroll
 * actions all move the same ViewPager.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.accessibility.ThemeColors
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.iot.cloud.bean.thing.result.Schedule
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules
import com.jaltatia.iot.databinding.FragmentKasaTrvSmartControlPreviewDialogBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.RuleClockPagerAdapter
import app.accessibility.formatWeekdayView
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.iot.kasadevices.kasatrv.widget.KasaTRVRuleClockPreviewFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription

class SmartControlPreviewDialogFragment : BaseBottomSheetFragment<FragmentKasaTrvSmartControlPreviewDialogBinding>(), KasaTRVRuleClockPreviewFragment.OptionSelectListener {

    /**
     * Created on first use through createViewModel, which reads the lateinit currentDeviceIdMD5.
     * It must not be touched before readDeviceIdFromArguments, or that read throws.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Last position reported by onPageScrolled. -1 means no scroll yet, so populatePager leaves
     * the pager on its default page.
     */
    private var currentPage: Int = -1
    /**
     * Filled from arguments in initView and empty when no ID was passed. RuleClockFragmentFactory
     * reads it for every page it builds.
     */
    internal lateinit var currentDeviceIdMD5: String
    /**
     * "everyday" hides the page indicator until schedule info supplies another mode.
     */
    private var scheduleMode: String = "everyday"
    /**
     * These flags match a first page with more pages after it. Only setNavigationEnabled changes
     * them, and it is called only from onPageSelected.
     */
    private var isPreviousEnabled = false
    private var isNextEnabled = true
    /**
     * Kept so that a rebuilt pager removes the old listener instead of stacking one listener per
     * rules update.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_smart_control_preview_dialog

    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .fullscreen(true)
        .topRoundCorner(true)
        .skipCollapsed(true)

    override fun initView() {
        // Must run first, because observeViewModel creates the lazy view model and its factory
        // needs the device ID.
        readDeviceIdFromArguments()
        observeViewModel()
        mBinding.imgClose.setOnClickListener { onCloseClick(it) }
        setupAccessibility()
    }

    private fun readDeviceIdFromArguments() {
        currentDeviceIdMD5 = arguments?.getString(KEY_DEVICE_ID).orEmpty()
    }

    private fun observeViewModel() {
        viewModel.ruleLiveDataProperty.observe(this) { applyScheduleInfo(it) }
        viewModel.stateLiveDataProperty.observe(this) { onScheduleRulesChanged(it) }
    }

    private fun applyScheduleInfo(info: SmartControlScheduleInfo?) {
        info?.mode?.let {
            scheduleMode = it
            mBinding.itemRightTv.setText(getModeLabel(it))
            // The indicator is changed here only once an adapter exists. Before that,
            // populatePager sets visibility itself from scheduleMode.
            if (mBinding.clockViewPager.adapter != null) {
                mBinding.pagerIndicatorLayout.visibility = if (it == "everyday") View.GONE else View.VISIBLE
            }
        }
    }

    private fun onScheduleRulesChanged(rules: SmartControlScheduleRules?) {
        // Uses whatever mode was last applied. If rules arrive before schedule info, the default
        // "everyday" decides indicator visibility until the info is applied.
        populatePager(rules, scheduleMode)
    }

    private fun setupAccessibility() {
        mBinding.imgClose.defaultDelegate()
            .asButton()
            .description { getCloseLabel() }

        mBinding.tvTitle.defaultDelegate().asHeading()
        mBinding.tvTitle.setDelegateDescription(
            joinTextViews(
                mBinding.tvTitle
            )
        )

        mBinding.repetitiveRules.markImportantForAccessibility()
        mBinding.repetitiveRules.defaultDelegate()
            .description { getScheduleDescription() }

        // The enabled state is read when announced, from the same flags that set the arrow tint,
        // so speech and visuals agree.
        mBinding.previousIv.defaultDelegate()
            .asButton()
            .description { getPreviousLabel() }
            .withEnabledState { canGoPrevious() }

        mBinding.nextIv.defaultDelegate()
            .asButton()
            .description { getNextLabel() }
            .withEnabledState { canGoNext() }

        // The page indicator is announced as a seek bar that pages the clock pager
        mBinding.pagerIndicator.apply {
            // The pager itself is not focusable. The indicator below is the element that carries
            // the paging actions.
            mBinding.clockViewPager.isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

            defaultDelegate()
                .description { getPageAccessibilityDescription() }
                .withClassName(SeekBar::class.java.name)
                .withScrollForwardAction { goToPreviousPage() }
                .withScrollBackwardAction { goToNextPage() }
        }
    }

    private fun SmartControlPreviewDialogFragment.getCloseLabel(): String =
        requireContext().getString(R.string.button_close_uppercase)

    /**
     * Reads the label text from itemRightTv, so it reflects the mode last applied by
     * applyScheduleInfo.
     */
    private fun SmartControlPreviewDialogFragment.getScheduleDescription(): String {
        return joinStrings(
            requireContext().getString(R.string.trv_schedule_day),
            mBinding.itemRightTv.formatWeekdayView()
        )
    }

    private fun SmartControlPreviewDialogFragment.getPreviousLabel(): String =
        getString(R.string.trv_previous)

    private fun SmartControlPreviewDialogFragment.canGoPrevious(): Boolean =
        isPreviousEnabled

    private fun SmartControlPreviewDialogFragment.getNextLabel(): String =
        getString(R.string.common_next)

    private fun SmartControlPreviewDialogFragment.canGoNext(): Boolean =
        isNextEnabled

    /**
     * Example: currentItem 1 with an adapter count of 3 gives page 2 of 3. Without an adapter, the
     * pager's child view count is used instead.
     */
    private fun SmartControlPreviewDialogFragment.getPageAccessibilityDescription(): String {
        val baseText = getString(R.string.talkback_pace_control)
        val currentPageNumber = mBinding.clockViewPager.currentItem + 1
        val pageCount = mBinding.clockViewPager.adapter?.count ?: mBinding.clockViewPager.childCount
        val pageText = getString(R.string.ada_desc_page_of, currentPageNumber, pageCount)
        return joinStrings(baseText, pageText)
    }

    /**
     * Does nothing on the first page. Otherwise it animates one page back.
     */
    private fun SmartControlPreviewDialogFragment.goToPreviousPage() {
        mBinding.clockViewPager.apply {
            if (currentItem > 0) {
                setCurrentItem(currentItem - 1, true)
            }
        }
    }

    /**
     * With 3 pages, only items 0 and 1 advance. The bound falls back to the child count when no
     * adapter is set.
     */
    private fun SmartControlPreviewDialogFragment.goToNextPage() {
        mBinding.clockViewPager.apply {
            if (currentItem < (adapter?.count ?: childCount) - 1) {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets the close go through even after the fragment's state has been
     * saved.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * An unknown or null mode yields an empty label.
     */
    private fun getModeLabel(mode: String?): CharSequence = when (mode) {
        "everyday" -> getString(R.string.trv_everyday_v2)
        "weekday_sat_sun" -> getString(R.string.trv_weekday_sat_sun_v2)
        "single_day" -> getString(R.string.trv_single_day_v2)
        else -> ""
    }

    /**
     * Runs on every rules update. A null or empty list returns early and leaves the existing
     * pager, listeners and arrow handlers as they were.
     */
    private fun populatePager(rules: SmartControlScheduleRules?, mode: String) {
        val scheduleList = rules?.scheduleList
        if (scheduleList.isNullOrEmpty()) return

        // A new adapter is built each time. The factory creates pages on demand from this snapshot
        // of the list.
        val adapter = RuleClockPagerAdapter(childFragmentManager, scheduleList)
        adapter.setListener(RuleClockFragmentFactory(scheduleList, this))

        mBinding.clockViewPager.adapter = adapter
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Saved on every scroll callback, so populatePager has a page to restore after the
                // next rules update.
                setCurrentPage(position)
            }

            override fun onPageSelected(position: Int) {
                // Uses the live rules list, not the list captured above. Example with 3 schedules:
                // position 0 turns previous off and next on, 2 turns previous on and next off, and
                // 1 turns both on. One schedule or none turns both off.
                val currentList = viewModel.stateLiveDataProperty.value?.scheduleList
                if (currentList.isNullOrEmpty() || currentList.size == 1) {
                    setNavigationEnabled(previousCan = false, nextCan = false)
                } else {
                    when (position) {
                        0 -> setNavigationEnabled(previousCan = false, nextCan = true)
                        currentList.size - 1 -> {
                            setNavigationEnabled(previousCan = true, nextCan = false)
                        }
                        else -> setNavigationEnabled(previousCan = true, nextCan = true)
                    }
                }
            }
        }
        // The old listener is removed before the new one is added, so each rebuild leaves exactly
        // one listener attached.
        pageChangeListener?.let { mBinding.clockViewPager.removeOnPageChangeListener(it) }
        pageChangeListener = listener
        mBinding.clockViewPager.addOnPageChangeListener(listener)
        // The indicator is bound after the new adapter is assigned above.
        mBinding.pagerIndicator.setViewPager(mBinding.clockViewPager)

        // Returns to the last scrolled page without animation after a rebuild.
        if (currentPage != -1) {
            mBinding.clockViewPager.setCurrentItem(currentPage, false)
        }

        if (mode == "everyday") {
            mBinding.pagerIndicatorLayout.visibility = View.GONE
        } else {
            mBinding.pagerIndicatorLayout.visibility = View.VISIBLE
        }

        // Handlers are replaced on each rebuild. The next handler bounds against this rebuild's
        // list, while scrollToPage checks the live list.
        mBinding.previousIv.setOnClickListener { onPreviousClick(mBinding, it) }
        mBinding.nextIv.setOnClickListener { onNextClick(mBinding, scheduleList, it) }
    }

    /**
     * Moves one page back. scrollToPage still checks the target against the live list.
     */
    private fun onPreviousClick(
        binding: FragmentKasaTrvSmartControlPreviewDialogBinding,
        view: View
    ) {
        val current = binding.clockViewPager.currentItem
        if (current > 0) {
            scrollToPage(current - 1)
        }
    }

    private fun onNextClick(
        binding: FragmentKasaTrvSmartControlPreviewDialogBinding,
        scheduleList: List<Schedule>,
        view: View
    ) {
        // With 3 schedules, current 2 is the last index, so nothing happens.
        val current = binding.clockViewPager.currentItem
        if (current < scheduleList.size - 1) {
            scrollToPage(current + 1)
        }
    }

    /**
     * Any index outside the live schedule list is ignored, so clicks and option picks cannot move
     * past the existing pages.
     */
    private fun scrollToPage(index: Int) {
        val rules = viewModel.stateLiveDataProperty.value
        val scheduleList = rules?.scheduleList
        if (!scheduleList.isNullOrEmpty() && index in scheduleList.indices) {
            mBinding.clockViewPager.setCurrentItem(index)
        }
    }

    /**
     * Called by clock preview pages with a schedule index. It jumps the pager to that page through
     * the same range check.
     */
    override fun onOptionSelected(index: Int) {
        scrollToPage(index)
    }

    /**
     * The single place that updates both the flags read by accessibility and the arrow visuals,
     * which keeps the two in step.
     */
    private fun setNavigationEnabled(previousCan: Boolean, nextCan: Boolean) {
        isPreviousEnabled = previousCan
        isNextEnabled = nextCan
        updateArrows(previousCan, nextCan)
    }

    private fun setCurrentPage(page: Int) {
        currentPage = page
    }

    /**
     * Enabled arrows get the primary theme color and the first drawable of each pair. Disabled
     * arrows get the secondary text color and the second drawable.
     */
    private fun updateArrows(previousCan: Boolean, nextCan: Boolean) {
        mBinding.previousIv.imageTintList =
            ColorStateList.valueOf(
                if (previousCan) ThemeColors.getPrimaryColor(requireContext())
                else ThemeColors.getSecondaryTextColor(requireContext())
            )
        mBinding.nextIv.imageTintList =
            ColorStateList.valueOf(
                if (nextCan) ThemeColors.getPrimaryColor(requireContext())
                else ThemeColors.getSecondaryTextColor(requireContext())
            )

        mBinding.previousIv.setImageDrawable(
            getArrowDrawable(previousCan, R.drawable.ic_trv_left_green_arrow, R.drawable.ic_trv_left_gray_arrow)
        )
        mBinding.nextIv.setImageDrawable(
            getArrowDrawable(nextCan, R.drawable.ic_right_green_arrow, R.drawable.ic_right_gray_arrow)
        )
    }

    private fun getArrowDrawable(canPress: Boolean, greenDrawableRes: Int, grayDrawableRes: Int): Drawable? {
        val drawableRes = if (canPress) greenDrawableRes else grayDrawableRes
        return ContextCompat.getDrawable(requireContext(), drawableRes)
    }

    /**
     * Scoped to this fragment, with the device ID passed to the factory. The lazy delegate calls
     * this once.
     */
    private fun createViewModel(): TRVSmartControlScheduleViewModel {
        return ViewModelProvider(this, IoTViewModelFactory(this, currentDeviceIdMD5))
            .get(TRVSmartControlScheduleViewModel::class.java)
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id_md5"

        /**
         * Stores the device ID in the arguments bundle so initView can read it back, including
         * after the fragment is recreated.
         */
        fun newInstance(deviceIdMD5: String): SmartControlPreviewDialogFragment {
            return SmartControlPreviewDialogFragment().apply {
                arguments = Bundle().apply { putString(KEY_DEVICE_ID, deviceIdMD5) }
            }
        }
    }
}
