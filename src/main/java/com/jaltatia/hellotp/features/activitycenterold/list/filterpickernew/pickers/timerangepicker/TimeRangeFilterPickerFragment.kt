/*
 * Lets the user choose one time-range filter (today, past two, fourteen or thirty days, or a
 * custom start and end time) and keeps the host filter picker's registry in step with that choice.
 * The state arrives as JSON in the fragment arguments written by newInstance and is decoded in
 * onViewCreated before any view is bound. Five option rows form a SingleCheckGroup, and two more
 * rows open date-time popups. Each selection change or picked time mutates the same
 * TimeFilterState in place and calls updateSearchContext, which reloads one shared
 * TimeRangeFilterCriteria and then adds it to or removes it from the registry.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.timerangepicker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.activity.filter3.TimeFilterState
import app.activity.filter3.TimeRangeFilterCriteria
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import app.timepicker.DateTimePickerPopup
import app.util6.CameraActivityHelper
import activitycenter.filter.FilterPickerView
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterPicker
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.ui.OnSelectionChangedListener
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.hellotp.util.JsonExtras
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Handle filtering logic for by date range
 */
class TimeRangeFilterPickerFragment : TPFragment(), FilterPicker, OnSelectionChangedListener {

    /**
     * Stays null until setDelegate is called; every registry call goes through a safe call, so
     * changes made before then reach no registry.
     */
    private var filterPickerDelegate: FilterPickerView? = null

    /**
     * Decoded from the arguments and then mutated in place by the selection and time callbacks;
     * when it is null, those callbacks still update the rows but record no state.
     */
    private var viewModel: TimeFilterState? = null

    private lateinit var viewToday: View
    private lateinit var viewPastTwoDays: View
    private lateinit var viewPastFourteenDays: View
    private lateinit var viewPastThirtyDays: View
    private lateinit var viewCustomTime: View
    private lateinit var viewStartTime: View
    private lateinit var viewEndTime: View
    private lateinit var viewCustomTimeSection: View

    private lateinit var todayRowViewDelegate: ControlRow
    private lateinit var pastTwoDaysRowViewDelegate: ControlRow
    private lateinit var pastFourteenDaysRowViewDelegate: ControlRow
    private lateinit var pastThirtyDaysRowViewDelegate: ControlRow
    private lateinit var customTimeRowViewDelegate: ControlRow
    private lateinit var startTimeRowViewDelegate: ControlRow
    private lateinit var endTimeRowViewDelegate: ControlRow

    /**
     * Holds the five option rows, of which only one can be checked; its checkedId is what
     * onSelectionChanged reads.
     */
    private lateinit var timeRangeFilterRadioGroup: SingleCheckGroup

    /**
     * A single instance is reused on every update, so addPicker and removePicker always receive
     * the same object.
     */
    private lateinit var timeRangeSearchContextBuilder: TimeRangeFilterCriteria

    // Formatter for displaying date
    private var dateFormat: DateFormat =
        SimpleDateFormat("d MMM, hh:mm a", Locale.ENGLISH)

    /**
     * Wrapped as lambdas so the click listeners in bindViews only invoke them; each call builds a
     * new popup.
     */
    private val showStartTimePicker: () -> Unit = {
        buildStartTimePicker()
    }

    private val showEndTimePicker: () -> Unit = {
        buildEndTimePicker()
    }

    /**
     * Must run before user interaction for selections to reach the registry.
     */
    override fun setDelegate(activityCenterFilterPickerDelegate: FilterPickerView?) {
        filterPickerDelegate = activityCenterFilterPickerDelegate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.fragment_time_range_filter_picker,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before bindViews, because bindViews ends in updateSelectedOption, which reads
        // viewModel to restore the checked row.
        loadArguments()
        bindViews(view)
    }

    private fun loadArguments() {
        viewModel  = JsonExtras.getJsonFromBundle(arguments, EXTRA_SELECTED_TIME_FILTER, TimeFilterState::class.java)
    }

