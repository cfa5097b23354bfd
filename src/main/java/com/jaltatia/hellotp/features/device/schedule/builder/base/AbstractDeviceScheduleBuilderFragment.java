/*
 * Base screen for creating or editing a single on/off schedule event for a device; subclasses
 * supply only the layout. The fragment arguments drive it: a device id resolves the DeviceContext
 * in onCreateView, and the presence of a schedule key puts it in edit mode. In edit mode,
 * refreshSchedule copies that schedule's action, time option and repeat days into the views. On
 * save, buildSchedule turns the pager page, the picked minutes, the day checkboxes and the switch
 * state into a new Schedule, which the presenter creates or updates. The presenter answers through
 * the ScheduleEventView callbacks, each of which dismisses the progress dialog before finishing
 * the activity or showing an error.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.common.CalendarUtils;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.smarthome.ScheduleTimePickerFragment;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.Schedule;

import resources.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.config.AppConfig;
import devices.app.AppDeviceUtils;
import app.message2.ErrorMessageView;
import app.schedule.presenter.ScheduleEventPresenter;
import app.schedule.presenter.ScheduleEventPresenterImpl;
import app.schedule.presenter.ScheduleEventView;
import listener.ProgressListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment responsible for letting a user schedule an on/off event.
 */
public abstract class AbstractDeviceScheduleBuilderFragment<V extends ScheduleEventView, P extends ScheduleEventPresenter> extends AbstractMvpFragment<V, P>
        implements ProgressListener, ScheduleEventView, View.OnClickListener {

    /**
     * Both tags are prefixed with the class's simple name. The time picker tag goes to
     * TimePagerAdapter. The dialog tag is shared by showProgressDialog and hideProgressDialog, so
     * the dialog that was shown is the one cancelled.
     */
    private static final String TIME_PICKER_TAG = AbstractDeviceScheduleBuilderFragment.class.getSimpleName() + "_TAG_TIME_PICKER";
    private static final String PROGRESS_DIALOG_TAG = AbstractDeviceScheduleBuilderFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG_FRAGMENT";

    private Toolbar mToolbar;

    private ViewPager mViewPager;
    private ImageView mLeftArrow;
    private ImageView mRightArrow;

    /**
     * The switch image's activated flag is the only store of the on/off choice. setSwitchState
     * writes it together with the image and text, and applySwitchState and getSwitchStateString
     * read it back.
     */
    private ImageView mSwitchImageView;
    private TextView mSwitchTextView;
    private TextView mSwitchInstructions;

    /**
     * Holds the day checkboxes. Only CheckBox children count, and their order is the order of the
     * Schedule wday list.
     */
    private LinearLayout mRepeatDateLayout;

    private Button mSaveButton;
    private Button mCancelButton;

    private TextView mErrorMessageView;

    /**
     * Resolved from the arguments in onCreateView; it is null when no usable device id was given.
     */
    protected DeviceContext mDeviceContext;
    /**
     * Created in setupTimePager; getSelectedMinutes reads the picked minutes from its current
     * fragment.
     */
    protected TimePagerAdapter mTimePagerAdapter;

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public P createPresenter() {
        // The presenter is built from the shared AppConfig for this context and cast to the
        // subclass's presenter type.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return (P) new ScheduleEventPresenterImpl(appConfig);
    }

    /**
     * Checks if any repeat checkbox is checked.
     *
     * @return true if any checkbox is checked, false otherwise.
     */
    private boolean isAnyRepeatDayChecked() {
        // Stops at the first checked box and skips children that are not CheckBoxes. An empty
        // layout yields false, which buildSchedule treats as a one-off event.
        boolean anyDayChecked = false;
        int childCount = mRepeatDateLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = mRepeatDateLayout.getChildAt(index);

            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                if (checkBox.isChecked()) {
                    anyDayChecked = true;
                    break;
                }
            }
        }
        return anyDayChecked;
    }

    /**
     * Layout inflated by onCreateView. The switch, arrows and buttons are null-checked before use,
     * while the pager and the repeat-day layout are used directly.
     */
    protected abstract int getLayoutResId();

    @Override
    public void onProgress(String event, long timestamp) {

    }

    @Override
    public void onEventSaved(Schedule rule) {
        // Hides the dialog first, then returns RESULT_OK with the saved rule's id and finishes the
        // activity.
        hideProgressDialog();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ScheduleActivity.ARG_UPDATED_RULE_ID ", rule.getId());
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onEventDeleted(Schedule rule) {
        // Gives the same result as a save: the deleted rule's id is returned with RESULT_OK before
        // the activity closes.
        hideProgressDialog();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ScheduleActivity.ARG_UPDATED_RULE_ID ", rule.getId());
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();

    }

    /**
     * Hides the progress dialog
     */
    private void hideProgressDialog() {
        // Cancellation is only attempted while an activity is attached and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            cancelProgressDialog(PROGRESS_DIALOG_TAG);
        }
    }

    /**
     * A schedule without an action leaves the switch untouched. In edit mode it then keeps the
     * layout's initial state, because onViewCreated forces ON only for new events.
     */
    protected void applyScheduleAction(Schedule schedule) {
        if (schedule == null)
            return;
        if (schedule.getAction() != null) {
            boolean onState = Action.ON.equals(schedule.getAction());
            setSwitchState(onState);
        }

    }

    /**
     * Restores the checkboxes only for a repeating schedule whose wday list has exactly seven
     * entries; otherwise every box keeps its current state.
     */
    private void applyRepeatDays(Schedule schedule) {
        if (schedule == null || schedule.getRepeating() == null)
            return;
        if (schedule.getRepeating()) {

            if (schedule.getWday() != null && !schedule.getWday().isEmpty() && schedule.getWday().size() == 7) {
                boolean[] rptWeekDays = new boolean[7];
                for (int index = 0; index < schedule.getWday().size(); index++) {
                    int repeatDay = schedule.getWday().get(index);
                    // Only the value 1 marks a day; any other number, e.g. 2, leaves it unchecked.
                    rptWeekDays[index] = repeatDay == 1;
                }

                // mappedDay counts CheckBox children separately from index, so other views in the
                // layout don't shift the mapping. With children [label, box, box, ...], wday entry
                // 0 lands on the child at index 1.
                int mappedDay = 0;
                int childCount = mRepeatDateLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = mRepeatDateLayout.getChildAt(index);

                    if (child instanceof CheckBox) {
                        // Checkboxes beyond the seventh are left as they are.
                        if (mappedDay >= 7) {
                            break;
                        }
                        CheckBox checkBox = (CheckBox) child;
                        boolean checked = rptWeekDays[mappedDay];
                        checkBox.setChecked(checked);
                        mappedDay++;
                    }
                }

            }
        }
    }

    @Override
    public void showConflictError(IOTResponse iotResponse, final Schedule conflictingRule) {
        hideProgressDialog();
        // The conflicting rule is not used; a fixed message is shown in the error view.
        String errorMessage = getResources().getString(StringIds.error_event_conflict_with_another_one_6_2_sdp52);
        ErrorMessageView view = new ErrorMessageView(mErrorMessageView, getContext());
        view.showError(errorMessage);
    }

    @Override
    public void showScheduleLimitReached() {
        hideProgressDialog();
        String errorMessage = getResources().getString(StringIds.error_event_exceed_maximum_number_16);
        // Picks the limit message by device type. Dimmers, and bulbs other than the three listed
        // models, get the alternate message. Cameras, the listed bulb models and every other type
        // keep the default one.
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(mDeviceContext);
        if (DeviceType.SMART_DIMMER.equals(deviceType)) {
            errorMessage = getResources().getString(StringIds.error_event_exceed_maximum_number_6_3_6_7_sdp51c);
        } else if (DeviceType.IP_CAMERA.equals(deviceType)) {
            errorMessage = getResources().getString(StringIds.error_event_exceed_maximum_number_16);
        } else if (DeviceType.SMART_BULB.equals(deviceType)) {
            if ("KL400L5".equals(mDeviceContext.getModel()) ||
                    "KL400L10".equals(mDeviceContext.getModel()) ||
                    "KL400L20".equals(mDeviceContext.getModel())) {
                // do nothing
            } else {
                errorMessage = getResources().getString(StringIds.error_event_exceed_maximum_number_6_3_6_7_sdp51c);
            }
        }
        ErrorMessageView view = new ErrorMessageView(mErrorMessageView, getContext());
        view.showError(errorMessage);
    }

    @Override
    public void showError(IOTResponse iotResponse) {
        hideProgressDialog();
        // The response's own message text is shown as is.
        String errorMessage = iotResponse.getMsg();
        ErrorMessageView view = new ErrorMessageView(mErrorMessageView, getContext());
        view.showError(errorMessage);
    }

    /**
     * Creates a new schedule rule from the UI fields.
     * @return created schedule rule.
     */
    private Schedule buildSchedule() {
        Schedule rule = new Schedule();
        // Minutes come from whichever pager page is current, with 0 as the fallback described at
        // getSelectedMinutes.
        int minutes = getSelectedMinutes();
        rule.setMin(minutes);

        // Page indexes map to time options as 0 sunrise, 1 fixed time and 2 sunset; any other
        // index yields NONE.
        if (mViewPager.getCurrentItem() == 0) {
            rule.setTimeOption(Schedule.TimeOption.SUNRISE);
        } else if (mViewPager.getCurrentItem() == 1) {
            rule.setTimeOption(Schedule.TimeOption.TIME);
        } else if (mViewPager.getCurrentItem() == 2) {
            rule.setTimeOption(Schedule.TimeOption.SUNSET);
        } else {
            rule.setTimeOption(Schedule.TimeOption.NONE);
        }

        // The date defaults come from TimeZoneInfo, while the current minute of day below comes
        // from the device's default Calendar.
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(getContext());

        int year = timeZoneInfo.getYear();
        int month = timeZoneInfo.getMonth();
        int day = timeZoneInfo.getDay();
        int wday = timeZoneInfo.getDayOfWeek();
        Calendar calendar = Calendar.getInstance();
        // Minute of day: 14:30 gives 14*60+30 = 870.
        long localTimeMin = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        List<Integer> days = new ArrayList<>();
        int count = mRepeatDateLayout.getChildCount();
        boolean isRepeat = isAnyRepeatDayChecked();
        // A repeating event stores one 0/1 entry per checkbox, in layout order, and its date is
        // not adjusted.
        if (isRepeat) {

            for (int index = 0; index < count; index++) {
                View view = mRepeatDateLayout.getChildAt(index);
                if (view instanceof CheckBox) {
                    CheckBox dayCheckbox = (CheckBox) view;
                    int enable = dayCheckbox.isChecked() ? 1 : 0;
                    days.add(enable);
                }
            }
        } else {
            // A one-off fixed-time event earlier than now moves to tomorrow. Picking 09:00 (540)
            // at 14:30 (870) takes the date and weekday from CalendarUtils one day ahead; equal
            // minutes stay on today. One-off sunrise and sunset events keep today's date.
            if (rule.getTimeOption() == Schedule.TimeOption.TIME && minutes < localTimeMin) {
                calendar = CalendarUtils.getDateAfterDays(1);
                year = CalendarUtils.getYear(calendar);
                month = CalendarUtils.getMonth(calendar);
                day = CalendarUtils.getDayOfMonth(calendar);
                wday = CalendarUtils.getDayOfWeek(calendar);
            }
            // A one-off event still sends seven wday entries, with 1 only at the index equal to
            // wday; wday 3 gives [0,0,0,1,0,0,0].
            for (int i = 0; i < 7; i++) {
                int d = (i == wday) ? 1 : 0;
                days.add(i, d);
            }
        }
        // Year, month and day are stored for repeating rules as well, and they hold today's date
        // there.
        rule.setRepeating(isRepeat);
        rule.setWday(days);
        rule.setYear(year);
        rule.setMonth(month);
        rule.setDay(day);

        // The action comes from the switch's activated flag. The name is a fixed string, and the
        // rule is always enabled.
        rule = applySwitchState(rule);

        String name = "Schedule Rule";
        rule.setName(name);

        rule.setEnabled(true);

        return rule;
    }

    /**
     * Sets the selected time option on UI based on rule.
     *
     * @param rule rule whose time option is shown.
     */
    private void selectTimeOption(Schedule rule) {
        // Only TIME also pushes the rule's minutes into the adapter. NONE or a null option leaves
        // the pager on page 1, where setupTimePager put it. Pages switch without animation here.
        if (rule != null && rule.getTimeOption() != null) {
            Schedule.TimeOption option = rule.getTimeOption();
            switch (option) {
                case TIME:
                    TpTime time = toTpTime(rule);
                    mViewPager.setCurrentItem(1, false);
                    mTimePagerAdapter.setTime(time);
                    break;
                case SUNRISE:
                    mViewPager.setCurrentItem(0, false);
                    break;
                case SUNSET:
                    mViewPager.setCurrentItem(2, false);
                    break;
            }
        }
    }

    /**
     * Gets the time 2 min later for local device timezone.
     *
     * @return 2 min later.
     */
    private TpTime getDefaultTime() {
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(getContext());
        // Adds two minutes to the current hour and minute without wrapping at midnight, so 23:59
        // gives 1441 minutes, which is passed to TpTime as is.
        return TpTime.fromMinutesForLocale(timeZoneInfo.getHour() * 60 + timeZoneInfo.getMin() + 2, getContext());
    }

    /**
     * Updates toolbar title depending on new/edit event.
     */
    private void updateToolbarTitle() {
        if (isEditMode()) {
            mToolbar.setTitle(StringIds.schedule_edit_event_title);
        } else {
            mToolbar.setTitle(StringIds.schedule_create_event_title);
        }
    }

    /**
     * Converts the rule into TpTime.
     * @param rule rule to convert.
     * @return converted {@link TpTime}.
     */
    private TpTime toTpTime(Schedule rule) {
        // Returns null when there is no rule or no minute value; setupTimePager then falls back to
        // getDefaultTime.
        if (rule == null) {
            return null;
        }

        Integer minutes = rule.getMin();

        if (minutes == null) {
            return null;
        }

        return TpTime.fromMinutesForLocale(minutes, getContext());
    }

    /**
     * Sets left and right arrow listeners.
     */
    private void setArrowListeners() {
        // Each arrow moves one page with animation. The arrows are optional in the layout, hence
        // the null checks.
        if (mLeftArrow != null) {
            mLeftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                }
            });
        }

        if (mRightArrow != null) {
            mRightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
            });
        }
    }

    /**
     * Gets the {@link DeviceContext} from the fragment arguments.
     * @return the retrieved {@link DeviceContext}.
     */
    private DeviceContext getDeviceFromArguments() {
        // Returns null when the arguments, the device id key or a non-empty id is missing, which
        // leaves mDeviceContext null.
        if (getArguments() == null) {
            return null;
        }

        if (!getArguments().containsKey("EXTRA_KEY_DEVICE_ID")) {
            return null;
        }
        String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        return AppDeviceUtils.getDeviceContext(deviceId);
    }

    /**
     * Sets up the time pager with the time pager adapter.
     */
    private void setupTimePager() {
        // In edit mode the adapter starts with the rule's time; otherwise it starts two minutes
        // from now.
        Schedule schedule = getScheduleFromArguments();
        TpTime time = toTpTime(schedule);

        // No rule time to edit, fall back to the default time.
        if (time == null) {
            time = getDefaultTime();
        }

        mTimePagerAdapter =
                new TimePagerAdapter(getChildFragmentManager(), time, TIME_PICKER_TAG);

        mViewPager.setAdapter(mTimePagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no op
            }

            @Override
            public void onPageSelected(int position) {
                // no op
            }

            // Arrow visibility is recomputed only on scroll-state changes, so before the first
            // swipe it is whatever the layout declares. The checks assume three pages, indexes 0
            // to 2.
            @Override
            public void onPageScrollStateChanged(int state) {
                int currentPageIndex = mViewPager.getCurrentItem();
                boolean hasPreviousPage = currentPageIndex > 0;
                if (hasPreviousPage) {
                    if (mLeftArrow != null) {
                        mLeftArrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mLeftArrow != null) {
                        mLeftArrow.setVisibility(View.INVISIBLE);
                    }
                }

                boolean hasNextPage = currentPageIndex < 2;
                if (hasNextPage) {
                    if (mRightArrow != null) {
                        mRightArrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRightArrow != null) {
                        mRightArrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Starts on the fixed-time page; in edit mode selectTimeOption may move it afterwards.
        mViewPager.setCurrentItem(1, false);
    }

    /**
     * Reads the total minutes from the adapter's current fragment. Returns 0 when there is no
     * current fragment or it is not a ScheduleTimePickerFragment.
     */
    private int getSelectedMinutes() {
        Fragment currentFragment = mTimePagerAdapter.getCurrentFragment();
        if (currentFragment == null) {
            return 0;
        }

        if (!(currentFragment instanceof ScheduleTimePickerFragment)) {
            return 0;
        }

        ScheduleTimePickerFragment timePickerFragment = (ScheduleTimePickerFragment) currentFragment;
        return timePickerFragment.getTotalMinutes();

    }

    /**
     * Shows the progress dialog.
     */
    private void showProgressDialog() {
        showProgressDialog(getString(StringIds.toast_waiting), PROGRESS_DIALOG_TAG);
    }

    /**
     * The handler for onClick event of Cancel button. This callback function can be overridden by derived classes.
     *
     * @param view The view for the button.
     */
    protected void onCancelClicked(View view) {
        // Finishes without setting a result, so the caller sees the activity's default result.
        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
    }

    /**
     * The handler for onClick event of Save button. This callback function can be overridden by derived classes.
     *
     * @param view The view for the button.
     */
    protected void onSaveClicked(View view) {
        // Does nothing without a presenter. Otherwise the rule is built from the views before the
        // progress dialog appears, and the outcome arrives through the ScheduleEventView callbacks
        // above.
        if (getPresenter() == null) {
            return;
        }
        Schedule schedule = buildSchedule();
        showProgressDialog();
        if (isEditMode()) {
            // In edit mode the new rule takes the argument rule's id, so the presenter receives an
            // update for that schedule instead of a new one.
            Schedule scheduleFromArg = getScheduleFromArguments();
            schedule.setId(scheduleFromArg.getId());
            getPresenter().updateEvent(mDeviceContext, schedule, getSwitchStateString());
        } else {
            getPresenter().createEvent(mDeviceContext, schedule, getSwitchStateString());
        }
    }

    /**
     * Sets on/off state of switch button.
     */
    protected void setSwitchState(boolean isOn) {
        // Besides the image and text, this sets the activated flag that save reads later. Missing
        // views are skipped.
        if (isOn) {
            if (mSwitchImageView != null) {
                mSwitchImageView.setImageResource(DrawableIds.schedule_on_big);
                mSwitchImageView.setActivated(true);
            }
            if (mSwitchTextView != null) {
                mSwitchTextView.setText(StringIds.device_on_uppercase);
                mSwitchTextView.setTextColor(getResources().getColor(ColorIds.white));
            }
        } else {
            if (mSwitchImageView != null) {
                mSwitchImageView.setImageResource(DrawableIds.schedule_off_big);
                mSwitchImageView.setActivated(false);
            }
            if (mSwitchTextView != null) {
                mSwitchTextView.setText(StringIds.device_off_uppercase);
                mSwitchTextView.setTextColor(getResources().getColor(ColorIds.apple_green_90));
            }
        }
    }

    /**
     * Applies the current switch state to the schedule rule.
     *
     * @param rule rule to update.
     * @return the same rule with its action set.
     */
    protected Schedule applySwitchState(Schedule rule) {
        // A missing switch image counts as OFF.
        if (mSwitchImageView != null && mSwitchImageView.isActivated()) {
            rule.setAction(Action.ON);
        } else {
            rule.setAction(Action.OFF);
        }
        return rule;
    }

    /**
     * Gets the switch state as a lower case string.
     *
     * @return "on" if switch is on, "off" if switch is off.
     */
    protected String getSwitchStateString() {
        // Mirrors applySwitchState: only an activated switch image gives "on".
        if (mSwitchImageView != null && mSwitchImageView.isActivated()) {
            return "on";
        } else {
            return "off";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The device is resolved before inflation so it is available when onViewCreated calls
        // setupSwitchViews.
        mDeviceContext = getDeviceFromArguments();
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound in a fixed order. The pager is set up before the arrows are found, which
        // is why the page listener null-checks them.
        mToolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        updateToolbarTitle();

        mViewPager = (ViewPager) view.findViewById(ViewIds.view_pager_time);
        setupTimePager();

        mLeftArrow = (ImageView) view.findViewById(ViewIds.image_left_arrow);
        mRightArrow = (ImageView) view.findViewById(ViewIds.image_right_arrow);
        setArrowListeners();

        mSwitchInstructions = (TextView) view.findViewById(ViewIds.text_switch_instructions);
        mSwitchTextView = (TextView) view.findViewById(ViewIds.switch_text);
        mSwitchImageView = (ImageView) view.findViewById(ViewIds.switch_image);

        // setupSwitchViews needs the switch views found just above. New events default to ON,
        // while in edit mode refreshSchedule takes the action from the rule.
        setupSwitchViews();
        if(!isEditMode()) {
            setSwitchState(true);
        }

        mRepeatDateLayout = (LinearLayout) view.findViewById(ViewIds.schedule_edit_repeat_date);

        mSaveButton = (Button) view.findViewById(ViewIds.save_button);
        if (mSaveButton != null) {
            mSaveButton.setOnClickListener(this);
        }
        mCancelButton = (Button) view.findViewById(ViewIds.cancel_button);
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(this);
        }

        mErrorMessageView = (TextView) view.findViewById(ViewIds.error_message);

        // refreshSchedule runs last because applyRepeatDays needs mRepeatDateLayout and
        // selectTimeOption needs the adapter built by setupTimePager.
        if (isEditMode()) {
            refreshSchedule();
        }
    }

    /**
     * Applies the schedule from the fragment arguments to the UI.
     */
    public void refreshSchedule() {
        // Does nothing when the arguments carry no schedule.
        Schedule refreshSchedule = getScheduleFromArguments();
        if (refreshSchedule != null) {
            applyScheduleAction(refreshSchedule);
            selectTimeOption(refreshSchedule);
            applyRepeatDays(refreshSchedule);
        }
    }

    /**
     * Gets the schedule from the fragment arguments.
     *
     * @return retrieved rule.
     */
    protected Schedule getScheduleFromArguments() {
        if (getArguments() == null) {
            return null;
        }

        if (!getArguments().containsKey("EXTRA_KEY_SCHEDULE_RULE")) {
            return null;
        }

        // The stored value is cast to Schedule; a null value under the key comes back as null.
        Serializable rule = getArguments().getSerializable("EXTRA_KEY_SCHEDULE_RULE");

        return (Schedule) rule;
    }

    /**
     * Indicates whether the current screen displays in edit mode.
     * @return true if the screen displays in edit mode.
     */
    protected boolean isEditMode() {
        // Edit mode depends only on the key being present, not on its value being a usable
        // Schedule.
        if (getArguments() != null
                && getArguments().containsKey("EXTRA_KEY_SCHEDULE_RULE")) {
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; onViewCreated registers this listener on the save and cancel
        // buttons.
        int id = v.getId();
        if (id == ViewIds.save_button) {
            onSaveClicked(v);
        } else if (id == ViewIds.cancel_button) {
            onCancelClicked(v);
        }

    }


    protected void setupSwitchViews(){
        // The instruction text embeds the display string of the device's type, so mDeviceContext
        // has to be resolved first.
        String onOffCapitalFormat = getResources().getString(StringIds.event_turn_my,
                DeviceType.getDeviceTypeFrom(mDeviceContext).getDisplayString(getContext()));
        if(mSwitchInstructions != null) {
            mSwitchInstructions.setText(onOffCapitalFormat);
        }
        if(mSwitchImageView != null) {
            mSwitchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the activated flag through setSwitchState, which updates the
                    // image and text with it.
                    boolean isActivated = mSwitchImageView.isActivated();
                    // invert is activated since we have pressed the button
                    setSwitchState(!isActivated);
                }
            });
        }
    }

}
