/*
 * Shows a full-screen popup with four wheel pickers (day, hour, minute and AM/PM) for choosing a
 * past date and time, and passes the result to a listener when Done is tapped. The selection is
 * held in four index fields. Wheel scrolls and accessibility increment and decrement actions write
 * those fields through setPickerValue or selectDay, and getSelectedCalendar rebuilds a Calendar
 * from them relative to today. After each change, if the selection is later than now, the time
 * pickers jump back to the current time. Day indexes count backward from today, so 0 is today and
 * 1 is yesterday.
 */
package app.datetimepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.timerangepicker.timedatepicker.LoopView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.clock.DateFormatterKt;
import kotlin.Unit;

public class DateTimePickerDialog extends PopupWindow implements View.OnClickListener {

    private Context context;
    private OnDateSetListener listener;

    private LoopView hourPicker;
    private LoopView minutePicker;
    private LoopView meridianPicker;
    private LoopView datePicker;

    /**
     * These indexes are the selection state: each one points into the matching list below.
     * dayIndex counts days back from today.
     */
    private int hourIndex = 0;
    private int minuteIndex = 0;
    private int meridianIndex = 0;
    private int dayIndex = 0;
    private int visibleItemCount;
    /**
     * This is the number of entries in the date wheel: today plus dayCount - 1 earlier days.
     */
    private int dayCount;
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    private List<String> meridians = new ArrayList<>();
    private List<String> dates = new ArrayList<>();

    private View contentView;
    private View pickerContainer;
    private View doneButton;
    /**
     * A value of 0 makes initPickers start from the current time.
     */
    private long initialMillis;
    /**
     * Set in initPickers from the system 12/24-hour setting. It chooses the hour list, the hour
     * mapping and whether the AM/PM wheel is shown.
     */
    private boolean is24Hour;

