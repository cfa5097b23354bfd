/*
 * Lays out seven short day labels in a row, Sunday first, and highlights the days picked by a bit
 * mask. The constructors each build the labels once; setWeekdayTime stores the mask and restyles
 * every label from it, selected days in bold and dark, the rest in light grey. getWeekdayTime
 * returns the mask as it was last stored.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;

import app.resources.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekdayView extends LinearLayout {
    /**
     * Field initializers run after super() and before the constructor body, so both typefaces are
     * loaded before initViews uses lightTypeface. Each instance loads its own copy from the
     * assets.
     */
    Typeface boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto/Roboto-Bold.ttf");
    Typeface lightTypeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto/Roboto-Light.ttf");
    private static final int selectedColor = Color.parseColor("#252525");
    private static final int unselectedColor = Color.parseColor("#6D6D6D");

    private List dayViews = new ArrayList();
    private int weekdayTime;

    public WeekdayView(Context context) {
        super(context);
        initViews(context);
    }

    public WeekdayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeekdayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The value is in raw pixels, not dp. This one params object is shared by labels 1 to 6.
        layoutParams.leftMargin = 16;

        final List s = Arrays.asList(
                StringIds.week_abbreviation_sunday,
                StringIds.week_abbreviation_monday,
                StringIds.week_abbreviation_tuesday,
                StringIds.week_abbreviation_wednesday,
                StringIds.week_abbreviation_thursday,
                StringIds.week_abbreviation_friday,
                StringIds.week_abbreviation_saturday
        );

        for (int i = 0; i < s.size(); i++) {
            TextView dayView = new TextView(context);
            dayView.setTextSize(Dimension.SP, 11);
            dayView.setText((Integer) s.get(i));
            dayView.setTextColor(unselectedColor);
            dayView.setTypeface(lightTypeface);

            // The first label is added without the margin, so the gaps fall only between labels.
            if (i == 0) {
                addView(dayView);
            } else {
                addView(dayView, layoutParams);
            }

            dayViews.add(dayView);
        }
    }

    /**
     * index must be 0 to 6, matching the order of the labels added in initViews.
     */
    private void updateDayStyle(int index, boolean selected) {
        ((TextView) dayViews.get(index)).setTextColor(selected ? selectedColor : unselectedColor);
        ((TextView) dayViews.get(index)).setTypeface(selected ? boldTypeface : lightTypeface);
    }

    public int getWeekdayTime() {
        return weekdayTime;
    }

    // Bit i of the mask marks day i as selected, starting with Sunday at bit 0.
    public void setWeekdayTime(int weekdayTime) {
        // The mask is stored whole, though only bits 0 to 6 change the styling.
        this.weekdayTime = weekdayTime;
        for (int i = 0; i < 7; ++i) {
            // Shift binds tighter than &, so this tests bit i. For example, a mask of 5 (binary
            // 101) selects Sunday and Tuesday and clears the other five days.
            updateDayStyle(i, (1 << i & weekdayTime) > 0);
        }
    }
}
