/*
 * Shows a screen for picking a start and end time plus repeat days, and returns the pair to the
 * host activity as two Schedule objects. Start and end schedules arrive as JSON strings in the
 * fragment arguments. If either is missing, it is replaced by a default two minutes from now, and
 * both are loaded into the two pickers. When the save button is pressed, the pickers and the
 * shared repetition box are read back into schedules and checked that the start comes before the
 * end on one day and that the schedule repeats. The result then goes to the activity, which
 * onAttach must have captured as the callback.
 */
package com.jaltatia.hellotp.features.activitycenter.setting.builder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltatia.hellotp.dialogfragment.ErrorDialogFragment;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.model.RepeatInfo;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.RepetitionBoxView;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleTimePicker;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.progressbutton.ConfigurePage;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.common.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeRangePickerFragment extends TPFragment implements ConfigurePage {

    /**
     * Argument keys under which newInstance stores the start and end schedule JSON and from which
     * loadScheduleFromArgs reads it back.
     */
    private static final String KEY_EXTRA_FROM_SCHEDULE = "KEY_EXTRA_FROM_SCHEDULE";
    private static final String KEY_EXTRA_TO_SCHEDULE = "KEY_EXTRA_TO_SCHEDULE";
    private ScheduleTimePicker fromTimePicker;
    private ScheduleTimePicker toTimePicker;
    private RepetitionBoxView repetitionBox;
    private ButtonWithProgressView saveButton;
    /**
     * Set in onAttach from the host activity; the save button's listener calls it, so the fragment
     * cannot be used without that attach step.
     */
    private TimeRangePickerCallback callback;
    private TextView errorMessageView;

    /**
     * Either string may be null; initSchedules then uses a default schedule for that end.
     */
    public static TimeRangePickerFragment newInstance(String fromSchedule, String toSchedule) {
        TimeRangePickerFragment fragment = new TimeRangePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXTRA_FROM_SCHEDULE, fromSchedule);
        bundle.putString(KEY_EXTRA_TO_SCHEDULE, toSchedule);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showRepeatInfo(Schedule schedule) {
        // Only the start schedule's wday list is shown, because one repetition box serves both
        // ends.
        RepeatInfo repeatInfo = RepeatInfo.getRepeatInfoFromRepetitionIntegerList(schedule.getWday());
        repetitionBox.bindRepeatInfo(repeatInfo);
    }

    private void applyScheduleToPicker(Schedule schedule, ScheduleTimePicker timePicker) {
        // TpTime.fromMinutes needs a Context, so nothing is applied while the fragment is
        // detached. A TimeOption other than the three handled leaves the picker as it was.
        if (getActivity() != null) {
            if (schedule.getTimeOption() == Schedule.TimeOption.TIME) {
                TpTime tpTime = TpTime.fromMinutes(schedule.getMin(), getContext());
                timePicker.setTimeSelection(ScheduleTimePicker.TimeEnum.TIME, tpTime);
            } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNRISE) {
                timePicker.setTimeSelection(ScheduleTimePicker.TimeEnum.SUNRISE, null);
            } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNSET) {
                timePicker.setTimeSelection(ScheduleTimePicker.TimeEnum.SUNSET, null);
            }
        }
    }

    /**
     * Both results take their wday list from the same repetition box, so start and end always
     * share repeat days. Only TIME entries get a date and minute count; sunrise and sunset entries
     * carry just the option.
     */
    private Schedule[] buildSchedules(ScheduleTimePicker[] pickers) {
        Schedule[] schedules = new Schedule[2];
        for(int i = 0; i < schedules.length; i++) {
            Schedule schedule = new Schedule();
            ScheduleTimePicker.TimeEnum timeEnum = pickers[i].getTimeType();
            if (timeEnum == ScheduleTimePicker.TimeEnum.SUNSET) {
                schedule.setTimeOption(Schedule.TimeOption.SUNSET);
            } else if (timeEnum == ScheduleTimePicker.TimeEnum.SUNRISE) {
                schedule.setTimeOption(Schedule.TimeOption.SUNRISE);
            } else if (timeEnum == ScheduleTimePicker.TimeEnum.TIME) {
                schedule.setTimeOption(Schedule.TimeOption.TIME);
                TpTime tpTime = pickers[i].getTime();

                Calendar currentTime = Calendar.getInstance();
                schedule.setYear(currentTime.get(Calendar.YEAR));
                // Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12.
                schedule.setMonth(currentTime.get(Calendar.MONTH) + 1);
                schedule.setDay(currentTime.get(Calendar.DAY_OF_MONTH));

                schedule.setMin((int) tpTime.getMins());
            }
            schedule.setWday(RepeatInfo.getRepeatInfoAsIntegerList(repetitionBox.getRepeatInfo()));
            schedules[i] = schedule;
        }
        return schedules;
    }


    /**
     * Builds a TIME schedule for the current moment plus two minutes, stored as minutes since
     * midnight.
     */
    private Schedule createDefaultSchedule() {
        Schedule schedule = new Schedule();
        Calendar currentTime = Calendar.getInstance();
        // add 2 mins to the current time
        currentTime.add(Calendar.MINUTE, 2);
        schedule.setYear(currentTime.get(Calendar.YEAR));
        schedule.setMonth(currentTime.get(Calendar.MONTH) + 1);
        schedule.setDay(currentTime.get(Calendar.DAY_OF_MONTH));
        // At 09:15, for example, this stores 9 * 60 + 17 = 557. At 23:59 the two added minutes
        // roll over to 00:01, so min becomes 1 and the date fields above move to the next day.
        schedule.setMin(currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE));
        schedule.setWday(defaultWeekRepeatList());

        schedule.setTimeOption(Schedule.TimeOption.TIME);

        return schedule;
    }

    /**
     * Seven repeat flags: the first and last are 0 and the five in between are 1.
     */
    private List<Integer> defaultWeekRepeatList() {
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


    @Nullable
    private Schedule loadScheduleFromArgs(String extraKey) {
        Schedule schedule = null;
        if (getArguments() != null && getArguments().containsKey(extraKey)) {
            String scheduleJson = getArguments().getString(extraKey);
            schedule = new Gson().fromJson(scheduleJson, Schedule.class);
        }
        return schedule;
    }

    /**
     * Must run after onCreateView has found the pickers, repetition box and save button, because
     * it writes into all of them and attaches the save listener.
     */
    private void initSchedules() {
        Schedule fromSchedule;
        Schedule toSchedule;
        fromSchedule = loadScheduleFromArgs(KEY_EXTRA_FROM_SCHEDULE);
        toSchedule = loadScheduleFromArgs(KEY_EXTRA_TO_SCHEDULE);

        if (fromSchedule == null) {
            fromSchedule = createDefaultSchedule();
        }

        if (toSchedule == null) {
            toSchedule = createDefaultSchedule();
        }

        if (fromSchedule != null) {
            applyScheduleToPicker(fromSchedule, fromTimePicker);
            showRepeatInfo(fromSchedule);
        }
        if (toSchedule != null) {
            applyScheduleToPicker(toSchedule, toTimePicker);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleTimePicker[] pickers = new ScheduleTimePicker[]{fromTimePicker, toTimePicker};
                Schedule[] schedules = buildSchedules(pickers);
                // Sunrise and sunset schedules never set min, so it is null. When both ends are
                // sunrise or sunset they are ordered by option instead; a fixed time against
                // sunrise or sunset cannot be ordered here, so that pair passes the time checks.
                Integer startMin = schedules[0].getMin();
                // Two TIME schedules are compared by minutes since midnight. For example, 08:00 to
                // 17:30 gives 480 and 1050 and passes, while the reverse order fails the same-day
                // check.
                Integer endMin = schedules[1].getMin();
                if (schedules[0].getTimeOption() != Schedule.TimeOption.TIME
                        && schedules[1].getTimeOption() != Schedule.TimeOption.TIME) {
                    // Sunrise comes before sunset within the same day.
                    startMin = schedules[0].getTimeOption() == Schedule.TimeOption.SUNSET ? 1 : 0;
                    // A sunset start with a sunrise end gives 1 and 0, so it is rejected as not on
                    // the same day.
                    endMin = schedules[1].getTimeOption() == Schedule.TimeOption.SUNSET ? 1 : 0;
                } else if (startMin == null || endMin == null) {
                    startMin = 0;
                    endMin = 1;
                }
                // The checks run in order: an equal start and end, then a start after the end,
                // then a one-time repeat setting. Only a pair that passes all three reaches the
                // callback.
                if(startMin.equals(endMin)) {
                    new ErrorDialogFragment(errorMessageView, getContext())
                            .showError(getString(R.string.error_event_incorrect_start_end_time_6_4_sdp61));
                } else if (startMin > endMin) {
                    new ErrorDialogFragment(errorMessageView, getContext())
                                .showError(getString(R.string.error_time_range_setting_must_start_and_end_in_the_same_day));
                } else if (repetitionBox.getRepeatInfo().isOneTimeSchedule()) {
                    new ErrorDialogFragment(errorMessageView, getContext())
                            .showError(getString(R.string.schedule_time_picker_error_message));
                } else {
                    TimeRangePickerFragment.this.callback.onSchedulesSelected(schedules);
                }

            }
        });

    }


    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.notification_add_step_title2_lowercase);
            toolbar.setNavigationIcon(R.drawable.close);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon finishes the host activity only when finishOnBack is set;
                    // otherwise it does nothing.
                    if (getActivity() != null && finishOnBack) {
                        getActivity().finish();
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_time_range_picker, container, false);
        fromTimePicker = rootView.findViewById(R.id.from_schedule_time_picker);
        toTimePicker = rootView.findViewById(R.id.to_schedule_time_picker);
        repetitionBox = rootView.findViewById(R.id.schedule_repetition_box);
        saveButton = rootView.findViewById(R.id.save_button);
        errorMessageView = rootView.findViewById(R.id.tv_error_message);
        // Gives each picker a different view id, so the two pickers inside one layout do not share
        // ids.
        fromTimePicker.setViewPagerId(R.id.details_view);
        toTimePicker.setViewPagerId(R.id.device_alias_view);

        fromTimePicker.setupViews();
        toTimePicker.setupViews();

        setupToolbar();
        // Runs last, because it needs every view found above and both pickers set up.
        initSchedules();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time rather than on the first save if the host cannot receive the
        // result.
        if (activity instanceof TimeRangePickerCallback) {
            callback = (TimeRangePickerCallback) activity;
        } else {
            throw new IllegalArgumentException("Activity need to implement TimeRangePickerInterface");
        }
    }

    @Override
    public int getProgressButtonId() {
        return R.id.save_button;
    }

    public interface TimeRangePickerCallback {
        void onSchedulesSelected(Schedule[] schedules);
    }
}
