/*
 * Shows a horizontal list of days, keeps one selected day, and offers a loading flag that blocks
 * selection while set. Once inflated, it finds the list and calls setup, which builds 30 days
 * ending today when no list was given, computes the month text, and wires the layout manager,
 * adapter, tap handler and scroll handler. Taps and setCurrentSelectDate both first record the
 * index of the current selection and then call selectItem. selectItem scrolls to the item, updates
 * the flags, redraws only the old and new items, moves accessibility focus and informs the
 * listener.
 */
package com.jaltatia.hellotp.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import itemclick.RecyclerItemClickHelper;

import app.resources4.ColorRes2;
import app.resources4.ViewIds;
import app.resources4.StyleableRes;

import dates.DateComparator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class HorizontalDatePicker2 extends LinearLayout {

    private static final String TAG = HorizontalDatePicker2.class.getSimpleName();

    private HorizontalDatePicker2Listener listener;

    private DateIndexAdapter2 adapter;
    private DateIndexCenterLayoutManager layoutManager;
    private DateIndexAdapterUIConfig unselectedStyle;

    private RecyclerView recyclerView;
    private List<DateItemViewModel> viewModels;

    private Date currentSelectDate = DateTime.now().toDate();
    /**
     * Holds the index selected before the current change, set just before each selectItem call, so
     * selectItem can redraw the old item. A value of -1 means there is nothing to redraw.
     */
    private int lastSelectedIndex = -1;
    private String monthText = "";
    /**
     * While this is true, taps and setCurrentSelectDate return early.
     */
    private boolean loading = false;

    public HorizontalDatePicker2(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HorizontalDatePicker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HorizontalDatePicker2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public Date getCurrentSelectDate() {
        return currentSelectDate;
    }

    /**
     * Returns -1 when no model falls on the given day.
     */
    public int indexOfDate(Date date) {
        return findIndexOf(date);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(ViewIds.date_picker);

        setup();
    }

    /**
     * When it is a valid Date, the current selected date will change and the date index will change the focus
     * correspondingly
     */
    public void setCurrentSelectDate(Date selectDate) {

        // Null dates and calls made while loading are ignored. A date that is not in the list is
        // also ignored, and currentSelectDate keeps its old value.
        if (selectDate == null || loading) return;

        // This must be read before selectItem replaces currentSelectDate, or the old item would
        // not be redrawn.
        lastSelectedIndex = indexOfDate(currentSelectDate);
        int index = indexOfDate(selectDate);
        if (index != -1) {
            // Takes the same path as a tap, so the listener can receive onDateSelected, or
            // onUnselectableDateClick for a disabled day, from this call and therefore from
            // setViewModes.
            selectItem(recyclerView, index);
        }
    }

    public void setDatePickerSelectListener(HorizontalDatePicker2Listener listener) {
        this.listener = listener;
    }

    /**
     * Index 0 is today and index 29 is 29 days ago, and every model is enabled. Only the day
     * matching currentSelectDate starts selected.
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
     * Rebuilds everything for the new list, then reselects the remembered day. If loading is true
     * or the day is absent, the flags in the supplied list are left as they came.
     */
    public void setViewModes(List<DateItemViewModel> viewModes) {
        this.viewModels = viewModes;
        setup();
        setCurrentSelectDate(this.currentSelectDate);
    }

    /**
     * Returns null instead of throwing for a position outside the list, such as -1.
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
     * The scan does not stop early, so with duplicate days the last match wins.
     */
    private int findIndexOf(Date date) {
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
     * Defaults come from the app's color resources, and a missing background attribute gives null.
     * A failure only logs a warning, and the TypedArray is recycled in finally.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs == null) return;

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes.HorizontalDatePicker, defStyle, 0);
        try {
            int unselectedDateTextColor = a.getColor(StyleableRes
                            .HorizontalDatePicker_unSelectedDateTextColor,
                    ContextCompat.getColor(getContext(), ColorRes2.video_summary_date_text_normal));
            int unselectedTodayTextColor = a.getColor(StyleableRes
                            .HorizontalDatePicker_unSelectedTodayTextColor,
                    ContextCompat.getColor(getContext(), ColorRes2.video_summary_date_text_teal));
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
     * Truncates both instants to the start of their day in the default time zone, so two times on
     * the same date compare equal. A null argument throws.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        DateTime dateTime1 = DateTime.now().withMillis(date1.getTime());
        DateTime dateTime2 = DateTime.now().withMillis(date2.getTime());

        DateTime startDate1 = dateTime1.withTimeAtStartOfDay();
        DateTime startDate2 = dateTime2.withTimeAtStartOfDay();

        return startDate1.equals(startDate2);
    }

    /**
     * An out-of-range index, such as -1, clears every flag.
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

        updateMonthText();

        setupRecyclerView();
    }

    /**
     * Scrolls to the position even when the day is disabled. For a disabled day it only reports
     * the tap and leaves the flags and currentSelectDate unchanged.
     */
    private void selectItem(RecyclerView recyclerView, int position) {

        recyclerView.smoothScrollToPosition(position);

        DateItemViewModel model = getViewModelAt(position);
        if (model != null) {
            if (!model.isEnabled()) {
                if (this.listener != null) {
                    this.listener.onUnselectableDateClick(model.getDate());
                }
            } else {
                updateSelection(position);
                // There is no separate redraw when nothing was selected before or the same item is
                // chosen again, because the new position is redrawn on the next line anyway.
                if (this.lastSelectedIndex != -1 && this.lastSelectedIndex != position) {
                    adapter.notifyItemChanged(this.lastSelectedIndex);
                }
                adapter.notifyItemChanged(position);

                // The focus request runs in a later message on the view's thread, after this call
                // returns. If no holder is attached for the position at that point, focus is left
                // where it was.
                recyclerView.post(() -> {
                    RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolderForAdapterPosition != null) {
                        AccessibilityUtilsKt.requestAccessibilityFocus(viewHolderForAdapterPosition.itemView);
                    }
                });

                // The date is stored before the listener runs, so getCurrentSelectDate already
                // returns the new day inside onDateSelected.
                currentSelectDate = model.getDate();
                if (this.listener != null) {
                    listener.onDateSelected(model.getDate());
                }
            }

        }
    }

    private void updateMonthText() {
        monthText = DateComparator.getMonthText(getResources(), currentSelectDate);
    }

    private void setupRecyclerView() {

        // Each setup creates a new layout manager and adapter around the current list.
        layoutManager = new DateIndexCenterLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, true);
        adapter = new DateIndexAdapter2(viewModels, unselectedStyle);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {

                // Taps are ignored while loading. Otherwise the current selection's index is
                // recorded so selectItem can redraw it.
                if (loading) return;
                lastSelectedIndex = indexOfDate(currentSelectDate);
                selectItem(recyclerView, position);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The month text follows the first fully visible item while scrolling, so it can
                // differ from the selected date.
                int centerFirstVisiblePosition = layoutManager
                        .findFirstCompletelyVisibleItemPosition();

                DateItemViewModel model = getViewModelAt(centerFirstVisiblePosition);
                if (model == null) {
                    return;
                }

                String monthText = DateComparator.getMonthText(getResources(), model.getDate());
                HorizontalDatePicker2.this.monthText = monthText;
            }

        });
    }

    /**
     * Nothing is redrawn here; the flag only gates later taps and setCurrentSelectDate calls.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Both callbacks come from selectItem, whether a tap or setCurrentSelectDate triggered it.
     */
    public interface HorizontalDatePicker2Listener {
        void onDateSelected(Date date);

        void onUnselectableDateClick(Date date);
    }

}
