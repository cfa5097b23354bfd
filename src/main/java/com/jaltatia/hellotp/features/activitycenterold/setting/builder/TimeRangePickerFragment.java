/*
 * Lets the user pick a start and an end, each a clock time, sunrise or sunset, plus a weekday
 * repetition. Initial values come from JSON Schedule arguments, or else from defaults of 540 and
 * 1020 minutes (09:00 and 17:00) on weekday flags. Whether the pickers allow time selection
 * depends on the stored location having valid coordinates; a blocked selection opens a location
 * sync dialog, whose completion re-reads the location times. Each time change rebuilds both
 * schedules to toggle a cross-day indicator. Save rebuilds them, validates them against the
 * sunrise and sunset arrays, reports the result to the host activity, and then either shows an
 * error snackbar or hands the pair to saveSchedules.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.codes.CodeProvider;
import resources.LayoutIds;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.model.RepeatInfo;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.RepetitionBoxView;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleTimePicker;
import com.jaltatia.hellotp.features.obvotec.LormeLorTimeRangeValidator;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.util.LocationCalendarUtils;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.devices.common.Schedule;

import location.CloudStore;
import location.LocationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment used to get user selected time range
 * On save returns user selected schedules
 */

public class TimeRangePickerFragment extends TPFragment implements CodeProvider {

    /**
     * The host activity, checked and set in onAttach. The save handler calls it on every tap.
     */
    private TimeRangePickerInterface listener;

    private ScheduleTimePicker fromTimePicker;
    private ScheduleTimePicker toTimePicker;
    private RepetitionBoxView repetitionBox;
    private android.widget.TextView crossDayIndicator;
    /**
     * Minute of day of the location's sunrise and sunset, or null when no calendar is available.
     * They feed the cross-day check in updateCrossDayIndicator.
     */
    private Integer startMinutes;
    private Integer endMinutes;
    /**
     * Time arrays from LocationCalendarUtils that the save handler passes to the validator. They
     * stay null until applyLocationTimes runs from onViewCreated.
     */
    private Integer[] sunriseTimes;
    private Integer[] sunsetTimes;
    private ButtonWithProgressView saveButton;
    private CloudStore locationStore;

    public TimeRangePickerFragment() {
        // Required empty public constructor
    }

    /**
     * saveSchedules receives the array as {start, end}. onValidationResult is called on every save
     * tap before any error or save handling.
     */
    public interface TimeRangePickerInterface {
        void saveSchedules(Schedule[] schedule);
        void onOneTimeScheduleError();
        void onValidationResult(LormeLorTimeRangeValidator.ObvoTecTimeRangeError error);
    }

    /**
     * Each key holds a Schedule serialized as JSON, which getScheduleArgument reads back with
     * Gson.
     */
    private static final String KEY_EXTRA_FROM_SCHEDULE = "KEY_EXTRA_FROM_SCHEDULE";
    private static final String KEY_EXTRA_TO_SCHEDULE = "KEY_EXTRA_TO_SCHEDULE";

    /**
     * Both strings are expected to be JSON Schedules. A null string makes Gson return null, so
     * initSchedules falls back to the default for that end.
     */
    public static TimeRangePickerFragment newInstance(String schedule1, String schedule2) {
        TimeRangePickerFragment schedulePickerFragment = new TimeRangePickerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EXTRA_FROM_SCHEDULE, schedule1);
        args.putString(KEY_EXTRA_TO_SCHEDULE, schedule2);
        schedulePickerFragment.setArguments(args);
        return schedulePickerFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Construction fails with IllegalArgumentException unless the host activity implements the
        // callback interface.
        if (!(activity instanceof TimeRangePickerInterface)) {
            throw new IllegalArgumentException("Activity need to implement TimeRangePickerInterface");
        }
        listener = (TimeRangePickerInterface) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views and locationStore must be assigned before setupToolbar and initSchedules run,
        // and before applyLocationTimes in onViewCreated, because each of them uses these fields.
        rootView = inflater.inflate(LayoutIds.fragment_time_range_picker, container, false);
        locationStore = app.getDeviceClient().getLocationStore();
        fromTimePicker = rootView.findViewById(ViewIds.from_schedule_time_picker);
        toTimePicker = rootView.findViewById(ViewIds.to_schedule_time_picker);
        repetitionBox = rootView.findViewById(ViewIds.schedule_repetition_box);
        saveButton = rootView.findViewById(ViewIds.save_button);
        crossDayIndicator = rootView.findViewById(ViewIds.cross_day_indicator);

