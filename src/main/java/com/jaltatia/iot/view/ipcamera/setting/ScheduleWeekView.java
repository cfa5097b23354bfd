package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

import cloud.LocationUtils;

/**
 * The layout shows days of week in a horizontal layout. Each carries the abbreviated name of
 * its day of week. You can tap each day to choose which days you are going to make the settings enabled.
 */

public class ScheduleWeekView extends LinearLayout {

    /**
     * Index 0 is Sunday through 6 Saturday, in the same order as dayNameResIds; true means the day
     * is chosen.
     */
    private boolean[] chosenDays;
    TextView[] dayViews;
    int[] dayNameResIds = {
            R.string.week_abbreviation_sunday,
            R.string.week_abbreviation_monday,
            R.string.week_abbreviation_tuesday,
            R.string.week_abbreviation_wednesday,
            R.string.week_abbreviation_thursday,
            R.string.week_abbreviation_friday,
            R.string.week_abbreviation_saturday};
    int cellSize = 0;

    public ScheduleWeekView(Context context) {
        super(context);
        initViews(context);
    }

    public ScheduleWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScheduleWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The screen width is cut into eighths; seven day buttons plus their margins fill about
        // seven of those eight cells.
        cellSize = LocationUtils.getScreenWidth(context) / 8;
        setOrientation(LinearLayout.HORIZONTAL);
        dayViews = new TextView[7];
        chosenDays = new boolean[7];
        for (int i = 0; i < dayViews.length; i++) {
            dayViews[i] = new TextView(context);
            this.addView(dayViews[i]);
            chosenDays[i] = true;
            // The params exist only because addView has already given the child LinearLayout
            // params, so this cast needs addView to come first.
            LayoutParams layoutParams = (LayoutParams) dayViews[i].getLayoutParams();
            // A button is 7/8 of its cell size in width and in height.
            layoutParams.width = (cellSize / 8) * 7;
            layoutParams.height = (cellSize / 8) * 7;
            // The first button gets no left margin so the row starts flush.
            if (i != 0) {
                // For each button left margin is 1/4 of its cell size.
                layoutParams.setMargins(cellSize / 4, 0, 0, 0);
            }
            dayViews[i].setGravity(Gravity.CENTER);
            dayViews[i].setText(dayNameResIds[i]);
            // Initial state is selected state.
            dayViews[i].setBackground(getResources().getDrawable(2131232489));
            dayViews[i].setTextColor(getResources().getColor(R.color.pure_white));
            // The tag holds the day index that the click listener reads back.
            dayViews[i].setTag(i);
            dayViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            dayViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared listener finds its day through the tag instead of a captured loop
                    // variable.
                    int index = (int) v.getTag();
                    // Invert the chosen state of the name of day
                    chosenDays[index] = !chosenDays[index];
                    if (chosenDays[index]) {
                        // refresh selected state
                        dayViews[index].setBackground(getResources().getDrawable(2131232489));
                        dayViews[index].setTextColor(getResources().getColor(R.color.pure_white));
                    } else {
                        // unselect state
                        dayViews[index].setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
                        dayViews[index].setTextColor(getResources().getColor(R.color.common_iot_main_blue));
                    }
                }
            });
        }
    }

    /**
     * @return the chosen states of each day of a week which are in an array of boolean.
     * Value is true if day is chosen otherwise it will be false.
     */
    public boolean[] getChosenArray() {
        // Returns the live array, so changes made by the caller or by later taps show up on both
        // sides.
        return chosenDays;
    }

    /**
     * If chosen array exists, apply it to each cell day of week.
     *
     * @param chosenArray chosen array of a week to apply to cell days of week
     */
    public void setInitial(boolean[] chosenArray) {
        // Correct state array must have 7 elements.
        if (chosenArray == null || chosenArray.length != 7) {
            // A null or wrong-length array is ignored and the current state is kept.
            return;
        }
        // Apply chosen state array.
        chosenDays = chosenArray;

        for (int i = 0; i < dayViews.length; i++) {
            // Refresh view state of each day
            if (chosenArray[i]) {
                dayViews[i].setBackground(getResources().getDrawable(2131232489));
                dayViews[i].setTextColor(getResources().getColor(R.color.pure_white));
            } else {
                dayViews[i].setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
                dayViews[i].setTextColor(getResources().getColor(R.color.common_iot_main_blue));
            }
        }

    }

    /**
     * The listener is ignored; nothing is stored or called.
     */
    public void setListener(ScheduleWeekListener listener) {
    }

    public interface ScheduleWeekListener {
    }
}
