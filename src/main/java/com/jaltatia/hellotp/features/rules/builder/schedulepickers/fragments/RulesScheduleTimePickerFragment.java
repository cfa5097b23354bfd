/*
 * Lets the user choose when a schedule fires: a clock time, sunrise or sunset, plus weekday
 * repetition. The result is passed to the host activity as a Schedule. When the view is created, a
 * schedule is applied to the picker and repetition box: it is parsed from the JSON argument if one
 * is present, or a default is built. Sun options are enabled only when the stored location has
 * valid coordinates. A blocked selection opens a location dialog, and when it completes the check
 * runs again. Save builds a Schedule, unless the repetition is one-time, in which case a toast is
 * shown and the error callback is called.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.model.RepeatInfo;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.RepetitionBoxView;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleTimePicker;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.common.Schedule;

import app.codes.CodeProvider;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import location.CloudStore;
import location.LocationUtils;

public class RulesScheduleTimePickerFragment extends TPFragment implements CodeProvider{

    private static final String KEY_EXTRA_SCHEDULE = "KEY_EXTRA_SCHEDULE";

    ScheduleListener scheduleListener;
    ScheduleTimePicker timePicker;
    RepetitionBoxView repetitionBox;
    ButtonWithProgressView saveButton;

    /**
     * Set in onCreateView before refreshSunOptions reads it.
     */
    private CloudStore accountInfo;

    public interface ScheduleListener {
        void onScheduleSaveRequested(Schedule schedule);

        void onOneTimeScheduleError();
    }

    /**
     * A time selection needs no handling here; a blocked selection prompts for a location.
     */
    private ScheduleTimePicker.ScheduleTimeListener timePickerListener =
            new ScheduleTimePicker.ScheduleTimeListener() {
                @Override
                public void onTimeSelected() {
                }

                @Override
                public void onSelectionBlocked() {
                    showLocationDialog();
                }
            };

    /**
     * Once location sync finishes, the coordinates are checked again so the sun options can become
     * selectable.
     */
    private SyncLocationDialogFragment.SyncCallback syncLocationListener = new SyncLocationDialogFragment.SyncCallback() {

        @Override
        public void onComplete() {
            refreshSunOptions();
        }
    };

    /**
     * Checks only that the stored location has valid coordinates; no OS permission is queried.
     */
    private boolean hasLocationPermission() {
        return LocationUtils.isValidCoordinates(accountInfo.getStoredLocation());
    }

    /**
     * Only the TIME option fills in a date and minutes; sunrise and sunset set just the option and
     * weekdays. The date is today, and the month gets +1 because Calendar.MONTH starts at 0, so
     * March gives 2 + 1 = 3. The minute value is minutes since midnight taken from the picked
     * TpTime.
     */
    private Schedule buildScheduleFromPicker() {
        Schedule s = new Schedule();
        ScheduleTimePicker.TimeEnum type = timePicker.getTimeType();

        if (type == ScheduleTimePicker.TimeEnum.SUNSET) {
            s.setTimeOption(Schedule.TimeOption.SUNSET);
        } else if (type == ScheduleTimePicker.TimeEnum.SUNRISE) {
            s.setTimeOption(Schedule.TimeOption.SUNRISE);
        } else if (type == ScheduleTimePicker.TimeEnum.TIME) {
            s.setTimeOption(Schedule.TimeOption.TIME);
            TpTime time = timePicker.getTime();
            Calendar date = Calendar.getInstance();
            s.setYear(date.get(Calendar.YEAR));
            s.setMonth(date.get(Calendar.MONTH) + 1);
            s.setDay(date.get(Calendar.DAY_OF_MONTH));
            s.setMin((int) time.getMins());
        }
        s.setWday(RepeatInfo.getRepeatInfoAsIntegerList(repetitionBox.getRepeatInfo()));
        return s;
    }

    /**
     * Returns true only when the argument exists, is not empty, and parses to a non-null Schedule.
     * Malformed JSON makes Gson throw JsonSyntaxException rather than return false.
     */
    private boolean hasSavedSchedule() {
        String data = "";
        if (getArguments() != null && getArguments().containsKey(KEY_EXTRA_SCHEDULE)) {
            data = getArguments().getString(KEY_EXTRA_SCHEDULE);
        }
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        Schedule schedule = new Gson().fromJson(data, Schedule.class);
        return schedule != null;
    }

    /**
     * The default is two minutes from now, and Calendar.add rolls the date over. For example,
     * 14:59 becomes 15:01 and gives min 15 * 60 + 1 = 901. At 23:59 it gives the next day's date
     * with min 1.
     */
    private Schedule buildDefaultSchedule() {
        Schedule schedule = new Schedule();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 2);

        schedule.setYear(calendar.get(Calendar.YEAR));
        schedule.setMonth(calendar.get(Calendar.MONTH) + 1);
        schedule.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        schedule.setMin(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
        schedule.setWday(defaultWeekRepeat());
        schedule.setTimeOption(Schedule.TimeOption.TIME);
        return schedule;
    }

    /**
     * Seven flags: 0 at the first and last positions and 1 for the five between. RepeatInfo
     * decides which weekday each position means.
     */
    private List defaultWeekRepeat(){
        return new ArrayList(){{
            add(0);
            add(1);
            add(1);
            add(1);
            add(1);
            add(1);
            add(0);
        }};
    }

    private void applyDefaultSchedule() {
        applySchedule(buildDefaultSchedule());
    }

    /**
     * Applies value from the saved schedule data
     */
    private void applySavedSchedule() {
        String data = "";
        if (getArguments() != null && getArguments().containsKey(KEY_EXTRA_SCHEDULE)) {
            data = getArguments().getString(KEY_EXTRA_SCHEDULE);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Schedule schedule = new Gson().fromJson(data, Schedule.class);
        if (schedule != null) {
            applySchedule(schedule);
        }
    }

    /**
     * Applies a schedule model instance to the picker values
     *
     * @param schedule schedule model for the current picker selection
     */
    private void applySchedule(Schedule schedule) {
        // getContext is needed to build a locale-aware TpTime, so nothing is applied while the
        // fragment is detached.
        if (getActivity() == null) return;
        TpTime tpTime = null;
        // Only TIME carries a clock value; sunrise and sunset pass a null time. An unmatched
        // option leaves the picker as it was, but the repetition is still applied.
        if (schedule.getTimeOption() == Schedule.TimeOption.TIME) {
            tpTime = TpTime.fromMinutesForLocale(schedule.getMin(), getContext());
            timePicker.setTimeType(ScheduleTimePicker.TimeEnum.TIME, tpTime);
        } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNRISE) {
            timePicker.setTimeType(ScheduleTimePicker.TimeEnum.SUNRISE, null);
        } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNSET) {
            timePicker.setTimeType(ScheduleTimePicker.TimeEnum.SUNSET, null);
        }

        RepeatInfo info = RepeatInfo.getRepeatInfoFromRepetitionIntegerList(schedule.getWday());
        repetitionBox.setRepeatInfo(info);
    }

    public static RulesScheduleTimePickerFragment newInstance() {
        return new RulesScheduleTimePickerFragment();
    }

    /**
     * scheduleJSON is expected to be a Gson-serialized Schedule, which hasSavedSchedule and
     * applySavedSchedule parse back.
     */
    public static RulesScheduleTimePickerFragment newInstanceWithSchedule(String scheduleJSON) {
        RulesScheduleTimePickerFragment fragment = new RulesScheduleTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXTRA_SCHEDULE, scheduleJSON);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * As in the other pickers, close finishes the host activity only while inForeground is set.
     */
    private void setupToolbar() {
        Toolbar toolbar = rootView.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(StringIds.schedule_time_picker_title);
            toolbar.setNavigationIcon(DrawableIds.close);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null && inForeground) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Besides wiring save, this applies the initial saved or default schedule. The views must
     * therefore already be found when it runs.
     */
    private void setupListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-time repetition is rejected: the user sees a toast and the host is told
                // through onOneTimeScheduleError instead of receiving a schedule.
                if (!repetitionBox.getRepeatInfo().isOneTimeSchedule()) {
                    Schedule schedule = buildScheduleFromPicker();
                    scheduleListener.onScheduleSaveRequested(schedule);
                } else {
                    Toast.makeText(getActivity(), StringIds.schedule_time_picker_error_message, Toast.LENGTH_SHORT).show();
                    scheduleListener.onOneTimeScheduleError();
                }
            }
        });

        if (hasSavedSchedule()) {
            applySavedSchedule();
        } else {
            applyDefaultSchedule();
        }
    }

    /**
     * Runs once at view creation and again after the location dialog completes.
     */
    private void refreshSunOptions() {
        boolean enabled = hasLocationPermission();
        timePicker.setTimeSelectable(enabled);
    }

    /**
     * An existing dialog is looked up by tag first, so repeated blocked selections do not stack
     * dialogs. A new one is shown when none is found or there is no fragment manager.
     */
    private void showLocationDialog() {
        SyncLocationDialogFragment dialog = null;
        FragmentManager manager = getFragmentManager();
        if(manager != null)
            dialog = (SyncLocationDialogFragment) manager.findFragmentByTag("TAG_SYNC_LOCATION_DIALOG");

        if (dialog == null) {
            dialog = SyncLocationDialogFragment.newInstance(
                    getString(StringIds.location_required_title),
                    getString(StringIds.location_required_text_sunset_sunrise));
            dialog.setCallback(syncLocationListener);
            dialog.showSafely(getActivity(), "TAG_SYNC_LOCATION_DIALOG");
        }
    }


    @Override
    public int getValue() {
        return ViewIds.save_button;
    }

    /**
     * A host that does not implement ScheduleListener makes attach throw, so save and error
     * callbacks always have a target.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ScheduleListener) {
            scheduleListener = (ScheduleListener) activity;
        } else {
            throw new IllegalArgumentException("Activity need to implement IRuleScheduleTimePicker");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_rule_schedule_time, container, false);
        // The location store must be fetched before refreshSunOptions, which reads it through
        // hasLocationPermission.
        accountInfo = app.getDeviceClient().getLocationStore();

        timePicker = rootView.findViewById(ViewIds.schedule_time_picker);
        timePicker.setListener(timePickerListener);
        repetitionBox = rootView.findViewById(ViewIds.schedule_repetition_box);
        saveButton = rootView.findViewById(ViewIds.save_button);

        setupToolbar();
        setupListeners();
        refreshSunOptions();

        return rootView;
    }
}