        fromTimePicker.setViewPagerId(ViewIds.details_view);
        toTimePicker.setViewPagerId(ViewIds.device_alias_view);
        fromTimePicker.setListener(timePickerListener);
        toTimePicker.setListener(timePickerListener);

        setupToolbar();
        initSchedules();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyLocationTimes();
    }

    /**
     * Every time change recomputes the cross-day indicator, and a blocked selection asks the user
     * to sync the location.
     */
    private ScheduleTimePicker.ScheduleTimeListener timePickerListener = new ScheduleTimePicker.ScheduleTimeListener() {
        @Override
        public void onTimeSelected() {
            updateCrossDayIndicator();
        }

        @Override
        public void onSelectionBlocked() {
            showSyncLocationDialog();
        }
    };

    /**
     * After a location sync, the stored location is read again so that selectability and sunrise
     * and sunset values are refreshed.
     */
    private SyncLocationDialogFragment.SyncCallback syncLocationListener = new SyncLocationDialogFragment.SyncCallback() {
        @Override
        public void onComplete() {
            applyLocationTimes();
        }
    };

    /**
     * The stored location may be null; whether it has valid coordinates decides if the pickers
     * allow time selection. The sunrise and sunset data are refreshed before the cross-day
     * indicator is recomputed, because that check reads startMinutes and endMinutes.
     */
    private void applyLocationTimes() {
        @androidx.annotation.Nullable Location location = locationStore.getStoredLocation();
        boolean isLocationSet = LocationUtils.isValidCoordinates(location);
        fromTimePicker.setTimeSelectable(isLocationSet);
        toTimePicker.setTimeSelectable(isLocationSet);
        sunriseTimes = LocationCalendarUtils.Companion.getLormeLorStartTimes(location);
        sunsetTimes = LocationCalendarUtils.Companion.getLormeLorEndTimes(location);
        Calendar calendarStart = LocationCalendarUtils.Companion.getSunrise(location);
        Calendar calendarEnd = LocationCalendarUtils.Companion.getSunset(location);
        startMinutes = toMinutesOfDay(calendarStart);
        endMinutes = toMinutesOfDay(calendarEnd);
        updateCrossDayIndicator();
    }

    @androidx.annotation.Nullable
    private Integer toMinutesOfDay(@androidx.annotation.Nullable Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private void setupToolbar() {
        androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(StringIds.notification_add_step_title2_lowercase);
            toolbar.setNavigationIcon(DrawableIds.close);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity closes only while the fragment is attached and in the
                    // foreground.
                    if(getActivity() != null && inForeground) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    private void initSchedules() {
        Schedule schedule1 = getScheduleArgument(KEY_EXTRA_FROM_SCHEDULE);
        Schedule schedule2 = getScheduleArgument(KEY_EXTRA_TO_SCHEDULE);

        // Each missing argument is replaced by its own default, so the start can come from an
        // argument while the end uses 1020 minutes.
        if (schedule1 == null) {
            schedule1 = defaultFromSchedule();
        }

        if (schedule2 == null) {
            schedule2 = defaultToSchedule();
        }

        if (schedule1 != null) {
            applyScheduleToPicker(schedule1, fromTimePicker);
            // The repetition box is filled only from the start schedule's wday flags.
            applyRepetition(schedule1);
        }

        if (schedule2 != null) {
            applyScheduleToPicker(schedule2, toTimePicker);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleTimePicker[] pickers = {fromTimePicker, toTimePicker};
                // The schedules are rebuilt from the pickers at tap time, so they reflect the
                // current selection and repetition.
                Schedule[] sunSchedules = buildSchedules(pickers);
                LormeLorTimeRangeValidator.ObvoTecTimeRangeError error = LormeLorTimeRangeValidator.Companion.validate(sunSchedules, sunriseTimes, sunsetTimes);
                listener.onValidationResult(error);
                // Duration 0 is Snackbar.LENGTH_LONG, while 8000 is a custom length in
                // milliseconds for the longer sunrise and sunset messages.
                switch (error) {
                    case START_END_TIME_SAME:
                        showSnackbar(getString(StringIds.error_event_incorrect_start_end_time_6_4_sdp61), 0);
                        break;
                    case START_TIME_CONFLICTS_SUNSET:
                        showSnackbar(getString(StringIds.smart_action_error_start_static_end_sunset), 8000);
                        break;
                    case START_TIME_CONFLICTS_SUNRISE:
                        showSnackbar(getString(StringIds.smart_action_error_start_static_end_sunrise), 8000);
                        break;
                    case END_TIME_CONFLICTS_SUNSET:
                        showSnackbar(getString(StringIds.smart_action_error_start_sunset_end_static), 8000);
                        break;
                    case END_TIME_CONFLICTS_SUNRISE:
                        showSnackbar(getString(StringIds.smart_action_error_start_sunrise_end_static), 8000);
                        break;
                    default:
                        // A result that reaches default still fails when the repetition is
                        // one-time; only repeating schedules are passed to saveSchedules.
                        if (repetitionBox.getRepeatInfo().isOneTimeSchedule()) {
                            listener.onOneTimeScheduleError();
                            showSnackbar(getString(StringIds.smart_action_motion_sensing_time_picker_error_message), 0);
                        } else {
                            listener.saveSchedules(sunSchedules);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getValue() {
        // Supplies the save button's view id as this fragment's CodeProvider value.
        return ViewIds.save_button;
    }

    private void setCrossDayVisible(boolean visible) {
        if (visible) {
            crossDayIndicator.setVisibility(View.VISIBLE);
        } else {
            crossDayIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both schedules from the current pickers and shows the indicator when the validator
     * judges the start to fall after the end.
     */
    private void updateCrossDayIndicator() {
        ScheduleTimePicker[] pickers = {fromTimePicker, toTimePicker};
        Schedule[] sunSchedules = buildSchedules(pickers);
        boolean isCrossDay = LormeLorTimeRangeValidator.Companion.isStartAfterEnd(sunSchedules, startMinutes, endMinutes);
        setCrossDayVisible(isCrossDay);
    }
    /**
     * If the snackbar text view cannot be found, nothing is shown at all; otherwise the text may
     * wrap to three lines.
     */
    private void showSnackbar(String msg, int duration) {
        Snackbar snackbar = Snackbar.make(rootView, msg, duration);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        if (textView == null) {
            return;
        }
        textView.setMaxLines(3);
        snackbar.show();
    }

    private void showSyncLocationDialog() {
        // An existing dialog found by tag is left as is, so repeated blocked selections do not
        // stack dialogs; only a newly created dialog gets the callback.
        SyncLocationDialogFragment dialog = getFragmentManager() != null ? (SyncLocationDialogFragment) getFragmentManager().findFragmentByTag("TAG_SYNC_LOCATION_DIALOG") : null;
        if (dialog == null) {
            dialog = SyncLocationDialogFragment.newInstance(getString(StringIds.location_required_title),
                    getString(StringIds.location_required_text_sunset_sunrise));
            dialog.setCallback(syncLocationListener);
            dialog.showSafely(getActivity(), "TAG_SYNC_LOCATION_DIALOG");
        }
    }

    private void applyRepetition(Schedule schedule) {
        RepeatInfo repeatInfo = RepeatInfo.getRepeatInfoFromRepetitionIntegerList(schedule.getWday());
        repetitionBox.setRepeatInfo(repeatInfo);
    }

    /**
     * Does nothing while detached. A TIME schedule sets the picker's time from its minutes,
     * sunrise and sunset carry no time, and any other option leaves the picker unchanged.
     */
    private void applyScheduleToPicker(Schedule schedule, ScheduleTimePicker picker) {
        if (getActivity() != null) {
            if (schedule.getTimeOption() == Schedule.TimeOption.TIME) {
                TpTime tpRepetitionBoxTime = TpTime.fromMinutesForLocale(schedule.getMin(), getContext());
                picker.setTimeType(ScheduleTimePicker.TimeEnum.TIME, tpRepetitionBoxTime);
            } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNRISE) {
                picker.setTimeType(ScheduleTimePicker.TimeEnum.SUNRISE, null);
            } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNSET) {
                picker.setTimeType(ScheduleTimePicker.TimeEnum.SUNSET, null);
            }
        }
    }

    /**
     * Both schedules get the same wday flags from the repetition box. Only TIME entries get a date
     * and minutes, and the date is today's rather than a chosen one.
     */
    private Schedule[] buildSchedules(ScheduleTimePicker[] pickers) {
        Schedule[] result = new Schedule[2];
        for (int i = 0; i < result.length; i++) {
            Schedule schedule = new Schedule();
            if (pickers[i].getTimeType() == ScheduleTimePicker.TimeEnum.SUNSET) {
                schedule.setTimeOption(Schedule.TimeOption.SUNSET);
            } else if (pickers[i].getTimeType() == ScheduleTimePicker.TimeEnum.SUNRISE) {
                schedule.setTimeOption(Schedule.TimeOption.SUNRISE);
            } else if (pickers[i].getTimeType() == ScheduleTimePicker.TimeEnum.TIME) {
                schedule.setTimeOption(Schedule.TimeOption.TIME);
                TpTime time = pickers[i].getTime();
                Calendar cal = Calendar.getInstance();
                schedule.setYear(cal.get(Calendar.YEAR));
                schedule.setMonth(cal.get(Calendar.MONTH) + 1);
                schedule.setDay(cal.get(Calendar.DAY_OF_MONTH));
                schedule.setMin((int) time.getMins());
            }
            schedule.setWday(RepeatInfo.getRepeatInfoAsIntegerList(repetitionBox.getRepeatInfo()));
            result[i] = schedule;
        }
        return result;
    }

    private Schedule getScheduleArgument(String argumentName) {
        if (getArguments() != null && getArguments().containsKey(argumentName)) {
            String schedule = getArguments().getString(argumentName);
            return new Gson().fromJson(schedule, Schedule.class);
        }
        return null;
    }

    private Schedule defaultToSchedule() {
        Schedule schedule = createDefaultSchedule();
        schedule.setMin(1020);
        return schedule;
    }

    /**
     * Callers overwrite min, so this mainly supplies the date, taken two minutes ahead. For
     * example, at 23:59 that rolls the date to the next day.
     */
    private Schedule createDefaultSchedule() {
        Schedule schedule = new Schedule();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 2);
        schedule.setYear(calendar.get(Calendar.YEAR));
        schedule.setMonth(calendar.get(Calendar.MONTH) + 1);
        schedule.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        schedule.setMin((60 * calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.MINUTE));
        schedule.setWday(defaultWeekdays());
        schedule.setTimeOption(Schedule.TimeOption.TIME);
        return schedule;
    }

    private Schedule defaultFromSchedule() {
        Schedule schedule = createDefaultSchedule();
        schedule.setMin(540);
        return schedule;
    }

    /**
     * Seven flags with indexes 0 and 6 off. Through the index + 1 mapping in
     * NotificationSettingBuilder.setScheduleTimes, they become day ids 2 through 6.
     */
    private List defaultWeekdays() {
        return new ArrayList<Integer>() {{
            add(0);
            add(1);
            add(1);
            add(1);
            add(1);
            add(1);
            add(0);
        }};
    }
}