    private fun bindViews(view: View) {
        viewToday = view.findViewById(ViewIds.view_today)
        viewPastTwoDays = view.findViewById(ViewIds.view_past_two_days)
        viewPastFourteenDays = view.findViewById(ViewIds.view_past_fourteen_days)
        viewPastThirtyDays = view.findViewById(ViewIds.view_past_thirty_days)
        viewCustomTime = view.findViewById(ViewIds.view_custom_time)
        viewStartTime = view.findViewById(ViewIds.view_start_time)
        viewEndTime = view.findViewById(ViewIds.view_end_time)
        viewCustomTimeSection = view.findViewById(ViewIds.view_custom_time_section)

        // The five option rows share the same end image id and teal radio drawable; they differ
        // only in the label, a string resource taken from the TimeFilter entry's value.
        todayRowViewDelegate = ControlRow(viewToday)
        todayRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(getString(TimeFilter.TODAY.value))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.radio_button_teal)
                .build()
        )

        pastTwoDaysRowViewDelegate = ControlRow(viewPastTwoDays)
        pastTwoDaysRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(getString(TimeFilter.PAST2DAYS.value))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.radio_button_teal)
                .build()
        )

        pastFourteenDaysRowViewDelegate = ControlRow(viewPastFourteenDays)
        pastFourteenDaysRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(getString(TimeFilter.PAST14DAYS.value))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.radio_button_teal)
                .build()
        )

        pastThirtyDaysRowViewDelegate = ControlRow(viewPastThirtyDays)
        pastThirtyDaysRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(getString(TimeFilter.PAST30DAYS.value))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.radio_button_teal)
                .build()
        )

        customTimeRowViewDelegate = ControlRow(viewCustomTime)
        customTimeRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(getString(TimeFilter.CUSTOM.value))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.radio_button_teal)
                .build()
        )

        // The start and end rows show the "set time" placeholder until a time is picked or a saved
        // custom range is restored.
        startTimeRowViewDelegate = ControlRow(viewStartTime)
        startTimeRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(resources.getString(StringIds.activity_center_time_picker_start_time))
                .setValue(resources.getString(StringIds.activity_center_time_picker_set_time))
                .build()
        )

        endTimeRowViewDelegate = ControlRow(viewEndTime)
        endTimeRowViewDelegate.bind(
            ControlRowModel.Builder()
                .setName(resources.getString(StringIds.activity_center_time_picker_end_time))
                .setValue(resources.getString(StringIds.activity_center_time_picker_set_time))
                .build()
        )

        viewStartTime.setOnClickListener{
            showStartTimePicker.invoke()
        }

        viewEndTime.setOnClickListener{
            showEndTimePicker.invoke()
        }

        timeRangeFilterRadioGroup = SingleCheckGroup(viewToday,
            viewPastTwoDays,
            viewPastFourteenDays,
            viewPastThirtyDays,
            viewCustomTime)
        // The listener is registered before updateSelectedOption applies the initial check.
        timeRangeFilterRadioGroup.setListener(this)

        timeRangeSearchContextBuilder = TimeRangeFilterCriteria()

        updateSelectedOption()
    }

    private fun updateSelectedOption() {
        // Maps the saved filter to a row id; PAST30DAYS, a null filter and a null state all fall
        // to the else branch, so thirty days is the default.
        val selectedViewId = when (viewModel?.selectedFilter) {
            TimeFilter.TODAY -> viewToday.id
            TimeFilter.PAST2DAYS -> viewPastTwoDays.id
            TimeFilter.PAST14DAYS -> viewPastFourteenDays.id
            TimeFilter.CUSTOM -> viewCustomTime.id
            else -> viewPastThirtyDays.id
        }

        // Saved times are shown only for CUSTOM with both times non-zero; for example, startTime 0
        // leaves both rows on their placeholder.
        if (viewModel?.selectedFilter == TimeFilter.CUSTOM &&
            (viewModel?.endTime != 0L && viewModel?.startTime != 0L)) {
            viewModel?.let {
                startTimeRowViewDelegate.valueText = dateFormat.format(Date(it.startTime))
                endTimeRowViewDelegate.valueText = dateFormat.format(Date(it.endTime))
            }
        }

        timeRangeFilterRadioGroup.checkById(view, selectedViewId)
    }

    /**
     * The choice is taken from the group's checkedId, not from the button passed in.
     */
    override fun onSelectionChanged(buttonView: Checkable, isChecked: Boolean) {
        val selectedViewId = timeRangeFilterRadioGroup.checkedId

        when (selectedViewId) {
            viewCustomTime.id -> {
                // The start and end rows are visible only while the custom option is checked.
                setCustomTimeSectionVisible(true)
                viewModel?.selectedFilter = TimeFilter.CUSTOM
            }
            else -> {
                setCustomTimeSectionVisible(false)
                // A checked id that matches none of these leaves selectedFilter unchanged.
                when (selectedViewId) {
                    viewToday.id ->  viewModel?.selectedFilter = TimeFilter.TODAY
                    viewPastTwoDays.id ->  viewModel?.selectedFilter = TimeFilter.PAST2DAYS
                    viewPastFourteenDays.id ->  viewModel?.selectedFilter = TimeFilter.PAST14DAYS
                    viewPastThirtyDays.id ->  viewModel?.selectedFilter = TimeFilter.PAST30DAYS
                }
            }
        }

        // Runs after every selection change, so switching away from CUSTOM also re-evaluates the
        // registry entry.
        updateSearchContext(viewModel)
    }

    private fun setCustomTimeSectionVisible(isVisible: Boolean) {
        viewCustomTimeSection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The popup offers defaultLimit + 1 days and is shown only when the fragment's context is an
     * Activity; otherwise nothing appears.
     */
    private fun buildStartTimePicker() {
        val popup = DateTimePickerPopup.Builder(
            context) { date -> onStartTimeSelected(date) }
            .setDayCount(CameraActivityHelper.defaultLimit + 1)
            .build()

        when (val hostContext = context) {
            is Activity -> popup.showWithAnimation(hostContext)
        }
    }

    private fun onStartTimeSelected(epochMillis: Date) {
        // With the "d MMM, hh:mm a" English pattern, 14:30 on 5 March shows as "5 Mar, 02:30 PM".
        startTimeRowViewDelegate.valueText = dateFormat.format(epochMillis)
        // Stored as epoch milliseconds; a value of 0 is what updateSelectedOption treats as unset.
        viewModel?.startTime = epochMillis.time
        updateSearchContext(viewModel)
    }

    /**
     * Mirrors buildStartTimePicker but reports the picked date to onEndTimeSelected.
     */
    private fun buildEndTimePicker() {
        val popup = DateTimePickerPopup.Builder(
            context) { date -> onEndTimeSelected(date) }
            .setDayCount(CameraActivityHelper.defaultLimit + 1)
            .build()

        when (val hostContext = context) {
            is Activity -> popup.showWithAnimation(hostContext)
        }
    }

    private fun onEndTimeSelected(epochMillis: Date) {
        endTimeRowViewDelegate.valueText = dateFormat.format(epochMillis)
        // No ordering against startTime is checked here; the end time is stored exactly as picked.
        viewModel?.endTime = epochMillis.time
        updateSearchContext(viewModel)
    }

    /**
     * The parameter shadows the field of the same name; every caller passes that field.
     */
    private fun updateSearchContext(viewModel: TimeFilterState?) {
        timeRangeSearchContextBuilder.loadFrom(viewModel)

        val registry = filterPickerDelegate?.registry
        // hasRange decides whether the criteria belongs in the registry: an entry is added when a
        // range exists and removed otherwise, so the registry tracks the latest state.
        if (timeRangeSearchContextBuilder.hasRange()) {
            registry?.addPicker(timeRangeSearchContextBuilder)
        } else {
            registry?.removePicker(timeRangeSearchContextBuilder)
        }
    }

    companion object {
        /**
         * The same key is written by newInstance and read by loadArguments.
         */
        private const val EXTRA_SELECTED_TIME_FILTER = "EXTRA_SELECTED_TIME_FILTER"

        /**
         * Serialises the state to JSON in the arguments bundle, so the fragment decodes its own
         * copy in loadArguments.
         */
        fun newInstance(timeRangeFilterPickerViewModel: TimeFilterState): TimeRangeFilterPickerFragment {
            val arguments: Bundle = Bundle().apply {
                JsonExtras.putJsonBundle(this, EXTRA_SELECTED_TIME_FILTER, timeRangeFilterPickerViewModel)
            }

            val fragment = TimeRangeFilterPickerFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