    /**
     * Day labels use this fixed English format, a day number and a short month name, whatever the
     * device locale.
     */
    DateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.ENGLISH);

    /**
     * The views and pickers are built right here, so every builder setting must be made before
     * build() is called.
     */
    public DateTimePickerDialog(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.visibleItemCount = builder.visibleItemCount;
        this.dayCount = builder.dayCount;
        this.initialMillis = builder.timeMillis;

        initViews();
    }

    /**
     * Defaults are 25 visible items, 2 days (today and yesterday) and a time of 0, which means
     * now.
     */
    public static class Builder {
        private Context context;
        private OnDateSetListener listener;
        private int visibleItemCount = 25;
        private int dayCount = 2;
        private long timeMillis;

        public Builder(Context context, OnDateSetListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDayCount(int count) {
            this.dayCount = count;
            return this;
        }

        public Builder setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
            return this;
        }

        public DateTimePickerDialog build() {
            return new DateTimePickerDialog(this);
        }
    }

    /**
     * Receives the selected moment when Done is tapped.
     */
    public interface OnDateSetListener {
        void onDateTimeSelected(Date date);
    }

    //region Accessibility-related methods
    private String getSelectedDateText() {
        long timeInMillis = getSelectedCalendar().getTimeInMillis();
        return DateFormatterKt.formatShortDate(context, timeInMillis);
    }

    /**
     * Moves one day further into the past. It does nothing on the last entry. It returns null
     * because the accessibility callback expects a Unit.
     */
    private Unit selectNextDay() {
        int nextIndex = dayIndex + 1;
        if (nextIndex < dates.size()) {
            // selectDay runs before the wheel moves, so any snap-back of the time pickers has
            // already happened when the new date is announced.
            selectDay(nextIndex);
            datePicker.setSelectedItem(datePicker.getSelectedItem() + 1);
            String announcement = DateFormatterKt.formatShortDate(context, getSelectedCalendar().getTimeInMillis());
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(datePicker, announcement);
        }
        return null;
    }

    /**
     * Moves one day toward today. At index 0 (today) it does nothing.
     */
    private Unit selectPreviousDay() {
        int previousIndex = dayIndex - 1;
        if (previousIndex >= 0) {
            selectDay(previousIndex);
            datePicker.setSelectedItem(datePicker.getSelectedItem() - 1);
            String announcement = DateFormatterKt.formatShortDate(context, getSelectedCalendar().getTimeInMillis());
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(datePicker, announcement);
        }
        return null;
    }

    /**
     * The hour wraps around. In 12-hour mode, index 11 (shown as 12) goes to 0 (shown as 01).
     */
    private Unit incrementHour() {
        hourPicker.setSelectedItem(hourPicker.getSelectedItem() + 1);
        setPickerValue(PICKER_HOUR, (hourIndex + 1) % hours.size());
        // The label is read after setPickerValue, so it announces the time after any snap-back to
        // now.
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(hourPicker, getHourLabel());
        return null;
    }

    private Unit decrementHour() {
        hourPicker.setSelectedItem(hourPicker.getSelectedItem() - 1);
        // Adding hours.size() before subtracting keeps the value non-negative. For example,
        // 24-hour index 0 gives (0 + 24 - 1) % 24 = 23.
        setPickerValue(PICKER_HOUR, (hourIndex + hours.size() - 1) % hours.size());
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(hourPicker, getHourLabel());
        return null;
    }

    private Unit incrementMinute() {
        minutePicker.setSelectedItem(minutePicker.getSelectedItem() + 1);
        setPickerValue(PICKER_MINUTE, (minuteIndex + 1) % minutes.size());
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(minutePicker, getMinuteLabel());
        return null;
    }

    private Unit decrementMinute() {
        minutePicker.setSelectedItem(minutePicker.getSelectedItem() - 1);
        // Same wrap as for hours, over 60 entries: minute 0 steps back to 59.
        setPickerValue(PICKER_MINUTE, (minuteIndex + minutes.size() - 1) % minutes.size());
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(minutePicker, getMinuteLabel());
        return null;
    }

    /**
     * The meridian does not wrap. Only AM (0) can step to PM (1); at PM it does nothing.
     */
    private Unit incrementMeridian() {
        if (meridianIndex < 1) {
            meridianPicker.setSelectedItem(meridianPicker.getSelectedItem() + 1);
            setPickerValue(PICKER_MERIDIAN, meridianIndex + 1);
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(meridianPicker, getMeridianLabel());
        }
        return null;
    }

    private Unit decrementMeridian() {
        if (meridianIndex > 0) {
            meridianPicker.setSelectedItem(meridianPicker.getSelectedItem() - 1);
            setPickerValue(PICKER_MERIDIAN, meridianIndex - 1);
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(meridianPicker, getMeridianLabel());
        }
        return null;
    }
    //endregion

    private static final int PICKER_HOUR = 0;
    private static final int PICKER_MINUTE = 1;
    private static final int PICKER_MERIDIAN = 2;

    // Moves the time pickers to the given time
    private void updatePickers(Calendar now) {
        // This changes only the time fields. dayIndex stays as it was.
        if (is24Hour) {
            hourIndex = now.get(Calendar.HOUR_OF_DAY);
        } else {
            // Calendar.HOUR reports 12 o'clock as 0, and the 12-hour list starts at "01". So hour
            // 5 maps to index 4, and 0 maps to index 11, which shows "12".
            hourIndex = now.get(Calendar.HOUR) != 0 ? now.get(Calendar.HOUR) - 1 : 11;
            meridianIndex = now.get(Calendar.AM_PM);
            meridianPicker.setSelectedItem(meridianIndex);
        }
        hourPicker.setSelectedItem(hourIndex);
        minuteIndex = now.get(Calendar.MINUTE);
        minutePicker.setSelectedItem(minuteIndex);
    }

    /**
     * Stores the day, then checks the combined selection. For example, switching to today while
     * the time wheels still show a later hour makes the time wheels jump to the current time.
     */
    private void selectDay(int index) {
        dayIndex = index;
        Calendar selectedCalendar = getSelectedCalendar();
        Calendar now = Calendar.getInstance();
        if (selectedCalendar.getTimeInMillis() > now.getTimeInMillis()) {
            updatePickers(now);
        }
    }

    /**
     * index is stored first; the future check then uses the selection that includes it.
     */
    private void setPickerValue(int picker, int index) {
        // Any picker value other than minute or meridian is treated as the hour.
        if (picker == PICKER_MINUTE) {
            minuteIndex = index;
        } else if (picker == PICKER_MERIDIAN) {
            meridianIndex = index;
        } else {
            hourIndex = index;
        }
        // A future date and time is not allowed; the pickers go back to the current time instead
        Calendar selectedCalendar = getSelectedCalendar();
        Calendar now = Calendar.getInstance();
        if (selectedCalendar.getTimeInMillis() > now.getTimeInMillis()) {
            updatePickers(now);
        }
    }

    private String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Pads numbers below 10 with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public static String padTwoDigits(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * Starts from now, so seconds and milliseconds come from the current moment. It steps back
     * dayIndex days, then sets the hour and minute. For example, dayIndex 1, 12-hour index 2, PM
     * and minute 5 give yesterday at 3:05 PM.
     */
    private Calendar getSelectedCalendar() {
        Calendar instance = Calendar.getInstance();                                               // this takes current date
        instance.add(Calendar.DATE, dayIndex * (-1));
        if (is24Hour) {
            instance.set(Calendar.HOUR_OF_DAY, hourIndex);
        } else {
            String selectedMeridian = meridians.get(meridianIndex);
            // Hour index 11 stands for 12 o'clock, which Calendar.HOUR holds as 0
            int hourOfDay = hourIndex + 1 == 12 ? 0 : hourIndex + 1;
            instance.set(Calendar.HOUR, hourOfDay);
            // AM or PM is taken from the label text at meridianIndex, so the AM/PM list order must
            // match Calendar.AM and Calendar.PM.
            instance.set(Calendar.AM_PM, "AM".equalsIgnoreCase(selectedMeridian) ? Calendar.AM : Calendar.PM);
        }
        instance.set(Calendar.MINUTE, minuteIndex);
        return instance;
    }

    private String getHourLabel() {
        // The hour is read back from the rebuilt Calendar, not from the list label.
        int hour = is24Hour ? getSelectedCalendar().get(Calendar.HOUR_OF_DAY) : getSelectedCalendar().get(Calendar.HOUR);
        return context.getString(StringIds.common_oclock, hour);
    }

    private String getMeridianLabel() {
        return meridians.get(meridianIndex);
    }

    /**
     * The singular string is used only for exactly 1 minute. Zero and every other value use the
     * plural.
     */
    private String getMinuteLabel() {
        int minute = getSelectedCalendar().get(Calendar.MINUTE);
        if (minute == 1) {
            return context.getString(StringIds.time_minute, minute);
        } else {
            return context.getString(StringIds.time_minutes, minute);
        }
    }

    /**
     * Fills 24 entries "00" to "23", or 12 entries "01" to "12". It appends, so it must run only
     * once per dialog.
     */
    private void populateHours() {
        if (is24Hour) {
            for (int i = 0; i <= 23; i++) {
                hours.add(padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                hours.add(padTwoDigits(i));
            }
        }
    }

    /**
     * The picker views must already be found, because the end of this method hands them their
     * lists and start positions.
     */
    private void initPickers() {
        is24Hour = android.text.format.DateFormat.is24HourFormat(context);
        Calendar instance = Calendar.getInstance();
        // Without an initial time, every index starts at the current moment.
        if (initialMillis != 0) {
            instance.setTimeInMillis(initialMillis);
        }

        if (is24Hour) {
            hourIndex = instance.get(Calendar.HOUR_OF_DAY);
        } else {
            // the index is counted from zero while the shown hours range from 1 to 12
            hourIndex = instance.get(Calendar.HOUR) != 0 ? instance.get(Calendar.HOUR) - 1 : 11;
        }
        minuteIndex = instance.get(Calendar.MINUTE);
        // AM_PM gives 0 or 1, which lines up with the AM and PM entries added below.
        meridianIndex = instance.get(Calendar.AM_PM);

        populateHours();
        for (int i = 0; i < 60; i++) {
            minutes.add(padTwoDigits(i));
        }

        // Entry i is the date i days before today. With the default count of 2, the list is today,
        // then yesterday.
        for (int i = 0; i < dayCount; i++) {
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DATE, i * (-1));
            dates.add(formatDate(date.getTime()));
        }
        Calendar today = Calendar.getInstance();
        // dayIndex is the number of days from the initial time to today. A year boundary is
        // handled by adding the length of each earlier year. For example, Dec 31 of a 365-day year
        // (day 365) to Jan 2 (day 2) gives 2 - 365 + 365 = 2.
        dayIndex = today.get(Calendar.DAY_OF_YEAR) - instance.get(Calendar.DAY_OF_YEAR);
        Calendar yearCursor = (Calendar) instance.clone();
        while (yearCursor.get(Calendar.YEAR) < today.get(Calendar.YEAR)) {
            dayIndex += yearCursor.getActualMaximum(Calendar.DAY_OF_YEAR);
            yearCursor.add(Calendar.YEAR, 1);
        }


        meridians.add("AM");
        meridians.add("PM");

        hourPicker.setDataList(hours);
        hourPicker.setInitPosition(hourIndex);

        minutePicker.setDataList(minutes);
        minutePicker.setInitPosition(minuteIndex);

        meridianPicker.setDataList(meridians);
        meridianPicker.setInitPosition(meridianIndex);
        // In 24-hour mode the AM/PM wheel is hidden, but its index is still filled in.
        if (is24Hour) {
            meridianPicker.setVisibility(View.GONE);
        }

        datePicker.setDataList(dates);
        datePicker.setInitPosition(dayIndex);
    }

    private void initViews() {
        // The whole popup shows this layout; pickerContainer is the part that slides in and out.
        contentView = LayoutInflater.from(context).inflate(LayoutRes2.layout_date_time_picker, null);

        hourPicker = (LoopView)contentView.findViewById(ViewIds.picker_hour);
        minutePicker = (LoopView)contentView.findViewById(ViewIds.picker_minute);
        meridianPicker = (LoopView)contentView.findViewById(ViewIds.picker_meridian);
        datePicker = (LoopView)contentView.findViewById(ViewIds.picker_date);

        pickerContainer = contentView.findViewById(ViewIds.container_picker);

        doneButton = contentView.findViewById(ViewIds.button_done);
        AccessibilityUtilsKt.defaultDelegate(doneButton)
                .asButton()
                .description(this::getDoneLabel);

        // Every wheel scroll goes through setPickerValue, so the check for a future time runs on
        // each change.
        hourPicker.setLoopListener(new OnLoopChangedListener() {
            @Override
            public void onItemSelected(int index) {
                setPickerValue(PICKER_HOUR, index);
            }
        });

        minutePicker.setLoopListener(new OnLoopChangedListener() {
            @Override
            public void onItemSelected(int index) {
                setPickerValue(PICKER_MINUTE, index);
            }
        });

        meridianPicker.setLoopListener(new OnLoopChangedListener() {
            @Override
            public void onItemSelected(int index) {
                setPickerValue(PICKER_MERIDIAN, index);
            }
        });

        // A day change goes through selectDay, which applies the same future-time check.
        datePicker.setLoopListener(new OnLoopChangedListener() {
            @Override
            public void onItemSelected(int index) {
                selectDay(index);
            }
        });

        // Runs only after the views are found and the listeners are attached.
        initPickers();

        // A tap on the backdrop dismisses without reporting. Only Done passes the selection to the
        // listener.
        contentView.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(StyleIds.FadeInPopWindow);
        setContentView(contentView);

        // The popup fills the window, so any area outside the picker container counts as a
        // backdrop tap.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // On the date wheel, increment moves further into the past and decrement moves toward
        // today.
        AccessibilityUtilsKt.defaultDelegate(datePicker)
                .asAdjustable()
                .description(this::getSelectedDateText)
                .onIncrement(this::selectNextDay)
                .onDecrement(this::selectPreviousDay);

        AccessibilityUtilsKt.defaultDelegate(hourPicker)
                .asAdjustable()
                .description(this::getHourLabel)
                .onIncrement(this::incrementHour)
                .onDecrement(this::decrementHour);

        AccessibilityUtilsKt.defaultDelegate(minutePicker)
                .asAdjustable()
                .description(this::getMinuteLabel)
                .onIncrement(this::incrementMinute)
                .onDecrement(this::decrementMinute);

        AccessibilityUtilsKt.defaultDelegate(meridianPicker)
                .asAdjustable()
                .description(this::getMeridianLabel)
                .onIncrement(this::incrementMeridian)
                .onDecrement(this::decrementMeridian);
    }

    private String getDoneLabel() {
        return context.getString(StringIds.common_done);
    }

    /**
     * show date and time picker with animation
     * @param activity context activity
     */
    public void show(Activity activity) {
        // A null activity shows nothing. Otherwise the popup is anchored to the bottom of the
        // activity's window. The picker container then slides up from one own-height below into
        // place over 400 ms.
        if (activity != null) {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainer.startAnimation(animation);
        }
    }

    /**
     * Done reports the selection as rebuilt at the moment of the tap. An exception thrown by the
     * listener is logged, and the dialog is still dismissed.
     */
    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            if (listener != null) {
                try {
                    listener.onDateTimeSelected(getSelectedCalendar().getTime());
                } catch (Exception e) {
                    AppLog.error(DateTimePickerDialog.class.getSimpleName(), e.getMessage(), e);
                }
            }
            dismissWithAnimation();
        } else if (v == contentView) {
            dismissWithAnimation();
        }
    }

    /**
     * Dismiss the datetime picker with animation
     */
    public void dismissWithAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pickerContainer.startAnimation(animation);
    }
}
