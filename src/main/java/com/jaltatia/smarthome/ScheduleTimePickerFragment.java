/*
 * Shows a schedule time as hour and minute wheels, plus an am/pm wheel in 12-hour mode, and
 * reports each selection to the hosting activity as minutes since midnight. onCreateView reads the
 * start time, an optional period override and a tag from the arguments. setupWheels then fills the
 * wheels, wires their listeners and calls refreshWheels to position them from the shared TpTime.
 * Each wheel change recomputes getTotalMinutes and passes it with the tag to the TimePickListener
 * taken in onAttach, which Android calls before onCreateView. Wheel labels carry spaces between
 * characters, so parsing and spoken text remove them first.
 */
package com.jaltatia.smarthome;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.shaneui.wheelview.WheelView;
import com.jaltatia.smarthome.model.TpTime;

import wheel.ArrayWheelAdapter;
import wheel.OnWheelChangedListener;
import wheel.OnWheelScrollListener;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.core.AppController;

import org.apache.commons.lang.StringUtils;

public class ScheduleTimePickerFragment extends TPFragment {
    /**
     * Implemented by the host activity. The minutes count from midnight, so 3:30 pm arrives as
     * 930, and id is the tag read from the arguments.
     */
    public interface TimePickListener {
        void onTimeChanged(String id, long minutes);
    }

    /**
     * Assigned in onAttach; the change listeners call it without a null check.
     */
    private TimePickListener listener = null;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private WheelView periodWheel;
    /**
     * Wheels are positioned from this value. It stays null until the arguments or setTime supply
     * one, and until then refreshWheels does nothing. amPm follows the period wheel's indices,
     * where 2 means pm.
     */
    private TpTime time;
    private String tag;
    /**
     * Read from the system setting each time the view is created. It decides the wheel contents
     * and how item indices map to minutes.
     */
    private boolean is24Hour = false;

    /**
     * Turns a wheel label such as "0 5" into 5. Null, all-zero and non-numeric labels all yield 0;
     * "0 0" becomes an empty string once the leading zeros go, hence the isEmpty check.
     */
    private int parseNumber(String str) {
        if (str == null) {
            return 0;
        }
        // Remove all excess spaces and leading zeros, so we have an integer-parsable String
        String numberString = str.replaceAll(" ", "").replaceFirst("^0*", "");
        if (numberString.isEmpty() || !StringUtils.isNumeric(numberString)) {
            return 0;
        }
        return Integer.parseInt(numberString);
    }

    /**
     * Joins the spaced-out characters of a wheel label back into plain text, e.g. "1 2" becomes
     * "12"; null becomes "".
     */
    private String stripSpaces(String str) {
        if (str == null) {
            return "";
        }

        return str.replaceAll(" ", "");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement TimePickListener.
        listener = (TimePickListener) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent,
            final Bundle savedInstanceState) {
        rootView = inflater.inflate(
                LayoutRes2.fragment_schedule_time_picker, parent, false);
        // Must be set before setupWheels, which chooses wheel contents from it.
        is24Hour = DateFormat.is24HourFormat(AppController.getApplication());

        if (getArguments() != null) {
            long minutes = getArguments().getLong("ScheduleTimePickerFragment.ARGS_TIME");
            time = TpTime.fromMinutesForLocale(minutes, getActivity().getApplicationContext());
            // -1 marks an absent period; any other value replaces the am/pm derived from the
            // minutes.
            final int amPm = getArguments().getInt("ScheduleTimePickerFragment.ARGS_PERIOD", -1);
            if (amPm > -1) {
                time.amPm = amPm;
            }
            tag = getArguments().getString("ScheduleTimePickerFragment.ARGS_TAG");
        }
        setupWheels();
        rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return rootView;
    }

    /**
     * Returns end - start labels covering start up to end - 1. replace("", " ") puts a space
     * around every character and trim drops the outer two, so "%02d" with 7 gives "0 7".
     */
    private String[] formatRange(int end, int start, String format) {
        String[] result = new String[end - start];
        for (int i = start; i < end; i++) {
            result[i - start] = String.format(format, i).replace("", " ").trim();
        }
        return result;
    }

