/*
 * Builds a vertical layout holding a row of seven equal-width day labels above a description text
 * that starts hidden. A tap flips that day's bit through setWeekDay, which also updates each
 * label's selected state and the description text, and then informs the click listener.
 * setEnableWeekDayTime changes only the days named in its mask.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.schedule.format2.WeekdayScheduleUtils;

import java.text.DateFormatSymbols;

/**
 * Seven day toggles, Sunday to Saturday, kept as a 7-bit mask (bit 0 Sunday, 127 every day), with an optional description of the picked days.
 */
public class WeekdayPickerView extends LinearLayout {
    private final TextView[] dayViews = new TextView[7];
    private final TextView descriptionView;
    /**
     * Only the low seven bits are ever stored, because setWeekDay masks its argument with 127.
     */
    private int weekDay;
    private OnClickListener weekPickClickListener;

    public WeekdayPickerView(Context context) {
        this(context, null);
    }

    public WeekdayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdayPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout dayRow = new LinearLayout(context);
        dayRow.setOrientation(HORIZONTAL);
        String[] shortNames = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Bit for day i, for example Tuesday (i = 2) is 4.
            final int bit = 1 << i;
            TextView dayView = new TextView(context);
            // Calendar numbers the days 1 (Sunday) to 7 (Saturday).
            dayView.setText(shortNames[i + 1]);
            dayView.setGravity(Gravity.CENTER);
            dayView.setOnClickListener(v -> {
                // XOR flips just the tapped day; mask 5 (Sunday and Tuesday) with Tuesday tapped
                // becomes 1. The listener is called after the update, so it can read the new mask
                // with getWeekDay.
                setWeekDay(weekDay ^ bit);
                if (weekPickClickListener != null) {
                    weekPickClickListener.onClick(this);
                }
            });
            dayRow.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            dayViews[i] = dayView;
        }
        addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        descriptionView = new TextView(context);
        descriptionView.setVisibility(GONE);
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with no day selected, and also fills the description text.
        setWeekDay(0);
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        // Higher bits are dropped, so 129 is stored as 1.
        this.weekDay = weekDay & 127;
        for (int i = 0; i < 7; i++) {
            dayViews[i].setSelected((this.weekDay & (1 << i)) != 0);
        }
        descriptionView.setText(WeekdayScheduleUtils.describeSchedule(getContext(), this.weekDay));
    }

    public void setDescriptionVisibility(boolean visible) {
        // Only visibility changes; setWeekDay keeps the text current even while it is hidden.
        descriptionView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Enables or disables the days of the mask for picking. */
    public void setEnableWeekDayTime(int weekDayMask, boolean enable) {
        for (int i = 0; i < 7; i++) {
            if ((weekDayMask & (1 << i)) != 0) {
                // A disabled view does not run its click listener, so the user cannot toggle that
                // day, although setWeekDay can still select it.
                dayViews[i].setEnabled(enable);
            }
        }
    }

    /** Hears each day picked; the view passed is this picker. */
    public void setOnWeekPickClick(OnClickListener listener) {
        weekPickClickListener = listener;
    }
}
