/*
 * Shows a horizontal list of days with a month label above it. It keeps one selected day and
 * reports taps to a listener. Once inflated, it finds the list and label views and calls setup.
 * Setup builds 30 days ending today when no list was given, then wires a fresh layout manager,
 * adapter, tap handler and scroll handler. Taps and setCurrentSelectDate rewrite every model's
 * selection flag and redraw the whole list. Scrolling only changes the month label.
 */
package com.jaltatia.hellotp.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.util.AppLog;

import itemclick.RecyclerItemClickHelper;

import app.resources4.ViewIds;
import app.resources4.StyleableRes;

import dates.DateComparator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class HorizontalDatePicker extends LinearLayout {

    private static final String TAG = HorizontalDatePicker.class.getSimpleName();

    private HorizontalDatePickerListener listener;

    private DateIndexAdapter adapter;
    private DateIndexCenterLayoutManager layoutManager;
    /**
     * Built only from XML attributes. It stays null when the view is created without an
     * AttributeSet or when reading the attributes throws, and it is passed to the adapter as is.
     */
    private DateIndexAdapterUIConfig unselectedStyle;

    private TextView monthView;
    private RecyclerView recyclerView;
    /**
     * Passed to each new adapter and read by position in the tap and scroll handlers, so adapter
     * positions are taken to be list indexes.
     */
    private List<DateItemViewModel> viewModels;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Starts as the moment of construction; the comparisons below only look at its calendar day.
     */
    private Date currentSelectDate = DateTime.now().toDate();

    public HorizontalDatePicker(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HorizontalDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HorizontalDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public Date getCurrentSelectDate() {
        return currentSelectDate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must be present among the inflated children, because setup and updateMonthText
        // use these views without null checks.
        recyclerView = (RecyclerView) findViewById(ViewIds.date_picker);
        monthView = (TextView) findViewById(ViewIds.month_view);

        setup();
    }

    /**
     * When it is a valid Date, the current selected date will change and the date index will change the focus
     * correspondingly
     */
    public void setCurrentSelectDate(Date selectDate) {

        // A null date is ignored and the old selection stays. This method touches the adapter and
        // the month view, so it must not run before onFinishInflate.
        if (selectDate == null) return;

        this.currentSelectDate = selectDate;
        // The index is -1 when no model falls on that day. updateSelection then clears every flag,
        // yet currentSelectDate and the label still change to the new date.
        int index = indexOfDate(selectDate);
        updateSelection(index);
        adapter.notifyDataSetChanged();
        updateMonthText();
    }

    public void setDatePickerSelectListener(HorizontalDatePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Index 0 is today and index 29 is 29 days ago, and every model is enabled. Only the model
     * whose day matches currentSelectDate starts selected.
     */
    private List<DateItemViewModel> getDefaultViewModels() {
        List<DateItemViewModel> defaultViewModels = new ArrayList<>();
        int numberOfDaysToDisplay = 30;
        for (int i = 0; i < numberOfDaysToDisplay; i++) {

            DateTime dateToDisplay = DateTime.now().minusDays(i);

            boolean isSelected = isSameDay(dateToDisplay.toDate(), currentSelectDate);

            DateItemViewModel model = new DateItemViewModel(dateToDisplay.toDate(), isSelected, true);
            defaultViewModels.add(model);
        }
        return defaultViewModels;
    }

    /**
     * Rebuilds the adapter and handlers for the new list, then reapplies the remembered date so
     * the new list's flags follow it. A null list makes setup fall back to the 30-day default.
     */
    public void setViewModes(List<DateItemViewModel> viewModes) {
        this.viewModels = viewModes;
        setup();
        setCurrentSelectDate(this.currentSelectDate);
    }

    /**
     * Returns null instead of throwing for a position outside the list, such as -1, so callers
     * only need a null check.
     */
    private DateItemViewModel getViewModelAt(int index) {
        try {
            return viewModels.get(index);
        } catch (IndexOutOfBoundsException e) {
            AppLog.error(TAG, "Failed to get ViewModel ", e);
        }
        return null;
    }

    /**
     * The scan does not stop at a match, so with duplicate days the last matching index wins; -1
     * means no match.
     */
    private int indexOfDate(Date date) {
        int index = -1;
        for (int i = 0; i < viewModels.size(); i++) {
            DateItemViewModel model = viewModels.get(i);
            if (isSameDay(model.getDate(), date)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Defaults come from the theme's primary text and primary colors, and a missing background
     * attribute gives null. Any failure only logs a warning, and the TypedArray is recycled in
     * finally either way.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs == null) return;

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes.HorizontalDatePicker, defStyle, 0);
        try {
            int unselectedDateTextColor = a.getColor(StyleableRes
                            .HorizontalDatePicker_unSelectedDateTextColor,
                    ThemeColors.getPrimaryTextColor(getContext()));
            int unselectedTodayTextColor = a.getColor(StyleableRes
                            .HorizontalDatePicker_unSelectedTodayTextColor,
                    ThemeColors.getPrimaryColor(getContext()));
            Drawable todayBackground = a.getDrawable(StyleableRes
                    .HorizontalDatePicker_unselectedTodayBackground);
            unselectedStyle = new DateIndexAdapterUIConfig
                    (unselectedDateTextColor,
                            unselectedTodayTextColor, todayBackground);

        } catch (Exception e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        } finally {
            a.recycle();
        }
    }

    /**
     * Truncates both instants to the start of their day in the default time zone, so 09:00 and
     * 23:59 on the same date compare equal. Neither argument may be null.
     */
    private boolean isSameDay(Date date1, Date date2) {
        DateTime dateTime1 = DateTime.now().withMillis(date1.getTime());
        DateTime dateTime2 = DateTime.now().withMillis(date2.getTime());

        DateTime startDate1 = dateTime1.withTimeAtStartOfDay();
        DateTime startDate2 = dateTime2.withTimeAtStartOfDay();

        return startDate1.equals(startDate2);
    }

    /**
     * Exactly one model ends up selected when the index is in range. An index out of range, such
     * as -1, clears them all.
     */
    private void updateSelection(int index) {
        for (int i = 0; i < viewModels.size(); i++) {
            DateItemViewModel model = viewModels.get(i);
            if (i == index) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
        }
    }

    /**
     * The default list is built only when none was supplied, so a list from setViewModes survives.
     */
    private void setup() {
        if (viewModels == null) {
            viewModels = getDefaultViewModels();
        }

        setupRecyclerView();

        updateMonthText();
    }

    /**
     * Follows the selected date, not the items that happen to be visible.
     */
    private void updateMonthText() {
        String monthText = DateComparator.getMonthText(getResources(), currentSelectDate);
        monthView.setText(monthText);
    }

    private void setupRecyclerView() {

        layoutManager = new DateIndexCenterLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, true);
        adapter = new DateIndexAdapter(viewModels, unselectedStyle);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Each setup replaces the click listener and the previous scroll listener.
        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {

                // A disabled day is only reported and changes nothing. For an enabled day, the
                // flags and the redraw come first, and the date is stored before the listener
                // runs, so getCurrentSelectDate already returns the new day inside onDateSelected.
                DateItemViewModel model = getViewModelAt(position);
                if (model != null) {
                    if (!model.isEnabled()) {
                        if (listener != null) {
                            listener.onUnselectableDateClick(model.getDate());
                        }
                    } else {
                        updateSelection(position);
                        adapter.notifyDataSetChanged();
                        currentSelectDate = model.getDate();
                        if (listener != null) {
                            listener.onDateSelected(model.getDate());
                        }
                    }

                }

            }
        });

        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The label tracks the first fully visible item while scrolling, so it can differ
                // from the selected date until setCurrentSelectDate runs again.
                int centerFirstVisiblePosition = layoutManager
                        .findFirstCompletelyVisibleItemPosition();

                DateItemViewModel model = getViewModelAt(centerFirstVisiblePosition);
                if (model == null) {
                    return;
                }

                String monthText = DateComparator.getMonthText(getResources(), model.getDate());
                monthView.setText(monthText);

            }

        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Both callbacks fire only from taps. setCurrentSelectDate notifies neither.
     */
    public interface HorizontalDatePickerListener {
        void onDateSelected(Date date);

        void onUnselectableDateClick(Date date);
    }

}