    /**
     * Returns null only while no view exists; the scroll listeners use it as a check that the view
     * is there.
     */
    private String buildTimeText() {
        if (rootView == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        if (!is24Hour) {
            sb.append(stripSpaces(hourWheel.getCurrentValue()));
            sb.append(" : ");
            sb.append(stripSpaces(minuteWheel.getCurrentValue()));
            sb.append(" ");
            sb.append(periodWheel.getCurrentValue());
        }
        else {
            sb.append(stripSpaces(hourWheel.getCurrentValue()));
            sb.append(" : ");
            sb.append(stripSpaces(minuteWheel.getCurrentValue()));
        }
        return sb.toString();
    }

    /**
     * requireContext throws when the fragment is detached, so an empty description is returned
     * then. A count of 1 picks the singular string.
     */
    private String getHourDescription() {
        if (!isAdded()) {
            return "";
        }

        int hour = parseNumber(hourWheel.getCurrentValue());
        return requireContext().getString(hour == 1 ? StringIds.common_hour : StringIds.common_hours, hour);
    }

    private String getMinuteDescription() {
        if (!isAdded()) {
            return "";
        }

        int minute = parseNumber(minuteWheel.getCurrentValue());
        return requireContext().getString(minute == 1 ? StringIds.time_minute : StringIds.time_minutes, minute);
    }

    private void setupWheels() {
        hourWheel = (WheelView) rootView.findViewById(ViewIds.timepicker_hour);
        minuteWheel = (WheelView) rootView.findViewById(ViewIds.timepicker_min);
        periodWheel = (WheelView) rootView.findViewById(ViewIds.timepicker_period);

        // 12-hour wheels list 1 to 12, so index = hour - 1; 24-hour wheels list 0 to 23, so index
        // = hour. The minute index always equals the minute.
        String[] hourValues = !is24Hour ? formatRange(13, 1, "%01d") : formatRange(24, 0, "%01d");
        String[] minuteValues = formatRange(60, 0, "%02d");
        if (!is24Hour) {
            // Empty entries around am and pm; the change listener moves the selection back onto them
            String[] periodValues = {"", "am", "pm", "", ""};
            periodWheel.setAdapter(new ArrayWheelAdapter(periodValues));
            periodWheel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            // In 24-hour mode the period wheel gets no adapter; buildTimeText, getTotalMinutes and
            // refreshWheels read it only in 12-hour mode.
            periodWheel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);

        hourWheel.setValueTextSize(20);
        hourWheel.setItemTextSize(20);
        minuteWheel.setValueTextSize(20);
        minuteWheel.setItemTextSize(20);
        periodWheel.setValueTextSize(20);
        periodWheel.setItemTextSize(20);

        hourWheel.setCenterDrawable(getResources().getDrawable(DrawableIds.timepicker_center_background));
        minuteWheel.setCenterDrawable(getResources().getDrawable(DrawableIds.timepicker_center_background));
        periodWheel.setCenterDrawable(getResources().getDrawable(DrawableIds.timepicker_center_background));

        hourWheel.setDrawShadow(true);
        minuteWheel.setDrawShadow(true);
        periodWheel.setDrawShadow(true);
        // One set of three shadow colors is shared by all three wheels.
        int[] shadowColor = { 0xfff8f8f8, 0x88ffffff, 0x00ffffff };
        hourWheel.setShadowColor(shadowColor[0], shadowColor[1], shadowColor[2]);
        minuteWheel.setShadowColor(shadowColor[0], shadowColor[1], shadowColor[2]);
        periodWheel.setShadowColor(shadowColor[0], shadowColor[1], shadowColor[2]);

        hourWheel.setAdapter(new ArrayWheelAdapter(hourValues));
        minuteWheel.setAdapter(new ArrayWheelAdapter(minuteValues));

        AccessibilityUtilsKt.defaultDelegate(hourWheel).description(this::getHourDescription);
        AccessibilityUtilsKt.defaultDelegate(minuteWheel).description(this::getMinuteDescription);

        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When scrolling stops, the selected hour is announced through a live region with
                // the same string as the hour description.
                if (buildTimeText() == null) {
                    return;
                }

                int hour = parseNumber(hourWheel.getCurrentValue());
                AccessibilityUtilsKt.makeLiveRegion(hourWheel, requireContext().getString(hour == 1 ? StringIds.common_hour : StringIds.common_hours, hour));
            }
        });

        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Runs on every index change; the >= 0 check skips reporting while rootView is
                // null.
                if (getTotalMinutes() >= 0) {
                    listener.onTimeChanged(tag, getTotalMinutes());
                }
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (buildTimeText() == null) {
                    return;
                }

                int minute = parseNumber(minuteWheel.getCurrentValue());
                AccessibilityUtilsKt.makeLiveRegion(minuteWheel, requireContext().getString(minute == 1 ? StringIds.time_minute : StringIds.time_minutes, minute));
            }
        });

        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (getTotalMinutes() >= 0) {
                    listener.onTimeChanged(tag, getTotalMinutes());
                }
            }
        });

        periodWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (buildTimeText() == null) {
                    return;
                }

                AccessibilityUtilsKt.makeLiveRegion(periodWheel, stripSpaces(periodWheel.getCurrentValue()));
            }
        });

        periodWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (getTotalMinutes() >= 0) {
                    listener.onTimeChanged(tag, getTotalMinutes());
                }

                // Blank slot 0 is moved onto am (1), and blank slots 3 and 4 onto pm (2). The time
                // reported just above was computed while the blank slot was selected, where
                // neither the pm offset nor the 12 am rule applies.
                if (newValue == 0) {
                    periodWheel.setCurrentItem(1, false);
                }
                if (newValue == 3 || newValue == 4) {
                    periodWheel.setCurrentItem(2, false);
                }
            }
        });

        refreshWheels();
    }

    /**
     * Replaces the shared time and repositions the wheels. Before the view exists only the field
     * is stored, and setupWheels applies it later.
     */
    public void setTime(TpTime time) {
        this.time = time;
        refreshWheels();
    }

    /**
     * Returns -1 before the view exists, otherwise minutes since midnight built from the wheel
     * indices.
     */
    public int getTotalMinutes() {
        if (rootView == null) {
            return -1;
        }

        if (!is24Hour) {
            // 12 am (period 1, hour index 11) becomes hour 0. Other hours are index + 1, plus 12
            // for pm except at 12 pm. For example, pm with index 2 and minute 30 gives (3 + 12) *
            // 60 + 30 = 930, and am with index 11 and minute 15 gives 15.
            return ((periodWheel.getCurrentItem() == 1 && hourWheel.getCurrentItem() == 11) ? 0
                    : hourWheel.getCurrentItem() + 1 + (periodWheel.getCurrentItem() == 2
                            && hourWheel.getCurrentItem() != 11 ? 12 : 0)) * 60
                            + minuteWheel.getCurrentItem();
        }
        else {
            return hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem();
        }
    }

    /**
     * Inverse of getTotalMinutes: sets every wheel without animation, and returns early if either
     * the view or time is missing.
     */
    public void refreshWheels() {
        if (rootView == null || time == null) {
            return;
        }

        if (!is24Hour) {
            // Any value other than 2 selects am, so this never selects a blank period slot.
            if (time.amPm == 2) {
                periodWheel.setCurrentItem(2, false);
            } else {
                periodWheel.setCurrentItem(1, false);
            }
            hourWheel.setCurrentItem(time.hour - 1, false);
            minuteWheel.setCurrentItem(time.minute, false);
        }
        else {
            // Converts a 12-hour time to a 24-hour index. 3 pm gives 3 + 12 = 15 and 12 am gives
            // 0, while 12 pm and the other am hours keep their hour.
            if (time.hour != 12 && time.amPm == 2) {
                hourWheel.setCurrentItem(time.hour + (time.amPm - 1) * 12, false);
            }
            else if (time.hour == 12 && time.amPm == 1) {
                hourWheel.setCurrentItem(0, false);
            }
            else {
                hourWheel.setCurrentItem(time.hour, false);
            }
            minuteWheel.setCurrentItem(time.minute, false);
        }
    }
}
