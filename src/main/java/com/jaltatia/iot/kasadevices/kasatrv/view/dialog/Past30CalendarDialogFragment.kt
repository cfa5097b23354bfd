/*
 * Shows the last 30 days as a calendar bottom sheet spread over the current month and the two
 * months before it. initView builds a list of day slots for each month with buildMonthDays and
 * gives each list to its own adapter through bindMonth. A click in any month's adapter clears the
 * selection in all three adapters and remembers the clicked day in pickedDay. Done passes that day
 * to the view model shared with the activity; close, or Done with no day picked, dismisses without
 * changing anything.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.FragmentPast30CalendarDialogBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.KasaKe110ReportCalendarAdapter
import com.jaltatia.iot.kasadevices.kasatrv.utils.ReportedDayInfo
import com.jaltatia.iot.kasadevices.kasatrv.utils.daysBetween
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110HistoryDataViewModel
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Calendar of the last 30 days, laid out over the current month and the two before it; Done makes
 * the picked day the selected date of the history screen.
 */
class Past30CalendarDialogFragment : BaseBottomSheetFragment<FragmentPast30CalendarDialogBinding>() {

    private val viewModel: Ke110HistoryDataViewModel by activityViewModels()
    private val adapters = mutableListOf<KasaKe110ReportCalendarAdapter>()
    private var pickedDay: Calendar? = null

    override fun getLayoutId(): Int = R.layout.fragment_past30_calendar_dialog

    override fun initView() {
        // With no argument, today is the preselected day; the month titles and today use the
        // selected day's time zone.
        val selected = arguments?.getSerializable(ARG_CALENDAR) as? Calendar ?: Calendar.getInstance()
        val today = Calendar.getInstance(selected.timeZone)
        val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).apply { timeZone = selected.timeZone }
        val months = listOf(
            Triple(mBinding.currentMonthText, mBinding.currentMonthRecycler, 0),
            Triple(mBinding.lastMonthText, mBinding.lastMonthRecycler, -1),
            Triple(mBinding.preLastMonthText, mBinding.preLastMonthRecycler, -2)
        )
        for ((title, recycler, offset) in months) {
            // Cloned because today is reused by every month and by buildMonthDays; moving to day 1
            // first makes the month's day loop start at its first day.
            val month = (today.clone() as Calendar).apply {
                set(Calendar.DAY_OF_MONTH, 1)
                add(Calendar.MONTH, offset)
            }
            title.text = monthFormat.format(month.time)
            bindMonth(recycler, buildMonthDays(month, today, selected))
        }
        mBinding.closeIcon.setOnClickListener { dismiss() }
        mBinding.buttonDone.setOnClickListener {
            pickedDay?.let { viewModel.setSelectedDate(it) }
            dismiss()
        }
    }

    /** Empty slots before the first weekday of the month, then the month's days within the window. */
    private fun buildMonthDays(month: Calendar, today: Calendar, selected: Calendar): List<ReportedDayInfo?> {
        // Leading null slots line day 1 up under its weekday in a grid that starts on Sunday. For
        // example, a month starting on Wednesday gives 4 - 1 = 3 empty cells.
        val days = MutableList<ReportedDayInfo?>(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { null }
        val day = month.clone() as Calendar
        // Only days with a daysBetween of 0 to 29 get an entry; all other days of the month stay
        // null and so cannot be picked.
        while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
            val age = day.daysBetween(today)
            days += if (age in 0 until WINDOW_DAYS) {
                // Cloned because day is changed on every pass of the loop.
                ReportedDayInfo(day.clone() as Calendar, day.daysBetween(selected) == 0)
            } else {
                null
            }
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    private fun bindMonth(recycler: RecyclerView, days: List<ReportedDayInfo?>) {
        @Suppress("UNCHECKED_CAST")
        val adapter = KasaKe110ReportCalendarAdapter(requireContext(), days as List<ReportedDayInfo>)
        adapter.setOnItemClickListener { clicked, position ->
            // Only one day is picked across the three months.
            adapters.forEach { other ->
                other.getDataList().forEachIndexed { index, info ->
                    if (info?.selected == true && (other !== clicked || index != position)) {
                        other.clearSelection(index)
                    }
                }
            }
            pickedDay = clicked.getDataList()[position]?.dayCalendar
        }
        adapters += adapter
        // Seven columns, one for each weekday, matching the leading slots.
        recycler.layoutManager = GridLayoutManager(requireContext(), 7)
        recycler.adapter = adapter
    }

    companion object Factory {
        private const val ARG_CALENDAR = "calendar"
        private const val WINDOW_DAYS = 30

        /**
         * The calendar is stored in the arguments, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(calendar: Calendar): Past30CalendarDialogFragment {
            return Past30CalendarDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_CALENDAR, calendar) }
            }
        }
    }
}
