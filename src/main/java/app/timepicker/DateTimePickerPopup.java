/*
 * Shows a full-screen popup with four looping wheels, for hour 01–12, minute 00–59, AM/PM and a
 * day counted back from today, and reports the picked moment as a Date. Each wheel's listener
 * stores only the selected index. When Done is pressed, onClick turns those indices into a
 * Calendar, hands its time to the listener and slides the panel away. A tap elsewhere on the
 * layout just hides it. The constructor, reached through Builder, inflates and fills every wheel
 * at once, starting them at the current time and today.
 */
package app.timepicker;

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

import androidx.annotation.NonNull;

import resources.LayoutRes;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.timerangepicker.timedatepicker.LoopView;
import com.jaltatia.hellotp.util.AppLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimePickerPopup extends PopupWindow implements View.OnClickListener {

    private LoopView hourPicker;
    private LoopView minutePicker;
    private LoopView meridianPicker;
    private LoopView datePicker;

    private View pickerView;
    private View pickerContainer;
    private View doneButton;

    /**
     * These hold wheel indices, not clock values: hour index 0 is the "01" entry.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;
    private int selectedMeridian = 0;
    /**
     * Days before today: 0 is today and 1 is yesterday, matching the order of dateItems.
     */
    private int selectedDayOffset = 0;

    private List hourItems = new ArrayList();
    private List minuteItems = new ArrayList();
    private List meridianItems = new ArrayList();
    private List dateItems = new ArrayList();


    DateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.ENGLISH);

    private Context context;
    private DateTimePickerPopup.DateSelectedListener listener;

    private int textSize;
    /**
     * Number of entries in the date wheel, counting today; the Builder default of 2 gives today
     * and yesterday.
     */
    private int dayCount;

    private void setSelectedHour(int selectedHour) {
        this.selectedHour = selectedHour;
    }

    private void setSelectedMinute(int selectedMinute) {
        this.selectedMinute = selectedMinute;
    }

    private void setSelectedMeridian(int selectedMeridian) {
        this.selectedMeridian = selectedMeridian;
    }

    private void setSelectedDayOffset(int selectedDayOffset) {
        this.selectedDayOffset = selectedDayOffset;
    }

    private String formatDate(@NonNull Date date) {
        return dateFormat.format(date);
    }


    /**
     * Pads one-digit values with a leading zero: 7 gives "07", while 12 stays "12".
     */
    public static String twoDigits(int n) {
        return (n < 10) ? ("0" + n) : String.valueOf(n);
    }

    private void populateData() {

        // Calendar.HOUR runs 0-11 and the list starts at "01", so subtracting one maps 3 o'clock
        // to index 2; at 12 o'clock HOUR is 0 and wraps to index 11, the "12" entry.
        selectedHour = (Calendar.getInstance().get(Calendar.HOUR) + 11) % 12;
        // The minute list starts at "00", so the index equals the minute itself.
        selectedMinute = (Calendar.getInstance().get(Calendar.MINUTE));
        // Calendar.AM is 0 and PM is 1, the same order in which "AM" and "PM" are added below.
        selectedMeridian = Calendar.getInstance().get(Calendar.AM_PM);

        for (int i = 1; i <= 12; i++) {
            hourItems.add(twoDigits(i));
        }

        for (int i = 0; i < 60; i++) {
            minuteItems.add(twoDigits(i));
        }

        for (int i = 0; i < dayCount; i++) {
            Calendar calendar = Calendar.getInstance();
            // Item i is i days ago, so the wheel index is the day offset that onClick subtracts
            // again.
            calendar.add(Calendar.DATE, i * -1);
            dateItems.add(formatDate(calendar.getTime()));
        }


        meridianItems.add("AM");
        meridianItems.add("PM");


        // Each list is filled before it is handed to its wheel, and the start position is set
        // after the data.
        hourPicker.setDataList(hourItems);
        hourPicker.setInitPosition(selectedHour);

        minutePicker.setDataList(minuteItems);
        minutePicker.setInitPosition(selectedMinute);
        meridianPicker.setDataList(meridianItems);
        meridianPicker.setInitPosition(selectedMeridian);

        datePicker.setDataList(dateItems);
        datePicker.setInitPosition(selectedDayOffset);


    }

    /**
     * Listeners are attached before populateData sets the start positions. The popup is made
     * touchable and focusable so it takes the taps.
     */
    private void initViews() {

        pickerView = LayoutInflater.from(context).inflate(LayoutRes.layout_date_time_picker_new, null);

        hourPicker = pickerView.findViewById(ViewIds.picker_hour);
        minutePicker = pickerView.findViewById(ViewIds.picker_minute);
        meridianPicker = pickerView.findViewById(ViewIds.picker_meridian);
        datePicker = pickerView.findViewById(ViewIds.picker_date);
        hourPicker.setTextSize(textSize);
        minutePicker.setTextSize(textSize);
        meridianPicker.setTextSize(textSize);
        datePicker.setTextSize(textSize);

        pickerContainer = pickerView.findViewById(ViewIds.container_picker);
        doneButton = pickerView.findViewById(ViewIds.button_done);

        hourPicker.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                setSelectedHour(item);
            }
        });

        minutePicker.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                setSelectedMinute(item);
            }
        });


        meridianPicker.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                setSelectedMeridian(item);
            }
        });


        datePicker.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                setSelectedDayOffset(item);
            }
        });

        populateData();


        // Clicks on the full-size root hide the popup; only the Done button also reports a time.
        pickerView.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(StyleIds.FadeInPopWindow);
        this.setContentView(pickerView);
        // Matching the parent both ways lets the root cover the screen, so taps beside the picker
        // panel reach its click listener.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }


    public DateTimePickerPopup(Builder builder) {
        this.context = builder.getContext();
        this.listener = builder.getListener();
        this.textSize = builder.getTextSize();
        this.dayCount = builder.getDayCount();

        initViews();

    }

    /**
     * Slides the panel down by its own height over 400 ms and dismisses only when the slide ends,
     * so the popup stays up meanwhile.
     */
    public void hideWithAnimation() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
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

    public void showWithAnimation(Activity activity) {
        // With a null activity nothing is shown. Otherwise the popup is placed at the bottom of
        // the decor view first, then the panel slides up from one own-height below.
        if (activity != null) {
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainer.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, Done only hides the popup.
        if (view == doneButton) {
            if (listener != null) {
                try {
                    // Despite its name, this holds the AM/PM label picked on the meridian wheel.
                    String date = (String) meridianItems.get(selectedMeridian);
                    Calendar calendar = Calendar.getInstance();
                    // Starts from now and steps back the chosen number of days. Seconds and
                    // milliseconds keep their current values because only hour, minute and AM/PM
                    // are set.
                    calendar.add(Calendar.DATE, selectedDayOffset * -1);
                    int hourOfTheDay = 0;

                    // the "12" entry is stored by Calendar.HOUR as 0
                    if (selectedHour + 1 == 12) {
                        hourOfTheDay = 0;
                    } else {
                        hourOfTheDay = (selectedHour + 1);
                    }

                    // Example: index 2 ("03") with PM sets HOUR 3 and PM, which is 15:00; index 11
                    // ("12") with AM sets HOUR 0, which is midnight of that day.
                    calendar.set(Calendar.HOUR, hourOfTheDay);
                    calendar.set(Calendar.MINUTE, selectedMinute);
                    calendar.set(Calendar.AM_PM, ("AM".equalsIgnoreCase(date)) ? Calendar.AM : Calendar.PM);
                    listener.onDateSelected(calendar.getTime());

                } catch (Exception e) {
                    AppLog.error(DateTimePickerPopup.class.getSimpleName(),e.getMessage(),e);

                }
            }


            hideWithAnimation();
        } else if (view == pickerView) {
            hideWithAnimation();
        }

    }

    /**
     * Collects the popup's settings. Text size stays at 25 because there is no setter, and build()
     * constructs and fills the popup at once.
     */
    public static class Builder {
        private Context context;
        private DateSelectedListener listener;

        private int textSize = 25;
        private int dayCount = 2;

        public Builder(Context context, DateSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }


        public Context getContext() {
            return context;
        }

        public DateTimePickerPopup.DateSelectedListener getListener() {
            return listener;
        }

        public int getDayCount() {
            return dayCount;
        }

        /**
         * Returns the builder so calls can be chained before build().
         */
        public DateTimePickerPopup.Builder setDayCount(int dayCount) {
            this.dayCount = dayCount;
            return this;
        }

        public int getTextSize() {
            return textSize;
        }


        public DateTimePickerPopup build() {
            return new DateTimePickerPopup(this);
        }


    }

    /**
     * Callback when date selected
     */
    public interface DateSelectedListener {

        /**
         * @param date which selected
         */
        void onDateSelected(Date date);
    }


}
