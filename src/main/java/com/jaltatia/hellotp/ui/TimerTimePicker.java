/*
 * Builds an hours-and-minutes duration picker out of wheels inflated from layout, and converts
 * between wheel positions and a delay in seconds. After inflation, onFinishInflate looks up six
 * wheels, styles them, fills the hour wheel with 0 to 23 and the minute wheel with 0 to 59, and
 * wires scroll and touch listeners before setting a starting value of 30 minutes. getDelay and
 * setDelay read and write only the two number wheels, and rely on each entry's index equalling the
 * number it shows. The two label wheels and two filler wheels are kept from scrolling and hidden
 * from accessibility. A finished scroll on a number wheel passes singular or plural text to the
 * accessibility helper.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.libbaseui.base.utils.DateTimeUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.shaneui.wheelview.WheelView;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import wheel.ArrayWheelAdapter;
import wheel.OnWheelScrollListener;

public class TimerTimePicker extends FrameLayout {
    private WheelView hourPicker;
    private WheelView minutePicker;
    private WheelView hourText;
    private WheelView minuteText;
    /**
     * Filled in onFinishInflate, where entry i is the text of i, so a wheel's position and its
     * shown number are the same value.
     */
    private String[] hourValues = null;
    private String[] minuteValues = null;

    public TimerTimePicker(Context context) {
        super(context);
    }

    public TimerTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns an empty string for null, and otherwise removes every plain space character, e.g. "1
     * 2" becomes "12"; other whitespace is kept.
     */
    private String stripSpaces(String input) {
        if (input == null) {
            return "";
        }
        return input.replaceAll(" ", "");
    }

    /**
     * Builds the labels "0" through count-1, e.g. count 3 gives {"0", "1", "2"}; a count of 0
     * gives an empty array.
     */
    private String[] prepareEntryList(int count) {
        String[] entryList = new String[count];
        for (int i = 0; i < count; i++) {
            entryList[i] = String.valueOf(i);
        }
        return entryList;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup expects a child with this ID in the inflated layout, and a missing one
        // leaves a null that fails at its first use below. The public methods use these fields
        // too, so getDelay and setDelay work only after inflation has finished.
        hourPicker = (WheelView) findViewById(ViewIds.timepicker_hour);
        minutePicker = (WheelView) findViewById(ViewIds.timepicker_min);
        minuteText = (WheelView) findViewById(ViewIds.min_text);
        hourText = (WheelView) findViewById(ViewIds.hour_text);
        WheelView fillerOne = (WheelView) findViewById(ViewIds.filler_one);
        WheelView fillerTwo = (WheelView) findViewById(ViewIds.filler_two);

        hourValues = prepareEntryList(24);
        minuteValues = prepareEntryList(60);
        // Each label wheel holds its unit word as the first entry, followed by blank strings.
        ArrayWheelAdapter minuteTextAdapter = new ArrayWheelAdapter(
                new String[]{getResources().getString(StringIds.text_min), "", "", "", ""});
        ArrayWheelAdapter hourTextAdapter = new ArrayWheelAdapter(
                new String[]{getResources().getString(StringIds.runtime_unit_hours), "", "", ""});

        hourPicker.setVisibleItems(5);
        minutePicker.setVisibleItems(5);

        minuteText.setVisibleItems(5);
        hourText.setVisibleItems(5);

        // Only the two number wheels are made cyclic; the label and filler wheels keep their
        // default.
        hourPicker.setCyclic(true);
        minutePicker.setCyclic(true);

        final float pickerTextSize = 24f;
        hourPicker.setValueTextSize(pickerTextSize);
        hourPicker.setItemTextSize(pickerTextSize);

        minutePicker.setValueTextSize(pickerTextSize);
        minutePicker.setItemTextSize(pickerTextSize);

        float labelTextSize = 20f;
        minuteText.setValueTextSize(labelTextSize);
        hourText.setValueTextSize(labelTextSize);

        minuteText.setItemTextSize(pickerTextSize);
        hourText.setItemTextSize(pickerTextSize);
        fillerOne.setItemTextSize(pickerTextSize);
        fillerTwo.setItemTextSize(pickerTextSize);

        minutePicker.setDrawLeftTag(false);

        final int colorState1 = 0xFFFFFFFF;
        final int colorState2 = 0x88FFFFFF;
        final int colorState3 = 0x11FFFFFF;

        int[] shadowStateColor = new int[]{
                colorState1,
                colorState2,
                colorState3
        };
        // Every wheel, fillers included, gets off_white as the first and third shadow arguments
        // and the array's middle entry as the second, so all six wheels share the same shading.
        hourPicker.setShadowColor(getResources().getColor(ColorRes2.off_white), shadowStateColor[1],
                getResources().getColor(ColorRes2.off_white));
        minutePicker.setShadowColor(getResources().getColor(ColorRes2.off_white),
                shadowStateColor[1], getResources().getColor(ColorRes2.off_white));
        minuteText.setShadowColor(getResources().getColor(ColorRes2.off_white), shadowStateColor[1],
                getResources().getColor(ColorRes2.off_white));
        hourText.setShadowColor(getResources().getColor(ColorRes2.off_white), shadowStateColor[1],
                getResources().getColor(ColorRes2.off_white));
        fillerOne.setShadowColor(getResources().getColor(ColorRes2.off_white), shadowStateColor[1],
                getResources().getColor(ColorRes2.off_white));
        fillerTwo.setShadowColor(getResources().getColor(ColorRes2.off_white), shadowStateColor[1],
                getResources().getColor(ColorRes2.off_white));

        hourPicker.setCenterDrawable(getResources().getDrawable(
                DrawableIds.timepicker_center_background));
        minutePicker.setCenterDrawable(getResources().getDrawable(
                DrawableIds.timepicker_center_background));
        minuteText.setCenterDrawable(getResources().getDrawable(
                DrawableIds.timepicker_center_background));
        hourText.setCenterDrawable(
                getResources().getDrawable(DrawableIds.timepicker_center_background));
        fillerOne.setCenterDrawable(
                getResources().getDrawable(DrawableIds.timepicker_center_background));
        fillerTwo.setCenterDrawable(
                getResources().getDrawable(DrawableIds.timepicker_center_background));

        hourPicker.setAdapter(new ArrayWheelAdapter(hourValues));
        // Only the two number wheels stay important for accessibility; the label and filler wheels
        // below are switched off, so focus lands only on values the user can change.
        hourPicker.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        minutePicker.setAdapter(new ArrayWheelAdapter(minuteValues));
        minutePicker.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        minuteText.setAdapter(minuteTextAdapter);
        minuteText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        hourText.setAdapter(hourTextAdapter);
        hourText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        fillerOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        fillerTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        hourPicker.setContentDescriptionInTimePicker(getContext().getString(StringIds.common_hour),
                getContext().getString(StringIds.common_hours), true);
        minutePicker.setContentDescriptionInTimePicker(getContext().getString(StringIds.time_minute)
                , getContext().getString(StringIds.time_minutes), true);
        hourPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reads the settled value as a number and picks the singular string only when it
                // is exactly 1, so 0 and 2 both use the plural. It formats the number into that
                // string and passes the text to makeLiveRegion for the hour wheel.
                final int hour = DateTimeUtils.parseNumberOrZero(hourPicker.getCurrentValue());
                AccessibilityUtilsKt.makeLiveRegion(hourPicker, getContext()
                        .getString(hour == 1 ? StringIds.common_hour : StringIds.common_hours, hour));
            }
        });
        minutePicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Follows the same pattern as the hour listener, using the minute strings and the
                // minute wheel.
                final int min = DateTimeUtils
                        .parseNumberOrZero(minutePicker.getCurrentValue());
                AccessibilityUtilsKt.makeLiveRegion(minutePicker, getContext()
                        .getString(min == 1 ? StringIds.time_minute : StringIds.time_minutes, min));
            }
        });

        // Label and filler wheels swallow touches so they never scroll.
        minuteText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        hourText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fillerOne.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fillerTwo.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Runs last because it needs the adapters set. For 1800 seconds, 1800 / 3600 gives 0 hours
        // and (1800 / 60) % 60 gives 30 minutes.
        setDelay(1800);
    }

    private String getRootViewDesc() {
        // Formats the two current values with spaces stripped, each followed by its unit text, and
        // joins them as "hours part, minutes part".
        String hourDesc = String.format("%s %s", stripSpaces(hourPicker.getCurrentValue()),
                getContext().getString(StringIds.text_hours));
        String minuteDesc = String.format("%s %s",
                stripSpaces(minutePicker.getCurrentValue()),
                getContext().getString(StringIds.text_minutes));
        return String.format("%s, %s", hourDesc, minuteDesc);
    }

    /**
     * Return delay in seconds.
     */
    public int getDelay() {
        // Uses the positions directly, which works because position equals value. For example, 1
        // hour and 30 minutes gives (60 * 1 + 30) * 60 = 5400 seconds.
        return (60 * hourPicker.getCurrentItem() + minutePicker.getCurrentItem()) * 60;
    }

    /**
     * Set delay in seconds.
     */
    public void setDelay(int delay) {
        // Integer division drops any leftover seconds. For example, 5430 gives 5430 / 3600 = 1
        // hour, and (5430 / 60) % 60 = 90 % 60 = 30 minutes; the last 30 seconds are lost, so
        // getDelay would then return 5400.
        int hours = delay / (60 * 60);
        int minutes = (delay / 60) % 60;
        hourPicker.setCurrentItem(hours);
        minutePicker.setCurrentItem(minutes);
    }
}
